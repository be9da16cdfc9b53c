package com.talvaria.af.foundation.object;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Step;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Static registry that maps AT definition names and keyed class types to foundation classes, and
 * holds a cache of support objects that are not yet saved.
 */
public class FoundationObjectSupport {
	private static HashMap<String, Class> classTypeMap = null;
	private static HashMap<Class, String> typeATDefMap = null;
	private static HashMap<Class, Class> typeFoundationMap = null;
	// Cache of AbstractSupport objects that were instantiated but not yet saved, so that later lookups of the
	// same keyedObject return the live support object instead of reloading its row.
	//
	// The key is the class name, name and hashcode of the keyedObject, 
	// and the object the live AbstractSupport object.
	private static HashMap<String, AbstractSupport> unsavedObjs = null;
	
	static {
		unsavedObjs = new HashMap<String, AbstractSupport>();
		buildClassTypeMap();
	}

	/**
	 * classTypeMap is keyed both by support AT definition names such as "CarrierSupport" and by
	 * Keyed class types such as "Carrier". Both resolve to the same class, so rows and keyed
	 * objects map alike. The Foundation* support classes have no typeATDefMap entry.
	 */
	private static synchronized void buildClassTypeMap() {
		classTypeMap = new HashMap<String, Class>();
		classTypeMap.put("CarrierSupport",			FoundationCarrier.class);
		classTypeMap.put("CarrierTemplate",			CarrierTemplate.class);
		classTypeMap.put("CarrierTemplateGrp",		CarrierTemplateGroup.class);
		classTypeMap.put("CarrierTemplateLib",		CarrierTemplateLibrary.class);
		classTypeMap.put("EquipmentSupport",		FoundationEquipment.class);
		classTypeMap.put("EquipmentTemplate",		EquipmentTemplate.class);
		classTypeMap.put("EquipmentTemplateGrp",	EquipmentTemplateGroup.class);
		classTypeMap.put("EquipmentTemplateLib",	EquipmentTemplateLibrary.class);
		classTypeMap.put("WorkCenterSupport",		FoundationWorkCenter.class);
		classTypeMap.put("WorkCenterTemplate",		WorkCenterTemplate.class);
		classTypeMap.put("WorkCenterTemplateGrp",	WorkCenterTemplateGroup.class);
		classTypeMap.put("WorkCenterTemplateLib",	WorkCenterTemplateLibrary.class);
		classTypeMap.put("ProdLineSupport",			FoundationProductionLine.class);
		classTypeMap.put("ProdLineTemplate",		ProductionLineTemplate.class);
		classTypeMap.put("ProdLineTemplateGrp",		ProductionLineTemplateGroup.class);
		classTypeMap.put("ProdLineTemplateLib",		ProductionLineTemplateLibrary.class);
		classTypeMap.put("StorageUSupport",			FoundationStorageUnit.class);
		classTypeMap.put("StorageUTemplate",		StorageUnitTemplate.class);
		classTypeMap.put("StorageUTemplateGrp",		StorageUnitTemplateGroup.class);
		classTypeMap.put("StorageUTemplateLib",		StorageUnitTemplateLibrary.class);
		classTypeMap.put("StorageZSupport",			FoundationStorageZone.class);
		classTypeMap.put("StorageZTemplate",		StorageZoneTemplate.class);
		classTypeMap.put("StorageZTemplateGrp",		StorageZoneTemplateGroup.class);
		classTypeMap.put("StorageZTemplateLib",		StorageZoneTemplateLibrary.class);
		classTypeMap.put("Carrier",			FoundationCarrier.class);
		classTypeMap.put("Equipment",		FoundationEquipment.class);
		classTypeMap.put("WorkCenter",		FoundationWorkCenter.class);
		classTypeMap.put("ProductionLine",	FoundationProductionLine.class);
		classTypeMap.put("StorageUnit",		FoundationStorageUnit.class);
		classTypeMap.put("StorageZone",		FoundationStorageZone.class);
		
		typeATDefMap = new HashMap<Class, String>();
		typeATDefMap.put(CarrierTemplate.class,				"CarrierTemplate");
		typeATDefMap.put(CarrierTemplateGroup.class,		"CarrierTemplateGrp");
		typeATDefMap.put(CarrierTemplateLibrary.class,		"CarrierTemplateLib");
		typeATDefMap.put(EquipmentTemplate.class,			"EquipmentTemplate");
		typeATDefMap.put(EquipmentTemplateGroup.class,		"EquipmentTemplateGrp");
		typeATDefMap.put(EquipmentTemplateLibrary.class,	"EquipmentTemplateLib");
		typeATDefMap.put(WorkCenterTemplate.class,			"WorkCenterTemplate");
		typeATDefMap.put(WorkCenterTemplateGroup.class,		"WorkCenterTemplateGrp");
		typeATDefMap.put(WorkCenterTemplateLibrary.class,	"WorkCenterTemplateLib");
		typeATDefMap.put(ProductionLineTemplate.class,		"ProdLineTemplate");
		typeATDefMap.put(ProductionLineTemplateGroup.class,	"ProdLineTemplateGrp");
		typeATDefMap.put(ProductionLineTemplateLibrary.class,"ProdLineTemplateLib");
		typeATDefMap.put(StorageUnitTemplate.class,			"StorageUTemplate");
		typeATDefMap.put(StorageUnitTemplateGroup.class,	"StorageUTemplateGrp");
		typeATDefMap.put(StorageUnitTemplateLibrary.class,	"StorageUTemplateLib");
		typeATDefMap.put(StorageZoneTemplate.class,			"StorageZTemplate");
		typeATDefMap.put(StorageZoneTemplateGroup.class,	"StorageZTemplateGrp");
		typeATDefMap.put(StorageZoneTemplateLibrary.class,	"StorageZTemplateLib");
		
		// Gives the keyed object type that each support class's two-argument constructor expects.
		typeFoundationMap = new HashMap<Class, Class>();
		typeFoundationMap.put(FoundationCarrier.class,			Carrier.class);
		typeFoundationMap.put(FoundationEquipment.class,		Equipment.class);
		typeFoundationMap.put(FoundationWorkCenter.class,		WorkCenter.class);
		typeFoundationMap.put(FoundationProductionLine.class,	ProductionLine.class);
		typeFoundationMap.put(FoundationStorageUnit.class,		StorageUnit.class);
		typeFoundationMap.put(FoundationStorageZone.class,		StorageZone.class);
	}

	/**
	 * Uses the AT definition mapped to classType when it exists. Any failure is logged rather than
	 * thrown. Unmapped classes, which include all Foundation* support classes, and failed lookups
	 * fall back to instantiating the class for its own filter.
	 */
	public static ATRowFilter createATRowFilter(Class classType, ServerImpl server) throws Exception {
		String atDefinitionName = typeATDefMap.get(classType);
		if (atDefinitionName != null) {
			try {
				ATDefinition atDef = (ATDefinition) server.getATDefinitionManager().getObject(atDefinitionName);
				if (atDef != null) {
					return atDef.createATRowFilter_();
				}
			} catch (Throwable t) {
				EventLog.logException(t, FoundationObjectSupport.class, "createATRowFilter("+classType+")");
			}
		}
		return createATRowFilter(classType);
	}
	
	@Deprecated
	public static ATRowFilter createATRowFilter(Class classType) throws Exception {
		ATRowFilter filter = null;
		if (isFoundationObjectClass(classType)) {
			AbstractFoundationObject fnObj = (AbstractFoundationObject) classType.newInstance();
			filter = fnObj.createATRowFilter();
		}
		return filter;
	}
	
	/**
	 * Returns null without instantiating when classType is not a foundation class.
	 */
	public static AbstractFoundationObject createFoundationObject(Class classType, String foundationName) throws Exception {
		AbstractFoundationObject fnObj = null;
		if (isFoundationObjectClass(classType)) {
			fnObj = (AbstractFoundationObject) classType.newInstance();
			fnObj.setFoundationName(foundationName);
		}
		return fnObj;
	}
	
	/**
	 * Returns null for a null row, a row without a definition, or an unmapped definition name.
	 */
	protected static Class getClassTypeFromATRow(ParentATRow atrow) {
		Class classType = null;
		if (atrow != null && atrow.getATDefinition() != null) {
			String atDefinitionName = atrow.getATDefinition().getName();
			classType = classTypeMap.get(atDefinitionName);
		}
		return classType;
	}

	/**
	 * Get the foundation object class type based on the atRowFilter's {@link ATRowFilter#getATDefinitionName ATDefinition} 
	 * @param atRowFilter - ATRowFilter to find foundation object class type for
	 * @return foundation object class, or null if none is mapped
	 */
	public static Class getClassTypeFromATRowFilter(ATRowFilter atRowFilter) {
		Class classType = null;
		if (atRowFilter != null) {
			String atDefinitionName = atRowFilter.getATDefinitionName();
			classType = classTypeMap.get(atDefinitionName);
		}
		return classType;
	}
	
	/**
	 * Maps by the Keyed class type string, e.g. "ProductionLine".
	 */
	protected static Class getClassTypeFromKeyed(Keyed keyed) {
		Class classType = null;
		if (keyed != null) {
			String keyedClassType = keyed.getClassType();
			classType = classTypeMap.get(keyedClassType);
		}
		return classType;
	}
	
	public static AbstractFoundationObject getFoundationObjectByATRow(ParentATRow atrow) throws Exception {
		AbstractFoundationObject fnObj = null;
		Class classType = getClassTypeFromATRow(atrow);
		
		if (classType != null) {
			fnObj = getFoundationObjectByATRow(classType, atrow);
		}
		return fnObj;
	}

	/**
	 * Support classes are built with a (keyed object, row) constructor whose parameter type comes
	 * from typeFoundationMap. The keyed object is passed as null and is resolved later from the
	 * row. Other classes use a (row) constructor. If either fails, the failure is logged and a
	 * no-arg instance gets the row assigned; exceptions from that path propagate.
	 */
	public static AbstractFoundationObject getFoundationObjectByATRow(Class classType, ParentATRow atrow) throws Exception {
		AbstractFoundationObject foundationObj = null;
		
		// Try the preferred construction first, then use the fallback construction.
		try {
			if (AbstractSupport.class.isAssignableFrom(classType)) {
				// Use Support Constructor
				Class coObjClass = typeFoundationMap.get(classType);
				Constructor defConstructor = classType.getDeclaredConstructor(new Class[] {coObjClass, ParentATRow.class});
				foundationObj = (AbstractFoundationObject) defConstructor.newInstance(new Object[] {null, atrow});
			} else {
				// use Function Constructor
				Constructor defConstructor = classType.getDeclaredConstructor(new Class[] {ParentATRow.class});
				foundationObj = (AbstractFoundationObject) defConstructor.newInstance(new Object[] {atrow});
			}
		} catch (Throwable t) {
			// Something failed during preferred construction - maybe no constructor or other exception. Fallback to using old method
			EventLog.logException(t, FoundationObjectSupport.class, "getFoundationObjectByATRow("+classType+", "+atrow+")");
			
			foundationObj = (AbstractFoundationObject) classType.newInstance();
			foundationObj.assignATRow(atrow);
		}
		
		return foundationObj;
	}

	/**
	 * Only the first matching row is used.
	 */
	public static AbstractFoundationObject getFoundationObjectByKey(Class classType, long key) throws Exception {
		AbstractFoundationObject foundationObj = null;
		
		if (isFoundationObjectClass(classType)) {
			ATRowFilter atrFilter = createATRowFilter(classType, ServerImpl.getDefaultServer());
			atrFilter.forATRowKeyEqualTo(key);
			ArrayList<Object> foundationObjs = getFoundationObjectsByFilter(classType, atrFilter);
			if (!foundationObjs.isEmpty()) {
				// Did not expect more than one record
				foundationObj = (AbstractFoundationObject)foundationObjs.get(0);
			}
		}
		return foundationObj;
	}
	
	/**
	 * Retrieves AbstractSupport object based on keyedObject. This will first try to retrieve an
	 *  unsaved object based on a cache of the keyedObject and hashcode. If not found in cache 
	 *  then it will find a matching record to the keyedObject and return an AbstractSupport 
	 *  object based on the row parsed.
	 *  
	 * @param keyed
	 * @return AbstractSupport object
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static AbstractSupport getFoundationObjectByKeyedObject(Keyed keyed) throws Exception {
		AbstractSupport support = retrieveUnsavedAbstractSupportObject(keyed);
		if (support == null) {
			Class coObjClass = classTypeMap.get(keyed.getClassType());

			ParentATRow atRow = getParentATRowByKeyed(keyed);
			if (atRow != null) {
				support = (AbstractSupport)getFoundationObjectByATRow(coObjClass, atRow);
			} else {
				support = (AbstractSupport)getFoundationObjectByName(coObjClass, keyed.getName());
			}
			if (support != null) {
				support.setKeyedObject(keyed);
			}
		}
		return support;
	}
	
	public static AbstractFoundationObject getFoundationObjectByName(Class classType, String foundationName) throws Exception {
		AbstractFoundationObject foundationObj = null;
		
		if (isFoundationObjectClass(classType)) {
			ATRowFilter atrFilter = createATRowFilter(classType, ServerImpl.getDefaultServer());
			// Matches on the FOUNDATION_NAME column; only the first match is returned.
			atrFilter.forColumnNameEqualTo("FOUNDATION_NAME", foundationName);
			ArrayList<Object> foundationObjs = getFoundationObjectsByFilter(classType, atrFilter);
			if (!foundationObjs.isEmpty()) {
				// Did not expect more than one record
				foundationObj = (AbstractFoundationObject)foundationObjs.get(0);
			}
		}
		return foundationObj;
	}
	
	/**
	 * A null list yields an empty Vector. Rows whose AT definition has no mapped class are skipped
	 * silently.
	 */
	protected static Vector<AbstractFoundationObject> getFoundationObjectsByATRowList(List<ParentATRow> atRowList) throws Exception {
		Vector<AbstractFoundationObject> foundationObjs = new Vector<AbstractFoundationObject>();
		
		if (atRowList != null) {
			for (ParentATRow atrow : atRowList) {
				Class classType = getClassTypeFromATRow(atrow);
				if (classType != null) {
					foundationObjs.add(getFoundationObjectByATRow(classType, atrow));
				}
			}
		}
		return foundationObjs;
	}

	/**
	 * Get foundation objects based on the given filter based on AT Definition
	 * @param filter
	 * @return FoundationObject
	 * @throws Exception
	 */
	public static ArrayList<Object> getFoundationObjectsByFilter(ATRowFilter filter) throws Exception {
		Class classType = getClassTypeFromATRowFilter(filter);
		return getFoundationObjectsByFilter(classType, filter);
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<Object> getFoundationObjectsByFilter(Class classType, ATRowFilter filter) throws Exception {
		ArrayList<Object> foundationObjs = new ArrayList<Object>();
		
		if (isFoundationObjectClass(classType) && filter != null) {
			Vector<ParentATRow> atrowList = (Vector<ParentATRow>) (Vector) filter.exec(false);
			for (ParentATRow atrow : atrowList) {
				foundationObjs.add(getFoundationObjectByATRow(classType, atrow));
			}
		}
		return foundationObjs;
	}

	/**
	 * @param step with templateObject
	 * @return Vector of foundation objects for the step
	 * @throws Exception
	 */
	public static Vector<AbstractFoundationObject> getTemplateFoundationObjects(Step step) throws Exception {
		Vector<AbstractFoundationObject> foundationObjs = new Vector<AbstractFoundationObject>();
		try {
			foundationObjs = getFoundationObjectsByATRowList((List<ParentATRow>)step.getUDA("CPG_PROCEDURE"));
			if (foundationObjs.isEmpty()) {
				foundationObjs = getFoundationObjectsByATRowList((List<ParentATRow>)step.getUDA("CPG_UNIT_PROCEDURE"));
				if (foundationObjs.isEmpty()) {
					foundationObjs = getFoundationObjectsByATRowList((List<ParentATRow>)step.getUDA("CPG_OPERATION"));
				}
			}
		} catch (Exception t) {
			EventLog.logException(t, FoundationObjectSupport.class, "getTemplateFoundationObjects");
			throw t;
		}
		return foundationObjs;
	}

	/**
	 * Returns null when keyed is none of the six handled types, or when its support UDA does not
	 * hold a ParentATRow.
	 */
	private static ParentATRow getParentATRowByKeyed(Keyed keyed) throws AlleviaException {
		ParentATRow parentAtrow = null;
		Object support = null;
		if (keyed instanceof Carrier) {
			support = ((Carrier)keyed).getUDA("FS_CARRIER_SUPPORT");
		} else if (keyed instanceof Equipment) {
			support = ((Equipment)keyed).getUDA("FS_EQUIPMENT_SUPPORT");
		} else if (keyed instanceof ProductionLine) {
			support = ((ProductionLine)keyed).getUDA("FS_PRODUCTION_LINE_SUPPORT");
		} else if (keyed instanceof StorageUnit) {
			support = ((StorageUnit)keyed).getUDA("FS_STORAGE_UNIT_SUPPORT");
		} else if (keyed instanceof StorageZone) {
			support = ((StorageZone)keyed).getUDA("FS_STORAGE_ZONE_SUPPORT");
	    } else if (keyed instanceof WorkCenter) {
			support = ((WorkCenter)keyed).getUDA("FS_WORK_CENTER_SUPPORT");
		}
		if (support instanceof ParentATRow) {
			parentAtrow = (ParentATRow) support;
		}
		return parentAtrow;
	}
	
	/**
	 * Walks the superclass chain. AbstractFoundationObject itself counts, and null or interfaces
	 * end in false.
	 */
	public static boolean isFoundationObjectClass(Class classType) {
		if (classType == null) {
			return false;
		} else if (classType == AbstractFoundationObject.class) {
			return true;
		} else {
			return isFoundationObjectClass(classType.getSuperclass());
		}
	}
	
	/**
	 * Adds the Keyed keyedObject to an unsaved cache of AbstractSupport objects in case a delegate in the middle of
	 * making changes that are not committed to the database needs to take the unsaved data into account while
	 * querying or altering the unsaved object. 
	 * <br> You must also use "removeUnsavedAbstractSupportFromRecord" to remove it from the cache so memory
	 * is released and keyedObjects can be removed by the garbage collector.
	 * 
	 * @param atObj Active Template Object
	 * @param support The support class implementation object
	 */
	public static synchronized void recordUnsavedAbstractSupportObject(Keyed atObj, AbstractSupport support) {
		String key2 = atObj.getClass().getName()+";"+atObj.getName()+atObj.hashCode();
		unsavedObjs.put(key2, support);
	}
	
	/**
	 * Removes an active template keyedObject from an unsaved cache of AbstractSupport objects in case
	 * someone needs to commit changed data.
	 * 
	 * @param atObj Active Template Object
	 * @return the AbstractSupport object if found and removed
	 */
	public static synchronized AbstractSupport removeUnsavedAbstractSupportFromRecord(Keyed atObj) {
		String key2 = atObj.getClass().getName()+";"+atObj.getName()+atObj.hashCode();
		return unsavedObjs.remove(key2);
	}
	
	/**
	 * Gets an AbstractSupport object for a unsaved keyedObject to be retrieved if possible. 
	 * The hashcode is required so that similarly named objects of equal classtype do not return the
	 * wrong support object.
	 *  
	 * @param keyedObject the object for fetching from the unsaved cache
	 * @return AbstractSupport object if found otherwise null
	 */
	public static synchronized AbstractSupport retrieveUnsavedAbstractSupportObject(Keyed keyedObject) {
		String key2 = keyedObject.getClass().getName()+";"+keyedObject.getName()+keyedObject.hashCode();
		return unsavedObjs.get(key2);
	}
}
