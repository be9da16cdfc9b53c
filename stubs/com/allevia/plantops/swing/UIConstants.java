// Stand-in of the host platform: texts of the host's dialogs.
package com.allevia.plantops.swing;

public interface UIConstants {
    String makeSelection = "Make a selection";
    String okButtonText = "OK";
    int okButtonMnemonic = 'O';
    String cancelButtonText = "Cancel";
    int cancelButtonMnemonic = 'C';
    javax.swing.border.Border noneBorder = javax.swing.BorderFactory.createEmptyBorder();
    javax.swing.border.Border singleBorder = javax.swing.BorderFactory.createLineBorder(java.awt.Color.GRAY);
    javax.swing.border.Border fixed3dBorder = javax.swing.BorderFactory.createLoweredBevelBorder();
    javax.swing.border.Border raised3dBorder = javax.swing.BorderFactory.createRaisedBevelBorder();
    javax.swing.border.Border marginBorder = javax.swing.BorderFactory.createEmptyBorder(0, 2, 0, 2);
    javax.swing.border.Border dialogBorder = javax.swing.BorderFactory.createEmptyBorder(12, 12, 11, 11);
}
