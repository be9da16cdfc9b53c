/*
 * Modal dialog in which the user ticks which types belong in a list. The table model merges a
 * built-in catalog with the classes the caller passes in, sorts the rows case-insensitively by
 * display name and keeps a tick flag per row. The renderer shows each class by display name, in
 * bold when ticked, and the checkbox column header shows the ticked count. Callers construct the
 * dialog, call showDialog, which blocks until OK, Cancel or the window is closed, and then read
 * getResult. Add... rebuilds the model with an extra class named by the user and keeps the current
 * ticks.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.Account;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.AddOn;
import com.allevia.compatibility.client.Application;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.BillOfMaterials;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.CarrierClass;
import com.allevia.compatibility.client.ChecklistDefinition;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DataDictionary;
import com.allevia.compatibility.client.DeAnzaForm;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.EquipmentClass;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.FSMConfiguration;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Hierarchy;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.LabelDataDefinition;
import com.allevia.compatibility.client.LabelDesign;
import com.allevia.compatibility.client.LibraryHolder;
import com.allevia.compatibility.client.Locale;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MasterRecipe;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.Operation;
import com.allevia.compatibility.client.Part;
import com.allevia.compatibility.client.PartClass;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.ProductionQueue;
import com.allevia.compatibility.client.ReportDataDefinition;
import com.allevia.compatibility.client.ReportDesign;
import com.allevia.compatibility.client.ResourceCondition;
import com.allevia.compatibility.client.ResourceRoute;
import com.allevia.compatibility.client.Route;
import com.allevia.compatibility.client.SemanticProperty;
import com.allevia.compatibility.client.SemanticPropertySet;
import com.allevia.compatibility.client.Shift;
import com.allevia.compatibility.client.Site;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageUnitClass;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.Subroutine;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TestDefinition;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.client.VPVersionConfiguration;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.client.WorkCenterClass;
import com.allevia.compatibility.client.WorkInstruction;
import com.allevia.compatibility.client.WorkSchedule;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.swing.JBaseDialog;
import com.allevia.plantops.swing.UIConstants;
import com.allevia.plantops.swing.util.UIUtilities;
import com.talvaria.af.activity.ui.ActivityClassUtility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

class DlgSetListTypes extends JBaseDialog
{
 
  /**
   * Default catalog shown as rows; its order here does not matter, because the table model drops
   * duplicates and sorts by display name.
   */
  static Class[] available = new Class[] 
  {
    AccessPrivilege.class,
    Account.class,
    ActivitySet.class,
    ActivitySetTask.class,
    AddOn.class,
    Application.class,
    Area.class,
    ATDefinition.class,
    BillOfMaterials.class,
    Carrier.class,
    CarrierClass.class,
    ChecklistDefinition.class,
    DataCollectionSet.class,
    DataDictionary.class,
    EditorTask.class,
    Equipment.class,
    EquipmentClass.class,
    EventSheetHolder.class,
    FlexibleStateModel.class,
    FSMConfiguration.class,
    NamedFilter.class,
    DeAnzaForm.class,
    FormTask.class,
    Hierarchy.class,
    DsImage.class,
    LabelDataDefinition.class,
    LabelDesign.class,
    LibraryHolder.class,
    LDTemplate.class,
    LDTagSetDefinition.class,
    DsList.class,
    Locale.class,
    Location.class,
    MasterRecipe.class,
    DsMessages.class,
    Part.class,
    PartClass.class,
    ProcessBillOfMaterials.class,
    ProductionLine.class,
    ProductionQueue.class,
    ReportDataDefinition.class,
    ReportDesign.class,
    ResourceCondition.class,
    ResourceRoute.class,
    Route.class,
    Operation.class, 
    SemanticProperty.class,
    SemanticPropertySet.class,
    Shift.class,
    Site.class,
    Station.class,
    StorageUnit.class,
    StorageUnitClass.class,
    StorageZone.class,
    Subroutine.class,
    TaskGroup.class,
    TestDefinition.class,
    User.class,
    UserGroup.class,
    VPVersionConfiguration.class,
    WorkCenter.class,
    WorkCenterClass.class,
    WorkInstruction.class,
    WorkSchedule.class,
  };

  /**
   * Outcome of the last OK or Cancel; showDialog returns it once the modal dialog is hidden.
   */
  boolean rc = false;
  JTable table = new JTable();
  JButton btnOK = new javax.swing.JButton();
  JButton btnCancel = new javax.swing.JButton();
  JButton btnAdd = new javax.swing.JButton();
  JButton btnSelectAll = new javax.swing.JButton();
  JButton btnInvertSelection = new javax.swing.JButton();

  /**
   * The component itself becomes the owner when it is a Frame, otherwise its nearest Frame
   * ancestor does. The delegating constructor has already sized the dialog to 550 by 340, so
   * centering on the component uses the final size. The checkbox column is held between one and
   * three row heights, which is 22 to 66 pixels at the row height set in initForm.
   */
  DlgSetListTypes(Component parentComponent, Class[] selected)
  {
    this((parentComponent instanceof Frame) ? (Frame)parentComponent : (Frame)SwingUtilities.getAncestorOfClass(Frame.class, parentComponent), true);
    setLocationRelativeTo(parentComponent);
    table.setModel(new TableModelAdapter(available, selected));
    table.getColumnModel().getColumn(0).setMinWidth(table.getRowHeight());
    table.getColumnModel().getColumn(0).setMaxWidth(table.getRowHeight() * 3);
  }

  private DlgSetListTypes(Frame parent, boolean modal)
  {
    super(parent, modal);
    initForm();
    UIUtilities.setMaximumWidthToMaximumPreferredWidth(new JComponent[]
    {
      btnOK,
      btnCancel,
      btnAdd,
      btnSelectAll,
      btnInvertSelection,
    });
  }

  /**
   * Returns the ticked classes in row order, that is sorted by display name, whether the dialog
   * ended with OK or with Cancel; only the value returned by showDialog tells the two apart.
   */
  public Class[] getResult() {
    List result = ((TableModelAdapter)table.getModel()).getSelected();
    return (Class[])Utility.toArray(Class.class, result);
  }

  /**
   * Because the dialog is modal, show() does not return until close or the window listener hides
   * it, so rc then holds the outcome.
   */
  public boolean showDialog() {
    show();
    return rc;
  }
  
  /**
   * rc is set before hiding, because hiding is what releases the blocked showDialog call.
   */
  protected void close(boolean ok) {
    rc = ok;
    DlgSetListTypes_windowClosing();
  }

  /**
   * Cancelling the prompt or entering nothing changes nothing; a name that Class.forName cannot
   * load is logged and leaves the table as it was.
   */
  private void doAdd() {
    try {
      String className = JOptionPane.showInputDialog(btnAdd, "Please enter a class name:");
      Class itemClass = (className == null || className.isEmpty()) ? null : Class.forName(className);
      if (itemClass != null) {
        TableModelAdapter tableModel = (TableModelAdapter)table.getModel();
        Class[] currentItems = (Class[])Utility.toArray(Class.class, tableModel.getSelected());
        Class[] newItems = (Class[])Utility.add(currentItems, new Class[]{itemClass});
        // The new model keeps every existing row and treats as ticked the currently ticked classes
        // plus the entered one. The new class therefore appears ticked in its sorted place, and a
        // class already listed simply becomes ticked.
        table.setModel(new TableModelAdapter(tableModel.objects, newItems));
      }
    } catch(Throwable th) {
      EventLog.logException(th, this, "doAdd()");
    }
  }
  
  private void doSelectAll() {
    TableModelAdapter tableModel = (TableModelAdapter)table.getModel();
    // Each row goes through setValueAt, so a changed row repaints and the header count updates;
    // rows that are already ticked raise no event.
    for(int row = 0; row < tableModel.getRowCount(); row++)
      tableModel.setValueAt(new Boolean(true), row, 0);
  }

  private void doInvertSelection() {
    TableModelAdapter tableModel = (TableModelAdapter)table.getModel();
    for(int row = 0; row < tableModel.getRowCount(); row++) {
      // getValueAt always returns a Boolean for column 0, so this cast holds for every row.
      boolean value = ((Boolean)tableModel.getValueAt(row, 0)).booleanValue();
      value = !value;
      tableModel.setValueAt(new Boolean(value), row, 0);
    }
  }

  /**
   * Hides the dialog without touching rc, which starts out false.
   */
  private void DlgSetListTypes_windowClosing() {
    setVisible(false);
  }

  /**
   * Routes to close(false), so this path reports the same outcome as Cancel.
   */
  protected void closeDialog() {
    close(false);
  }
  
  private String getDisplayName(Class clazz) {
    return ActivityClassUtility.getDisplayName(clazz);
  }
  
  /**
   * The checkbox column's header text is stored on its TableColumn, which does not follow the
   * model by itself. It must therefore be reset and repainted after each tick change; with 3 of 10
   * rows ticked it reads 3 / 10.
   */
  private void updateTableHeader() {
    table.getColumnModel().getColumn(0).setHeaderValue(table.getModel().getColumnName(0));
    table.getTableHeader().repaint();
  }
  
  /**
   * terminateEditOnFocusLost commits a checkbox edit that is still open when focus moves, for
   * example to OK, before getResult reads the model. The row height of 22 also fixes the width
   * bounds the public constructor gives the checkbox column.
   */
  private void initForm() {
    //------------------------------------------------------------------------

    table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    table.setRowHeight(22);
    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Works with getColumnClass, which reports Class for the type column, so that column is drawn
    // by ClassCellRenderer.
    table.setDefaultRenderer(Class.class, new ClassCellRenderer());

    //------------------------------------------------------------------------

    btnOK.setText(UIConstants.okButtonText);
    btnOK.setMnemonic(UIConstants.okButtonMnemonic);
    btnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        close(true);
      }
    });
    
    //------------------------------------------------------------------------

    btnCancel.setText(UIConstants.cancelButtonText);
    btnCancel.setMnemonic(UIConstants.cancelButtonMnemonic);
    btnCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        close(false);
      }
    });

    //------------------------------------------------------------------------

    btnAdd.setText("Add...");
    btnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        doAdd();
      }
    });

    //------------------------------------------------------------------------

    btnSelectAll.setText("Select All");
    btnSelectAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        doSelectAll();
      }
    });
    
    //------------------------------------------------------------------------

    btnInvertSelection.setText("Invert Selection");
    btnInvertSelection.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        doInvertSelection();
      }
    });
    
    //------------------------------------------------------------------------
    
    JPanel pnlDialogButtons = new JPanel();
    pnlDialogButtons.setLayout(new BoxLayout(pnlDialogButtons, BoxLayout.Y_AXIS));
    // OK and Cancel sit at the top, Add in the middle and the two selection buttons at the bottom;
    // the two glues share the spare height.
    pnlDialogButtons.add(btnOK);
    pnlDialogButtons.add(Box.createRigidArea(new Dimension(0, 8)));
    pnlDialogButtons.add(btnCancel);
    pnlDialogButtons.add(Box.createVerticalGlue());
    pnlDialogButtons.add(btnAdd);
    pnlDialogButtons.add(Box.createVerticalGlue());
    pnlDialogButtons.add(btnSelectAll);
    pnlDialogButtons.add(Box.createRigidArea(new Dimension(0, 8)));
    pnlDialogButtons.add(btnInvertSelection);

    //------------------------------------------------------------------------

    JPanel pnlTablePanel = new JPanel();
    pnlTablePanel.setLayout(new BorderLayout(11, 0));
    pnlTablePanel.add(new JScrollPane(table), BorderLayout.CENTER);
    pnlTablePanel.add(pnlDialogButtons, BorderLayout.EAST);
    pnlTablePanel.setBorder(UIConstants.dialogBorder);

    //------------------------------------------------------------------------

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(pnlTablePanel, BorderLayout.CENTER);

    //------------------------------------------------------------------------

    getRootPane().setDefaultButton(btnOK);
    
    //------------------------------------------------------------------------

    setTitle("Select Types");
    setVisible(false);
    setSize(550, 340);
    
    //------------------------------------------------------------------------

    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        DlgSetListTypes_windowClosing();
      }
    });
  }

  /**
   * Draws the type column: a Class shows its display name, in bold when the model has it ticked,
   * and any other value is drawn as the default renderer would draw it.
   */
  class ClassCellRenderer extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      boolean isSelectedClass = false;
      if (value instanceof Class) {
        isSelectedClass = ((TableModelAdapter)table.getModel()).isSelected((Class)value);
        value = getDisplayName((Class)value);
      }
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      if (c instanceof JLabel)
        if (isSelectedClass)
          ((JLabel)c).setFont(((JLabel)c).getFont().deriveFont(Font.BOLD));
      return c;
    }
  }

  /**
   * Keeps the rows in two parallel arrays, where objects holds the classes and selected holds the
   * tick for the class at the same index. The rows are fixed at construction, so adding a type
   * means building a new adapter.
   */
  class TableModelAdapter extends AbstractTableModel implements TableModel
  {
    String[] columns = new String[]{"", "Type"};
    Class[] objects;
    boolean[] selected;

    /**
     * The rows are the union of both arrays, each class once, with the given values first; the
     * list is then sorted, and each row is ticked only if its class appears in the selected array.
     * For values [B, A] and selected [C, A], the rows are A, B, C by display name, with A and C
     * ticked. Either array may be null.
     */
    TableModelAdapter(Class[] values, Class[] selected)
    {
      Vector list = new Vector();
      if (values != null)
        for(int a = 0; a < values.length; a++)
          if (list.contains(values[a]) == false)
            list.add(values[a]);
      if (selected != null)
        for(int a = 0; a < selected.length; a++)
          if (list.contains(selected[a]) == false)
            list.add(selected[a]);
      
      // Sorting uses display names, not class names, so the row order matches the text the
      // renderer shows.
      Collections.sort(list, new Comparator() {
              public int compare(Object o1, Object o2) {
                return String.CASE_INSENSITIVE_ORDER.compare(getDisplayName((Class)o1),getDisplayName((Class)o2));
              }
            });

      this.objects = (Class[])Utility.toArray(Class.class, list);
      this.selected = new boolean[objects != null ? objects.length : 0];
      for(int a = 0; a < this.selected.length; a++) {
        Class clazz = objects[a];
        boolean found = false;
        if (selected != null)
          for(int b = 0; b < selected.length; b++) {
            // Classes are matched by identity, meaning the same loaded class.
            if (selected[b] == clazz) {
              found = true;
              break;
            }
          }
        this.selected[a] = found;
      }
    }
    
    /**
     * Linear scan; a class that is not among the rows counts as unticked.
     */
    boolean isSelected(Class c) {
      for(int a = 0; a < objects.length; a++) {
        if (objects[a] == c)
          return selected[a];
      }
      return false;
    }
    
    /**
     * Collects the ticked classes in row order into a fresh Vector on each call.
     */
    List getSelected() {
      Vector v = new Vector();
      for(int a = 0; a < selected.length; a++)
        if (selected[a] == true)
          v.addElement(objects[a]);
      return v;
    }

    /**
     * Only the checkbox column is editable; the type column is read-only.
     */
    public boolean isCellEditable(int row, int col)
    {
      switch(col)
      {
        case 0:  return true;
        default: return false;
      }
    }

    /**
     * Returning Boolean makes JTable draw and edit column 0 as a checkbox.
     */
    public Class getColumnClass(int col)
    {
      if (col == 0)
        return Boolean.class;
      if (col == 1)
        return Class.class;
      return String.class;
    }

    public int getColumnCount()
    {
      return columns.length;
    }

    /**
     * Column 0's name is the live tick count over the row count rather than a fixed title, so it
     * changes as rows are ticked.
     */
    public String getColumnName(int col)
    {
      if (col == 0) {
        int count = 0;
        for(int a = 0; a < getRowCount(); a++)
          if (selected[a] == true)
            count++;
        return count + " / " + getRowCount();
      }
      return columns[col];
    }

    public int getRowCount()
    {
      return objects.length;
    }

    public Object getValueAt(int row, int col)
    {
      Class clazz = objects[row];
      switch(col)
      {
        case 0:
          return new Boolean(selected[row]);
        case 1:
          return clazz;
        default:
          return null;
      }
    }

    /**
     * Only column 0 is written, and the value must be a Boolean; an unchanged value fires nothing,
     * while a change fires a row update and refreshes the header count.
     */
    public void setValueAt(Object value, int row, int col)
    {
      Class obj = objects[row];
      switch(col)
      {
        case 0:
          boolean aSelected = ((Boolean)value).booleanValue();
          if (selected[row] != aSelected) {
            selected[row] = aSelected;
            fireTableRowsUpdated(row, row);
            updateTableHeader();
          }
      }
    }
  }
}
