// Stand-in of the host platform: the server, here one in-memory object store seeded at start from
// stubs/seed.xml, and the managers of the kinds of stored objects.
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Server;

import java.util.HashMap;
import java.util.Map;

public class ServerImpl implements Server {
    private static ServerImpl defaultServer;

    private final ObjectStore store = new ObjectStore();
    private final Map<Class<?>, ObjectManager<?>> managers = new HashMap<Class<?>, ObjectManager<?>>();
    private final UserManager userManager = new UserManager(this);
    private boolean accessControlEnabled = true;

    public static synchronized ServerImpl getDefaultServer() {
        if (defaultServer == null) {
            defaultServer = new ServerImpl();
            Seed.load(defaultServer);
        }
        return defaultServer;
    }

    public ObjectStore store() { return store; }

    /** The manager of the objects of a class. */
    @SuppressWarnings("rawtypes")
    public ObjectManager getObjectManager(Class type) { return manager(type); }
    /** The manager of the objects of a type code (IObjectTypes). */
    @SuppressWarnings("rawtypes")
    public ObjectManager getObjectManager(short objectType) throws com.allevia.compatibility.client.AlleviaException {
        Class type = com.allevia.plantops.common.constants.IObjectTypes.Codes.toClass(objectType);
        if (type == null) throw new com.allevia.compatibility.client.AlleviaException(com.allevia.compatibility.client.Response.error("No object type " + objectType));
        return getObjectManager(type);
    }
    public UtilityManager getUtilityManager() { return new UtilityManager(this); }
    public UDAManager getUDAManager() { return new UDAManager(this); }
    public ObjectManager<com.allevia.compatibility.client.FlexibleStateModel> getFlexibleStateModelManager() { return manager(com.allevia.compatibility.client.FlexibleStateModel.class); }

    /** The manager of a kind; one per class. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Keyed> ObjectManager<T> manager(Class<T> type) {
        ObjectManager<T> m = (ObjectManager<T>) managers.get(type);
        if (m == null) {
            m = new ObjectManager<T>(this, type);
            managers.put(type, m);
        }
        return m;
    }

    public com.allevia.compatibility.client.DBInfo getDBInfo() { return new com.allevia.compatibility.client.DBInfo(); }
    public boolean isAccessControlEnabled() { return accessControlEnabled; }
    public void setAccessControlEnabled(boolean enabled) { accessControlEnabled = enabled; }

    public MessagesManager getMessagesManager() { return new MessagesManager(this); }
    public ObjectManager<AccessPrivilege> getAccessPrivilegeManager() { return manager(AccessPrivilege.class); }
    public UserManager getUserManager() { return userManager; }
    public User getCurrentUser() { return userManager.getCurrentUser(); }
    public ObjectManager<DeAnzaForm> getFormManager() { return manager(DeAnzaForm.class); }
    public ObjectManager<com.allevia.compatibility.client.Location> getLocationManager() { return manager(com.allevia.compatibility.client.Location.class); }
    public ObjectManager<com.allevia.compatibility.client.Subroutine> getSubroutineManager() { return manager(com.allevia.compatibility.client.Subroutine.class); }
    public ListManager getListManager() { return new ListManager(this); }

    public ObjectManager<com.allevia.compatibility.client.ATDefinition> getATDefinitionManager() { return manager(com.allevia.compatibility.client.ATDefinition.class); }
    public ObjectManager<com.allevia.compatibility.client.ActivitySet> getActivitySetManager() { return manager(com.allevia.compatibility.client.ActivitySet.class); }
    public UnitOfMeasureManager getUnitOfMeasureManager() { return new UnitOfMeasureManager(this); }
    public TaskGroupManager getTaskGroupManager() { return new TaskGroupManager(this); }
    public ActivitySetTaskManager getActivitySetTaskManager() { return new ActivitySetTaskManager(this); }
    public ATManager getATManager(com.allevia.compatibility.client.ATDefinition definition) { return new ATManager(this, definition); }
    public AddOnManager getAddOnManager() { return new AddOnManager(this); }
    public ObjectManager<com.allevia.compatibility.client.ChecklistDefinition> getChecklistManager() { return manager(com.allevia.compatibility.client.ChecklistDefinition.class); }
    public DataDictionaryManager getDataDictionaryManager() { return new DataDictionaryManager(this); }
    public ObjectManager<com.allevia.compatibility.client.DataCollectionSet> getDcsManager() { return manager(com.allevia.compatibility.client.DataCollectionSet.class); }
    public EventSheetManager getEventSheetManager() { return new EventSheetManager(this); }
    public HierarchyManager getHierarchyManager() { return new HierarchyManager(this); }
    public ImageManager getImageManager() { return new ImageManager(this); }
    public LocaleManager getLocaleManager() { return new LocaleManager(this); }
    public MasterRecipeManager getMasterRecipeManager() { return new MasterRecipeManager(this); }
    public ObjectManager<com.allevia.compatibility.client.NamedFilter> getNamedFilterManager() { return manager(com.allevia.compatibility.client.NamedFilter.class); }
    public NamedPathManager getNamedPathManager() { return new NamedPathManager(this); }
    public ProductionQueueManager getProductionQueueManager() { return new ProductionQueueManager(this); }
    public ResourceConditionManager getResourceConditionManager() { return new ResourceConditionManager(this); }
    public ResourceRouteManager getResourceRouteManager() { return new ResourceRouteManager(this); }
    public TemplateRecipeManager getTemplateRecipeManager() { return new TemplateRecipeManager(this); }
    public ProcessBomManager getProcessBomManager() { return new ProcessBomManager(this); }
    public CarrierManager getCarrierManager() { return new CarrierManager(this); }
    public EquipmentManager getEquipmentManager() { return new EquipmentManager(this); }
    public ProductionLineManager getProductionLineManager() { return new ProductionLineManager(this); }
    public WorkCenterManager getWorkCenterManager() { return new WorkCenterManager(this); }
    public StorageUnitManager getStorageUnitManager() { return new StorageUnitManager(this); }
    public StorageZoneManager getStorageZoneManager() { return new StorageZoneManager(this); }

    /** The manager of the AddOns. */
    public static class AddOnManager extends ObjectManager<com.allevia.compatibility.client.AddOn> {
        public AddOnManager(ServerImpl server) { super(server, com.allevia.compatibility.client.AddOn.class); }
        public com.allevia.compatibility.client.AddOn createAddOn(String name) { return create(name); }
    }

    /** The manager of the DataDictionarys. */
    public static class DataDictionaryManager extends ObjectManager<com.allevia.compatibility.client.DataDictionary> {
        public DataDictionaryManager(ServerImpl server) { super(server, com.allevia.compatibility.client.DataDictionary.class); }
        public com.allevia.compatibility.client.DataDictionary createDataDictionary(String name) { return create(name); }
    }

    /** The manager of the EventSheetHolders. */
    public static class EventSheetManager extends ObjectManager<com.allevia.compatibility.client.EventSheetHolder> {
        public EventSheetManager(ServerImpl server) { super(server, com.allevia.compatibility.client.EventSheetHolder.class); }
        public com.allevia.compatibility.client.EventSheetHolder createEventSheetHolder(String name) { return create(name); }
    }

    /** The manager of the Hierarchys. */
    public static class HierarchyManager extends ObjectManager<com.allevia.compatibility.client.Hierarchy> {
        public HierarchyManager(ServerImpl server) { super(server, com.allevia.compatibility.client.Hierarchy.class); }
        public com.allevia.compatibility.client.Hierarchy createHierarchy(String name) { return create(name); }
    }

    /** The manager of the stored images (DsImage). */
    public static class ImageManager {
        private final ObjectManager<com.allevia.compatibility.client.DsImage> images;

        public ImageManager(ServerImpl server) { images = server.manager(com.allevia.compatibility.client.DsImage.class); }
        public com.allevia.compatibility.client.DsImage createImage(String name) { return images.create(name); }
        /** The image of the key, or null (key 0: no image). */
        public com.allevia.compatibility.client.DsImage getObject(long key) throws com.allevia.compatibility.client.AlleviaException {
            return images.getObject(key);
        }
        public com.allevia.compatibility.client.DsImage getObject(String name) { return images.getObject(name); }
    }

    /** The manager of the Locales. */
    public static class LocaleManager extends ObjectManager<com.allevia.compatibility.client.Locale> {
        public LocaleManager(ServerImpl server) { super(server, com.allevia.compatibility.client.Locale.class); }
        public com.allevia.compatibility.client.Locale createLocale(String name) { return create(name); }
    }

    /** The manager of the MasterRecipes. */
    public static class MasterRecipeManager extends ObjectManager<com.allevia.compatibility.client.MasterRecipe> {
        public MasterRecipeManager(ServerImpl server) { super(server, com.allevia.compatibility.client.MasterRecipe.class); }
        public com.allevia.compatibility.client.MasterRecipe createMasterRecipe(String name) { return create(name); }
    }

    /** The manager of the NamedPaths. */
    public static class NamedPathManager extends ObjectManager<com.allevia.compatibility.client.NamedPath> {
        public NamedPathManager(ServerImpl server) { super(server, com.allevia.compatibility.client.NamedPath.class); }
        public com.allevia.compatibility.client.NamedPath createNamedPath(String name) { return create(name); }
    }

    /** The manager of the ProductionQueues. */
    public static class ProductionQueueManager extends ObjectManager<com.allevia.compatibility.client.ProductionQueue> {
        public ProductionQueueManager(ServerImpl server) { super(server, com.allevia.compatibility.client.ProductionQueue.class); }
        public com.allevia.compatibility.client.ProductionQueue createProductionQueue(String name) { return create(name); }
    }

    /** The manager of the ResourceConditions. */
    public static class ResourceConditionManager extends ObjectManager<com.allevia.compatibility.client.ResourceCondition> {
        public ResourceConditionManager(ServerImpl server) { super(server, com.allevia.compatibility.client.ResourceCondition.class); }
        public com.allevia.compatibility.client.ResourceCondition createResourceCondition(String name) { return create(name); }
    }

    /** The manager of the ResourceRoutes. */
    public static class ResourceRouteManager extends ObjectManager<com.allevia.compatibility.client.ResourceRoute> {
        public ResourceRouteManager(ServerImpl server) { super(server, com.allevia.compatibility.client.ResourceRoute.class); }
        public com.allevia.compatibility.client.ResourceRoute createResourceRoute(String name) { return create(name); }
    }

    /** The manager of the TemplateRecipes. */
    public static class TemplateRecipeManager extends ObjectManager<com.allevia.compatibility.client.TemplateRecipe> {
        public TemplateRecipeManager(ServerImpl server) { super(server, com.allevia.compatibility.client.TemplateRecipe.class); }
        public com.allevia.compatibility.client.TemplateRecipe createTemplateRecipe(String name) { return create(name); }
    }

    /** The manager of the message packs. */
    /** The manager of the message packs; like the host's, its lookups may throw AlleviaException. */
    public static class MessagesManager {
        private final ObjectManager<DsMessages> packs;
        public MessagesManager(ServerImpl server) { packs = server.manager(DsMessages.class); }
        public DsMessages createMessages(String name) { return packs.create(name); }
        public DsMessages getObject(String name) throws com.allevia.compatibility.client.AlleviaException { return packs.getObject(name); }
        public DsMessages getObject(long key) throws com.allevia.compatibility.client.AlleviaException { return packs.getObject(key); }
        public java.util.Vector<DsMessages> getObjects() { return packs.getObjects(); }
    }

    /** The manager of the lists; like the host's, its lookups may throw AlleviaException. */
    public static class ListManager {
        private final ObjectManager<DsList> lists;
        public ListManager(ServerImpl server) { lists = server.manager(DsList.class); }
        public DsList create(String name) { return lists.create(name); }
        public DsList getObject(String name) throws com.allevia.compatibility.client.AlleviaException { return lists.getObject(name); }
        public java.util.Vector<DsList> getObjects() { return lists.getObjects(); }
    }

    /** The manager of the process bills of materials. */
    public static class ProcessBomManager extends ObjectManager<com.allevia.compatibility.client.ProcessBillOfMaterials> {
        public ProcessBomManager(ServerImpl server) { super(server, com.allevia.compatibility.client.ProcessBillOfMaterials.class); }
        public com.allevia.compatibility.client.ProcessBillOfMaterials createProcessBOM(String name, String revision) {
            com.allevia.compatibility.client.ProcessBillOfMaterials bom = create(name);
            bom.setRevision(revision);
            return bom;
        }
        /** The item of that key of a stored bill of materials, or null. */
        public com.allevia.compatibility.client.ProcessBomItem getProcessBomItem(long key) {
            for (com.allevia.compatibility.client.ProcessBillOfMaterials bom : getObjects()) {
                for (com.allevia.compatibility.client.ProcessBomItem item : bom.getBomItems()) if (item.getKey() == key) return item;
            }
            return null;
        }
    }
    /** The manager of the Carriers. */
    public static class CarrierManager extends ObjectManager<com.allevia.compatibility.client.Carrier> {
        public CarrierManager(ServerImpl server) { super(server, com.allevia.compatibility.client.Carrier.class); }
        public com.allevia.compatibility.client.Carrier createCarrier(String name) { return create(name); }
    }

    /** The manager of the Equipments. */
    public static class EquipmentManager extends ObjectManager<com.allevia.compatibility.client.Equipment> {
        public EquipmentManager(ServerImpl server) { super(server, com.allevia.compatibility.client.Equipment.class); }
        public com.allevia.compatibility.client.Equipment createEquipment(String name) { return create(name); }
    }

    /** The manager of the ProductionLines. */
    public static class ProductionLineManager extends ObjectManager<com.allevia.compatibility.client.ProductionLine> {
        public ProductionLineManager(ServerImpl server) { super(server, com.allevia.compatibility.client.ProductionLine.class); }
        public com.allevia.compatibility.client.ProductionLine createProductionLine(String name) { return create(name); }
    }

    /** The manager of the WorkCenters. */
    public static class WorkCenterManager extends ObjectManager<com.allevia.compatibility.client.WorkCenter> {
        public WorkCenterManager(ServerImpl server) { super(server, com.allevia.compatibility.client.WorkCenter.class); }
        public com.allevia.compatibility.client.WorkCenter createWorkCenter(String name) { return create(name); }
    }

    /** The manager of the StorageUnits. */
    public static class StorageUnitManager extends ObjectManager<com.allevia.compatibility.client.StorageUnit> {
        public StorageUnitManager(ServerImpl server) { super(server, com.allevia.compatibility.client.StorageUnit.class); }
        public com.allevia.compatibility.client.StorageUnit createStorageUnit(String name) { return create(name); }
    }

    /** The manager of the StorageZones. */
    public static class StorageZoneManager extends ObjectManager<com.allevia.compatibility.client.StorageZone> {
        public StorageZoneManager(ServerImpl server) { super(server, com.allevia.compatibility.client.StorageZone.class); }
        public com.allevia.compatibility.client.StorageZone createStorageZone(String name) { return create(name); }
    }
}
