package com.talvaria.af.foundation;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.font.TextLayout;

/**
 * A splash screen window that shows an image and the build version.
 * <p>
 */
public class FoundationSplashScreen extends Window {
    
    static final long serialVersionUID = 1L;
    
    // the image for the splash screen.
    private Image m_image = null;
    
    /**
     * Constructor
     * @param frame the owner frame.
     * @param image the image for the splash screen.
     */
    public FoundationSplashScreen(Frame frame, Image image) {
        super(frame);
        
        m_image = image;
        
        // The window is sized and shown as soon as it is constructed.
        display();
    }

    /**
     * Displays the splash screen in the center of the screen.
     */
    private void display() {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        
        // The image should already be loaded. Image.getWidth returns -1 when the width is not yet
        // known. The extra 4 leaves 2 pixels around the image, which is drawn at (2, 2). A 400x300
        // image gives a 404x304 window.
        int w = m_image.getWidth(null) + 4;
        int h = m_image.getHeight(null) + 4;
        
        // The shift halves the spare space to centre the window. A screen 1920 wide with w = 404
        // gives x = 758.
        int x = (dim.width - w) >> 1;
        int y = (dim.height - h) >> 1;
        
        setBounds(x, y, w, h);
        toFront();
        show();
    }
    
    /**
     * @see java.awt.Window#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics gr) {
        // getSpecificationVersion returns null when the package declares none, which shows as
        // "Version null".
        String s = "Version " + getClass().getPackage().getSpecificationVersion();
        Graphics2D g2d = (Graphics2D)gr;
        
        // get some current settings
        Font font = g2d.getFont();
        Color oldColor = g2d.getColor();

        // paint the background and border
        g2d.setColor(getBackground());
        // Passing false draws the border lowered rather than raised.
        g2d.draw3DRect(0, 0, getWidth(), getHeight(), false);
        
        // paint the image.
        g2d.drawImage(m_image, 2, 2, m_image.getWidth(null), m_image.getHeight(null), null);
        
        // draw the version of this build.
        g2d.setColor(oldColor);
        g2d.setFont(new Font(font.getFamily(), Font.PLAIN, 12));
        // The text is right-aligned 22 pixels from the edge. The baseline at y = 295 is fixed,
        // whatever the image height.
        int x = getWidth() - getStringWidth(g2d, s) - 22;
        g2d.drawString(s, x, 295);
        
        // reset the font.
        g2d.setFont(font);
    }

    /**
     * Easy method to calculate the width of a String.
     * @param g the graphics settings.
     * @param s the string to be sized.
     * @return the width of the string in pixels.
     */
    private int getStringWidth(Graphics2D g, String s) {
        // The visual bounds width is truncated to int. TextLayout rejects an empty string, but s
        // is never empty here.
        return (int)(new TextLayout(s, g.getFont(), g.getFontRenderContext()).getBounds().getWidth());
    }
}
