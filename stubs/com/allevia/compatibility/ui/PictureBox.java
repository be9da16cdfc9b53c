// Stand-in of the host platform: shows a picture (a JLabel).
package com.allevia.compatibility.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PictureBox extends CControl {
    private final JLabel label = new JLabel();

    public PictureBox() { label.setHorizontalAlignment(SwingConstants.CENTER); }
    public Object getNativeComponent() { return label; }
    public void setImage(ImageIcon image) { label.setIcon(image); }
    public ImageIcon getImage() { return (ImageIcon) label.getIcon(); }
    public void setSizeMode(int mode) { }
    public void setBorderStyle(int style) { BorderStyle.checkValid(style); label.setBorder(BorderStyle.border(style)); }
}
