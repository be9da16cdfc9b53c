// Stand-in of the host platform: helpers on stored objects (inner data, parameters).
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DKeyed;
import com.allevia.compatibility.manager.ObjectStore;

public class ClientUtility {
    public static DKeyed getInnerData(Keyed object) { return object == null ? null : object.getInnerData(); }
    /** Puts the fields of inner data (a copy, see DKeyed) into the object; its key stays. */
    public static void setInnerData(Keyed object, DKeyed data) {
        ObjectStore.copyFields(data.getData(), object);
        object.forceChanged();
    }
    /** Makes the object a new, unsaved one. */
    public static void markNew(Keyed object) {
        object.key = 0;
        object.forceChanged();
    }
    /** The stand-in keeps every parameter loaded. */
    public static void loadAllParameters(Keyed object) { }
    /** The user-defined attribute values of the object. */
    public static UDAInstance getUDA(Keyed object) { return new UDAInstance(object); }
    /** The UDA definition of the objects of the class (by its object type code), or null. */
    public static UDADefinition getUDADefinition(Class<?> objectClass) {
        short type = com.allevia.plantops.common.utility.DataTypeMapper.getObjectTypeByClassName(objectClass.getName());
        return type < 0 ? null : com.allevia.compatibility.manager.ServerImpl.getDefaultServer().getUDAManager().getObject(type);
    }
}
