/*
 * Drives ConfigurationUtility23 inside the seeded form "Configuration Review". The load helper
 * picks "Quantity App", presses Load and polls until the item tree is filled and enabled. Tests
 * then select tree nodes, edit grid rows through the item editor, and answer the modal dialogs
 * that buttons open from daemon threads started before the click. They check the results on the
 * "Quantity Check" activity set, on exported files and on stored backup rows. The system
 * properties "stubs.dialogs" and "stubs.text" are set for the class and put back afterwards.
 */
package com.talvaria.af.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.pnuts.FunctionsImpl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ProgressBar;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.lowagie.text.pdf.PdfReader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The seeded form "Configuration Review": ConfigurationUtility23 loads the application "Quantity
 * App" and reviews the configuration of its form and its activity set.
 */
public class ConfigurationUtility23Test {
  /**
   * JUnit 4 makes a new instance for each test, so each test gets a fresh form and review control.
   */
  private final Form form = new FunctionsImpl(new FormEnvironment().getFunctionContext()).getForm("Configuration Review");
  private final ConfigurationUtility23 review = form.findNamedControl(ConfigurationUtility23.class, "review");
  private final ActivitySet set = ServerImpl.getDefaultServer().manager(ActivitySet.class).getObject("Quantity Check");

  /** The activities the reviewed form and activity set hold. */
  static final Class<?>[] ACTIVITIES = { com.talvaria.af.activity.form.FormActivityCntrl23.class,
    com.talvaria.af.activity.subroutine.SubroutineActivity23.class, com.talvaria.af.foundation.activitysethandler.ActivitySetHandler23.class };

  /**
   * Holds the value "stubs.dialogs" had before, so askAgain can put it back.
   */
  private static String dialogs;

  @BeforeClass
  public static void answerTheFunctionsDialogs() {
    // System.setProperty returns the previous value, or null if the property was unset.
    dialogs = System.setProperty("stubs.dialogs", "yes");
  }

  @AfterClass
  public static void askAgain() {
    // Null means the property did not exist before, so it is cleared rather than set.
    if (dialogs == null) System.clearProperty("stubs.dialogs"); else System.setProperty("stubs.dialogs", dialogs);
    // Cleared in every case, because the backup test sets it.
    System.clearProperty("stubs.text");
  }

  private <T> T control(Class<T> type, String name) { return review.findNamedControl(type, name); }

  /**
   * Polls up to 400 times with 25 ms pauses, about 10 seconds, and returns the first result that
   * is neither null nor FALSE. For example, a condition that stays false until the tree fills
   * returns TRUE once it fills.
   */
  private static <T> T waitFor(Callable<T> found) throws Exception {
    for (int i = 0; i < 400; i++) {
      T t = found.call();
      if (t != null && !Boolean.FALSE.equals(t)) return t;
      Thread.sleep(25);
    }
    throw new AssertionError("timed out");
  }

  /**
   * An empty invokeAndWait returns only after the events queued before it have run.
   */
  private static void settle() throws Exception { SwingUtilities.invokeAndWait(() -> { }); }

  /** The user's actions happen on the event thread. */
  private static void onEdt(Runnable action) throws Exception {
    // settle afterwards also runs any events the action itself queued, before control comes back.
    SwingUtilities.invokeAndWait(action);
    settle();
  }

  private void click(String button) throws Exception {
    onEdt(() -> control(FlatButton.class, button).performClick());
  }

  private void load() throws Exception {
    form.setEnvironment(new FormEnvironment());
    form.start(false);
    ComboBox applications = control(ComboBox.class, "comboboxApplications");
    // The application is picked by its exact text in the combo box.
    onEdt(() -> applications.setSelectedIndex(applications.findStringExact("Quantity App")));
    click("buttonLoad");
    // The tree is filled after the Load click returns, so the test polls until it has nodes and is
    // enabled again.
    waitFor(() -> control(TreeView.class, "treeviewItems").getNodeCount() > 0 && control(TreeView.class, "treeviewItems").getEnabled());
  }

  /**
   * Searches the whole tree depth-first and returns the first node whose text matches, or null.
   */
  private TreeNode node(String nodeName) {
    TreeView tree = control(TreeView.class, "treeviewItems");
    for (java.util.Enumeration<?> e = tree.getRoot().depthFirstEnumeration(); e.hasMoreElements(); ) {
      TreeNode n = (TreeNode) e.nextElement();
      if (nodeName.equals(n.getText())) return n;
    }
    return null;
  }

  private void select(String nodeName) throws Exception {
    TreeNode n = node(nodeName);
    onEdt(() -> control(TreeView.class, "treeviewItems").setSelectedNode(n));
  }

  private int row(String owner, String property) {
    DsGrid grid = control(DsGrid.class, "gridItems");
    for (int r = 0; r < grid.getNumberOfRows(); r++) {
      // Column 2 holds the owner and column 4 the property name. A missing row throws with both
      // names, so the failure says which row was expected.
      if (owner.equals(grid.getCellText(r, 2)) && property.equals(grid.getCellText(r, 4))) return r;
    }
    throw new AssertionError("no row " + owner + " " + property);
  }

  /** Selects the row and types the text into the item's editor. */
  private void edit(int row, String text) throws Exception {
    // The row is selected first so the editor panel shows that row's editor, and the text field is
    // looked up only after that.
    onEdt(() -> control(DsGrid.class, "gridItems").setSelectedRow(row));
    JTextField field = find(control(Panel.class, "panelItemEditor").getJComponent(), JTextField.class);
    onEdt(() -> {
      field.setText(text);
      // Posting the action event acts like pressing Enter in the field.
      field.postActionEvent();
    });
  }

  @SuppressWarnings("unchecked")
  private static <T> T find(Container c, Class<T> type) {
    for (Component k : c.getComponents()) {
      if (type.isInstance(k)) return (T) k;
      // A child container's subtree is searched first, and the loop moves on to the next sibling
      // only when that subtree has no match.
      if (k instanceof Container && find((Container) k, type) != null) return find((Container) k, type);
    }
    return null;
  }

  /** Answers the next modal dialog holding a component of the type: the user's part. */
  private static <T> void answer(final Class<T> type, final java.util.function.BiConsumer<JDialog, T> user) {
    // The helper must be called before the click that opens the dialog, since that click does not
    // return while the modal dialog is up. The thread polls every window for a showing JDialog
    // that holds the component, then runs the user's part on the event thread.
    Thread t = new Thread(() -> {
      try {
        JDialog d = waitFor(() -> {
          for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing() && find((JDialog) w, type) != null) return (JDialog) w;
          return null;
        });
        SwingUtilities.invokeAndWait(() -> user.accept(d, find(d, type)));
      } catch (Exception e) {
        // The exception ends only this helper thread and is not passed to the test.
        throw new IllegalStateException(e);
      }
    });
    // A daemon thread does not keep the JVM alive if no dialog ever appears.
    t.setDaemon(true);
    t.start();
  }

  private static void saveAs(final File file) {
    answer(JFileChooser.class, (d, chooser) -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
  }

  private static void chooseAllAndYes() {
    answer(JList.class, (d, list) -> {
      // Selects every entry from 0 to size - 1 before answering Yes.
      list.setSelectionInterval(0, list.getModel().getSize() - 1);
      find(d, JOptionPane.class).setValue(JOptionPane.YES_OPTION);
    });
  }

  /** Notes the changes of the tree, the owner list and the bar made off the event thread. */
  static class OffThread implements TreeModelListener, ListDataListener, ChangeListener {
    final List<String> changes = new java.util.Vector<String>();
    private void note(Object e) { if (!SwingUtilities.isEventDispatchThread()) changes.add(String.valueOf(e)); }
    public void treeNodesChanged(TreeModelEvent e) { note(e); }
    public void treeNodesInserted(TreeModelEvent e) { note(e); }
    public void treeNodesRemoved(TreeModelEvent e) { note(e); }
    public void treeStructureChanged(TreeModelEvent e) { note(e); }
    public void intervalAdded(ListDataEvent e) { note(e); }
    public void intervalRemoved(ListDataEvent e) { note(e); }
    public void contentsChanged(ListDataEvent e) { note(e); }
    public void stateChanged(ChangeEvent e) { note(e); }
  }

  @Test
  public void loadChangesTheTreeOwnersAndBarOnTheEventThread() throws Exception {
    OffThread offThread = new OffThread();
    // The listener watches the tree model, the owner list model and the progress bar together.
    control(TreeView.class, "treeviewItems").getModel().addTreeModelListener(offThread);
    control(ListBox.class, "listboxConfigured").getList().getModel().addListDataListener(offThread);
    ((JProgressBar) control(ProgressBar.class, "progressbar").getNativeComponent()).addChangeListener(offThread);
    load();
    // An empty list means every change during the load happened on the event thread.
    assertEquals(new java.util.ArrayList<String>(), offThread.changes);
  }

  @Test
  public void exportsTheSelectedNodeAsCsvAndPdf() throws Exception {
    load();
    select("Quantity Check");
    File csv = File.createTempFile("review", ".csv");
    // The chooser answer is queued before the export button opens the dialog.
    saveAs(csv);
    click("buttonCSV");
    List<String> lines = Files.readAllLines(csv.toPath());
    // The first line is the header, and the expected rows below follow its column order.
    assertEquals("Parent,Parent Type,Owner,Activity,Property Name,Value,Description", lines.get(0));
    assertTrue(lines.contains("Quantity Check,ActivitySet,Enter,FormActivityCntrl23,formName,Quantity Entry,The name of the form to use as a GUI Activity"));
    assertTrue(lines.contains("Quantity Check,ActivitySet,Double,SubroutineActivity23,subroutine name,Double Quantity,The name of the subroutine to execute"));

    select("Quantity App");
    File pdf = File.createTempFile("review", ".pdf");
    saveAs(pdf);
    click("buttonPDF");
    // The export must have at least one page, and page 1 must hold the expected text.
    PdfReader reader = new PdfReader(pdf.getPath());
    assertTrue(reader.getNumberOfPages() > 0);
    String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(reader).getTextFromPage(1);
    assertTrue(text, text.contains("Quantity Check In Form"));
  }

  @Test
  public void editsPastesSavesAndRefreshes() throws Exception {
    load();
    select("Quantity Check");
    int enter = row("Enter", "ApplicationName");
    // an item shown under another name than its own is still stored under its own
    java.lang.reflect.Field descriptor = ConfigurationUtility23.ConfigurationItem.class.getDeclaredField("itemDescriptor");
    descriptor.setAccessible(true);
    ((com.talvaria.activity.ItemDescriptor) descriptor.get(control(DsGrid.class, "gridItems").getRowObject(enter))).setDisplayName("Application");
    edit(enter, "Plant A");
    click("buttonApply");
    // Apply writes the value under "ApplicationName", the item's own name, even though the row now
    // shows "Application".
    assertEquals("Plant A", set.getStepByName("Enter").getConfigurationItem("ApplicationName"));

    // The copied value from the Enter row is pasted into the Double step's row of the same
    // property.
    click("buttonCopy");
    onEdt(() -> control(DsGrid.class, "gridItems").setSelectedRow(row("Double", "ApplicationName")));
    click("buttonPaste");
    assertEquals("Plant A", set.getStepByName("Double").getConfigurationItem("ApplicationName"));

    // Save opens a list dialog, so the answer choosing all entries and Yes is queued first.
    chooseAllAndYes();
    click("buttonSave");
    // "Plant B" is applied but not saved, so the refresh below must bring back the saved "Plant
    // A".
    edit(enter, "Plant B");
    click("buttonApply");
    assertEquals("Plant B", set.getStepByName("Enter").getConfigurationItem("ApplicationName"));
    // The node object from before the refresh is kept so the wait below can tell when the tree has
    // been rebuilt.
    TreeNode loaded = node("Quantity Check");
    chooseAllAndYes();
    click("buttonRefresh");
    assertEquals("Plant A", set.getStepByName("Enter").getConfigurationItem("ApplicationName"));
    // the grid shows the refreshed set, and an edit of it then saved is stored
    waitFor(() -> control(TreeView.class, "treeviewItems").getEnabled() && node("Quantity Check") != null && node("Quantity Check") != loaded);
    select("Quantity Check");
    // Column 5 of the grid holds the value.
    assertEquals("Plant A", control(DsGrid.class, "gridItems").getCellValue(row("Enter", "ApplicationName"), 5));
    // A value edited after the refresh and then saved must be stored, which shows the grid now
    // works on the refreshed set.
    edit(row("Enter", "ApplicationName"), "Plant D");
    click("buttonApply");
    chooseAllAndYes();
    click("buttonSave");
    assertEquals("Plant D", set.getStepByName("Enter").getConfigurationItem("ApplicationName"));
  }

  @Test
  public void backsUpRestoresAndDeletesABackup() throws Exception {
    load();
    ListBox owners = control(ListBox.class, "listboxConfigured");
    // Every owner is checked, and the one whose text is "Quantity Check" is selected.
    for (int i = 0; i < owners.getItemCount(); i++) {
      final int index = i;
      if ("Quantity Check".equals(owners.getItem(i).toString())) onEdt(() -> owners.setSelectedIndex(index));
    }
    // Supplies the text "before change", which then serves as the backup name looked up below.
    System.setProperty("stubs.text", "before change");
    click("buttonBackup");
    // Queries the stored ActivityConfigBackup rows whose BackupName equals "before change".
    ATRowFilter filter = new ATRowFilter(ServerImpl.getDefaultServer(), "ActivityConfigBackup");
    filter.forColumnNameEqualTo("BackupName", "before change");
    ParentATRow backup = (ParentATRow) filter.exec().get(0);
    // The backup holds 5 dependent rows.
    assertEquals(5, backup.getDependentATRows().size());

    // The original value is kept, then replaced in memory with "Other", so the restore has
    // something to undo.
    Object before = set.getStepByName("Double").getConfigurationItem("ApplicationName");
    set.getStepByName("Double").setConfigurationItem("ApplicationName", "Other");
    DsGrid backups = control(DsGrid.class, "gridBackups");
    // Selects the last row of the backups grid.
    onEdt(() -> backups.setSelectedRow(backups.getNumberOfRows() - 1));
    DsGrid items = control(DsGrid.class, "gridBackupItems");
    boolean shown = false;
    // Any row qualifies: column 0 must be the owner "Double" and column 3 the current value
    // "Other".
    for (int r = 0; r < items.getNumberOfRows(); r++) shown |= "Double".equals(items.getCellText(r, 0)) && "Other".equals(items.getCellText(r, 3));
    assertTrue("the current value beside the backup", shown);
    click("buttonRestore");
    // Restore brings back the value held before the change.
    assertEquals(before, set.getStepByName("Double").getConfigurationItem("ApplicationName"));

    click("buttonDelete");
    // Running the same filter again finds nothing once Delete has removed the backup.
    assertTrue(filter.exec().isEmpty());
  }
}
