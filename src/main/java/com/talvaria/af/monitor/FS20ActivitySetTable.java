package com.talvaria.af.monitor;

import com.allevia.compatibility.client.ActivitySet;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * This represents the table which displays the ActivitySets.
 * 
 */
public class FS20ActivitySetTable
    extends JTable
{

    /** uid. */
    public static final long serialVersionUID = 123456792L;

    /**
     * Column containing ActivitySet information
     */
    public static final int AS_COL = 0;

    /**
     * Column containing ActivitySetStep names
     */
    public static final int AS_STEP_NAME_COL = 1;

    /**
     * Column containing ActivitySetStep states
     */
    public static final int AS_STEP_STATE_COL = 2;

    /**
     * Number of columns in the table
     */
    public static final int COL_COUNT = AS_STEP_STATE_COL + 1;

    /**
     * Header texts are indexed by the column constants. A new column needs its own constant,
     * COL_COUNT based on the last one, and a name filled in here.
     */
    private static final String[] COL_NAMES;

    static
    {
        COL_NAMES = new String[COL_COUNT];
        
        COL_NAMES[AS_COL] = "ACTIVITY SET";
        COL_NAMES[AS_STEP_NAME_COL] = "STEP NAME";
        COL_NAMES[AS_STEP_STATE_COL] = "STEP STATE";
    }

    /**
     * Table constructor
     * 
     */
    public FS20ActivitySetTable()
    {
        // The model starts with zero rows, and rows are added through the DefaultTableModel.
        super(new DefaultTableModel(COL_NAMES, 0));
        createDefaultColumnsFromModel();
        
        // Columns cannot be reordered.
        getTableHeader().setReorderingAllowed(false);
        
        // Allow single row selection
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Select an entire row, not just the cell
        setRowSelectionAllowed(true);
    } // Constructor

    /**
     * Use this to determine if a given cell is editable.
     * 
     * @param row The row index of the cell being queried.
     * @param column The column index of the cell being queried.
     * @return Returns true if the specified cell is editable, otherwise false.
     */
    public boolean isCellEditable( int row, int column )
    {
        // Every cell is read-only, so the table only displays data.
        return(false);
    }

    /**
     * Returns the most specific superclass for all the cell values in the specified column.
     * 
     * @param column The index of the column whose value is to be queried.
     * @return The common ancestor class of the object values in the model.
     */
    public Class<?> getColumnClass(int column) 
    {
    	// AS_COL holds ActivitySet objects, so JTable picks the renderer registered for that
    	// class. The step columns use the generic Object renderer.
    	Class<?> returnValue = Object.class ;
    	if(column == AS_COL ) {
    		returnValue = ActivitySet.class ;
    	}
        return returnValue;
    }
} // FS20ActivitySetTable
