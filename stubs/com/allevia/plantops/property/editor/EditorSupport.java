// Stand-in of the host platform: the base of the designer's property editors. An editor is a
// java.beans.PropertyEditor whose custom editor is its panel; setValue tells the property change
// listeners (SmartEdit, the settings sheet). init(descriptor) is called before it edits an item.
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.manager.ServerImpl;
import com.talvaria.activity.ItemDescriptor;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyEditorSupport;
import java.util.Locale;

import javax.swing.JPanel;

public class EditorSupport extends PropertyEditorSupport {
    public static final Insets BUTTON_MARGIN = new Insets(0, 2, 0, 2);
    protected JPanel panel;
    protected int borderStyle;

    public EditorSupport() {
        panel = new JPanel();
    }

    public ServerImpl getServer() { return ServerImpl.getDefaultServer(); }
    /** Prepares the editor for an item of that descriptor. */
    public void init(ItemDescriptor descriptor) { }
    public boolean supportsCustomEditor() { return true; }
    public Component getCustomEditor() { return panel; }
    public void setFont(Font font) { panel.setFont(font); }
    public void setLocale(Locale locale) { panel.setLocale(locale); }
    public void setBorderStyle(int borderStyle) { this.borderStyle = borderStyle; }
    public boolean isValueValid() { return true; }
}
