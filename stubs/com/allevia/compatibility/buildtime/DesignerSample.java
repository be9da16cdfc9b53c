// Stand-in of the host platform: the designer's sample control, showing nothing, whose configuration
// descriptors name the designer's property editors of the project for any control's settings, each
// with what it reads from its descriptor ("enumerationList": the list of its entries) or is handed
// by the settings sheet (an attribute named as a method of the editor): the tag-set definition
// "Motor", the unit kg, the set list of the form task "Plant Overview" (the forms chosen on the
// seeded form "Set List"). The seeded form "Designer Settings" holds one and opens its settings.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.plantops.property.editor.ConsumpSourcePropertyEditor;
import com.allevia.plantops.property.editor.FoundationLabelPropertyEditor;
import com.allevia.plantops.property.editor.ItemDescriptorListPropertyEditor;
import com.allevia.plantops.property.editor.LDTagsPropertyEditor;
import com.allevia.plantops.property.editor.MeasuredValueUoMPropertyEditor;
import com.allevia.plantops.property.editor.SetListPropertyEditor;
import com.allevia.plantops.property.editor.SubroutineNamePropertyEditor;
import com.allevia.plantops.property.editor.TagSetsPropertyEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.ui.control.SetList23;

public class DesignerSample extends ActivityControl {
    public Response activityExecute() { return new Response(); }
    public ItemDescriptor[] inputDescriptors() { return new ItemDescriptor[0]; }
    public ItemDescriptor[] outputDescriptors() { return new ItemDescriptor[0]; }

    public ItemDescriptor[] configurationDescriptors() {
        ServerImpl server = ServerImpl.getDefaultServer();
        LDTagSetDefinition motor = server.manager(LDTagSetDefinition.class).getObject("Motor");
        SetList23 setList = new SetList23();
        setList.setTypes(new Class[] { DeAnzaForm.class });
        setList.setObject(server.manager(FormTask.class).getObject("Plant Overview"));
        return new ItemDescriptor[] {
            item("Subroutine", String.class, SubroutineNamePropertyEditor.class),
            item("Reason", String.class, ItemDescriptorListPropertyEditor.class, "enumerationList", "Reasons"),
            item("Tag", String.class, LDTagsPropertyEditor.class, "setDefinition", motor),
            item("Tag Set", String.class, TagSetsPropertyEditor.class, "setDefinition", motor),
            item("Consumption Source", String.class, ConsumpSourcePropertyEditor.class, "setConsumpSource", Long.valueOf(1)),
            item("Form", DeAnzaForm.class, SetListPropertyEditor.class, "init", new Object[] { setList, DeAnzaForm.class }),
            item("Foundation Object", ParentATRow.class, FoundationLabelPropertyEditor.class),
            item("Quantity", MeasuredValue.class, MeasuredValueUoMPropertyEditor.class, "setUnitOfMeasure", server.getUnitOfMeasureManager().getObject("kg")),
        };
    }

    private ItemDescriptor item(String name, Class<?> type, Class<?> editor, Object... attributes) {
        Object[] all = new Object[attributes.length + 2];
        all[0] = "propertyEditorClass";
        all[1] = editor;
        System.arraycopy(attributes, 0, all, 2, attributes.length);
        return ItemDescriptor.createItemDescriptor(getClass(), name, type, all);
    }
}
