// Stand-in of the host platform: the base of the flat widgets (FlatButton, FlatLabel,
// FlatCheckBox): style, text and image alignment, image and rollover colour.
package com.allevia.compatibility.ui;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class FlatBase extends CControl {
    private int style = 0;
    private int textAlign = 0;
    private int imageAlign = 0;
    private Color rolloverColor;
    private com.allevia.plantops.swing.ImageHolder imageHolder;

    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public int getTextAlign() { return textAlign; }
    public void setTextAlign(int align) { this.textAlign = align; setupAlignment(); }
    public int getImageAlign() { return imageAlign; }
    public void setImageAlign(int align) { this.imageAlign = align; setupAlignment(); }
    public Color getRolloverColor() { return rolloverColor; }
    public void setRolloverColor(java.awt.Color color) { rolloverColor = Color.of(color); }

    public int getIconTextGap() {
        JComponent c = getJComponent();
        return c instanceof JLabel ? ((JLabel) c).getIconTextGap() : c instanceof AbstractButton ? ((AbstractButton) c).getIconTextGap() : 0;
    }
    public void setIconTextGap(int gap) {
        JComponent c = getJComponent();
        if (c instanceof JLabel) ((JLabel) c).setIconTextGap(gap);
        if (c instanceof AbstractButton) ((AbstractButton) c).setIconTextGap(gap);
    }
    public Icon getImage() {
        JComponent c = getJComponent();
        return c instanceof JLabel ? ((JLabel) c).getIcon() : c instanceof AbstractButton ? ((AbstractButton) c).getIcon() : null;
    }
    public void setImage(Icon icon) {
        JComponent c = getJComponent();
        if (c instanceof JLabel) ((JLabel) c).setIcon(icon);
        if (c instanceof AbstractButton) ((AbstractButton) c).setIcon(icon);
    }
    public com.allevia.plantops.swing.ImageHolder getImageHolder() { return imageHolder; }
    public void setImageHolder(com.allevia.plantops.swing.ImageHolder holder) {
        imageHolder = holder;
        setImage(holder == null ? null : holder);
    }

    /** The host's alignment codes carry the horizontal part in the low bits: 1 left, 2 centre, 4 right. */
    protected void setupAlignment() {
        int h = (textAlign & 7) == 2 ? SwingConstants.CENTER : (textAlign & 7) == 4 ? SwingConstants.RIGHT : SwingConstants.LEFT;
        JComponent c = getJComponent();
        if (c instanceof JLabel) ((JLabel) c).setHorizontalAlignment(h);
        if (c instanceof AbstractButton) ((AbstractButton) c).setHorizontalAlignment(h);
    }

    /** Keeps the preferred size when one was set; the host would size auto-sized widgets to the text. */
    protected void resize(JComponent component, String text) {
        component.revalidate();
    }

    protected void start_(boolean isWeb) { setWeb(isWeb); }
    protected void stop_() { }
}
