/*
 * Renders each list entry as a plain label showing the value's string in the list's own font and
 * colours, with an optional fixed icon, through one shared Swing default renderer. Because the
 * colours are always the list's own, selected rows look the same as the others.
 */
package com.talvaria.af.foundation.standard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ActivityStepListCellRenderer implements ListCellRenderer
{
    protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

    protected ImageIcon image = null;

    public ActivityStepListCellRenderer(ImageIcon image)
    {
        this.image = image;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        String message = null;
        String stepDescription = null;
        String stepAction = null;
        String stepResult = null;

        // The default renderer hands back the same JLabel on every call, so each property that
        // matters is set again below for every cell.
        JLabel component = (JLabel) this.defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        Font font = list.getFont();

        Color foreground = list.getForeground();

        Color background = list.getBackground();

        // Entries must be non-null, since a null value makes toString throw.
        String text = value.toString();

        component.setForeground(foreground);
        component.setBackground(background);

        // With no image, the label keeps the icon the default renderer chose, which is none unless
        // the value is itself an Icon.
        if (this.image != null)
            component.setIcon(this.image);

        component.setText(text);
        component.setFont(font);

        // Replaces the focus border the default renderer may have set, so the focused cell looks
        // like the rest.
        component.setBorder(BorderFactory.createEmptyBorder());

        return component;
    }
}
