package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.ControllerUtil;
import com.talvaria.af.foundation.StatusBar;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * This extension of the StatusBar provides a slightly different rendition of the Flex
 * status bar concept.
 *
 * This StdEx view has the following modifications from the base concept:
 *
 * - The message / source labels are not padded (i.e., their preferred size is
 *   not set)
 *
 * - The labels are displayed using HTML text where the Label portion of the text is
 *   displayed in bold font
 *
 * - The labels each consume approximately 10.3% of the Status Bar's flowing
 *   layout width
 *
 * - The right-most pad panel consumes approximately 38.2% of the Status Bar's
 *   flowing layout width
 *
 * If you change any of the above attributes, it is strongly suggested that you
 * define an alternate StatusBar with the changes, and set it as the status bar
 * of the layout.
 */
public class StdExStatusBar extends StatusBar {

  /** Titles last rendered into each label, or null once a label is cleared. */
  private String[] titles = new String[6];

  /** Constructor */
  public StdExStatusBar() {
    super();

    // specify grid bag constraints
    GridBagLayout gbLayout = new GridBagLayout();
    ( (JPanel) getNativeComponent() ).setLayout( gbLayout );

    // lay out the six labels in one row
    for ( int i = 0; i < 6; i++ ) {
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = i;
      gbc.gridy = 0;
      // Each label becomes at least 5 pixels wider than its minimum width.
      gbc.ipadx = 5;
      // Six labels at .103 each total .618. The pad's .382 brings the total weight to 1.0.
      gbc.weightx = .103;
      Component jlabel = (Component) labels[i].getNativeComponent();
      gbLayout.setConstraints( jlabel, gbc );
    }// for

    // add padding to the right of the labels
    Panel pad = new Panel();
    pad.setBorderStyle( 0 );
    // A null preferred size lets the pad compute its own size. The .382 weight then stretches it.
    pad.getJComponent().setPreferredSize( null );
    add( pad );

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 6;
    gbc.gridy = 0;
    gbc.weightx = .382;
    Component comp = (Component) pad.getNativeComponent();
    gbLayout.setConstraints( comp, gbc );
  }

  /**
   * Helper to create a FlatLabel to be used in this status bar.
   */
  @Override
  protected FlatLabel createLabel() {
    FlatLabel label = new FlatLabel();
    label.setName( ControllerUtil.generateName( null ) );
    label.setOpaque( false );
    label.setStyle( 2 );
    label.setTextAlign( 18 );
    label.setFont( getFont() );
    label.getJComponent().setPreferredSize( null );
    return label;
  }

  /**
   * Sets the text label to display in the status bar, also giving it a new title. This implementation
   * provides the label.text as HTML where the 'title:' is in bold font.
   */
  @Override
  public void setLabelText(int aLabelNumber, String aTitle, String aText) {
    // An index outside 0..5 is ignored without error.
    if ((0 <= aLabelNumber) && (aLabelNumber < 6)) {
      if (aTitle != null && aTitle.trim().length() > 0 && aText != null) {
        // The label is re-rendered only when the title or the text changes.
        if (!aText.equals(values[aLabelNumber]) || !aTitle.equals(titles[aLabelNumber])) {
          values[aLabelNumber] = aText;
          titles[aLabelNumber] = aTitle;
          // Setup text as HTML with title in bold font
          String htText = "<html><nobr><b>" + aTitle + "</b>:";
          // HTML collapses the two spaces into one.
          htText += "  " + aText + "</nobr></html>";
          labels[aLabelNumber].setText(htText);
        }
      } else {
        // A blank title or null text clears the label but leaves values unchanged.
        titles[aLabelNumber] = null;
        labels[aLabelNumber].setText(null);
      }
    }
  }

}
