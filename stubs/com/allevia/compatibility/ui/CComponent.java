// Stand-in of the host platform: the base of every UI component. A component wraps a native Swing
// component (getNativeComponent) and keeps the host's common properties; subclasses fill in the
// template methods ending in "_". Events go to CComponentEventListeners and to a script stored
// under the event's name.
package com.allevia.compatibility.ui;

import com.allevia.compatibility.client.Server;
import com.allevia.compatibility.manager.ServerImpl;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.event.EventListenerList;

public abstract class CComponent implements Serializable {
    /** Client property of the native component that the dock layout reads. */
    public static final String DOCK = "dock";

    private String name;
    private String activityName;
    protected CContainer parent;
    private int dock = 0;
    private int anchor = 0;
    private int tabIndex = 0;
    private boolean tabStop = true;
    private boolean web = false;
    private boolean visible = true;
    private boolean started = false;
    private Font font;
    private Color backColor;
    private Color foreColor;
    private String toolTipText;
    private MessagesHolder messages = new MessagesHolder();
    private MessageIdHolder textId;
    private MessageIdHolder toolTipId;
    private Server server;
    protected transient ScriptListener scriptListener;
    private final Map<String, String> scripts = new HashMap<String, String>();
    private transient List<CComponentEventListener> listeners = new ArrayList<CComponentEventListener>();
    private final EventListenerList eventListeners = new EventListenerList();
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    // ---- template methods of the concrete widget --------------------------------------------
    public abstract Object getNativeComponent();
    public String getBaseName() { return getClass().getSimpleName(); }
    public abstract String[] getEvents();
    protected abstract void disable();
    protected abstract void enable();
    protected abstract boolean focus_();
    protected abstract boolean getEnabled_();
    protected abstract boolean getFocused_();
    protected abstract String getText_();
    protected abstract void repaint_();
    protected abstract void select_();
    protected abstract void setBackColor_(java.awt.Color color);
    protected abstract void setEnabled_(boolean enabled);
    protected abstract void setFont_(Font font);
    protected abstract void setForeColor_(java.awt.Color color);
    protected abstract void setText_(String text);
    protected abstract void setToolTipText_(String text);
    protected abstract void setVisible_(boolean visible);
    protected abstract void start_(boolean isWeb) throws Exception;
    protected abstract void stop_();

    public JComponent getJComponent() {
        Object nativeComponent = getNativeComponent();
        return nativeComponent instanceof JComponent ? (JComponent) nativeComponent : null;
    }

    // ---- identity and parent ------------------------------------------------------------------
    public String getName() { return name; }
    public void setName(String name) {
        String old = this.name;
        this.name = name;
        if (getJComponent() != null) getJComponent().setName(name);
        firePropertyChange("name", old, name);
    }
    public String getActivityName() { return activityName; }
    public void setActivityName(String activityName) { this.activityName = activityName; }
    public CContainer getParent() { return parent; }
    /** Called when the component was added to a container, and when it was taken out. */
    void attached() { }
    void detached() { }

    /** The form this component sits in, or null. */
    public Form getTopParent() {
        CContainer p = parent;
        while (p != null && !(p instanceof Form)) p = p.getParent();
        return (Form) p;
    }

    protected ServerImpl getServer() {
        if (server instanceof ServerImpl) return (ServerImpl) server;
        if (parent != null) return parent.getServer();
        return ServerImpl.getDefaultServer();
    }
    public void setServer(Server server) { this.server = server; }

    // ---- layout properties ----------------------------------------------------------------------
    public int getDock() { return dock; }
    public void setDock(int dock) {
        this.dock = dock;
        JComponent c = getJComponent();
        if (c != null) {
            c.putClientProperty(DOCK, dock);
            c.revalidate();
        }
    }
    public int getAnchor() { return anchor; }
    public void setAnchor(int anchor) { this.anchor = anchor; }
    public int getTabIndex() { return tabIndex; }
    public void setTabIndex(int tabIndex) { this.tabIndex = tabIndex; }
    public boolean getTabStop() { return tabStop; }
    public void setTabStop(boolean tabStop) { this.tabStop = tabStop; }
    private int roundBorderSize = 0;
    private boolean autoResize = false;
    private java.awt.Color roundBorderColor;
    public int getRoundBorderSize() { return roundBorderSize; }
    public void setRoundBorderSize(int size) { roundBorderSize = size; }
    public boolean getAutoResize() { return autoResize; }
    public void setAutoResize(boolean autoResize) { this.autoResize = autoResize; }
    public java.awt.Color getRoundBorderColor() { return roundBorderColor; }
    public void setRoundBorderColor(java.awt.Color color) { roundBorderColor = color; }

    public Point getLocation() { return getJComponent().getLocation(); }
    public void setLocation(Point p) { setLocation(p.x, p.y); }
    public int getLeft() { return getJComponent().getX(); }
    public int getTop() { return getJComponent().getY(); }
    public void setLocation(int x, int y) { if (getJComponent() != null) getJComponent().setLocation(x, y); }
    public void setLeft(int x) { setLocation(x, getJComponent().getY()); }
    public void setTop(int y) { setLocation(getJComponent().getX(), y); }
    public void setSize(int width, int height) {
        setPreferredSize(new Dimension(width, height));
        getJComponent().setSize(width, height);
    }
    public void setBounds(int x, int y, int width, int height) {
        setLocation(x, y);
        setSize(width, height);
    }
    public void setHeight(int height) { setSize(getPreferredSize().width, height); }
    public void setWidth(int width) { setSize(width, getPreferredSize().height); }
    public int getWidth() { return getJComponent().getWidth() > 0 ? getJComponent().getWidth() : getPreferredSize().width; }
    public int getHeight() { return getJComponent().getHeight() > 0 ? getJComponent().getHeight() : getPreferredSize().height; }
    public Dimension getSize() { return new Dimension(getWidth(), getHeight()); }
    public void setSize(Dimension d) { setSize(d.width, d.height); }
    public Dimension getPreferredSize() { return getJComponent().getPreferredSize(); }
    public void setPreferredSize(Dimension d) {
        getJComponent().setPreferredSize(d);
        getJComponent().revalidate();
    }
    public Dimension getMinimumSize() { return getJComponent().getMinimumSize(); }
    public void setMinimumSize(Dimension d) { getJComponent().setMinimumSize(d); }
    public Dimension getMaximumSize() { return getJComponent().getMaximumSize(); }
    public void setMaximumSize(Dimension d) { getJComponent().setMaximumSize(d); }
    public boolean getOpaque() { return getJComponent().isOpaque(); }
    public void setOpaque(boolean opaque) { getJComponent().setOpaque(opaque); }
    public void validate() {
        if (getJComponent() != null) {
            getJComponent().revalidate();
            getJComponent().repaint();
        }
    }
    public void forceLayout() { validate(); }

    // ---- look -------------------------------------------------------------------------------------
    public Font getFont() { return font != null ? font : getJComponent().getFont(); }
    public void setFont(Font font) { this.font = font; if (font != null) setFont_(font); }
    public Color getBackColor() { return backColor; }
    public void setBackColor(java.awt.Color color) {
        Color old = backColor;
        backColor = Color.of(color);
        if (color != null) setBackColor_(color);
        firePropertyChange("backColor", old, backColor);
    }
    public Color getForeColor() { return foreColor; }
    public void setForeColor(java.awt.Color color) {
        foreColor = Color.of(color);
        if (color != null) setForeColor_(color);
    }
    public String getText() { return getText_(); }
    public void setText(String text) {
        String old = getText_();
        setText_(text);
        firePropertyChange("text", old, text);
    }
    public String getToolTipText() { return toolTipText; }
    public void setToolTipText(String text) { toolTipText = text; setToolTipText_(text); }
    public boolean isVisible() { return visible; }
    public boolean getVisible() { return visible; }
    public void setVisible(boolean visible) {
        boolean old = this.visible;
        this.visible = visible;
        setVisible_(visible);
        firePropertyChange("visible", old, visible);
    }
    public void setVisible(Boolean visible) { setVisible(visible != null && visible.booleanValue()); }
    public boolean getEnabled() { return getEnabled_(); }
    public boolean isEnabled() { return getEnabled_(); }
    public void setEnabled(boolean enabled) {
        boolean old = getEnabled_();
        setEnabled_(enabled);
        firePropertyChange("enabled", old, enabled);
    }
    public boolean isParentEnabled() {
        for (CContainer p = parent; p != null; p = p.getParent()) {
            if (!p.getEnabled_()) return false;
        }
        return true;
    }
    public boolean getFocused() { return getFocused_(); }
    public boolean focus() { return focus_(); }
    public void select() { select_(); }
    public void repaint() { repaint_(); }

    // ---- messages ---------------------------------------------------------------------------------
    public MessagesHolder getMessages() { return messages; }
    public void setMessages(MessagesHolder messages) { this.messages = messages; }
    public MessageIdHolder getTextId() { return textId; }
    public void setTextId(MessageIdHolder textId) { this.textId = textId; }
    public MessageIdHolder getToolTipId() { return toolTipId; }
    public void setToolTipId(MessageIdHolder toolTipId) { this.toolTipId = toolTipId; }

    /** Takes the text and tool tip from the message pack where message ids are set. */
    protected void setupMessages() {
        com.allevia.compatibility.client.DsMessages pack = messages == null ? null : messages.getDsMessages();
        if (pack == null) return;
        if (textId != null && textId.getMessageId() != null && pack.getValue(textId.getMessageId()) != null) setText(pack.getValue(textId.getMessageId()));
        if (toolTipId != null && toolTipId.getMessageId() != null && pack.getValue(toolTipId.getMessageId()) != null) setToolTipText(pack.getValue(toolTipId.getMessageId()));
    }

    /** The object that runs this component's scripts (a form's FormEnvironment, an activity ...). */
    public ScriptListener getScriptListener() { return scriptListener; }
    public void setScriptListener(ScriptListener listener) { scriptListener = listener; }
    public void clearScriptListener() { scriptListener = null; }

    // ---- running ----------------------------------------------------------------------------------
    public boolean isWeb() { return web; }
    public void setWeb(boolean web) { this.web = web; }
    public boolean isStarted() { return started; }
    /** Starts the component (the running host starts a form's components with the form). */
    public void startControl(boolean isWeb) throws Exception {
        started = true;
        // a component of a running form reports its events to the form's script listener
        for (Form f = getTopParent(); scriptListener == null && f != null && f != this; f = f.getTopParent() == f ? null : f.getTopParent()) {
            scriptListener = f.getScriptListener();
        }
        setupMessages();
        start_(isWeb);
    }
    public void stopControl() {
        started = false;
        stop_();
    }

    // ---- events and scripts -----------------------------------------------------------------------
    public void addCComponentEventListener(CComponentEventListener l) {
        if (listeners == null) listeners = new ArrayList<CComponentEventListener>();
        if (!listeners.contains(l)) listeners.add(l);
    }
    public void removeCComponentEventListener(CComponentEventListener l) {
        if (listeners != null) listeners.remove(l);
    }
    /** Stores the script run for an event. */
    public void put(String event, String script) { scripts.put(event, script); }
    public String retrieve(String event) { return scripts.get(event); }

    /** Fires an event to the listeners and then runs the event's script in the form, if any. */
    protected Object fireEvaluateScript(String event, ScriptArgument[] args) {
        Object result = null;
        if (listeners != null) {
            CComponentEvent e = new CComponentEvent(this, event, args);
            for (CComponentEventListener l : new ArrayList<CComponentEventListener>(listeners)) {
                result = l.ccomponentEventFired(e);
            }
        }
        String script = retrieve(event);
        Form form = this instanceof Form ? (Form) this : getTopParent();
        if (scriptListener != null && form != null) {
            result = scriptListener.evaluateScript(form, new ScriptEvent(this, event, args), null);
        } else if (script != null && script.trim().length() > 0 && form != null) {
            result = form.evaluate(script);
        }
        return result;
    }
    /** Shorthand for widgets: fires an event with named arguments (name, value, name, value ...). */
    protected Object fire(String event, Object... namesAndValues) {
        ScriptArgument[] args = new ScriptArgument[namesAndValues.length / 2];
        for (int i = 0; i < args.length; i++) {
            args[i] = new ScriptArgument((String) namesAndValues[2 * i], namesAndValues[2 * i + 1]);
        }
        return fireEvaluateScript(event, args);
    }
    protected void globalPropertyChanged(ScriptArgument[] args) { }

    /** Listeners of a component's own kinds of events. */
    public <T extends EventListener> void addEventListener(Class<T> type, T l) { eventListeners.add(type, l); }
    public <T extends EventListener> void removeEventListener(Class<T> type, T l) { eventListeners.remove(type, l); }
    public <T extends EventListener> T[] getListeners(Class<T> type) { return eventListeners.getListeners(type); }

    public void addPropertyChangeListener(PropertyChangeListener l) { changeSupport.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { changeSupport.removePropertyChangeListener(l); }
    protected void firePropertyChange(String property, Object oldValue, Object newValue) {
        changeSupport.firePropertyChange(property, oldValue, newValue);
    }
    protected void firePropertyChange(String property, int oldValue, int newValue) {
        changeSupport.firePropertyChange(property, oldValue, newValue);
    }
    protected void firePropertyChange(String property, boolean oldValue, boolean newValue) {
        changeSupport.firePropertyChange(property, oldValue, newValue);
    }
    protected void firePropertyChange(String property, double oldValue, double newValue) {
        changeSupport.firePropertyChange(property, Double.valueOf(oldValue), Double.valueOf(newValue));
    }

    /** A new form of bytes written by Form.toByteArray or DeAnzaForm.getForm. */
    public static CComponent fromByteArrayThrowsException(byte[] bytes) throws Exception { return fromByteArray(bytes); }
    public static CComponent fromByteArray(byte[] bytes) throws Exception {
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            FormDefinition definition = (FormDefinition) in.readObject();
            return definition.build(definition.getName());
        } finally {
            in.close();
        }
    }

    public String toString() { return getName() != null ? getName() : super.toString(); }
}
