/*
 * Lets the user pick an object of one type from a server's object manager, using a "Cached" tab of
 * already loaded objects, an "All" tab filled from the server on first view, or a typed name. List
 * selections and text edits both write the shared result field: a selected entry from either list,
 * or a raw String from the field. getResult turns that into a managed object through the manager
 * once the dialog closes. The constructors must run in order (initForm, then server, then
 * setType), because setType needs the server and the built components.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.FilterUtility;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.PartFilter;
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

public class JoinedContainerChooserPanel extends JPanel
    implements DocumentListener {

  /**
   * Returns the resolved object only when OK is pressed; cancel, closing the dialog or a failed
   * lookup all give null. Double-clicking an entry in either list presses the dialog's default
   * button, so it acts like OK.
   */
  public static Object showDialog(Component parent, String title, ServerImpl server, Class type) {
    MouseAdapter adapter = new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() > 1) {
          JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, e.getComponent());
          JButton b = dialog != null ? dialog.getRootPane().getDefaultButton() : null;
          if (b != null)
            b.doClick();
        }
      }
    };

    final JoinedContainerChooserPanel selector = new JoinedContainerChooserPanel(server, type);

    selector.lCached.addMouseListener(adapter);
    selector.lAll.addMouseListener(adapter);

    // JOptionPane builds its dialog around the panel, so the lookup is deferred with invokeLater
    // until the panel sits inside that dialog, which is then made resizable.
    selector.addAncestorListener(new AncestorListener() {
      public void ancestorAdded(AncestorEvent event) {
        SwingUtilities.invokeLater(new Runnable () {
          public void run() {
            JDialog dialog = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, selector);
            if (dialog != null)
              dialog.setResizable(true);
          }
        });
      }

      public void ancestorMoved(AncestorEvent event) {}
      public void ancestorRemoved(AncestorEvent event) {}
    });

    if (JOptionPane.showOptionDialog(parent, selector, title,
        JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE,
        null,null,null) == JOptionPane.OK_OPTION) {
      return selector.getResult();
    };

    return null;
  }

  private JoinedContainerChooserPanel(ServerImpl server, Class type) {
    this(server);
    setType(type);
  }

  private JoinedContainerChooserPanel(ServerImpl server) {
    this();
    this.server = server;
  }

  private JoinedContainerChooserPanel() {
    initForm();
  }

  /**
   * The cached list is reloaded only when the type actually changes. The All list is emptied, and
   * stays unloaded until its tab is shown. Removing new objects through filter keeps unsaved
   * entries out of the cached list.
   */
  private void setType(Class type) {
    if (this.type != type) {
      this.type = type;

      manager = server.getObjectManager(type);

      lType.setText(FoundationClassUtility.getDisplayName(type)+":");

      showList(lCached, Utility.sort(filter(manager.getCachedObjects())));
      showList(lAll, new Vector());

      setResult(null);
    };

    // Opens on Cached if it has entries, else on All; switching to index 1 fires the change
    // listener, which loads the All list.
    tabbedPane.setSelectedIndex(
        lCached.getModel().getSize() > 0 ? 0 : 1);
  }

  /**
   * The document listener is detached while the text is set, otherwise the change would overwrite
   * result with the plain String. A ListItem shows its name here, through toString.
   */
  private void setResult(Object obj) {
    this.result = obj;
    edName.getDocument().removeDocumentListener(this);;
    edName.setText(this.result != null ? result.toString() : null);
    edName.getDocument().addDocumentListener(this);
  }

  /**
   * Resolves a typed name or a chosen ListItem through the manager; cached objects picked from the
   * list are returned as they are, and null stays null. Any exception is logged and gives null.
   */
  private Object getResult() {
    try {
      if (result instanceof String) {
        String requestedName = (String)result;

        if (isVersioned()) {

          // Translate [xxx.1] into [xxx<TAB>.1]
          String extension = ".";
          // Only the last dot is split off; for example "pump.1" becomes "pump" + "\t." + "1",
          // that is "pump<TAB>.1".
          int n = requestedName != null ? requestedName.lastIndexOf(extension) : -1;
          if (n != -1) {
            requestedName = requestedName.substring(0, n)+"\t."+requestedName.substring(n+extension.length());
          };
        };
        result = manager.getObject(requestedName);
      }
      else
        // This code is used when an item from GUI list is chosen
        if (result instanceof ListItem)
          result = manager.getObject(((ListItem)result).getKey());
    }
    catch (Exception e) {
      EventLog.dispatchException(e, this, "getResult("+result+")");
      result = null;
    };
    return result;
  }

  /**
   * More than three display columns marks a versioned type, which matches the four-column rows
   * that fetch formats as name.version.
   */
  private boolean isVersioned() {
    String[] columns = FilterUtility.getDisplayColumns(type);
    return columns != null && columns.length > 3;
  }

  /**
   * Built on first use and kept for the panel's lifetime.
   */
  private Filter getFilter() {
    if (filter == null)
      filter = FilterSupport.createFilter(type, server);
    return filter;
  }

  private void showList(JList list, List container) {
    list.setListData(Utility.toArray(container));
  }

  // Implementation

  private void tabbedPane_stateChanged() {
    switch (tabbedPane.getSelectedIndex()) {
      case 0:
        // Replacing the list data can clear the selection, and the selection listener would then
        // reset result to null, so the current result is saved and restored.
        Object keep = result;
        showList(lCached, Utility.sort(filter(manager.getCachedObjects())));
        setResult(keep);
        break;
      case 1:
        // The visibility of lAll works as a loaded-once flag, so the server fetch runs only the
        // first time the All tab is shown. The cursor is reset on both the success and the failure
        // path.
        if (!lAll.isVisible()) {
          lAll.setVisible(true);
          try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            showList(lAll, Utility.sort(fetch(getFilter())));
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
          catch (Exception e) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            EventLog.dispatchException(e, this, "tabbedPane_stateChanged()");
          }
        };
        break;
    };
  }

  /**
   * A null input gives an empty list rather than null, so showList and Utility.sort always get a
   * list.
   */
  private List filter(List list) {
    List valid_objects = new Vector();
    if (list != null) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        Object obj = it.next();
        if (isValid(obj))
          valid_objects.add(obj);
      }
    };
    return valid_objects;
  }

  /**
   * Each row is a String array mapped by its length: 2 gives name and description values[0] with
   * key values[1]; 3 gives name, description and key; 4 gives name.version, description and key.
   * Rows of any other length are skipped. A non-numeric key throws a NumberFormatException, which
   * the caller logs.
   */
  private List fetch(Filter filter) throws Exception {
    String[] columns = FilterUtility.getDisplayColumns(type);
    if (columns != null) {
      List raw_data = new PartFilter(server).
              forMixingTypeEqualTo((short) 2).getArrayData(columns);

      List items = new Vector(raw_data.size());
      for (int i = 0; i < raw_data.size(); i++) {
        String[] values = (String[])raw_data.get(i);

        if (values.length == 2)
          items.add(new ListItem(values[0], values[0], Long.valueOf(values[1])));
        else
        if (values.length == 3)
          items.add(new ListItem(values[0], values[1], Long.valueOf(values[2])));
        else
        if (values.length == 4)
          items.add(new ListItem(format(values[0], values[1]), values[2], Long.valueOf(values[3])));
      };

      return items;
    };

		// Without display columns for the type, the server filter's own result is listed instead.
		return filter.exec();
  }

  /**
   * For example ("pump", "2") gives "pump.2", while ("pump", "NOT_VERSIONED") or an empty version
   * gives "pump". A null name without a version gives "".
   */
  private String format(String name, String version) {
    return (version != null && version.length() != 0 && !"NOT_VERSIONED".equals(version))
             ? name+'.'+version
             : name != null ? name : "";
  }

  /**
   * Only Keyed objects reporting isNew are rejected; every other object, null included, passes.
   */
  private boolean isValid(Object obj) {
    if (obj instanceof Keyed)
      if (((Keyed)obj).isNew())
        return false;
    return true;
  }


  // DocumentListener

  public void insertUpdate(DocumentEvent e) {
    // Any edit replaces result with the raw text, so a typed name wins over an earlier list
    // selection until another entry is selected.
    result = edName.getText();
  }

  public void removeUpdate(DocumentEvent e) {
    result = edName.getText();
  }

  public void changedUpdate(DocumentEvent e) {
    result = edName.getText();
  }

  // Initializer

  private void initForm() {
    lCached.setCellRenderer(new ListCellRenderer());
    // With VERTICAL_WRAP and a visible row count of 0, the list fills the available height and
    // then wraps into further columns.
    lCached.setLayoutOrientation(JList.VERTICAL_WRAP);
    lCached.setVisibleRowCount(0);
    lCached.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lCached.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Adjusting events are skipped so that result is set once per finished selection.
        if (!e.getValueIsAdjusting())
          setResult(lCached.getSelectedValue());
      }
    });

    // Starting invisible marks the All list as not yet loaded for tabbedPane_stateChanged.
    lAll.setVisible(false);
    lAll.setCellRenderer(new ListCellRenderer());
    lAll.setLayoutOrientation(JList.VERTICAL_WRAP);
    lAll.setVisibleRowCount(0);
    lAll.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    lAll.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting())
          setResult(lAll.getSelectedValue());
      }
    });

    tabbedPane.addTab("Cached", new JScrollPane(lCached));
    tabbedPane.addTab("All", new JScrollPane(lAll));
    tabbedPane.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        tabbedPane_stateChanged();
      }
    });

    edName.getDocument().addDocumentListener(this);

    JPanel hbox = new JPanel();
    hbox.setLayout(new BoxLayout(hbox, BoxLayout.X_AXIS));
    hbox.add(lType);
    hbox.add(Box.createRigidArea(new Dimension(8,0)));
    hbox.add(edName);

    this.setLayout(new BorderLayout(0,11));
    this.add(tabbedPane, BorderLayout.CENTER);
    this.add(hbox, BorderLayout.SOUTH);
    this.setSize(new Dimension(489, 237));
    this.setPreferredSize(new Dimension(489, 237));
  }

  ServerImpl server = null;

  Class type = null;

  ObjectManager manager = null;
  /**
   * Holds a String while typing, a list entry after a selection, or the manager's object after
   * getResult.
   */
  Object result = null;
  Filter filter = null;

  JList lCached = new JList();
  JList lAll = new JList();
  JTabbedPane tabbedPane = new JTabbedPane();
  JLabel lType = new JLabel("Name:");
  JTextField edName = new JTextField();

  /**
   * One row fetched from the server. toString gives the name, which the list shows and setResult
   * copies into the text field. The key is what getResult passes to the manager.
   */
  class ListItem {

    ListItem(String name, String description, Number key) {
      super();
      this.name = name;
      this.description = description;
      this.key = key.longValue();
    }

    public String getName() {
      return name;
    }

    public String getDescription() {
      return description;
    }

    public long getKey() {
      return key;
    }

    public String toString() {
      return name;
    }

    String name;
    String description;
    long key;
  }

  class ListCellRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(
        JList list,
        Object value,            // value to display
        int index,               // cell index
        boolean isSelected,      // is the cell selected
        boolean cellHasFocus)    // the list and the cell have the focus
    {
      // DefaultListCellRenderer hands back the same component for every cell, so the tooltip is
      // set each time to avoid keeping the previous cell's text.
      JComponent c = (JComponent)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

      String description = null;
      if (value instanceof ListItem)
        description = ((ListItem)value).getDescription();
      else
        if (value instanceof Categorical)
          description = ((Categorical)value).getDescription();

      c.setToolTipText(description != null ? description : "");
      return c;
    }
  }
}
