package com.talvaria.af.configuration;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATHandler;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.Categorical;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.lowagie.text.Element;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.foundation.object.FoundationFunction;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

public final class ConfigurationUtility23 extends ActivityControl
{
   /**
    * Holds the same rows as gridBackups, in the order they were added. doDelete removes a row from
    * both.
    */
   private Vector<ParentATRow> backups = new Vector<ParentATRow>();
   /**
    * Pending edits. buttonEnabler enables Save and Refresh only while this is non-empty.
    */
   private Vector<CategoricalHolder> modifiedObjects = new Vector<CategoricalHolder>();

   private FlatButton buttonApply = null;
   private FlatButton buttonBackup = null;
   private FlatButton buttonCopy = null;
   private FlatButton buttonCSV = null;
   private FlatButton buttonDelete = null;
   private FlatButton buttonLoad = null;
   private FlatButton buttonPaste = null;
   private FlatButton buttonPDF = null;
   private FlatButton buttonRefresh = null;
   private FlatButton buttonRestore = null;
   private FlatButton buttonSave = null;
   private ClipboardItem clipboardItem = null;
   private ItemDescriptor[] configurations = null;
   private DsGrid gridBackups = null;
   private DsGrid gridItems = null;
   private ItemDescriptorControl itemDescriptorControl = null;
   private ListBox listboxConfigured = null;
   private TreeView treeviewItems = null;

   protected void _initializeListeners()
   {
      buttonApply.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doApply();
                  }
                  return null;
               }
            });
      buttonCopy.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doCopy();
                  }
                  return null;
               }
            });
      buttonLoad.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doLoad();
                  }
                  return null;
               }
            });
      buttonPaste.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doPaste();
                  }
                  return null;
               }
            });
      buttonPDF.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doPDF();
                  }
                  return null;
               }
            });
      buttonCSV.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doCSV();
                  }
                  return null;
               }
            });
      buttonSave.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doSave();
                  }
                  return null;
               }
            });
      buttonRefresh.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doRefresh();
                  }
                  return null;
               }
            });
      buttonBackup.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doBackup();
                  }
                  return null;
               }
            });
      buttonRestore.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doRestore();
                  }
                  return null;
               }
            });
      buttonDelete.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("click".equals(e.getEvent()))
                  {
                     doDelete();
                  }
                  return null;
               }
            });
      treeviewItems.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("selected".equals(e.getEvent()))
                  {
                     doTreenodeSelected();
                  }
                  return null;
               }
            });
      gridItems.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("rowSelected".equals(e.getEvent()))
                  {
                     // Runs after the current event has been dispatched, so doItemRowSelected
                     // reads the grid's selection once the grid has finished handling it.
                     SwingUtilities.invokeLater
                        (new Runnable()
                           {
                              public void run()
                              {
                                 doItemRowSelected();
                              }
                           });
                  }
                  return null;
               }
            });
      gridBackups.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("rowSelected".equals(e.getEvent()))
                  {
                     // Deferred for the same reason as the item grid's rowSelected handler.
                     SwingUtilities.invokeLater
                        (new Runnable()
                           {
                              public void run()
                              {
                                 doBackupRowSelected();
                              }
                           });
                  }
                  return null;
               }
            });
      listboxConfigured.addCComponentEventListener
         (new CComponentEventListener()
            {
               public Object ccomponentEventFired(CComponentEvent e)
               {
                  if ("selectedIndexChanged".equals(e.getEvent()))
                  {
                     doBackupObjectSelected();
                  }
                  return null;
               }
            });
   }

   protected void _setDefaultConfiguration()
   {
      // Default configuration values
      setConfigurationItem("useColor",        true);
      setConfigurationItem("pageSize",        "Letter");
      setConfigurationItem("displayPDF",      true);
      setConfigurationItem("ApplicationName", "Customer_Application");
   }

   public Response activityExecute()
   {
      // Nothing is done on execute; the response carries a null result.
      return getFunctions().createResponseObject(null);
   }

   protected void addBackup(ParentATRow row)
   {
      backups.add(row);
      // Read the row count before growing the grid, so it is the index of the new last row. For
      // example, 3 rows become 4 and the new row is written at index 3.
      int rows = gridBackups.getNumberOfRows();
      gridBackups.setNumberOfRows(rows + 1);
      Object o1 = row.getValue("BackupName");
      Object o2 = row.getValue("ActivityOwner");
      // Missing BackupName or ActivityOwner values show as empty cells rather than the text
      // "null".
      String name = (o1 == null) ? "" : o1.toString();
      String owner = (o2 == null) ? "" : o2.toString();
      gridBackups.setRowObject(rows, row);
      gridBackups.setCellText(rows, 0, name);
      gridBackups.setCellText(rows, 1, owner);
      gridBackups.setCellTime(rows, 2, row.getCreationTime());
   }

   protected void buttonEnabler()
   {
      boolean state = (modifiedObjects.size() > 0);
      buttonSave.setEnabled(state);
      buttonRefresh.setEnabled(state);
   }

   public ItemDescriptor[] configurationDescriptors()
   {
      // The descriptors are built once, on first use, and then cached.
      if (configurations == null)
      {
         // Three entries per option, laid out as a flat array. "Letter" matches the default page
         // size set in _setDefaultConfiguration.
         Object[] pageSizes = {
                          "Letter", "Letter", null,
                          "A4",     "A4",     null
                       };
         configurations = new ItemDescriptor[]
                            {
                               ItemDescriptor.createItemDescriptor
                                  (ConfigurationUtility23.class, "useColor", Boolean.class,
                                   new Object[] { "shortDescription", "Determines if the grid should use color grouping." }),
                               ItemDescriptor.createItemDescriptor
                                  (ConfigurationUtility23.class, "pageSize", String.class,
                                   new Object[] { "enumerationValues", pageSizes,
                                                  "shortDescription",  "Page size for PDF output." }),
                               ItemDescriptor.createItemDescriptor
                                  (ConfigurationUtility23.class, "displayPDF", Boolean.class,
                                   new Object[] { "shortDescription", "Determines if the generated PDF is displayed." }),
                               ItemDescriptor.createItemDescriptor
                                  (getClass(), "ApplicationName", String.class,
                                   new Object[] { "shortDescription", "Defines the Application Name." })
                            };
      }
      return configurations;
   }

   /**
    * Hook for subclasses; empty here.
    */
   protected void configurationItemSet(String name, Object o)
   {
      // Default does nothing
   }

   /**
    * Hook for subclasses; empty here.
    */
   protected void configurationLoaded()
   {
      // Default does nothing
   }

   protected PdfPTable createActivityTable(String ownerType, String ownerName, Vector<ConfigurationItem> configItems)
   {
      // Five relative column widths. The title colspan and the five column headers must stay at
      // the same count, or rows will wrap into the wrong columns.
      PdfPTable table = new PdfPTable(new float[] { 3.0f, 3.0f, 2.0f, 2.0f, 5.0f });
      table.setSpacingAfter(10.0f);
      table.setSpacingBefore(20.0f);
      table.setWidthPercentage(100.0f);
      table.getDefaultCell().setUseAscender (true);
      table.getDefaultCell().setUseDescender(true);

      // Header row for the table
      com.lowagie.text.Font f = FontFactory.getFont(FontFactory.HELVETICA, BaseFont.CP1252, false, 14);
      f.setColor(Color.WHITE);
      PdfPCell header = new PdfPCell(new Phrase(ownerType + ": " + ownerName, f));
      header.setBackgroundColor(Color.BLACK);
      header.setHorizontalAlignment(Element.ALIGN_CENTER);
      header.setColspan(5);
      table.addCell(header);

      // Column headers
      table.getDefaultCell().setBackgroundColor(Color.LIGHT_GRAY);
      table.addCell("Owner");
      table.addCell("Activity");
      table.addCell("Property Name");
      table.addCell("Value");
      table.addCell("Description");
      // The default cell is reused for every addCell call, so clear the grey here to leave the
      // value rows unshaded.
      table.getDefaultCell().setBackgroundColor(null);
      // Both the title row and the column-header row are header rows, so they repeat at the top of
      // each page.
      table.setHeaderRows(2);

      // Values
      for (int x = 0; x < configItems.size(); x++)
      {
         ConfigurationItem ci = configItems.get(x);
         table.addCell(ci.getOwnerName());
         table.addCell(ci.getActivityName());
         table.addCell(ci.getItemName());
         table.addCell(objectToString(ci.getGridValue()));
         table.addCell(ci.geItemtDescription());
      }
      return table;
   }

   protected PdfPTable createFoundationObjectTable(String ownerType, String ownerName, Vector<FoundationFunction> functions)
   {
      // Four relative column widths. They must agree with the title colspan of 4 and the four
      // column headers.
      PdfPTable table = new PdfPTable(new float[] { 3.0f, 3.0f, 3.0f, 1.0f });
      table.setSpacingAfter(10.0f);
      table.setSpacingBefore(20.0f);
      table.setWidthPercentage(100.0f);
      table.getDefaultCell().setUseAscender (true);
      table.getDefaultCell().setUseDescender(true);

      // Header row for the table
      com.lowagie.text.Font f = FontFactory.getFont(FontFactory.HELVETICA, BaseFont.CP1252, false, 14);
      f.setColor(Color.WHITE);
      PdfPCell header = new PdfPCell(new Phrase(ownerType + ": " + ownerName, f));
      header.setBackgroundColor(Color.BLACK);
      header.setHorizontalAlignment(Element.ALIGN_CENTER);
      header.setColspan(4);
      table.addCell(header);

      // Column headers
      table.getDefaultCell().setBackgroundColor(Color.LIGHT_GRAY);
      table.addCell("Function");
      table.addCell("ActivitySet");
      table.addCell("Owner");
      table.addCell("Owner Type");
      table.getDefaultCell().setBackgroundColor(null);
      table.setHeaderRows(2);

      // Values
      for (int x = 0; x < functions.size(); x++)
      {
         FoundationFunction ff = functions.get(x);
         table.addCell(ff.getFunctionName());
         table.addCell(ff.getActivitySetName());
         table.addCell(ff.getOwnerName());
         table.addCell(ff.getOwnerType());
      }
      return table;
   }

   protected void doApply()
   {
      // With no selected row nothing is applied, but the Save and Refresh states are still
      // refreshed.
      int row = gridItems.getSelectedRow();
      if (row >= 0)
      {
         setValueAndUpdateGrid(row, itemDescriptorControl.getValue());
      }
      buttonEnabler();
   }

   protected void doBackup()
   {
      Object o = listboxConfigured.getSelectedItem();
      // Only an ActivityOwner entry can be backed up. A missing selection or any other kind of
      // entry gets the error dialog.
      if (o != null && o instanceof ActivityOwner)
      {
         ActivityOwner ao = (ActivityOwner) o;
         String backupName = getFunctions().getTextEntryDialog("Enter the name of the backup");
         // A null name ends the backup without any message.
         if (backupName != null)
         {
            try
            {
               // The wait cursor is reset before every dialog below, so it is not shown while the
               // user reads the dialog. The reset after the outer if covers the success and cancel
               // paths.
               getFunctions().cursorWait();
               ATRowFilter filter = getFunctions().createATRowFilter("ActivityConfigBackup");
               filter.forColumnNameEqualTo("BackupName", backupName);
               // The name must not already exist in ActivityConfigBackup. This is checked before
               // any row is created, so a duplicate name leaves nothing behind.
               if (getFunctions().getFilteredATRowCount(filter) == 0)
               {
                  ATHandler handler = getFunctions().createATHandler("ActivityConfigBackup");
                  if (handler != null)
                  {
                     ParentATRow row = (ParentATRow) handler.createATRow();
                     ATDefinition def = getFunctions().getATDefinition("ConfigItems");
                     if (def != null)
                     {
                        boolean ok = true;
                        row.setName(backupName);
                        row.setValue("BackupName", backupName);
                        row.setValue("ActivityOwner", ao.owner.getName());
                        // Dependent rows are numbered from 1
                        int x = 1;
                        for (ConfigurationItem ci : ao.configItems)
                        {
                           // OwnerType is taken from the first item only. If the owner has no
                           // configuration items, OwnerType is never set and the backup is saved
                           // with no dependent rows.
                           if (x == 1)
                           {
                              row.setValue("OwnerType", ci.getParentType());
                           }
                           // Dependent rows are named from the backup name plus a running counter,
                           // so a backup called "Nightly" with three items gets rows "Nightly1",
                           // "Nightly2" and "Nightly3". The counter advances on every attempt,
                           // including one that fails.
                           Response r1 = row.createDependentATRow(def, backupName + (x++));
                           // Stop at the first failed dependent row. With ok false the save below
                           // is skipped, so a partial backup is never stored.
                           if (!r1.isOk())
                           {
                              getFunctions().cursorDefault();
                              getFunctions().checkAndDisplayResponse("Error creating backup row", r1);
                              ok = false;
                              break;
                           }
                           DependentATRow dar = (DependentATRow) r1.getResult();
                           String itemName = ci.getItemName();
                           String itemType = ci.getItemType();
                           String activity = ci.getActivityName();
                           String owner    = ci.getOwnerName();
                           byte[] bytes    = ci.getSerializedValue();
                           dar.setValue("ItemName",   itemName);
                           dar.setValue("ItemType",   itemType);
                           dar.setValue("OwnerClass", activity);
                           dar.setValue("OwnerName",  owner);
                           dar.setValue("Value",      bytes);
                        }
                        if (ok)
                        {
                           Response r2 = handler.save();
                           if (r2.isError())
                           {
                              getFunctions().cursorDefault();
                              getFunctions().checkAndDisplayResponse("Error saving backup", r2);
                           }
                           else
                           {
                              // Only a saved backup is added to the grid, which keeps the grid to
                              // stored rows.
                              addBackup(row);
                           }
                        }
                     }
                     else
                     {
                        getFunctions().cursorDefault();
                        EventLog.writeError("Could not get ATDefinition: ConfigItems");
                        getFunctions().dialogError("Internal Error: see error log for details");
                     }
                  }
                  else
                  {
                     getFunctions().cursorDefault();
                     EventLog.writeError("Could not create ATHandler: ActivityConfigBackup");
                     getFunctions().dialogError("Internal Error: see error log for details");
                  }
               }
               else
               {
                  getFunctions().cursorDefault();
                  getFunctions().dialogError("The backup name: " + backupName + " has already been used. Backup names must be unique");
               }
            }
            catch (Exception ex)
            {
               getFunctions().cursorDefault();
               EventLog.logException(ex, this, "doBackup");
               getFunctions().dialogError("Internal Error: see error log for details");
            }
         }
      }
      else
      {
         getFunctions().cursorDefault();
         getFunctions().dialogError("No object selected to backup");
      }
      getFunctions().cursorDefault();
   }

   protected void doBackupObjectSelected()
   {
      Object o = listboxConfigured.getSelectedItem();
      int gridRow = gridBackups.getSelectedRow();
      // Backup needs a selected object. Restore needs both a selected object and a selected backup
      // row.
      buttonBackup .setEnabled(o != null);
      buttonRestore.setEnabled((o != null) && (gridRow >= 0));
      updateGridBackupItems();
   }

   protected void doBackupRowSelected()
   {
      Object o = listboxConfigured.getSelectedItem();
      int gridRow = gridBackups.getSelectedRow();
      buttonDelete .setEnabled(gridRow >= 0);
      buttonRestore.setEnabled((o != null) && (gridRow >= 0));
      updateGridBackupItems();
   }

   protected void doCopy()
   {
      int row = gridItems.getSelectedRow();
      if (row >= 0)
      {
         Object o = itemDescriptorControl.getValue();
         // The clipboard takes the editor's current value, which may not have been applied to the
         // row yet. The descriptor comes from the grid row.
         ConfigurationItem ci = (ConfigurationItem) gridItems.getRowObject(row);
         clipboardItem = new ClipboardItem(ci.itemDescriptor, o);
         buttonPaste.setEnabled(true);
      }
   }

   protected void doCSV()
   {
      TreeNode node = treeviewItems.getSelectedNode();
      if (node != null)
      {
         Object o = node.getNodeObject();
         if (o instanceof NodeObject)
         {
            File f = null;
            Component comp = getEnvironment().getHostEx();
            JFileChooser chooser = new JFileChooser();
            chooser.addChoosableFileFilter
               (new FileNameExtensionFilter("CSV file", "csv"));
            if (chooser.showSaveDialog(comp) == JFileChooser.APPROVE_OPTION)
            {
               f = chooser.getSelectedFile();
               String path = f.getPath();
               // Append the extension unless the path already ends with it, ignoring case. "data"
               // becomes "data.csv", while "data.CSV" is kept as is. Only the path string is
               // adjusted; f still names the chosen file.
               if (!path.toLowerCase().endsWith(".csv"))
               {
                  path += ".csv";
               }
               // A plain NodeObject passes the check above but matches neither branch, so no file
               // is written.
               if (o instanceof NodeConfigurationItem)
               {
                  NodeConfigurationItem nci = (NodeConfigurationItem) o;
                  generateConfigurationItemCSV(path, nci.vector);
               }
               else if (o instanceof NodeFoundationFunction)
               {
                  NodeFoundationFunction nff = (NodeFoundationFunction) o;
                  generateFoundationFunctionCSV(path, nff.vector);
               }
            }
         }
         else
         {
            getFunctions().dialogError("Internal Error: invalid node object");
         }
      }
   }

   protected void doDelete()
   {
      int row = gridBackups.getSelectedRow();
      if (row >= 0)
      {
         // 7 is the "No" answer of the yes/no dialog
         if (getFunctions().dialogYesNo("Delete...", "Do you really want to delete the selected backup ?") == 7)
         {
            // Any answer other than "No" goes on to delete.
            return;
         }
         ParentATRow par = (ParentATRow) gridBackups.getRowObject(row);
         if (par != null)
         {
            // The stored row is deleted first. The grid and the backups list change only if that
            // succeeds, so they keep matching what is stored.
            Response response = par.delete(null, null, null);
            if (response.isOk())
            {
               // Removing a grid row shifts the later indexes, so the backup is removed from the
               // list by object, not by index.
               gridBackups.deleteGridRow(row);
               backups.remove(par);
               // No row is selected after the delete, so Delete is disabled until the user picks
               // another row.
               buttonDelete.setEnabled(false);
               updateGridBackupItems();
            }
            else
            {
               getFunctions().checkAndDisplayResponse("Error deleting the backup", response);
            }
         }
         else
         {
            getFunctions().dialogError("Internal Error: Backup not stored in row object");
         }
      }
      else
      {
         getFunctions().dialogError("Can't delete: No backup selected");
      }
   }

   /**
    * List-box entry that pairs an owner with its configuration items. doBackup writes one
    * dependent row for each item.
    */
   class ActivityOwner
   {
      protected Vector<ConfigurationItem> configItems = null;
      protected Categorical owner = null;

      ActivityOwner(Categorical owner, Vector<ConfigurationItem> configItems)
      {
         this.owner = owner;
         this.configItems = configItems;
      }

      @Override
      public String toString()
      {
         // Shown in the list box when the entry has no owner.
         String name = "<NULL>";
         if (owner != null)
         {
            name = owner.getName();
         }
         return name;
      }
   }

   /**
    * The value copied by doCopy, kept with its descriptor so a paste can check that the types are
    * compatible.
    */
   class ClipboardItem
   {
      protected ItemDescriptor itemDescriptor = null;
      protected Object value = null;

      ClipboardItem(ItemDescriptor itemDescriptor, Object value)
      {
         this.itemDescriptor = itemDescriptor;
         this.value = value;
      }

      /**
       * Types must be the exact same Class: a subclass or a primitive versus its wrapper does not
       * match. If either type is null, the item is never eligible.
       */
      protected boolean copyEligible(ItemDescriptor dest)
      {
         boolean eligible = false;
         Class cl1 = itemDescriptor.getPropertyType();
         Class cl2 = dest.getPropertyType();
         if ((cl1 != null) && (cl2 != null))
         {
            eligible = cl1.equals(cl2);
         }
         return eligible;
      }
   }

   /**
    * Payload of a tree node. doCSV writes a file only for the two subclasses below.
    */
   class NodeObject
   {
      protected int level = 0;
      protected String name = null;

      NodeObject(int level, String name)
      {
         this.level = level;
         this.name = name;
      }
   }

   class NodeConfigurationItem extends NodeObject
   {
      protected Vector<ConfigurationItem> vector = null;
      protected String type = null;

      NodeConfigurationItem(int level, String type, String name, Vector<ConfigurationItem> vector)
      {
         super(level, name);
         this.type = type;
         this.vector = vector;
      }
   }

   class NodeFoundationFunction extends NodeObject
   {
      protected Vector<FoundationFunction> vector = null;
      protected String type = null;

      NodeFoundationFunction(int level, String type, String name, Vector<FoundationFunction> vector)
      {
         super(level, name);
         this.type = type;
         this.vector = vector;
      }
   }
}
