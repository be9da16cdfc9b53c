/*
 * Builds a non-selectable grid listing the tag sets of one function, inside a panel that callers
 * get from getTagsetGridHolderPanel. The constructor configures the grid and its four columns
 * once. setObject stores the function and the edited object, then later on the Swing event thread
 * rebuilds the list of tag sets and hands it to the grid. Read/write and event tag sets are always
 * requested, and three more kinds are added only when the edited object's method type is "Phases".
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.FunctionTagSets;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;

import java.util.Vector;

import javax.swing.SwingUtilities;

public class FuncPhaseTagsetGridHolder implements IFOEditorsCommonViewMessages, IFOEditorsCommonViewMessagesDefault
{
   /**
    * Each row holds a column's heading text, the message id used to look up its localized heading,
    * and the FunctionTagSets property the column is bound to; initialize turns each row into one
    * ColumnDefinition, so the number of rows is the number of columns.
    */
   private static final String[][] FUNC_PHASE_TAGSET_GRID_COLUMNS = new String[][]{{ "Name",
                                                                                    "NAME",
                                                                                    "name" },
                                                                                 { "TagSet Definition",
                                                                                    "TAG_SET_DEF",
                                                                                    "tagSetDefinition" },
                                                                                 { "TagSet",
                                                                                    "TAG_SET",
                                                                                    "tagSetName" },
                                                                                 { "Template",
                                                                                    "TEMPLATE",
                                                                                    "template" } };
   private AbstractFoundationObject editedObj = null;
   private FoundationFunction function = null;
   private DsGrid tagsetDefsGrid = new DsGrid();
   private Panel tagsetGridHolderPn = new Panel();
   /**
    * Rows shown by the grid; the list is cleared and refilled on each setObject, and this same
    * vector instance is passed to setItems every time.
    */
   private Vector<FunctionTagSets> funcTagSets = new Vector<FunctionTagSets>();


   public FuncPhaseTagsetGridHolder()
   {
      initialize();
   }


   public String getBaseName()
   {
      return "FuncPhaseTagsetGridHolder";
   }


   public Panel getTagsetGridHolderPanel()
   {
      return tagsetGridHolderPn;
   }

   /**
    * A null object is ignored, so the previous function, object and grid contents stay in place;
    * the function argument is stored without a null check.
    */
   public void setObject(FoundationFunction function, AbstractFoundationObject object)
   {
      if (object != null)
      {
         this.editedObj = object;
         this.function = function;
         // The runnable reads the fields when it runs, not when it is posted, so two quick
         // setObject calls both rebuild from the latest function and object.
         SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
               initTagsetDefsGrid();
               updateTagsetDefsGrid();
            }
         });
      }
   }

   private void initTagsetDefsGrid()
   {
      try
      {
         funcTagSets.clear();
         Vector lfto = new Vector();
         // Results go into an untyped vector first, so the loop below can drop any entry that is
         // not a FunctionTagSets before it reaches the grid.
         lfto.add(FunctionTagSets.getFunctionTagSets(function, FunctionTagSets.READWRITE));
         lfto.add(FunctionTagSets.getFunctionTagSets(function, FunctionTagSets.EVENT));

         // Calling equals on the constant means a null method type skips the phase tag sets
         // instead of throwing.
         if ("Phases".equals(editedObj.getMethodType()))
         {
            lfto.add(FunctionTagSets.getFunctionTagSets(function, FunctionTagSets.PP));
            lfto.add(FunctionTagSets.getFunctionTagSets(function, FunctionTagSets.RP));
            lfto.add(FunctionTagSets.getFunctionTagSets(function, FunctionTagSets.MP));
         }

         // The instanceof test also rejects null, so a lookup that yields nothing adds no row
         // rather than an empty one.
         for (Object fto : lfto)
         {
            if (fto instanceof FunctionTagSets)
            {
               funcTagSets.add((FunctionTagSets) fto);
            }
         }
      }
      catch (Exception ex)
      {
         // A failure part way through is only logged; tag sets added before it stay in
         // funcTagSets, and the grid then shows that partial list.
         EventLog.logException(ex, FuncPhaseTagsetGridHolder.this, "initTagsetDefsGrid");
      }

   }

   private void updateTagsetDefsGrid()
   {
      tagsetDefsGrid.setItems(this.funcTagSets);

      // A null first row means the list was empty; the grid then keeps the fixed width of 90 used
      // in initialize, otherwise the columns are sized to their content.
      if (tagsetDefsGrid.getRow(0) == null)
      {
         // grid is empty
         tagsetDefsGrid.setColumnWidth(90);
      }
      else
      {
         tagsetDefsGrid.resizeColumnsToFit();
      }
   }

   private void initialize()
   {
      tagsetDefsGrid.setName("tagsetDefsGrid");
      tagsetDefsGrid.setActivityName("tagsetDefsGrid");
      tagsetDefsGrid.setMessages(UIUtilities.getMessagesHolder(tagsetDefsGrid, "FS_ACTIVITY_MESSAGES"));
      tagsetDefsGrid.setAnchor(0);
      tagsetDefsGrid.setDock(5);
      tagsetDefsGrid.setColumnAutoSort(true);
      tagsetDefsGrid.setColumnWidth(90);
      tagsetDefsGrid.setAllowRowsSelection(false);
      tagsetDefsGrid.setHeaderHeight(30);
      tagsetDefsGrid.setMinColumnWidth(15);
      tagsetDefsGrid.setTabIndex(2);
      tagsetDefsGrid.setEditingSupport(true);
      // The bound class pairs with the property names in the column table, so each cell reads that
      // property from its FunctionTagSets row.
      tagsetDefsGrid.setBoundClassType(FunctionTagSets.class.getName());
      UIUtilities.initTableLaF(tagsetDefsGrid);
      // no cell selection
      tagsetDefsGrid.setAllowCellSelection(false);
      tagsetDefsGrid.setNumberOfColumns(FUNC_PHASE_TAGSET_GRID_COLUMNS.length); // Number of columns
      tagsetDefsGrid.setNumberOfRows(0);
      int i = 0;
      ColumnDefinition[] cols = new ColumnDefinition[FUNC_PHASE_TAGSET_GRID_COLUMNS.length];

      for (String[] column : FUNC_PHASE_TAGSET_GRID_COLUMNS)
      {
         cols[i] = new ColumnDefinition();
         cols[i].setHeading(column[0]);
         cols[i].setHeadingId(UIUtilities.getMessageIdHolder(tagsetDefsGrid, column[1]));
         // Every column starts 100 wide; updateTagsetDefsGrid later resizes them once there are
         // rows.
         cols[i].setWidth(100);
         cols[i].setBoundObjectPropName(column[2]);
         i++;
      }

      tagsetDefsGrid.setColumnDefinitions(cols);

      tagsetGridHolderPn.setName("tagsetGridHolderPn");
      tagsetGridHolderPn.setActivityName("tagsetGridHolderPn");
      tagsetGridHolderPn.setDock(5);
      tagsetGridHolderPn.setBorderStyle(0);
      tagsetGridHolderPn.add(tagsetDefsGrid);
   }

}
