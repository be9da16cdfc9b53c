/*
 * Shows one configured DisplayItem as a label beside a value text, keeping the value current as
 * its source changes. The three setters must be called before startDisplay, which does nothing
 * while any of them is null; it then resolves the source object from the activity set container or
 * the controller's environment and registers listeners. Each change of source goes through
 * sourceObjectChanged, which moves the Keyed listeners from the old object to the new one and
 * calls refreshValue. refreshValue reads a getter named after the source attribute by reflection.
 * stopDisplay removes the registrations that startDisplay made.
 */
package com.talvaria.af.foundation;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DisplayItem;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class DisplayItemPanel extends Panel implements PropertyChangeListener, KeyedStatusListener {
    /**
     * Set only by the activity set case of startDisplay; propertyChange compares event sources
     * against it and against its runtime activity set.
     */
    protected ActivitySetContainer activitySetContainer = null;
    protected FoundationController controller = null;
    protected DisplayItem displayItem = null;
    protected FlatLabel displayItemLabel = null;
    protected FlatLabel displayItemValue = null;
    protected TaskNavigationView navigationView = null;
    /**
     * Object whose value is shown; while null the value text is empty.
     */
    protected Object sourceObject = null;
    /**
     * Created on the first environment-sourced startDisplay and reused by later calls.
     */
    private CComponentEventListener environmentListener = null;

    public DisplayItemPanel() {
        super();
        setBorderStyle(0);
        // The width of 280 is the label's 130 plus the value's 150.
        setPreferredSize(new Dimension(280, 30));
        setName(ControllerUtil.generateName(null));

        displayItemLabel = new FlatLabel();
        displayItemLabel.setDock(3);
        displayItemLabel.setPreferredSize(new Dimension(130, 30));
        displayItemLabel.setText("");
        displayItemLabel.setFont(new Font("Arial Unicode MS", Font.PLAIN, 11));
        displayItemLabel.setStyle(0);
        displayItemLabel.setName(ControllerUtil.generateName(null));
        add(displayItemLabel);

        displayItemValue = new FlatLabel();
        displayItemValue.setDock(5);
        displayItemValue.setPreferredSize(new Dimension(150, 30));
        displayItemValue.setText("");
        displayItemValue.setFont(new Font("Arial Unicode MS", Font.PLAIN, 11));
        displayItemValue.setStyle(1);
        displayItemValue.setName(ControllerUtil.generateName(null));
        add(displayItemValue);
    }
    /**
     * Only Keyed objects are tracked; any other source is shown once and refreshed only when the
     * source itself is replaced.
     */
    protected void addListeners(Object sourceObject) {
        if (sourceObject instanceof Keyed) {
            ((Keyed) sourceObject).addPropertyChangeListener(this);
            ((Keyed) sourceObject).addKeyedStatusListener(this);
        }
    }
    public FoundationController getController() {
        return controller;
    }
    public DisplayItem getDisplayItem() {
        return displayItem;
    }
    public TaskNavigationView getTaskNavigationView() {
        return navigationView;
    }
    public void objectDeleted(KeyedStatusEvent event) {
        // Do Nothing
    }
    public void objectRefreshed(KeyedStatusEvent event) {
        refreshValue();
    }
    public void objectSaved(KeyedStatusEvent event) {
        // Do Nothing
    }
    public void propertyChange(PropertyChangeEvent event) {
        Object source = event.getSource();
        // An event from the container or its runtime activity set means the named value may now be
        // a different object, so it is looked up again; an event from the shown object only means
        // one of its properties changed. When the container is null, source.equals(null) is false
        // and the runtime activity set is not queried.
        if ((source.equals(activitySetContainer) || (activitySetContainer != null && source.equals(activitySetContainer.getRuntimeActivitySet()))) && displayItem.getSourceName() != null) {
            sourceObjectChanged(activitySetContainer.getValue(displayItem.getSourceName()));
        } else if (source.equals(sourceObject)) {
            refreshValue();
        }
    }
    /**
     * The text is empty when there is no source or the getter returns null. With an attribute it
     * is the getter result's toString, and without one it is the whole object's toString.
     */
    private synchronized void refreshValue() {
        String value = "";
        if (sourceObject != null) {
            if (displayItem.getSourceAttribute() != null) {
                Object oval = getPropertyValue(displayItem.getSourceAttribute());
                if (oval != null) {
                    value = oval.toString();
                }
            } else {
                value = sourceObject.toString();
            }
        }
        // The text and tooltip are set only when the value really differs, so repeated events
        // leave an unchanged label alone.
        if (!value.equals(displayItemValue.getText())) {
            displayItemValue.setText(value);
            displayItemValue.setToolTipText(displayItemValue.getText());
        }
    }
    protected void removeListeners(Object sourceObject) {
        if (sourceObject instanceof Keyed) {
            ((Keyed) sourceObject).removePropertyChangeListener(this);
            ((Keyed) sourceObject).removeKeyedStatusListener(this);
        }
    }
    public void setController(FoundationController controller) {
        this.controller = controller;
    }
    public void setDisplayItem(DisplayItem displayItem) {
        this.displayItem = displayItem;
    }
    public void setTaskNavigationView(TaskNavigationView navigationView) {
        this.navigationView = navigationView;
    }
    /**
     * Detaching before the field is replaced stops the old object from triggering refreshes. The
     * value is refreshed even when the new object is the same as the old one.
     */
    private void sourceObjectChanged(Object newSourceObject) {
        if (sourceObject != null)
            removeListeners(sourceObject);
        sourceObject = newSourceObject;
        if (sourceObject != null)
            addListeners(sourceObject);
        refreshValue();
    }
    public void startDisplay() {
        if (displayItem != null && controller != null && navigationView != null) {
            if (displayItem.isHideLabel()) {
                displayItemLabel.setVisible(false);
            } else {
                displayItemLabel.setVisible(true);
                displayItemLabel.setText(displayItem.getLabelText());
                displayItemLabel.setToolTipText(displayItemLabel.getText());
                displayItemLabel.setDock(3);
                // With a message pack, the label text and tooltip are also bound to message ids
                // from that pack.
                if (displayItem.getParentTask().getMessagePack() != null) {
                    displayItemLabel.setMessages(controller.createMessagesHolder(displayItem.getParentTask().getMessagePack().getName()));
                    displayItemLabel.setTextId(controller.createMessageIdHolder(displayItem.getLabelTextId()));
                    displayItemLabel.setToolTipId(displayItemLabel.getTextId());
                }
            }
            
            if (displayItem.isHideContent()) {
                displayItemValue.setVisible(false);
                // With the value hidden, the label moves to dock 5, which is the value's own dock.
                displayItemLabel.setDock(5);
            } else {
                displayItemValue.setVisible(true);
                // 1 reads a named value from the activity set container and 2 reads an environment
                // property. 0 hides the label and value but keeps the panel. Any other code hides
                // the whole panel.
                switch (displayItem.getSource()) {
                    // source: activity set
                    case 1:
                        // With any other kind of navigation view nothing is registered and the
                        // value stays empty.
                        if (navigationView instanceof ActivitySetNavigationView) {
                            activitySetContainer = ((ActivitySetNavigationView) navigationView).getActivitySetContainer();
                            if (displayItem.getSourceName() != null) {
                                if (activitySetContainer == null) {
                                    ControllerUtil.writeError("activitySetContainer is NULL", this, "startDisplay");
                                } else {
                                    activitySetContainer.addPropertyChangeListener(this);
                                    sourceObjectChanged(activitySetContainer.getValue(displayItem.getSourceName()));
                                }
                            }
                        }
                        break;
                    // source: environment property
                    case 2:
                        if (displayItem.getSourceName() != null) {
                            // One listener is kept: adding it again leaves a single registration,
                            // and stopDisplay removes it.
                            if (environmentListener == null) {
                                environmentListener = new CComponentEventListener() {
                                    public Object ccomponentEventFired(CComponentEvent event) {
                                        if (event.getEvent().equals("globalPropertyChanged")) {
                                            // The property is read again on every global change,
                                            // whichever property changed, and sourceObjectChanged
                                            // then skips the text update if the value is equal.
                                            Object newSourceObject = controller.getEnvironment().getProperty(displayItem.getSourceName());
                                            sourceObjectChanged(newSourceObject);
                                        }
                                        return null;
                                    }
                                };
                            }
                            addCComponentEventListener(environmentListener);
                            sourceObjectChanged(controller.getEnvironment().getProperty(displayItem.getSourceName()));
                        }
                        break;
                    case 0:
                        displayItemLabel.setVisible(false);
                        displayItemValue.setVisible(false);
                        break;
                    default:
                        setVisible(false);
                        break;
                }
            }
            // Visibility and docking may have changed above, so the layout is redone before
            // repainting.
            validate();
            repaint();
        }
    }
    /**
     * The container and sourceObject fields stay set, so a later startDisplay registers again from
     * the same state.
     */
    public void stopDisplay() {
        removeCComponentEventListener(environmentListener);
        if (activitySetContainer != null)
            activitySetContainer.removePropertyChangeListener(this);
        removeListeners(sourceObject);
    }
    /**
     * Returns "" when there is no source or when reflection throws. It returns null when no
     * matching getter exists or every candidate returns null. For example, the attribute "status"
     * leads to a call of a public no-argument getStatus.
     */
    private Object getPropertyValue(String propertyName) {
        Object result = "";
        try {
            if (sourceObject != null) {
                Method[] methods = methodExists(sourceObject.getClass(), propertyName, 0);
                result = getValue(methods);
            }
        } catch (Exception e) {
            ControllerUtil.writeException(e, this, "getPropertyValue");
        }
        return result;
    }
    /**
     * Candidates are invoked in the order getMethods gave them, and the first non-null result
     * wins; if every one returns null, the result is null.
     */
    private Object getValue(Method[] methods) throws IllegalAccessException, InvocationTargetException {
        Object result = null;
        if (sourceObject != null && methods != null) {
            // Try with zero arguments
            Object[] objs = new Object[0];
            for (int i = 0; i < methods.length; i++) {
                methods[i].getParameterTypes();
                result = methods[i].invoke(sourceObject, objs);
                if (result != null) {
                    return result;
                }
            }
        }
        return result;
    }
    /**
     * Builds the getter name by upper-casing the first letter and prefixing "get", so "name"
     * becomes "getName". It then keeps every public method, including inherited ones, with that
     * name and numParams parameters. It returns null rather than an empty array when none match.
     */
    private Method[] methodExists(Class objectClass, String externalName, int numParams) {
        Method[] result = null;
        // Ensure first character is uppercase
        externalName = externalName.substring(0, 1).toUpperCase() + externalName.substring(1);
        // Concat "get" to the beginning
        String methodName = "get" + externalName;
        // Store all methods that match "methodName" with number of parameters "numParams"
        Vector methodVector = new Vector();
        try {
            Method[] methods = objectClass.getMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals(methodName) && methods[i].getParameterTypes().length == numParams) {
                    methodVector.addElement(methods[i]);
                }
            }
        } catch (Exception e) {
            ControllerUtil.writeException(e, this, "methodExists");
            // After a failure no partly collected list is returned; the result becomes null.
            methodVector.removeAllElements();
        }
        if (methodVector.size() > 0) {
            result = new Method[methodVector.size()];
            methodVector.copyInto(result);
        }
        return result;
    }
    /**
     * Each label keeps its own family and style and takes only the size of the given font, for
     * example 14 turning the Arial 11 labels into Arial 14.
     */
    protected void setFont_(Font font) {
        super.setFont_(font);
        displayItemLabel.setFont(displayItemLabel.getFont().deriveFont(font.getSize2D()));
        displayItemValue.setFont(displayItemValue.getFont().deriveFont(font.getSize2D()));
    }
    /**
     * A null theme leaves all three background colours as they were.
     */
    public void updateUI(Theme theme) {
        if (theme != null) {
            setBackColor(theme.getLightColor());
            displayItemLabel.setBackColor(theme.getLightColor());
            displayItemValue.setBackColor(theme.getLightColor());
        }
    }
}
