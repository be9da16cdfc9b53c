// Stand-in of the host platform: an image read from bytes (an ImageIcon).
package com.allevia.plantops.swing;

import javax.swing.ImageIcon;

public class ImageHolder extends ImageIcon {
    public ImageHolder(byte[] bytes) { super(bytes); }
    public ImageIcon getImageIcon() { return this; }
}
