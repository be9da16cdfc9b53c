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
    public ObjectManager<DsList> getListManager() { return manager(DsList.class); }

    public ObjectManager<com.allevia.compatibility.client.ATDefinition> getATDefinitionManager() { return manager(com.allevia.compatibility.client.ATDefinition.class); }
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

    /** The manager of the DsImages. */
    public static class ImageManager extends ObjectManager<com.allevia.compatibility.client.DsImage> {
        public ImageManager(ServerImpl server) { super(server, com.allevia.compatibility.client.DsImage.class); }
        public com.allevia.compatibility.client.DsImage createImage(String name) { return create(name); }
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
    public static class MessagesManager extends ObjectManager<DsMessages> {
        public MessagesManager(ServerImpl server) { super(server, DsMessages.class); }
        public DsMessages createMessages(String name) { return create(name); }
    }

    /** The manager of the process bills of materials. */
    public static class ProcessBomManager extends ObjectManager<com.allevia.compatibility.client.ProcessBillOfMaterials> {
        public ProcessBomManager(ServerImpl server) { super(server, com.allevia.compatibility.client.ProcessBillOfMaterials.class); }
        public com.allevia.compatibility.client.ProcessBillOfMaterials createProcessBOM(String name, String revision) {
            com.allevia.compatibility.client.ProcessBillOfMaterials bom = create(name);
            bom.setRevision(revision);
            return bom;
        }
    }
}
