/*
 * Shows the functions of an edited foundation object in a grid with a delete button above it,
 * inside a panel that callers get from getFunctionGridHolderPanel. setObject picks the column set
 * by whether the object has phases, then refills the grid on the Swing event thread from the
 * object's function list. A click on the delete button reaches ccomponentEventFired, which removes
 * the selected function from the edited object unless it is embedded or inherited, then refills
 * the grid. The enableChangeEvents flag gates that handler: it stays false until a first row has
 * been populated, so clicks before then are ignored.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class FunctionGridHolder implements CComponentEventListener,
                                                  IFOEditorsCommonViewMessages,
                                                  IFOEditorsCommonViewMessagesDefault
{
    /**
     * Same eight columns as FUNCTION_COLUMNS plus the state model column at the end; the order
     * matters because populateGridRow writes scope text into column index 5, which is Scope in
     * both tables.
     */
    static final String [][] PHASE_COLUMNS = new String[][]
                        { {"Name",                  "NAME",          FoundationFunction.PROPERTY_NAMES[0] },
                          {"Activity Set",          "ACTIVITYSET",   FoundationFunction.PROPERTY_NAMES[1] },
                          {"Enable",                "ENABLE",        FoundationFunction.PROPERTY_NAMES[2] },
                          {"Owner Name",            "OWNER_NAME",    FoundationFunction.PROPERTY_NAMES[3] },
                          {"Owner Level",           "OWNER_LEVEL",   FoundationFunction.PROPERTY_NAMES[4] },
                          {"Scope",                 "SCOPE",         FoundationFunction.PROPERTY_NAMES[5] },
                          {"LiveData Area",         "LIVEDATA_AREA", FoundationFunction.PROPERTY_NAMES[6] },
                          {"PLC",                   "PLC",           FoundationFunction.PROPERTY_NAMES[7] },
                          {"Flexible State Model",  "FSM",           FoundationFunction.PROPERTY_NAMES[28] }
                        };
    
    static final String [][] FUNCTION_COLUMNS = new String[][]
                        { {"Name",                  "NAME",          FoundationFunction.PROPERTY_NAMES[0] },
                          {"Activity Set",          "ACTIVITYSET",   FoundationFunction.PROPERTY_NAMES[1] },
                          {"Enable",                "ENABLE",        FoundationFunction.PROPERTY_NAMES[2] },
                          {"Owner Name",            "OWNER_NAME",    FoundationFunction.PROPERTY_NAMES[3] },
                          {"Owner Level",           "OWNER_LEVEL",   FoundationFunction.PROPERTY_NAMES[4] },
                          {"Scope",                 "SCOPE",         FoundationFunction.PROPERTY_NAMES[5] },
                          {"LiveData Area",         "LIVEDATA_AREA", FoundationFunction.PROPERTY_NAMES[6] },
                          {"PLC",                   "PLC",           FoundationFunction.PROPERTY_NAMES[7] }
                        } ;
    private AbstractFoundationObject editedObj;
    /**
     * Starts false and turns true only at the end of populateGridRow, so ccomponentEventFired
     * ignores every event until at least one row has been filled.
     */
    private boolean enableChangeEvents = false;
    private DsGrid functionGrid = new DsGrid();
    private Panel functionGridHolderPn = new Panel();
    private Panel functionBtPn = new Panel();
    private FlatButton delFunctionBt = new FlatButton();

    public FunctionGridHolder()
     {
        initialize();
     }
    
    public String getBaseName()
    {
       return "FunctionGridHolder";
    }
    
    public Panel getFunctionGridHolderPanel()
    {
       return functionGridHolderPn;
    }
    
    /**
     * The columns are replaced at once on the caller's thread, and setColumns sets the row count
     * to 0, so the grid stays blank until the posted refill runs.
     */
    public void setObject(AbstractFoundationObject object)
     {
        if(object != null)
        {
           this.editedObj = object;
           
           // Objects with phases get the wider column set, and all others get the standard set.
           setColumns(editedObj.isWithPhase() ? PHASE_COLUMNS : FUNCTION_COLUMNS);
           
           SwingUtilities.invokeLater(new Runnable() {

              public void run()
              {
                 updateFunctionGrid();
              }
              
           });
           
        }
    }

    /**
     * Empties the grid and gives it one column per entry: heading, heading message id and bound
     * property name.
     */
    private void setColumns(String [][] columns)
    {
        // Resetting the row count to 0 discards all existing rows, so every caller must refill the
        // grid afterwards.
        functionGrid.setNumberOfColumns(columns.length); // Number of columns
        functionGrid.setNumberOfRows(0);
                
        int i=0;
        ColumnDefinition []cols = new ColumnDefinition[columns.length];
        
        for(String[] column:columns)
        {
            cols[i] = new ColumnDefinition();
            cols[i].setHeading(column[0]);
            cols[i].setHeadingId(UIUtilities.getMessageIdHolder(functionGrid, column[1]));
            cols[i].setWidth(100);
            cols[i].setBoundObjectPropName(column[2]);
            i++;
        }
        
        functionGrid.setColumnDefinitions(cols);
    }
    
    private void updateFunctionGrid()
    {
    	 this.functionGrid.clearGrid();
    	 this.functionGrid.setNumberOfRows(0);
         
         new Vector();
         
         try
         {
            // Rows are sized to the function count first, so that populateGridRow can address row
            // i by its position in the vector.
            Vector functions = editedObj.getFunctions();
            this.functionGrid.setNumberOfRows(functions.size());
          
            for (int i = 0; i < functions.size(); i++)
            {
                 // A null entry leaves its row without an object; an element that is not a
                 // FoundationFunction throws, the catch below logs it, and the rows after it stay
                 // empty.
                 populateGridRow((FoundationFunction)functions.get(i), i);
            }
            // The grid is sorted only after every row is filled, so row indexes no longer need to
            // match positions in the functions vector.
            functionGrid.sort(0, 0, true);
         }
         catch (Exception ex)
         {
             EventLog.logException(ex, this, "updateFunctionGrid() unable to retrieve functions");
         }
          
         // An empty grid keeps a fixed width of 90, otherwise the columns are sized to their
         // content.
         if (this.functionGrid.getRow(0) == null)
         {
             // grid is empty
             functionGrid.setColumnWidth(90);
         }
         else
         {
             functionGrid.resizeColumnsToFit();
         }
    }
    
    private void populateGridRow(FoundationFunction function, int row)
    {
       if(function == null)return;
       
       // Clearing the flag while the row is set means any event the grid fires from setRowObject
       // or setCellText is dropped by ccomponentEventFired; setting it afterwards enables delete
       // clicks from then on.
       enableChangeEvents = false; // prevent event propagation from grid
       functionGrid.setRowObject(row, function);
       // Column 5 is Scope in both column tables; an inherited function shows "INHERIT" there
       // instead of its own scope.
       if(function.isInherited())
       {
          this.functionGrid.setCellText(row, 5, "INHERIT");
       }
       else
       {
          this.functionGrid.setCellText(row, 5, function.getScope());
       }
       enableChangeEvents = true;
       
    }
    
    /**
     * The function removed is the grid's selected row object; the row index is used only to
     * reselect after the refill, so after the grid is rebuilt and sorted, that index selects
     * whichever function now sits there, for example the next name after the deleted one.
     */
    private void deleteFunction(final int row)
    {
       final FoundationFunction f  = (FoundationFunction)functionGrid.getSelectedRowObject();
       
       if(f == null) return;
       
       // Embedded is tested before inherited, so a function that is both gets only the embedded
       // message; either case returns before anything is removed.
       if(f.isEmbedded())
       {
          JOptionPane.showMessageDialog(functionGridHolderPn.getJComponent(), "Cannot Remove An Embedded Activity Set Function","Delete Function",JOptionPane.INFORMATION_MESSAGE);
          return;
       }
       
       else if(f.isInherited())
       {
          JOptionPane.showMessageDialog(functionGridHolderPn.getJComponent(), "Cannot Remove An Inherited Function", "Delete Function", JOptionPane.INFORMATION_MESSAGE);
          return;
       }
       
       try
       {
          editedObj.removeFunction(f);
       }
       catch (Exception e)
       {
          // On failure the exception message is shown with the function name appended to the
          // dialog title, and the grid is still refilled and reselected below.
          JOptionPane.showMessageDialog(functionGridHolderPn.getJComponent(), e.getMessage(),"Delete Function"+f.getFunctionName(),JOptionPane.ERROR_MESSAGE);
          e.printStackTrace();
       }
       
       updateFunctionGrid();
       functionGrid.setSelectedRow(row);
    }
    
    public Object ccomponentEventFired(CComponentEvent event)
    {
       // Returns null in every case; the return value carries nothing.
       if (!enableChangeEvents) return null;
       
       // Only a click on the delete button acts; every other source or event name is ignored.
       if (event.getSource().equals(delFunctionBt) && event.getEvent().equals("click"))
       {
          int row = functionGrid.getSelectedRow();
          deleteFunction(row);
       }
       
       return null;
    }
   
    /**
     * Builds the button panel, then the grid, then places both in the holder panel; the button
     * registers this object as its listener so clicks reach ccomponentEventFired.
     */
    private void initialize()
     {
        functionBtPn.setName("functionBtPn");
        functionBtPn.setActivityName("functionBtPn");
        functionBtPn.setBorderStyle(0);
        functionBtPn.setLayoutStyle(3);
        functionBtPn.setPreferredSize(new Dimension(38, 38));
        functionBtPn.setDock(1);
        
        delFunctionBt.setName("delFunctionBt");
        delFunctionBt.setActivityName("delFunctionBt");
        delFunctionBt.setLocation(new Point(10, 10));
        delFunctionBt.setMessages(UIUtilities.getMessagesHolder(delFunctionBt,
              "FS_ACTIVITY_MESSAGES"));
        delFunctionBt.setToolTipId(UIUtilities.getMessageIdHolder(delFunctionBt, "FS_EDITOR_TT_DELETE_FUNCTION"));
        delFunctionBt.setToolTipText("Press to delete a selected function");
        delFunctionBt.setImageHolder(UIUtilities.getImage(FunctionGridHolder.class, "images/btnDelete.gif"));
        delFunctionBt.setPreferredSize(new Dimension(28, 28));
        delFunctionBt.setDock(3);
        delFunctionBt.addCComponentEventListener(this);
        UIUtilities.initToolbarButtonLaF(delFunctionBt);
        
        functionBtPn.add(delFunctionBt);

        functionGrid.setName("functionGrid");
        functionGrid.setActivityName("functionGrid");
        functionGrid.setMessages(UIUtilities.getMessagesHolder(functionGrid, "FS_ACTIVITY_MESSAGES"));
        functionGrid.setToolTipId(UIUtilities.getMessageIdHolder(functionGrid, "FS_EDITOR_TT_FUNCTION_GRID"));
        functionGrid.setToolTipText("Select a row to edit a function");
        functionGrid.setBoundClassType(FoundationFunction.class.getName());
        functionGrid.setAnchor(0);
        functionGrid.setDock(5);
        functionGrid.setColumnAutoSort(true);
        functionGrid.setColumnWidth(100);
        functionGrid.setAllowRowsSelection(false);
        functionGrid.setHeaderHeight(30);
        functionGrid.setMinColumnWidth(15);
        functionGrid.setTabIndex(2);
        functionGrid.setEditingSupport(true);
        
        UIUtilities.initTableLaF(functionGrid);
        // no cell selection
        functionGrid.setAllowCellSelection(false); 
        
        // The standard column set is the default until setObject picks one for the edited object.
        setColumns(FUNCTION_COLUMNS);
        
        // Add a listener to resize the columns to fit when the grid is displayed
        ((JComponent) this.functionGrid.getNativeComponent()).addAncestorListener(new AncestorListener()
        {
           public void ancestorAdded(AncestorEvent event)
            {
               functionGrid.resizeColumnsToFit();
            }
           public void ancestorMoved(AncestorEvent event)
            {
            }
            public void ancestorRemoved(AncestorEvent event)
            {
            }
            
        });
        
        functionGridHolderPn.setName("functionGridHolderPn");
        functionGridHolderPn.setActivityName("functionGridHolderPn");
        functionGridHolderPn.setDock(5);
        functionGridHolderPn.setBorderStyle(0);
        // The button panel is added before the grid, and each keeps its own dock setting within
        // the holder panel.
        functionGridHolderPn.add(functionBtPn);
        functionGridHolderPn.add(functionGrid);
        
     }
    
}
