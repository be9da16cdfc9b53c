/*
 * Presents a chooser for objects of one class, reached through a server's object manager. It has a
 * Cached tab listing the manager's cached objects, an All tab that a filter fills the first time
 * it is opened, and a name field. Construction runs initForm, then stores the server, then calls
 * setType, which needs the server to get the manager. Picking a list entry stores that object as
 * the result, while typing stores the typed text; getResult then resolves a string by name or a
 * ListItem by key through the manager. showDialog wraps the panel in an OK/Cancel option pane and
 * returns the resolved object only on OK.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FilterUtility;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.manager.ObjectManager;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ChooserPanel extends JPanel implements DocumentListener
{
    // data
    Class type = null;
    ServerImpl server = null;
    ObjectManager manager = null;
    /**
     * Holds a cached object picked in the Cached tab, a ListItem from the All tab, or the text
     * typed into edName; getResult replaces it with the resolved object.
     */
    Object result = null;
    /**
     * Created lazily by getFilter for the current type and reused for later All-tab loads.
     */
    Filter filter = null;
    // components
    JList lCached = new JList();
    JList lAll = new JList();
    JTabbedPane tabbedPane = new JTabbedPane();
    JLabel lType = new JLabel("Name:");
    JTextField edName = new JTextField();
    
    /**
     * Returns null on Cancel or when the dialog is closed, since only OK_OPTION reads the result.
     */
    public static Object showDialog(Component parent, String title, ServerImpl server, Class type) {
        Object result = null;
        ChooserPanel panel = ChooserPanel.newInstance(server, type, null);
        int returnValue = JOptionPane.showOptionDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
        if (returnValue == JOptionPane.OK_OPTION) result = panel.getResult();
        return result;
    }
    
    public static ChooserPanel newInstance(ServerImpl server, Class type, final Object result) {
        // A double click in either list presses the enclosing dialog's default button, so it acts
        // like OK in the option pane from showDialog; outside a dialog, or with no default button,
        // it does nothing.
        MouseAdapter mouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() > 1) {
                    JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, evt.getComponent());
                    JButton button = dialog != null ? dialog.getRootPane().getDefaultButton() : null;
                    if (button != null) button.doClick();
                }
            }
        };
        final ChooserPanel selector = new ChooserPanel(server, type);
        
        selector.lCached.addMouseListener(mouseListener);
        selector.lAll.addMouseListener(mouseListener);
        selector.addAncestorListener(new AncestorListener(){
            public void ancestorAdded(AncestorEvent evt) {
                // The lookup is deferred to a later event-thread turn; when the panel then sits in
                // a JDialog, that dialog is made resizable so the lists can grow.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, selector);
                        if (dialog != null) dialog.setResizable(true);
                    }
                });
            }
            public void ancestorMoved(AncestorEvent event) {}
            public void ancestorRemoved(AncestorEvent event) {}
        });
        
        // Applied after setType, which clears the result, so a preset value survives and shows in
        // the name field.
        if (result != null) selector.setResult(result);
        return selector;
    }
    
    /**
     * The chain runs initForm, then stores server, then sets the type; server must be non-null
     * because setType asks it for the object manager.
     */
    private ChooserPanel(ServerImpl server, Class type) {
        this(server);
        setType(type);
    }
    
    private ChooserPanel(ServerImpl server) {
        this();
        this.server = server;
    }
    
    private ChooserPanel() {
        initForm();
    }
    
    // Properties
    
    private void setType(Class type) {
        // Reloads only when the type actually changes: the cached list is filtered and sorted, the
        // All list is emptied until its tab is opened, and any result is cleared.
        if (this.type != type) {
            this.type = type;
            this.manager = server.getObjectManager(type);
            lType.setText(FoundationClassUtility.getDisplayName(type) + ":");
            showList(lCached, Utility.sort(filter(manager.getCachedObjects())));
            showList(lAll, new Vector());
            setResult(null);
        }
        // Opens the Cached tab when it has entries, otherwise the All tab; switching to index 1
        // fires tabbedPane_stateChanged, which loads the full list.
        tabbedPane.setSelectedIndex(lCached.getModel().getSize() > 0 ? 0 : 1);
    }
    private void setResult(Object value) {
        result = value;
        // The listener is detached while setting the text, because setText fires document events
        // whose handlers would replace result with the plain string; a chosen ListItem would
        // otherwise become just its name.
        edName.getDocument().removeDocumentListener(this);
        edName.setText(result != null ? result.toString() : null);
        edName.getDocument().addDocumentListener(this);
    }
    public Object getResult() {
        // Resolves the stored result in place, so later calls return the already resolved object:
        // a typed String is looked up by name, a ListItem by its key, and a cached object is
        // returned as is.
        try {
            if (result instanceof String) {
                String name = (String)result;
                // For versioned types the last dot becomes a tab plus dot before lookup, so
                // "Pump.2", the name.version text that format builds, is looked up as "Pump\t.2";
                // a name without a dot is used unchanged.
                if (isVersioned()) {
                    String delim = ".";
                    int index = name != null ? name.lastIndexOf(delim) : -1;
                    if (index != -1) name = name.substring(0, index) + "\t." + name.substring(index + delim.length());
                }
                result = manager.getObject(name);
            } else if (result instanceof ListItem)
                result = manager.getObject(((ListItem)result).getKey());
        } catch (Exception e) {
            // Any lookup failure is logged and turns the result into null, which showDialog
            // returns as if nothing were chosen.
            EventLog.dispatchException(e, this, "getResult(" + result + ")");
            result = null;
        }
        return result;
    }
    private boolean isVersioned() {
        String[] columns = FilterUtility.getDisplayColumns(type);
        // Versioned types are those with more than three display columns, matching the four-column
        // rows that fetch turns into name.version entries.
        return columns != null && columns.length > 3;
    }
    
    private Filter getFilter() {
        if (filter == null)
            filter = FilterSupport.createFilter(type, server);
        return filter;
    }
    
    private void showList(JList list, List data) {
        list.setListData(Utility.toArray(data));
    }
    
    /**
     * Tab 0 is refreshed from the manager's cache on every visit; tab 1 is fetched once, with
     * lAll's visibility, false from initForm, serving as the loaded flag.
     */
    private void tabbedPane_stateChanged() {
        switch(tabbedPane.getSelectedIndex()) { 
        case 0:
            showList(lCached, Utility.sort(filter(manager.getCachedObjects())));
            break;
        case 1:
            if (!lAll.isVisible()) {
                lAll.setVisible(true);
                try {
                    // The wait cursor covers the fetch; the catch resets it as well, so a failed
                    // fetch does not leave it showing.
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    showList(lAll, Utility.sort(fetch(this.getFilter())));
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                } catch (Exception e) {
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    EventLog.dispatchException(e, this, "tabbedPane_stateChanged()"); 
                }
            }
            break;
        } 
    }
    
    /**
     * Returns a new list without Keyed items whose isNew is true; a null source gives an empty
     * list.
     */
    private List filter(List source) {
        List result = new Vector();
        if (source != null) {
            // filter objects
            for (Iterator it = source.iterator(); it.hasNext(); ) {
                Object item = it.next();
                if (isValid(item)) result.add(item);
            }
        }
        return result;
    }
    
    /**
     * With display columns, each row is a string array whose last element is the numeric key: two
     * columns give name and key, with the name doubling as description; three give name,
     * description and key; four give name, version, description and key, shown as name.version.
     * Rows of other lengths are skipped, and a key that is not a number throws
     * NumberFormatException to the caller. Without columns, the filter's own result list is used.
     */
    private List fetch(Filter filter) throws Exception{
        String[] columns = FilterUtility.getDisplayColumns(type);
        if (columns != null) {
            List arrayData = filter.getArrayData(columns);
            List result = new Vector(arrayData.size());
            for (int i = 0; i < arrayData.size(); i++) {
                String[] str = (String[])arrayData.get(i);
                if (str.length == 2) result.add(new ListItem(str[0], str[0], Long.valueOf(str[1])));
                else if (str.length == 3) result.add(new ListItem(str[0], str[1], Long.valueOf(str[2])));
                else if (str.length == 4) result.add(new ListItem(format(str[0], str[1]), str[2], Long.valueOf(str[3])));
            }
            return result;
        }
        return filter.exec();
    }
    
    /**
     * For example ("Pump", "2") gives "Pump.2", while an empty, null or NOT_VERSIONED version
     * gives the bare name, or an empty string when the name is null.
     */
    private String format(String name, String version) {
        if (version == null || version.length() == 0 || "NOT_VERSIONED".equals(version))
            return name != null ? name : "";
        return name + "." + version;
    }
    
    private boolean isValid(Object item) {
        if (item instanceof Keyed && ((Keyed)item).isNew()) return false;
        return true;
    }
    
    /**
     * Every edit to the name field stores the raw text as the result, so getResult looks it up by
     * name instead of using the last list selection.
     */
    public void insertUpdate(DocumentEvent event) {
        result = edName.getText();
    }
    public void removeUpdate(DocumentEvent event) {
        result = edName.getText();
    }
    public void changedUpdate(DocumentEvent event) {
        result = edName.getText();
    }
    
    private void initForm() {
        lCached.setCellRenderer(new ListCellRenderer());
        // VERTICAL_WRAP with a visible row count of zero lets the list fill as many rows as fit
        // the viewport height, then wrap into further columns.
        lCached.setLayoutOrientation(JList.VERTICAL_WRAP);
        lCached.setVisibleRowCount(0);
        lCached.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lCached.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // Ignores events while the selection is still adjusting, then stores the selected
                // object, or null when nothing is selected, and shows its text.
                if (!evt.getValueIsAdjusting()) setResult(lCached.getSelectedValue());
            }
        });
        
        // Hidden until the All tab is first opened; tabbedPane_stateChanged reads this so the list
        // loads only once.
        lAll.setVisible(false);
        lAll.setCellRenderer(new ListCellRenderer());
        lAll.setLayoutOrientation(JList.VERTICAL_WRAP);
        lAll.setVisibleRowCount(0);
        lAll.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lAll.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                if (!evt.getValueIsAdjusting()) setResult(lAll.getSelectedValue());
            }
        });
        
        tabbedPane.addTab("Cached", new JScrollPane(lCached));
        tabbedPane.addTab("All", new JScrollPane(lAll));
        // Registered after both tabs exist, so the first addTab selecting tab 0 does not call
        // tabbedPane_stateChanged before a type and manager are set.
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabbedPane_stateChanged();
            }
        });
        
        edName.getDocument().addDocumentListener(this);
        
        JPanel name = new JPanel();
        name.setLayout(new BoxLayout(name, BoxLayout.X_AXIS));
        name.add(lType);
        name.add(Box.createRigidArea(new Dimension(8, 0)));
        name.add(edName);
        
        setLayout(new BorderLayout(0, 11));
        this.add(tabbedPane, BorderLayout.CENTER);
        this.add(name, BorderLayout.SOUTH);
        setSize(489, 237);
        setPreferredSize(new Dimension(489, 237));
    }
    
    /**
     * The renderer component is reused for every cell, so each call sets the tooltip to the
     * entry's description or to an empty string, and one cell's tooltip never carries over to the
     * next.
     */
    class ListCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JComponent component = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            String toolTip = null;
            if (value instanceof ListItem) toolTip = ((ListItem)value).getDescription();
            else if (value instanceof Categorical) toolTip = ((Categorical)value).getDescription();
            component.setToolTipText(toolTip != null ? toolTip : "");
            return component;
        }
    }
    
    /**
     * Entry of the All tab: shows its name, gives its description as tooltip, and keeps the key
     * that getResult uses for lookup; the key passed in must be a non-null Number.
     */
    class ListItem {
        String name;
        String description;
        long key;
        ListItem(String name, String description, Number key) {
            this.name = name;
            this.description = description;
            this.key = key.longValue();
        }
        public String getName() {
            return this.name;
        }
        public String getDescription() {
            return this.description;
        }
        public long getKey() {
            return this.key;
        }
        public String toString() {
            return this.name;
        }
    }
}
