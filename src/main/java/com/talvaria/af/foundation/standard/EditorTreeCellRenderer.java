/*
 * Draws tree cells, giving EditorTreeNode entries that hold an EditorTreeUserObject their own
 * text, tooltip and icon. New items show in red italics and changed ones in blue, each with a
 * leading asterisk. Other nodes show their toString text with default icons.
 */
package com.talvaria.af.foundation.standard;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class EditorTreeCellRenderer implements TreeCellRenderer
{
    static final long serialVersionUID = 1L;

    /**
     * {0} receives the node text through MessageFormat.format, and the HTML wrapper makes the
     * label render the colour and style.
     */
    static final String DEFAULT_TREENODE_NEW_FORMAT =     //
    "<html>" + "<font color=red><i>" + "*{0}"           //
            + "</i></font>" + "</html>";

    static final String DEFAULT_TREENODE_CHANGED_FORMAT = //
    "<html>" + "<font color=blue>" + "*{0}"//
            + "</font>" + "</html>";

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        // A fresh renderer per call, so icons set for one node never carry over to another cell.
        DefaultTreeCellRenderer result = new DefaultTreeCellRenderer();
        String text = value.toString();
        ImageIcon image;

        String tooltip = value.toString();
        if (value instanceof EditorTreeNode && ((EditorTreeNode) value).getUserObject() instanceof EditorTreeUserObject)
        {
            EditorTreeUserObject obj = (EditorTreeUserObject) ((EditorTreeNode) value).getUserObject();
            text = obj.getText();

            // New takes priority over changed when both flags are set.
            if (obj.isNew())
                text = newValue(text);

            else if (obj.isChanged())
            {
                text = changedValue(text);
            }

            tooltip = obj.getTooltip();

            image = obj.getDisplayImage();

            result.setClosedIcon(image);
            result.setOpenIcon(image);
            result.setLeafIcon(image);
        }

        // Lets the default renderer apply selection colours and icons first. The text is replaced
        // afterwards, since it would otherwise show value.toString().
        result.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        result.setText(text);
        result.setToolTipText(tooltip);
        // Unselected cells take the tree's background instead of the look-and-feel default.
        result.setBackgroundNonSelectionColor(tree.getBackground());
        return result;
    }

    protected String newValue(String text)
    {
        return MessageFormat.format(DEFAULT_TREENODE_NEW_FORMAT, text);
    }

    protected String changedValue(String text)
    {
        return MessageFormat.format(DEFAULT_TREENODE_CHANGED_FORMAT, text);
    }
};
