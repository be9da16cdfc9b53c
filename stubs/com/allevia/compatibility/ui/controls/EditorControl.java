// Stand-in of the host platform: shows the project's editor control for an object's type. The
// editor (an ActivityControl, made by class name) sits in a form whose "object" property is the
// object, as the host's editor forms do. Each type's editor is registered below in one line.
package com.allevia.compatibility.ui.controls;

import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.core.eventlog.EventLog;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class EditorControl extends CControl {
    private static final Map<String, String> EDITORS = new HashMap<String, String>();

    static {
        // master-data editors
        register("com.allevia.compatibility.client.User", "com.talvaria.af.usereditor.UserEditor23");
        register("com.allevia.compatibility.client.UserGroup", "com.talvaria.af.usergroupeditor.UserGroupEditor23");
        register("com.allevia.compatibility.client.AccessPrivilege", "com.talvaria.af.accessprivilegeeditor.AccessPrivilegeEditor23");
        register("com.allevia.compatibility.client.Shift", "com.talvaria.af.shifteditor.ShiftEditor23");
        register("com.allevia.compatibility.client.UnitOfMeasure", "com.talvaria.af.uomeditor.UnitOfMeasureEditor23");
        register("com.allevia.compatibility.client.DsList", "com.talvaria.af.listeditor.ListEditor23");
        register("com.allevia.compatibility.client.Location", "com.talvaria.af.locationeditor.LocationEditor23");
        register("com.allevia.compatibility.client.WorkInstruction", "com.talvaria.af.workinstructioneditor.WorkInstructionEditor23");
        register("com.allevia.compatibility.client.Part", "com.talvaria.af.materialeditor.MaterialEditor23");
        register("com.allevia.compatibility.client.ProcessBillOfMaterials", "com.talvaria.af.pbomeditor.PBOMEditor23");
        // plant model editors (support, template, class and named path editors)
        register("com.allevia.compatibility.client.Carrier", "com.talvaria.af.foundationclient.editor.CarrierEditor23");
        register("com.allevia.compatibility.client.Equipment", "com.talvaria.af.foundationclient.editor.EquipmentEditor23");
        register("com.allevia.compatibility.client.ProductionLine", "com.talvaria.af.foundationclient.editor.ProductionLineEditor23");
        register("com.allevia.compatibility.client.WorkCenter", "com.talvaria.af.foundationclient.editor.WorkCenterEditor23");
        register("com.allevia.compatibility.client.StorageUnit", "com.talvaria.af.foundationclient.editor.StorageUnitEditor23");
        register("com.allevia.compatibility.client.StorageZone", "com.talvaria.af.foundationclient.editor.StorageZoneEditor23");
        register("com.talvaria.af.foundation.object.CarrierTemplate", "com.talvaria.af.foundationclient.editor.CarrierTemplateEditor23");
        register("com.talvaria.af.foundation.object.CarrierTemplateGroup", "com.talvaria.af.foundationclient.editor.CarrierTemplateGroupEditor23");
        register("com.talvaria.af.foundation.object.CarrierTemplateLibrary", "com.talvaria.af.foundationclient.editor.CarrierTemplateLibraryEditor23");
        register("com.talvaria.af.foundation.object.EquipmentTemplate", "com.talvaria.af.foundationclient.editor.EquipmentTemplateEditor23");
        register("com.talvaria.af.foundation.object.EquipmentTemplateGroup", "com.talvaria.af.foundationclient.editor.EquipmentTemplateGroupEditor23");
        register("com.talvaria.af.foundation.object.EquipmentTemplateLibrary", "com.talvaria.af.foundationclient.editor.EquipmentTemplateLibraryEditor23");
        register("com.talvaria.af.foundation.object.ProductionLineTemplate", "com.talvaria.af.foundationclient.editor.ProductionLineTemplateEditor23");
        register("com.talvaria.af.foundation.object.ProductionLineTemplateGroup", "com.talvaria.af.foundationclient.editor.ProductionLineTemplateGroupEditor23");
        register("com.talvaria.af.foundation.object.ProductionLineTemplateLibrary", "com.talvaria.af.foundationclient.editor.ProductionLineTemplateLibraryEditor23");
        register("com.talvaria.af.foundation.object.WorkCenterTemplate", "com.talvaria.af.foundationclient.editor.WorkCenterTemplateEditor23");
        register("com.talvaria.af.foundation.object.WorkCenterTemplateGroup", "com.talvaria.af.foundationclient.editor.WorkCenterTemplateGroupEditor23");
        register("com.talvaria.af.foundation.object.WorkCenterTemplateLibrary", "com.talvaria.af.foundationclient.editor.WorkCenterTemplateLibraryEditor23");
        register("com.talvaria.af.foundation.object.StorageUnitTemplate", "com.talvaria.af.foundationclient.editor.StorageUnitTemplateEditor23");
        register("com.talvaria.af.foundation.object.StorageUnitTemplateGroup", "com.talvaria.af.foundationclient.editor.StorageUnitTemplateGroupEditor23");
        register("com.talvaria.af.foundation.object.StorageUnitTemplateLibrary", "com.talvaria.af.foundationclient.editor.StorageUnitTemplateLibraryEditor23");
        register("com.talvaria.af.foundation.object.StorageZoneTemplate", "com.talvaria.af.foundationclient.editor.StorageZoneTemplateEditor23");
        register("com.talvaria.af.foundation.object.StorageZoneTemplateGroup", "com.talvaria.af.foundationclient.editor.StorageZoneTemplateGroupEditor23");
        register("com.talvaria.af.foundation.object.StorageZoneTemplateLibrary", "com.talvaria.af.foundationclient.editor.StorageZoneTemplateLibraryEditor23");
        register("com.allevia.compatibility.client.CarrierClass", "com.talvaria.af.foundationclient.editor.CarrierClassEditor23");
        register("com.allevia.compatibility.client.EquipmentClass", "com.talvaria.af.foundationclient.editor.EquipmentClassEditor23");
        register("com.allevia.compatibility.client.PartClass", "com.talvaria.af.foundationclient.editor.MaterialClassEditor23");
        register("com.allevia.compatibility.client.StorageUnitClass", "com.talvaria.af.foundationclient.editor.StorageUnitClassEditor23");
        register("com.allevia.compatibility.client.WorkCenterClass", "com.talvaria.af.foundationclient.editor.WorkCenterClassEditor23");
        register("com.allevia.compatibility.client.NamedPath", "com.talvaria.af.foundationclient.editor.NamedPathEditor23");
        // plant model editors (area, site and station editors)
        register("com.allevia.compatibility.client.Area", "com.talvaria.af.areaeditor.AreaEditor23");
        register("com.allevia.compatibility.client.Site", "com.talvaria.af.siteeditor.SiteEditor23");
        register("com.allevia.compatibility.client.Station", "com.talvaria.af.stationeditor.StationEditor23");
        // task and definition editors
        register("com.allevia.compatibility.client.ActivitySetTask", "com.talvaria.af.activitysettaskeditor.ActivitySetTaskEditor23");
        register("com.allevia.compatibility.client.EditorTask", "com.talvaria.af.editortaskeditor.EditorTaskEditor23");
        register("com.allevia.compatibility.client.FormTask", "com.talvaria.af.formtaskeditor.FormTaskEditor23");
        register("com.allevia.compatibility.client.TaskGroup", "com.talvaria.af.taskgroupeditor.TaskGroupEditor23");
        register("com.allevia.compatibility.client.NamedFilter", "com.talvaria.af.filtereditor.FilterEditor23");
        register("com.allevia.compatibility.client.LDTemplate", "com.talvaria.af.ldtemplateeditor.LDTemplateEditor23");
        register("com.allevia.compatibility.client.LDTagSetDefinition", "com.talvaria.af.ldtagsetdefinitioneditor.LDTagSetDefinitionEditor23");
        // server side: the event sheet editor
        register("com.allevia.compatibility.client.EventSheetHolder", "com.talvaria.af.foundationclient.editor.EventSheetEditor23");
    }

    /** Registers the editor control class of an object class (both by name). */
    public static void register(String objectClassName, String editorClassName) {
        EDITORS.put(objectClassName, editorClassName);
    }
    /** The names of the object classes that have an editor registered. */
    public static java.util.Set<String> getRegisteredClassNames() { return new java.util.TreeSet<String>(EDITORS.keySet()); }
    /** The editor control class name registered for the class or its nearest superclass, or null. */
    public static String getEditorClassName(Class<?> objectClass) {
        for (Class<?> c = objectClass; c != null; c = c.getSuperclass()) {
            if (EDITORS.containsKey(c.getName())) return EDITORS.get(c.getName());
        }
        return null;
    }

    private final JPanel panel = new JPanel(new BorderLayout());
    private Form form;
    private Object object;

    public Object getNativeComponent() { return panel; }
    public String getBaseName() { return "editorControl"; }
    public Object getObject() { return object; }
    public Form getEditorForm() { return form; }

    /** Shows a new editor of the object's type for the object. */
    public void setObject(Object object) {
        this.object = object;
        if (form != null) {
            form.stop();
            panel.remove(form.getJComponent());
        }
        form = new Form();
        form.setName("editorForm");
        form.setHost(this);
        form.setProperty("object", object);
        CComponent editor = createEditor(object);
        editor.setDock(5);
        form.add(editor);
        panel.add(form.getJComponent(), BorderLayout.CENTER);
        try {
            if (isStarted()) {
                form.start(isWeb());
                form.initForm();
            }
        } catch (Exception e) {
            EventLog.logException(e, this, "setObject");
        }
        panel.revalidate();
        panel.repaint();
    }

    private CComponent createEditor(Object object) {
        String className = object == null ? null : getEditorClassName(object.getClass());
        if (className != null) {
            try {
                return (CComponent) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                EventLog.logException(e, this, "editor " + className);
            }
        }
        FlatLabel none = new FlatLabel();
        none.setText(object == null ? "" : "No editor for " + object.getClass().getSimpleName() + " " + object);
        none.setTextAlign(2);
        return none;
    }

    protected void start_(boolean isWeb) throws Exception {
        setWeb(isWeb);
        if (form != null) {
            form.start(isWeb);
            form.initForm();
        }
    }
    protected void stop_() {
        if (form != null) form.stop();
    }
    protected void setEnabled_(boolean enabled) {
        super.setEnabled_(enabled);
        if (form != null) form.setEnabled(enabled && isParentEnabled());
    }
}
