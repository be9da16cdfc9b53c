// Stand-in of the host platform: a grid layout whose rows and columns take their own preferred sizes.
package com.allevia.plantops.swing;

public class GridLayout2 extends java.awt.GridBagLayout {
}
