/*
 * Hosts a set of forms behind a toolbar: when a FormTask arrives as input, setObject builds one
 * ToolbarButton per task item, sorted by form name, and a click on one calls doSelect, which
 * creates a FormView for that item on first use and then switches the dMain deck to it. Views are
 * cached in the map keyed by TaskItem, and each view's shown and hidden events set its button's
 * font bold or plain. Theme and button-size configuration restyle the toolbar and split pane.
 * Styling and toolbar resizing run later on the Swing event thread through counters that merge
 * repeated requests. The Quit button or shutdown calls cleanup, which closes every cached form and
 * sends onClose to each registered callback.
 */
package com.talvaria.af.opconsole.controls;

import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.property.editor.EnumPropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public final class FormTaskHandler23 extends ActivityControl
    implements ITaskHandlerUIConstants, IFormTaskHandlerMessages, IFormTaskHandlerMessagesDefault {

    public static final String FORMTASKHANDLER_CFG_DESCRIPTOR_THEME = "theme";
    public static final String FORMTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT = "showQuit";
    public static final String FORMTASKHANDLER_CFG_DESCRIPTOR_BUTTON_SIZE = "buttonSize";
    public static final String FORMTASKHANDLER_IN_TARGET = "target";

    static final String FORMTASKHANDLER_CFG_THEME_DESCRIPTION = "theme";
    static final String FORMTASKHANDLER_CFG_SHOW_QUIT_DESCRIPTION = "showQuit";
    static final String FORMTASKHANDLER_CFG_BUTTON_SIZE_DESCRIPTION = "If set, it will show toolbar button with specified size";
    static final String FORMTASKHANDLER_IN_TARGET_DESCRIPTION = "source object";
    static final String ACTIVITY_DESCRIPTION = "- This is the form task handler activity";
    static final String BASE_NAME = "formTaskHandler";

    // User defined class scope members
    private FormTask target = null;
    /**
     * Cache of created form views keyed by the task item that opened them; doSelect fills it,
     * getToolbarButton searches it in reverse, and cleanup closes every entry and clears it.
     */
    private Hashtable<TaskItem, FormView> map = new Hashtable<TaskItem, FormView>();
    private List<ITaskHandlerCallback> lCallbacks;
    private Theme theme = null;
    /**
     * Pending-request counter for applyStyle: only the call that finds it at zero schedules work,
     * and the scheduled task resets it to zero when it finishes.
     */
    private int applyStyle = 0;
    /**
     * Configured toolbar button size; null means getButtonSize falls back to the default constant
     * dimension.
     */
    private Dimension buttonSize = null;
    /**
     * Pending-request counter for resizeToolbar, used the same way as applyStyle so that many
     * resize triggers lead to one queued layout pass.
     */
    private int resizeToolbar = 0;

    FlatButton btnQuit = new FlatButton();
    Panel pToolbar = new Panel();
    ScrollPane spToolbar = new ScrollPane();
    FlatLabel lNoSelection = new FlatLabel();
    Card cNull = new Card();
    Deck dMain = new Deck();
    SplitPane vSplitPane = new SplitPane();

    // Construction
    public FormTaskHandler23() {
        // Builds the component tree before any configuration item is set, so setButtonSize and
        // setTheme find the toolbar, split pane and Quit button already in place.
        initialize();
        // Quit is shown by default; setObject reads this value each time it rebuilds the toolbar.
        setConfigurationItem(FORMTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT, true);
        setConfigurationItem("ApplicationName", "Customer_Application");
    }

    // Activity Implementation
    public Response activityExecute() {
        // All of the work happens through the UI and button events, so execution only returns an
        // empty response.
        return getFunctions().createResponseObject(null);
    }

    public ItemDescriptor[] configurationDescriptors() {
        return new ItemDescriptor[] {
            ItemDescriptor
            .createItemDescriptor(getClass(),
                FORMTASKHANDLER_CFG_DESCRIPTOR_THEME,
                Theme.class,
                new Object[]{
                    "shortDescription", FORMTASKHANDLER_CFG_THEME_DESCRIPTION,
                    "propertyEditorClass", EnumPropertyEditor.class,
                    "enumerationValues", new Object[]{
                        "Blue Theme", BLUE_THEME, "Blue Theme",
                        "Brown Theme", BROWN_THEME, "Brown Theme",
                        "Gray Theme", GRAY_THEME, "Gray Theme",
                        "Green Theme", GREEN_THEME, "Green Theme"
                    }
                }
                ),
            ItemDescriptor
            .createItemDescriptor(getClass(),
                FORMTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT,
                Boolean.class,
                new Object[]{"shortDescription", FORMTASKHANDLER_CFG_SHOW_QUIT_DESCRIPTION}),
            ItemDescriptor
            .createItemDescriptor(getClass(),
                FORMTASKHANDLER_CFG_DESCRIPTOR_BUTTON_SIZE,
                Dimension.class,
                new Object[]{"shortDescription", FORMTASKHANDLER_CFG_BUTTON_SIZE_DESCRIPTION}),
            ItemDescriptor
            .createItemDescriptor(getClass(),
                "ApplicationName",
                String.class,
                new Object[]{"shortDescription", "Application Name."})
        };
    }

    protected void configurationItemSet(String name, Object value) {
        // Only theme and button size need immediate handling here; showQuit and ApplicationName
        // are stored and read later, so they have no branch.
        if (FORMTASKHANDLER_CFG_DESCRIPTOR_THEME.equals(name)) {
            setTheme((Theme) value);
        } else if (FORMTASKHANDLER_CFG_DESCRIPTOR_BUTTON_SIZE.equals(name)) {
            setButtonSize((Dimension) value);
        }
    }

    protected void configurationLoaded() {
    }

    public String getActivityDescription() {
        return FoundationVersion.getBuildInfo() + ACTIVITY_DESCRIPTION;
    }

    protected String[] getActivityEvents() {
        return null;
    }

    public String getBaseName() {
        return BASE_NAME;
    }

    public ItemDescriptor[] inputDescriptors() {
        return new ItemDescriptor[] {
            ItemDescriptor
            .createItemDescriptor(getClass(),
                FORMTASKHANDLER_IN_TARGET,
                FormTask.class,
                new Object[]{"shortDescription", FORMTASKHANDLER_IN_TARGET_DESCRIPTION})
        };
    }

    protected void inputItemSet(String name, Object value) {
        if (FORMTASKHANDLER_IN_TARGET.equals(name)) {
            // Any value that is not a FormTask is passed on as null, which setObject treats as a
            // disconnected target and answers by showing the Quit button.
            setObject((value instanceof FormTask) ? (FormTask) value : null);
        }
    }

    public ItemDescriptor[] outputDescriptors() {
        return null;
    }

    protected void shutdown() {
        cleanup();
    }

    protected void startup() {
    }

    protected void updateAfterExecute() {
    }

    // Task Handler pluggable Implementation
    public void addCallback(ITaskHandlerCallback callback) {
        if (callback != null) {
            // The list is created on first use, so getCallbacks returns null, not an empty array,
            // until a callback has been added.
            if (lCallbacks == null) {
                lCallbacks = new Vector<ITaskHandlerCallback>();
            }
            // Adding the same callback twice has no effect, so each callback gets at most one
            // onClose from cleanup.
            if (!lCallbacks.contains(callback)) {
                lCallbacks.add(callback);
            }
        }
    }

    public void removeCallback(ITaskHandlerCallback callback) {
        if (callback != null) {
            if (lCallbacks != null) {
                lCallbacks.remove(callback);
            }
        }
    }

    protected ITaskHandlerCallback[] getCallbacks() {
        ITaskHandlerCallback[] callbacks = null;
        if (lCallbacks != null) {
            callbacks = (ITaskHandlerCallback[]) Utility.toArray(ITaskHandlerCallback.class, lCallbacks);
        }

        return callbacks;
    }

    public void setObject(final FormTask formTask) {
        target = formTask;
        // Every rebuild starts from an empty toolbar, so the Quit button and the task buttons are
        // added again each time the target changes.
        pToolbar.removeAll();

        Object oShowQuit = getConfigurationItem(FORMTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT);
        // Quit is added when showQuit is configured true; if it is false, the else branch still
        // adds Quit when no target is connected, so the user can always leave an empty handler.
        if (oShowQuit instanceof Boolean && ((Boolean) oShowQuit).booleanValue()) {
            pToolbar.add(btnQuit);
        } else if (formTask == null) {
            // show the "Quit" control when the target is disconnected
            pToolbar.add(btnQuit);
        }

        if (target != null) {
            List taskItems = target.getTaskItems();
            if (!taskItems.isEmpty()) {
                // sort array list
                Collections.sort(taskItems, new Comparator() {
                    private String toString(Object obj) {
                        String result = null;
                        if (obj instanceof TaskItem) {
                            result = ((TaskItem) obj).getFormName();
                        } else {
                            result = String.valueOf(obj);
                        }

                        return result;
                    }

                    public int compare(Object first, Object second) {
                        return String.CASE_INSENSITIVE_ORDER
                               .compare(toString(first), toString(second));
                    }
                });

                // Buttons are added in sorted order, so a task with forms named "beta" and "Alpha"
                // shows Alpha first.
                for (Iterator itr = taskItems.iterator(); itr.hasNext();) {
                    TaskItem item = (TaskItem) itr.next();
                    ToolbarButton btn = new ToolbarButton(item);
                    pToolbar.add(btn);
                }

                // Recomputes the toolbar height for the new button count; it does nothing if the
                // scroll pane has not been laid out yet.
                resizeToolbar();
            }
        }

        pToolbar.validate();
        pToolbar.repaint();
    }

    private synchronized void applyStyle(final CControl control) {
        // Only the first request while none is pending schedules styling; later requests before
        // the task runs are dropped, and because the task reads the theme field when it runs, the
        // most recent theme is the one applied.
        if (applyStyle++ == 0) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        if (theme != null) {
                            // A parsed style sheet on the theme is used when present; otherwise
                            // the theme's style text is parsed through a StringReader.
                            StyleSheet styleSheet = theme.getStyleSheet();
                            if (styleSheet != null) {
                                ProductionCentreStyleUtility.style(styleSheet, control);
                            } else {
                                ProductionCentreStyleUtility.style(
                                    new StringReader(theme.getStyle()),
                                    control);
                            }
                            CommonUIUtilities.applyTheme(btnQuit, theme);
                            pToolbar.setBackColor(theme.getMediumColor());
                            vSplitPane.setBackColor(theme.getMediumColor());
                            // The split pane's divider is a separate Swing component that the
                            // style engine does not cover, so its background is set directly
                            // through the basic split-pane UI.
                            JSplitPane jSplitPane = (JSplitPane) vSplitPane.getJComponent();
                            BasicSplitPaneUI ui = (BasicSplitPaneUI) jSplitPane.getUI();
                            ui.getDivider().setBackground(theme.getMediumColor());
                        }
                    } catch (Throwable e) {
                        // Styling failures are logged rather than thrown, and the finally block
                        // resets the counter so later theme changes are still applied.
                        EventLog.logException(e, this, "applyStyle()");
                    } finally {
                        applyStyle = 0;
                    }
                }
            });
        }
    }

    private Dimension getButtonSize() {
        if (buttonSize != null) {
            return buttonSize;
        } else {
            return new Dimension(TOOLBAR_BUTTON_WIDTH, TOOLBAR_BUTTON_HEIGHT);
        }
    }

    private void setButtonSize(Dimension buttonSize) {
        this.buttonSize = buttonSize;
        // Reads back the size through getButtonSize, so passing null returns to the default
        // dimension.
        Dimension dim = getButtonSize();
        btnQuit.setPreferredSize(dim);
        // The toolbar strip is one button row plus a vertical gap above and below; for example, a
        // 60-pixel-high button with a gap of 4 gives a height of 68 and a divider at 69.
        int height = dim.height + pToolbar.getVgap() * 2;
        spToolbar.setPreferredSize(new Dimension(spToolbar.getPreferredSize().width, height));
        vSplitPane.setDividerLocation(height + 1);
    }

    /**
     * Returns theme.
     */
    public Theme getTheme() {
        return theme;
    }

    /**
     * Sets theme.
     */
    public void setTheme(Object object) {
        // Values that are not a Theme clear the theme, and the scheduled styling then skips all
        // theme work because it checks for null.
        theme = object instanceof Theme ? (Theme) object : null;
        applyStyle(this);
        ((Map)OperatorConsole23.CONTAINER_FOR_THEME)
        .put(OperatorConsole23.FORM_TASK, pToolbar);
    }

    private void cleanup() {
        //deactivate current form
        Card currentCard = dMain.getCurrentCard();
        if (currentCard instanceof FormView) {
            ((FormView) currentCard).deactivate();
            dMain.displayCard(0);
        }

        //close all FormViews
        for (Enumeration e = map.elements(); e.hasMoreElements(); ) {
            FormView fv = (FormView) e.nextElement();
            fv.closeForm();
            dMain.remove(fv);
        }
        //forms are closed and the table is cleared
        map.clear();

        ITaskHandlerCallback[] callbacks = getCallbacks();
        if (callbacks != null) {
            for (int i = 0; i < callbacks.length; i++) {
                // Every callback is told which target is closing, then the list is emptied, so a
                // second cleanup sends no further onClose calls.
                callbacks[i].onClose(target);
            }
            lCallbacks.clear();
        }
    }

    private void doSelect(TaskItem item) {
        FormView component = map.get(item);
        String name = (item != null) ? item.getFormName() : null;
        boolean justAdded = false;
        // A form view is created only the first time its item is selected; the wait cursor is
        // shown during creation, and the finally block restores it even if loading fails.
        if (component == null) {
            try {
                getFunctions().cursorWait();
                justAdded = true;
                component = new FormView(name);
                // Adding the hash code makes card names unique even when two items share a form
                // name, which getIndex relies on when it finds the card by name.
                component.setName(name + component.hashCode());
                component.setActivityName(component.getName());
                component.setForm(getFunctions().getForm(name));
                component.addCComponentEventListener(new CComponentEventListener() {
                    public Object ccomponentEventFired(CComponentEvent event) {
                        FormView source = (FormView) event.getSource();
                        if ("hidden".equals(event.getEvent())) {
                            CommonUIUtilities.setButtonState(getToolbarButton(source), false);
                        } else if ("shown".equals(event.getEvent())) {
                            CommonUIUtilities.setButtonState(getToolbarButton(source), true);
                        }

                        return null;
                    }
                });
                map.put(item, component);
                dMain.add(component);
                // Only the split-pane dividers inside the new view are themed here, then every
                // child of each container is themed.
                CommonUIUtilities.applySplitDivideTheme(component, theme);
            } finally {
                getFunctions().cursorDefault();
            }
        }

        int currentIndex = getIndex(dMain, component);
        // Nothing happens when the selected view is already showing; otherwise the current view is
        // deactivated before the switch.
        if (currentIndex != -1 && dMain.getCurrentIndex() != currentIndex) {
            Card currentCard = dMain.getCurrentCard();
            if (currentCard instanceof FormView) {
                ((FormView) currentCard).deactivate();
            }
            dMain.displayCard(currentIndex);
            // Only a cached view is activated explicitly; a view created in this call is displayed
            // without calling activate.
            if (!justAdded) {
                component.activate();
            }
        }
    }

    /**
     * Finds a card's position by comparing names rather than object identity, and returns -1 if no
     * card matches or the deck has no cards.
     */
    private int getIndex(Deck d, Card c) {
        int result = -1;
        Card cards[] = d.getCards();
        String name = c.getName();
        if (cards != null) {
            for (int k = 0; k < cards.length; k++) {
                if (name.equals(cards[k].getName())) {
                    result = k;
                    break;
                }
            }
        }

        return result;
    }

    private synchronized void resizeToolbar() {
        // Resizing is skipped while the scroll pane has zero width or height, which is true before
        // the first layout; the counter then merges repeated requests into one queued pass.
        if (spToolbar.getHeight() > 0 && spToolbar.getWidth() > 0
            && resizeToolbar++ == 0) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    int w = getButtonSize().width;
                    int h = getButtonSize().height;
                    int count = pToolbar.getControlCount();
                    // The width is never less than one button plus two gaps, so max is at least
                    // one whenever the button width plus the gap is positive.
                    int width = Math.max(spToolbar.getWidth(), w + (pToolbar.getHgap() << 1));
                    int max = (width - pToolbar.getHgap()) / (w + pToolbar.getHgap());
                    // Rows are the ceiling of count over max; for example, width 500, button width
                    // 80 and gap 4 give max 496/84 = 5, so 12 controls need 3 rows, and with
                    // height 60 and vertical gap 4 the panel height is 3*64+4 = 196.
                    int buttonRows = count / max + (((count % max) > 0) ? 1 : 0);
                    int height = buttonRows * (h + pToolbar.getVgap()) + pToolbar.getVgap();
                    pToolbar.setSize(width, height);
                    resizeToolbar = 0;
                }
            });
        }
    }

    private boolean isEmpty(String str) {
        return (str == null || str.length() == 0);
    }

    /**
     * Finds the item that owns the view by identity among the cached views, then the toolbar
     * button whose target equals that item; returns null if either is not found, and
     * setButtonState ignores null.
     */
    private ToolbarButton getToolbarButton(FormView form) {
        //find the task item for this form view
        TaskItem item = null;
        for (Enumeration e = map.keys(); e.hasMoreElements(); ) {
            TaskItem taskItem = (TaskItem) e.nextElement();
            if (map.get(taskItem) == form) {
                item = taskItem;
                break;
            }
        }

        CComponent[] children = pToolbar.getControls();
        if (children != null && item != null) {
            for (int k = 0; k < children.length; k++) {
                if (children[k] instanceof ToolbarButton) {
                    if (item.equals(((ToolbarButton) children[k]).target)) {
                        return (ToolbarButton) children[k];
                    }
                }
            }
        }

        return null;
    }

    // end Task Handler pluggable Implementation
    // gui stuff
    private void initialize() {
        // Every control gets a name with its hash code appended, and the same string is used as
        // its activity name.
        this.lNoSelection.setName("lNoSelection" + lNoSelection.hashCode());
        this.lNoSelection.setActivityName(this.lNoSelection.getName());
        this.lNoSelection.setDock(5);
        this.lNoSelection.setMessages(UIUtilities.getMessagesHolder(lNoSelection,
            "FS_ACTIVITY_MESSAGES"));
        this.lNoSelection.setText("Please select a form");
        this.lNoSelection.setTextId(UIUtilities.getMessageIdHolder(lNoSelection, "FORM_TASK_HANDLER_NO_SELECTION"));
        this.lNoSelection.setTextAlign(18);
        this.lNoSelection.setPreferredSize(new Dimension(100, 25));

        this.cNull.setName("cNull" + cNull.hashCode());
        this.cNull.setActivityName(this.cNull.getName());
        cNull.add(this.lNoSelection);

        this.dMain.setName("dMain" + dMain.hashCode());
        this.dMain.setActivityName(this.dMain.getName());
        this.dMain.setDock(5);
        // The empty-selection card is added first, so it stays at index 0 and cleanup can go back
        // to it with displayCard(0).
        this.dMain.add(cNull);

        this.btnQuit.setName("btnQuit" + btnQuit.hashCode());
        this.btnQuit.setActivityName(this.btnQuit.getName());
        this.btnQuit.setMessages(UIUtilities.getMessagesHolder(btnQuit,
            "FS_ACTIVITY_MESSAGES"));
        this.btnQuit.setText("Quit");
        this.btnQuit.setTextId(UIUtilities.getMessageIdHolder(btnQuit, "FORM_TASK_HANDLER_QUIT"));
        this.btnQuit.setToolTipText("Quit");
        this.btnQuit.setToolTipId(UIUtilities.getMessageIdHolder(btnQuit, "FORM_TASK_HANDLER_QUIT_TT"));
        this.btnQuit.setImageHolder(UIUtilities.getImage(FormTaskHandler23.class, "images/quit.gif"));
        this.btnQuit.addCComponentEventListener(new CComponentEventListener() {
            public Object ccomponentEventFired(CComponentEvent event) {
                // A Quit click closes all forms, notifies the callbacks, and then completes this
                // activity.
                if ("click".equals(event.getEvent())) {
                    cleanup();
                    complete();
                }
                return null;
            }
        });
        CommonUIUtilities.initToolbarButtonLaF(btnQuit);

        this.pToolbar.setName("pToolbar" + pToolbar.hashCode());
        this.pToolbar.setActivityName(this.pToolbar.getName());
        this.pToolbar.setHgap(TOOLBAR_HGAP);
        this.pToolbar.setVgap(TOOLBAR_VGAP);
        this.pToolbar.setLayoutStyle(3);
        // Quit is present from the start, before any target is set; setObject later decides
        // whether it stays.
        this.pToolbar.add(btnQuit);

        this.spToolbar.setName("spToolbar" + spToolbar.hashCode());
        this.spToolbar.setActivityName(this.spToolbar.getName());
        this.spToolbar.add(pToolbar);
        // Width 0 leaves the width to the split pane; only the toolbar height is fixed here.
        this.spToolbar.setPreferredSize(new Dimension(0, TOOLBAR_HEIGHT));

        this.vSplitPane.setName("vSplitPane" + vSplitPane.hashCode());
        this.vSplitPane.setActivityName(this.vSplitPane.getName());
        this.vSplitPane.setDock(5);
        this.vSplitPane.setOrientation(0);
        this.vSplitPane.setOneTouchExpandable(true);
        this.vSplitPane.setTopComponent(spToolbar);
        this.vSplitPane.setBottomComponent(dMain);
        this.vSplitPane.setResizeWeight(0);
        this.vSplitPane.setDividerLocation(61);
        vSplitPane.getJComponent()
        .addPropertyChangeListener(new PropertyChangeListener() {//resize toolbar when finish resizing view
            public void propertyChange(PropertyChangeEvent evt) {
                // Resizing when the divider's last location changes makes the toolbar rows wrap to
                // the new width after the user drags the divider.
                if ("lastDividerLocation".equals(evt.getPropertyName())) {
                    resizeToolbar();
                }
            }
        });
        add(this.vSplitPane);
        setPreferredSize(new Dimension(970, 600));
    }

    /**
     * Deck card holding one embedded form; the handler uses it for activation, deactivation and
     * closing.
     */
    class FormView extends Card {
        String formName;
        EmbeddedForm content = new EmbeddedForm();

        FormView(String name) {
            super();
            formName = name;
            initialize();
        }

        protected String getFormName() {
            return formName;
        }

        private void setForm(Form form) {
            try {
                // A form that fails to load is logged and left unset, so the view is still cached
                // and shown, and the calls below skip it because each checks for a null form.
                content.setDsForm(form);
            } catch (Throwable eee) {
                EventLog.logException(eee, this, "setForm");
            }
        }

        private void activate() {
            if (content.getDsForm() != null) {
                content.getDsForm().activate();
            }
        }

        private void deactivate() {
            if (content.getDsForm() != null) {
                content.getDsForm().deactivate();
            }
        }

        private void closeForm() {
            if (content.getDsForm() != null) {
                content.getDsForm().closeForm();
            }
        }

        private void initialize() {
            this.content.setName("content" + hashCode());
            this.content.setActivityName(this.content.getName());
            this.content.setDock(5);
            this.content.setScrollable(true);
            this.add(this.content);
        }
    }

    class ToolbarButton
        extends FlatButton {
        /**
         * The task item this button opens; getToolbarButton compares it with equals to match a
         * button to its view.
         */
        TaskItem target = null;

        ToolbarButton(TaskItem target) {
            super();
            this.target = target;

            try {
                String name = target.getFormName();
                setName(name + hashCode());
                setActivityName(getName());

                // The short description is used as the label when it is non-empty; otherwise the
                // form name is used.
                if (!isEmpty(target.getShortDescription())) {
                    setText(target.getShortDescription());
                } else {
                    setText(name);
                }

                setToolTipText(target.getToolTip());

                // The item's small image is used when present, otherwise the default form icon.
                if (target.getSmallImage() != null) {
                    setImageHolder(target.getSmallImage().getImageHolder());
                } else {
                    setImage((ImageIcon) IconFactory.getDefaultImage(DeAnzaForm.class));
                }

                addCComponentEventListener(new CComponentEventListener() {
                    public Object ccomponentEventFired(CComponentEvent event) {
                        if ("click".equals(event.getEvent())) {
                            doSelect(ToolbarButton.this.target);
                        }

                        return null;
                    }
                });
                // Uses the configured size at creation time, so buttons made before a later
                // button-size change keep their old size until setObject rebuilds them.
                CommonUIUtilities.initToolbarButtonLaF(this,
                    FormTaskHandler23.this.getButtonSize());
            } catch (Throwable eee) {
                // Any failure while setting up the button is logged, and the button, possibly only
                // partly set up, is still returned to setObject and added.
                EventLog.logException(eee, this, "ToolbarButton(" + target + ")");
            }
        }
    }
}
