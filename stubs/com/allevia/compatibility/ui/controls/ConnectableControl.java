// Stand-in of the host platform: the drawing of a plant object: its ports down the left side, the
// objects it holds as boxes at their coordinates and its connections as lines between ports. A
// click selects the item under the mouse (ISelectEventListeners hear the selection); a drag from
// one port to another asks for a link (IControlEventListeners hear a ControlEvent of type 1).
package com.allevia.compatibility.ui.controls;

import com.allevia.compatibility.client.Connectable;
import com.allevia.compatibility.client.Connection;
import com.allevia.compatibility.client.IConnectable;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Port;
import com.allevia.core.ISelectEventListener;
import com.allevia.core.SelectEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

public class ConnectableControl extends JPanel {
    private static final int W = 120, H = 24, GAP = 10;
    private final EventListenerList listeners = new EventListenerList();
    private final List<Object> selection = new ArrayList<Object>();
    private IConnectable object;
    private int scale = 0, spin = 0;
    private boolean showGrid = true, showLabel = true;
    private Object pressed;

    public ConnectableControl() {
        setBackground(Color.white);
        setPreferredSize(new Dimension(600, 400));
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                pressed = itemAt(convert(e.getPoint()));
                setSelection(pressed);
            }
            public void mouseReleased(MouseEvent e) {
                Object released = itemAt(convert(e.getPoint()));
                if (pressed instanceof Port && released instanceof Port && pressed != released) {
                    ControlEvent ce = new ControlEvent(ConnectableControl.this, 1, new Object[] { pressed, released });
                    for (IControlEventListener l : listeners.getListeners(IControlEventListener.class)) l.onControlEvent(ce);
                }
                pressed = null;
            }
        };
        addMouseListener(mouse);
    }

    public void addEventListener(IControlEventListener l) { listeners.add(IControlEventListener.class, l); }
    public void addEventListener(ISelectEventListener l) { listeners.add(ISelectEventListener.class, l); }

    public void setObject(IConnectable object) {
        this.object = object;
        selection.clear();
        repaint();
    }
    public List<Object> getSelection() { return new ArrayList<Object>(selection); }
    /** Selects the item (null clears the selection) and tells the selection listeners. */
    public void setSelection(Object item) {
        selection.clear();
        if (item != null) selection.add(item);
        SelectEvent e = new SelectEvent(getSelection());
        for (ISelectEventListener l : listeners.getListeners(ISelectEventListener.class)) l.onSelectEvent(e);
        repaint();
    }
    public int getScale() { return scale; }
    public void setScale(int scale) { this.scale = scale; repaint(); }
    public boolean getShowGrid() { return showGrid; }
    public void setShowGrid(boolean showGrid) { this.showGrid = showGrid; repaint(); }
    public boolean getShowLabel() { return showLabel; }
    public void setShowLabel(boolean showLabel) { this.showLabel = showLabel; repaint(); }
    /** Turns the internal ports (types 4, 5) to the next side of the drawing. */
    public void spinInternalPort() { spin = (spin + 1) % 4; repaint(); }
    /** The drawing's point under a point of the control (zoom: each scale step is 10%). */
    public Point convert(Point p) {
        double f = factor();
        return new Point((int) (p.x / f), (int) (p.y / f));
    }
    private double factor() { return Math.max(0.1, 1 + scale / 10.0); }

    /** Where each item (port or held object) is drawn, in drawing points. */
    private Map<Object, Rectangle> places() {
        Map<Object, Rectangle> at = new LinkedHashMap<Object, Rectangle>();
        if (object == null) return at;
        int y = GAP;
        for (Port p : object.getPorts()) {
            boolean internal = p.getType() == 4 || p.getType() == 5;
            int x = internal ? GAP + (spin + 1) * (W + GAP) : GAP;
            at.put(p, new Rectangle(x, y, W, H));
            y += H + GAP;
        }
        if (object instanceof Connectable) {
            int free = GAP;
            for (Keyed k : ((Connectable) object).getReferences()) {
                Point c = object.getCoordinate(k);
                at.put(k, c != null ? new Rectangle(c.x, c.y, W, H) : new Rectangle(2 * (W + GAP) + GAP, free, W, H));
                if (c == null) free += H + GAP;
            }
        }
        return at;
    }
    private Object itemAt(Point p) {
        for (Map.Entry<Object, Rectangle> e : places().entrySet()) if (e.getValue().contains(p)) return e.getKey();
        return null;
    }

    public void paintComponent(Graphics g0) {
        super.paintComponent(g0);
        Graphics g = g0.create();
        double f = factor();
        ((java.awt.Graphics2D) g).scale(f, f);
        if (showGrid) {
            g.setColor(new Color(235, 235, 235));
            for (int x = 0; x < getWidth() / f; x += 20) g.drawLine(x, 0, x, (int) (getHeight() / f));
            for (int y = 0; y < getHeight() / f; y += 20) g.drawLine(0, y, (int) (getWidth() / f), y);
        }
        Map<Object, Rectangle> at = places();
        g.setColor(Color.darkGray);
        if (object != null) for (Connection c : object.getConnections()) {
            Rectangle a = at.get(c.getSourcePort()), b = at.get(c.getDestinationPort());
            if (a != null && b != null) g.drawLine((int) a.getMaxX(), (int) a.getCenterY(), b.x, (int) b.getCenterY());
        }
        for (Map.Entry<Object, Rectangle> e : at.entrySet()) {
            Rectangle r = e.getValue();
            g.setColor(selection.contains(e.getKey()) ? new Color(200, 220, 255) : new Color(245, 245, 220));
            g.fillRect(r.x, r.y, r.width, r.height);
            g.setColor(Color.black);
            g.drawRect(r.x, r.y, r.width, r.height);
            if (showLabel) g.drawString(String.valueOf(((Keyed) e.getKey()).getName()), r.x + 4, r.y + 16);
        }
        g.dispose();
    }
}
