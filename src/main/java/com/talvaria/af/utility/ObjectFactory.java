/*
 * Duplicates keyed client objects through a single shared factory. duplicate asks the server's
 * manager for a new object of the original's class, then deep-copies the original's inner data by
 * serializing it to bytes and reading it back. The copy is given the new object's key and the new
 * name, loses state or connection identity, and is installed in the new object, which is then
 * marked new.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.ClientUtility;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.dataobjects.DConnection;
import com.allevia.plantops.common.dataobjects.DKeyed;
import com.allevia.plantops.common.dataobjects.DPort;
import com.allevia.plantops.common.dataobjects.IDConnectable;
import com.allevia.plantops.common.dataobjects.IStateful;

/**
 * This is a factory class used to create various client objects.
 */
public class ObjectFactory 
{
    private ServerImpl serverImpl = null;
    private static ObjectFactory instance = null;
    /**
     * The first ServerImpl passed in is kept; later arguments are ignored once the instance
     * exists.
     */
    public static synchronized ObjectFactory getInstance(ServerImpl serverImpl)
    {
        if(instance == null)
            instance = new ObjectFactory(serverImpl);
        return instance;
    }
    private ObjectFactory(ServerImpl serverImpl)
    {
        this.serverImpl = serverImpl;
    }
    /**
     * Only the six listed classes are supported; any other class gives null. The placeholder name
     * is replaced when duplicate installs the copied data.
     */
    private Keyed createObject(Class type)
    {
        Categorical obj = null;
        if(type == Equipment.class)
            obj = serverImpl.getEquipmentManager().createEquipment("equipment"); //$NON-NLS-1$
        else if(type == Carrier.class)
            obj = serverImpl.getCarrierManager().createCarrier("carrier"); //$NON-NLS-1$
        else if(type == ProductionLine.class)
            obj = serverImpl.getProductionLineManager().createProductionLine("productionLine"); //$NON-NLS-1$
        else if(type == WorkCenter.class)
            obj = serverImpl.getWorkCenterManager().createWorkCenter("workCenter"); //$NON-NLS-1$
        else if(type == StorageUnit.class)
            obj = serverImpl.getStorageUnitManager().createStorageUnit("storageUnit"); //$NON-NLS-1$
        else if(type == StorageZone.class)
            obj = serverImpl.getStorageZoneManager().createStorageZone("storageZone"); //$NON-NLS-1$
        return (Keyed) obj;
    }
    public Keyed duplicate(Keyed original, String newName) throws AlleviaException, Exception
    {
        // Loading every parameter first makes sure the serialized copy includes them.
        ClientUtility.loadAllParameters(original);
        Keyed obj = createObject(original.getClass());
        byte[] bytes = Utility.toByteArray(ClientUtility.getInnerData(original));
        DKeyed dObj = (DKeyed)Utility.fromByteArray(bytes);
        // Taking the new object's key makes the copy identify the new object rather than the
        // original.
        dObj.setKey(obj.getKey());
        // Because of the else-if, an object that is both stateful and connectable only has its
        // current states cleared.
        if(dObj instanceof IStateful)
        {
            ((IStateful) dObj).setCurrentStates(null);
        }
        else if(dObj instanceof IDConnectable)
        {
        	DConnection [] connections = ((IDConnectable) dObj).getConnections();
        	for (int i = 0; i < connections.length; i++) 
        	{
        		connections[i].setModificationFlag((short) 0);
        		// Negating each key separates the copy's connections and ports from the
        		// original's. For example, key 42 becomes -42.
        		connections[i].setKey(connections[i].getKey() * -1);
			}
        	DPort [] ports = ((IDConnectable) dObj).getPorts();
        	for (int i = 0; i < ports.length; i++) 
        	{
        		ports[i].setModificationFlag((short) 0);
        		ports[i].setKey(ports[i].getKey() * -1);
			}
        }
        
        dObj.setName(newName);
        ClientUtility.setInnerData(obj, dObj);
        ClientUtility.markNew(obj);
        return obj;
    }

}
