package com.talvaria.af.foundation.standard;

import com.talvaria.af.foundation.IFoundationListBoxItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders list cells through one shared DefaultListCellRenderer and then overrides its colors.
 * Selection and mouse-over show only as bold and underlined HTML text, never as a changed
 * background.
 */
public class StandardListCellRenderer implements ListCellRenderer {

/** Protected Data Members **/

  /** Default Renderer **/
  protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();


/** Public Methods **/

  /**
  * Returns Cell Renderer Component
  * @param list the list we are painting.
  * @param value the value returned by list.getModel().getElementAt(index).
  * @param index the cells index.
  * @param isSelected true if the specified cell was selected.
  * @param cellHasFocus true if the specified cell has the focus.
  * @return Component for the renderer
  */
  @Override
  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus ) {
    // Local Data Members
    String   title  = null;
    ImageIcon image = null;

    // Initialize
    title = (value != null) ? value.toString() : null;

    // Get Default Component
    JLabel cellComponent = (JLabel) defaultRenderer.getListCellRendererComponent(list,
                                                                                 value,
                                                                                 index,
                                                                                 isSelected,
                                                                                 cellHasFocus);

    // Override Standard Properties
    Font  font        = list.getFont();
    // The list's own colors are used rather than the selection colors, so a selected cell keeps
    // the normal background.
    Color foreColor   = list.getForeground();
    Color backColor   = list.getBackground();

    // Assign & Paint Component
    cellComponent.setForeground(foreColor);
    cellComponent.setBackground(backColor);
    // The empty border replaces the focus border the default renderer gives the focused cell.
    cellComponent.setBorder(BorderFactory.createEmptyBorder());
    cellComponent.setFont(font);
    cellComponent.setComponentOrientation(list.getComponentOrientation());
    cellComponent.setEnabled(list.isEnabled());

    // Custom List Items
    if (value instanceof IFoundationListBoxItem) {
      // Blank?
      if (((IFoundationListBoxItem) value).isBlank()) {
        // Blank items show no text and, because the default renderer clears the icon on every
        // call, no image either.
        cellComponent.setText("");

      // Other!
      } else {
        // Read Item Properties
        image = ((IFoundationListBoxItem) value).getImage();
        boolean mouseOver = ((IFoundationListBoxItem) value).isMouseOver();

        // Paint Image And Text
        if (image != null) {
          // Items without an image show none, because the default renderer has already cleared any
          // earlier icon.
          cellComponent.setIcon(image);
        }

        // Selected?
        if (isSelected) {
          // Mouse Over?
          if (mouseOver) {
            // Selected and under the mouse: bold and underlined. Selected only: bold. Mouse only:
            // underlined. Neither: plain title.
            cellComponent.setText(this.boldUnderline(title));
          } else {
            cellComponent.setText(this.bold(title));
          }
        } else {
          // Mouse Over?
          if (mouseOver) {
            cellComponent.setText(this.underline(title));
          } else {
            cellComponent.setText(title);
          }
        }
      }

    // Most Other Types
    } else {
      // Values that are not list box items render empty, overriding the toString text the default
      // renderer set.
      cellComponent.setText("");
    }

    // Return
    return cellComponent;
  }

  /**
  * Set Text Style to Bold
  * @param value the text
  * @return Boldfaced String for the text
  */
  protected String bold(String value) {
    // Local Data Members
    StringBuffer buffer = null;

    // Set Buffer
    buffer = new StringBuffer();

    // Format As Bold
    buffer.append("<html>");
    // JLabel treats text that starts with "<html>" as HTML, so markup characters in the title are
    // interpreted, not shown literally.
    buffer.append("<b>");
    buffer.append(value);
    buffer.append("</b>");
    buffer.append("</html");

    // Return
    return buffer.toString();
  }

  /**
  * Set Text Style to Underline
  * @param value the text
  * @return Underlined String for the text
  */
  protected String underline(String value) {
    // Local Data Members
    StringBuffer buffer = null;

    // Set Buffer
    buffer = new StringBuffer();

    // Format As Underline
    buffer.append("<html>");
    // Same wrapping as bold, with underline tags in place of bold ones.
    buffer.append("<u>");
    buffer.append(value);
    buffer.append("</u>");
    buffer.append("</html");

    // Return
    return buffer.toString();
  }

  /**
  * Set Text Style to BoldUnderline
  * @param value the text
  * @return Boldfaced Underline String for the text
  */
  protected String boldUnderline(String value) {

    // Local Data Members
    StringBuffer buffer = null;

    // Set Buffer
    buffer = new StringBuffer();

    // Format As Bold/Underline
    buffer.append("<html>");
    // Underline tags sit inside the bold tags so both styles apply to the whole title.
    buffer.append("<b>");
    buffer.append("<u>");
    buffer.append(value);
    buffer.append("</u>");
    buffer.append("</b>");
    buffer.append("</html");

    // Return
    return buffer.toString();
  }
}
