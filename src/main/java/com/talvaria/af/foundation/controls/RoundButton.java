/*
 * Draws an icon button as a filled ellipse with a vertical two-color gradient and a thicker
 * gradient ring, and runs the script stored under "click" when pressed. A mouse listener keeps the
 * hover flag. Together with the enabled state and, inside a toolbar, the toolbar theme, that flag
 * picks the top color of both gradients. Clicks reach the script only between start_ and stop_,
 * because the action listener is registered and removed there.
 */
package com.talvaria.af.foundation.controls;

import com.allevia.compatibility.ui.FlatBase;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.foundation.stdex.StdExToolbar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;

import javax.swing.Icon;
import javax.swing.JButton;

public class RoundButton extends FlatBase implements ActionListener {
    public static final String CLICK = "click";

    /**
     * CLICK is also the key under which the click script is stored.
     */
    private static final String[] events = new String[] { CLICK, "formPropertyChanged", "globalPropertyChanged" };

    private JButton jbutton;

    private boolean enabled = true;
    /**
     * Guards start_ so repeated starts do not register this listener twice, which would run the
     * script twice per click.
     */
    private boolean started = false;
    /**
     * Set by the mouse listener on enter and exit and read by getColor1 while painting.
     */
    private boolean hover = false;


    public RoundButton(Icon image) {
        jbutton = new JRoundButton(image);
        jbutton.addMouseListener(new MouseAdapter() {
                @Override
			public void mouseEntered(MouseEvent e) { setMouseHover(true); }
                @Override
			public void mouseExited(MouseEvent e) { setMouseHover(false); }
        });
    }

    private void setupUI() {
    }

    @Override
    protected boolean getEnabled_() {
        return this.enabled;
    }

    @Override
    protected void start_(boolean isWeb) {
        if (started) return;
        started = true;
        setWeb(isWeb);
        // From here on every button action, including performClick, reaches actionPerformed.
        jbutton.addActionListener(this);
    }

    @Override
    protected void stop_() {
        started = false;
        jbutton.removeActionListener(this);
    }

    public void updateUI() {
    }

    @Override
    public void actionPerformed(ActionEvent e){
        fireEvaluateScript(CLICK, null);
    }

    @Override
    public String getBaseName() {
        return "button";
    }

    @Override
    public String[] getEvents() {
        return events;
    }

    // This creates a property of clickScript so that we can easily access getClickScript()
    public String getClickScript() {
        // Reads the script stored under CLICK; setClickScript writes the same key.
        return retrieve(CLICK);
    }
    public void setClickScript(String script) {
        put(CLICK, script);
    }

    @Override
    protected boolean getFocused_() {
        return jbutton.hasFocus();
    }

    @Override
    protected String getText_() {
        return jbutton.getText();
    }

    @Override
    protected boolean focus_() {
        jbutton.requestFocus();
        return jbutton.hasFocus();
    }

    @Override
    protected void repaint_() {jbutton.repaint();}

    @Override
    protected void select_() {jbutton.requestFocus();}

    @Override
    protected void setBackColor_(Color color) {
        jbutton.setBackground(color);
    }

    @Override
    protected void setEnabled_(boolean enabled) {
        // Stores the requested value even when the parent is disabled, while the Swing button is
        // forced off.
        this.enabled = enabled;
        if (super.isParentEnabled()) {
            jbutton.setEnabled(enabled);
        } else {
            jbutton.setEnabled(false);
        }
    }

    @Override
    protected void enable() {
        jbutton.setEnabled(true);
    }

    @Override
    protected void disable() {
        jbutton.setEnabled(false);
    }

    @Override
    protected void setFont_(Font font) {
        jbutton.setFont(font);
        // The base class is asked to resize for the current text, since a new font changes the
        // needed size.
        super.resize(jbutton, jbutton.getText());
    }

    @Override
    protected void setForeColor_(Color color) {
        jbutton.setForeground(color);
    }

    @Override
    protected void setText_(String text) {
        jbutton.setText(text);
        this.setupAlignment();
        super.resize(jbutton, text);
    }

    @Override
    protected void setToolTipText_(String text) {
        this.jbutton.setToolTipText(text);
    }

    @Override
    protected void setVisible_(boolean visible) {
        jbutton.setVisible(visible);
    }

    @Override
    public Object getNativeComponent() {
        return jbutton;
    }

    // Programmatically clicks the button
    public void performClick() {
        // doClick goes through the action listeners, so the click script only runs if start_ has
        // registered this.
        jbutton.doClick();
    }


    class JRoundButton extends JButton {
        Shape shape = null;
        /**
         * Set by paintComponent and read by paintBorder, which Swing calls after it in the same
         * paint pass, so both see the same pressed state.
         */
        boolean pressed = false;
        JRoundButton(Icon icon) {
            super(icon);
            setFocusPainted(false);
            setContentAreaFilled(false);
        }

        @Override
        protected void paintComponent(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);

            Color color1 = getColor1();
            Color color2 = getColor2();

            Point2D start = new Point2D.Double(0, 0);
            Point2D end = new Point2D.Double(0, getSize().height - 1);
            GradientPaint gp = null;
            // Pressing swaps the two colors, so a button that is white at the bottom when idle
            // becomes white at the top while held.
            pressed = getModel().isPressed();
            if (!pressed) {
                gp = new GradientPaint(start, color1, end, color2, true);
            }
            else {
                gp = new GradientPaint(start, color2, end, color1, true);
            }
            g2.setPaint(gp);
            // A full 360 degree chord is an ellipse; on a 40 by 40 button it spans 0,0 to 39,39.
            g2.fill(new Arc2D.Double(0, 0, getSize().width - 1, getSize().height - 1, 0, 360, Arc2D.CHORD));

            super.paintComponent(g);
        }

        // Paint the border of the button using a linear gradient.
        @Override
        protected void paintBorder(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_QUALITY);

            Color color1 = getColor1();
            Color color2 = getColor2();

            Point2D start = new Point2D.Double(0, 0);
            Point2D end = new Point2D.Double(0, getSize().height - 1);
            GradientPaint gp = null;
            // The ring uses the opposite color order from the fill, so at each height it has the
            // color the fill has at the other end.
            if (pressed) {
                gp = new GradientPaint(start, color1, end, color2, true);
            }
            else {
                gp = new GradientPaint(start, color2, end, color1, true);
            }
            g2.setPaint(gp);
            g2.setStroke(new BasicStroke((float) 3));
            // The ring is inset by one pixel and shrunk by three and drawn with a 3 pixel stroke;
            // on 40 by 40 its path spans 1,1 to 38,38.
            g2.draw(new Arc2D.Double(1, 1, getSize().width - 3, getSize().height - 3, 0, 360, Arc2D.CHORD));

        }

        @Override
        public boolean contains(int x, int y) {
            // Hit testing uses an ellipse of the full width and height, so clicks in the corners
            // outside the circle do not press the button.
            if (shape == null || !shape.getBounds().equals(getBounds())) {
                shape = new Ellipse2D.Float(0, 0, getWidth(), getHeight());
            }
            return shape.contains(x, y);
        }
    }
    private Theme getTheme() {
        // A theme is only found when the parent is a StdExToolbar; elsewhere null makes getColor1
        // fall back to gray.
        if (this.getParent() instanceof StdExToolbar) {
            StdExToolbar bar = (StdExToolbar)this.getParent();
            return bar.getController().getTheme();
        }
        return null;
    }

    private Color getColor1() {
        // Disabled wins over hover, and hover wins over the theme color.
        if (!getEnabled()) return Color.BLACK;
        if (this.isMouseHover()) return Color.RED;
        Theme theme = getTheme();
        return theme != null ? theme.getVeryDarkColor() : Color.GRAY;
    }
    private Color getColor2() {
        return Color.WHITE;
    }

    public boolean isMouseHover() { return hover; }
    public void setMouseHover(boolean v) {
        hover = v;
        // MOUSE HOVER CURSOR
        if (this.getParent() instanceof StdExToolbar) {
            // The hand cursor shows only while hovering over an enabled button, and the repaint
            // that shows the hover color happens only inside a toolbar.
            this.getParent().getJComponent().setCursor(Cursor.getPredefinedCursor((v && getEnabled()) ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
            this.repaint();
        }
    }
}
