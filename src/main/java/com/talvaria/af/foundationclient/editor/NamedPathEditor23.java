/*
 * Edits a NamedPath inside an activity host. The name, category, description and enabled controls
 * write their changes straight into the bound object. Source, destination and path are shown
 * read-only and change only through a modal path-selector dialog. setObject binds an object: it
 * fills the controls, registers listeners and enables the controls, and showPath lays the stored
 * path out as one grid row of connectables separated by connection icons. The selector reuses a
 * tree, list box, grid and viewer that startup builds: choosing one end in the tree fills the list
 * with linked connectables, choosing the other end from the list loads the paths between them, and
 * tree levels load lazily in SwingWorker tasks.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.Area;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Connectable;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.IConnectable;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.NamedPath;
import com.allevia.compatibility.client.Path;
import com.allevia.compatibility.client.PathSegment;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Site;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.GroupBox;
import com.allevia.compatibility.ui.ListBox;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScriptArgument;
import com.allevia.compatibility.ui.ScriptListener;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.TreeViewEvent;
import com.allevia.compatibility.ui.controls.ConnectableViewer;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.Column;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.ActivityClassUtility;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.controls.INamedPathEditorMessages;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import sun.swing.SwingUtilities2;

/**
 * 
 * This Activity is an editor for NamedPath objects
 */
public class NamedPathEditor23 extends ActivityControl implements INamedPathEditorMessages, KeyedStatusListener, CComponentEventListener
{	
	/**
	 * Input item name under which the target NamedPath arrives; inputItemSet matches on it, and
	 * inputDescriptors also uses it as the short description.
	 */
	public static final String PATHEDITOR_IN_TARGET = "target";	
	/**
	 * Icon drawn in the odd grid columns between two connectables; its pixel width sets the width
	 * of those columns in both path grids. It is loaded as a resource relative to
	 * INamedPathEditorMessages.
	 */
	final static ImageIcon CONNECTION_ICON = new ImageIcon(INamedPathEditorMessages.class.getResource("images/connection.gif"));

	public static final Font FONT_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
	public static final Font FONT_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);

	// base name for localized strings
	final static String BASE_NAME = "NamedPathEditor23";
	
	// default texts and formats
	final static String ACTIVITY_DESCRIPTION = "This Activity is an editor for NamedPath Objects";
	/**
	 * Label format for a class node whose children are not loaded yet or that has no children;
	 * ObjectNode.toString fills in the collection name.
	 */
	final static String CLASS_FORMAT = "<html><b>{0}</b></html>";
	/**
	 * Label format for a class node with loaded children; the second argument is the child count,
	 * so a node with 3 children shows its name followed by (3).
	 */
	final static String CLASS_AND_COUNT_FORMAT = "<html><b>{0}</b> ({1})</html>";
	final static String NO_PATH_FORMAT = "<font color=#A0A0A0>{0}</font>";
	final static String PORT_FORMAT = "{0} - {1} - {2}";
	
	final static String[][] CONNECTION_COLUMNS = new String[][] 
	{
		{"Source Port", "CONNECTION_COLUMN_SOURCE_PORT", "sourcePorts"},
		{"Destination Port", "CONNECTION_COLUMN_DESTINATION_PORT", "destinationPorts"},
	};		

	/**
	 * Row height in pixels for both path grids; it is also written into the height attribute of
	 * each cell's HTML table, so the text fills the row.
	 */
	static int ROW_H = 60;
	/**
	 * Smallest width of a connectable column; each layout widens it to the widest rendered cell
	 * text.
	 */
	static int COL_W = 120;	
	
	/**
	 * Maximum length of the name editor; descriptionEdit is capped by the description size below.
	 */
	public final static  int  PATH_NAME_SIZE = 64;
	public final static  int  PATH_DESCRIPTION_SIZE = 255;
	public final static  int  PATH_CATEGORY_SIZE = 50;
	
	/**
	 * Object being edited, or null when nothing is bound. setObject disables the controls while it
	 * is null, and every handler that writes into it depends on that.
	 */
	NamedPath namedPath;
	
	FlatLabel nameLb = new FlatLabel();
	Edit nameEdit = new Edit();
	
	FlatLabel categoryLb = new FlatLabel();
	ComboBox categoryCombo = new ComboBox();
	
	FlatLabel descriptionLb =  new FlatLabel();	
	Edit descriptionEdit = new Edit();
	
	FlatLabel sourceLb = new FlatLabel();
	Edit srcEdit = new Edit();
	FlatLabel destinationLb = new FlatLabel();
	Edit destEdit = new Edit();
	FlatLabel blankLb = new FlatLabel();
	
	Panel namePn = new Panel();
	Panel srcDestPn = new Panel();
	Panel dataPn = new Panel();
	Panel dataPnHolder = new Panel();
	
	FlatLabel enabledLb =  new FlatLabel();
	FlatCheckBox enabledCb = new FlatCheckBox();
	
	FlatButton pathSelectBt = new FlatButton();
	
	ConnectableViewer connectableViewer = new ConnectableViewer();
	
	SplitPane pathGridConViewerSplitPane = new SplitPane();	
	Panel pathGridConViewerSplitPaneHolder = new Panel();
	
	SplitPane mainSplitPane = new SplitPane();
	Panel mainPn = new Panel(); //the wrapper panel
	
	DsGrid pathGrid = new DsGrid();
	
	/**
	 * Ends picked in the selector dialog. The tree and list listeners set them, and tab changes or
	 * failed selections clear them. Paths are queried only once both are non-null.
	 */
	IConnectable sourceConnectable = null;
	IConnectable destConnectable = null;
	
	//Path select dialog
	TreeView connectableTree;	
	/**
	 * Selector controls are created in buildHiddenControls during startup and are null until then;
	 * every PathSelector built later shares these same instances.
	 */
	ListBox connectableLisBox;
	DsGrid selectorPathGrid;	
	ConnectableViewer selectorConnViewer;
	
	/**
	 * Script listener taken from the host when the dialog opens and passed to the selector tree
	 * and grid if they have none yet.
	 */
	ScriptListener scriptListener;
	
	/**
	 * True when the tree picks the source and the list box the destination; false swaps these
	 * roles. It is set on each dialog opening and by onTabSelectionChanged.
	 */
	boolean treeAsSource = true;
	
	/**
	 * A single listener instance is kept so that onTabSelectionChanged can remove it, clear the
	 * tree selection, and add it back.
	 */
	CustomTreeListener treeListener = new CustomTreeListener();
	
	// ---------------------------------------------------------------------
	/**
	 * constructor
	 */
	public NamedPathEditor23()
	{
		// Only the visible editor is built here; the selector controls need the host functions and
		// are built in startup.
		super();

		initialize();
	}

	// ---------------------------------------------------------------------
	@Override
	public Response activityExecute() 
	{
		// The editor has no execution result, so it returns a response built with no payload.
		return getFunctions().createResponseObject(null);
	}
	
	@Override
	public String getActivityDescription()
	{
		return ACTIVITY_DESCRIPTION;
	}

	@Override
	protected String[] getActivityEvents()
	{
		// The editor publishes no activity events.
		return null;
	}
	
	@Override
	public String getBaseName()
	{
		return BASE_NAME;
	}	
	
	
	@Override
	public ItemDescriptor[] configurationDescriptors()
	{
		// No configuration items; the two configuration callbacks below are therefore empty.
		return null;
	}

	@Override
	protected void configurationItemSet(String inName, Object inValue)
	{
	}

	@Override
	protected void configurationLoaded()
	{
	}

	@Override
	public ItemDescriptor[] inputDescriptors()
	{
		// A single input, the NamedPath to edit, typed as NamedPath.class.
		ItemDescriptor[] inputs = new ItemDescriptor[]
		{
			ItemDescriptor.createItemDescriptor(this.getClass(), PATHEDITOR_IN_TARGET, NamedPath.class, new Object[] {"shortDescription", PATHEDITOR_IN_TARGET}),
		};

		return inputs;
	}

	@Override
	protected void inputItemSet(String inName, Object inValue)
	{
		// Any other input name is ignored. A null value unbinds the editor; a value that is not a
		// NamedPath throws ClassCastException on the cast.
		if(PATHEDITOR_IN_TARGET.equals(inName))
		{
			setObject((NamedPath) inValue);
		}
	}

	@Override
	public ItemDescriptor[] outputDescriptors()
	{
		return null;
	}

	
	/**
	 * Calls setObject to initialize the contents
	 */
	@Override
	protected void startup()
	{
		try
		{
			// Selector controls are built first, because onPathSelectionButtonClicked uses
			// connectableTree and selectorPathGrid without null checks.
			buildHiddenControls();	
			
			// Populate the Category combo box with a list maintained by a Named List object.
			DsList list = getFunctions().getList("Category");
			
			// When no named list exists, the combo's item list is left as it was; typed text still
			// works.
			if(null != list)
				categoryCombo.setItems(list.getItems().toArray());
			
			// check if it's being hosted in a form
			CContainer container = getParent();
			
			// When the editor sits in a Form, the form's object property is fed through the normal
			// input path, but only if it is a NamedPath.
			if(container instanceof Form)
			{
				Object obj = ((Form) container).getProperty("object");
				
				if(obj instanceof NamedPath)
					setInputItem(PATHEDITOR_IN_TARGET, obj);
			}
		}
		catch(Throwable t)
		{
			// Any failure is logged and swallowed, so a failed startup can leave the editor
			// unbound or without selector controls.
			EventLog.logException(t, this, "startup");
		}		
	}	
		
	/**
	 * set the foundation object to null
	 */
	@Override
	protected void shutdown()
	{
		// Unbinding removes the status listener from the object and disables the controls.
		setObject(null);
	}

	@Override
	protected void updateAfterExecute()
	{
	}	
	
	/**
	 * Saving needs no refresh because the controls already hold the edited values.
	 */
	public void objectSaved(KeyedStatusEvent event)
	{
	}

	/**
	 * Called when the object is refreshed
	 * 
	 * @see com.allevia.client.event.KeyedStatusListener#objectRefreshed(com.allevia.client.event.KeyedStatusEvent)
	 */
	public void objectRefreshed(KeyedStatusEvent event)
	{
		// Rebinding the same object detaches and re-attaches the listeners and re-reads every
		// field, so the controls show the refreshed values.
		setObject(this.namedPath);
	}

	public void objectDeleted(KeyedStatusEvent event)
	{
		// A deleted object is unbound, which disables all the controls.
		setObject(null);
	}

	/**
	 * Called to handle events.  Pushes control edits into the NamedPath.
	 * 
	 * @see com.talvaria.activity.CComponentEventListener#ccomponentEventFired(com.talvaria.activity.CComponentEvent)
	 */
	public Object ccomponentEventFired(CComponentEvent event)
	{
		try
		{
			// Name edits are deferred through invokeLater to EditEventHandler, which re-checks the
			// binding and skips unchanged text. Description and category edits are written at
			// once.
			if(event.getSource() == nameEdit)
			{
				if("textChanged".equals(event.getEvent()))
				{
					SwingUtilities.invokeLater(new EditEventHandler(nameEdit));					
				}				
			}
			else if(event.getSource() == descriptionEdit)
			{
				if("textChanged".equals(event.getEvent()))
				{
					// The description is written on every textChanged event, so each keystroke
					// updates the object.
					namedPath.setDescription(descriptionEdit.getText());
				}
			}
			else if(event.getSource() == categoryCombo)
			{
				// The category is taken from the combo text both when the user types and when an
				// item is picked from the list.
				if("textChanged".equals(event.getEvent()) || "selectedIndexChanged".equals(event.getEvent()))
				{
					namedPath.setCategory(categoryCombo.getText());
				}
			}
		}		
		catch(Throwable t)
        {
            // The log entry names the source control and the event, so a failed write can be
            // traced to the control that caused it.
            EventLog.logException(t, this, "ccomponentEventFired(" + event.getSource() + "." + event.getEvent() + ")");
        }
        return null;
	}	
	
	/**
	 * 
	 * @param namedPath  NamedPath Object
	 * 
	 */
	public void setObject(NamedPath namedPath)
	{
		// Controls whose listener registration and enabled state follow the binding.
		// ccomponentEventFired ignores events from enabledCb, srcEdit and destEdit; the checkbox
		// is handled by its own listener from initialize.
		CControl[] ctls = new CControl[] 
		{
				nameEdit,
				categoryCombo,
				descriptionEdit,
				enabledCb,
				srcEdit,
				destEdit,
		};		
				
		// cleanup old namedPath stuff
		if(null != this.namedPath)
		{
			// Both the object's status listener and this editor's control listeners are removed
			// before the controls are refilled. Otherwise the setText calls below would fire
			// textChanged events and write the new values back, or into the old object.
			this.namedPath.removeKeyedStatusListener(this);
			
			// disconnect old controls
			for(int i = 0; i < ctls.length; i++)
			{
				ctls[i].removeCComponentEventListener(this);
			}
		}
		
		// From this point handlers and showPath work on the new object, which may be null.
		this.namedPath = namedPath;
		
		if(null != this.namedPath)
		{
			nameEdit.setText(namedPath.getName());		
			// A null category is shown as an empty string rather than left as stale text.
			categoryCombo.setText(namedPath.getCategory() != null ? namedPath.getCategory() : "");
			descriptionEdit.setText(namedPath.getDescription());
			enabledCb.setChecked(namedPath.getEnabled());

			// A new object has no stored source, destination or path, so the end fields and the
			// path grid are cleared.
			if(namedPath.isNew()) 
			{
				srcEdit.setText(null);
				destEdit.setText(null);
				pathGrid.resetGrid();
				pathGrid.setNumberOfRows(0);
				connectableViewer.setObject(null);
			}
			else
			{
				try 
				{
					// Prints the named-path segment count and the path's segment count to standard
					// output; a null path counts as 0.
					System.out.println("setObject getNamedPathSegments " + namedPath.getNamedPathSegments().size()+"\r\n path segments "+ (namedPath.getPath() != null ? namedPath.getPath().getPathSegments().size() : 0));
					// Source, destination and path each sit in their own try block, so a failure
					// reading one is printed and the others are still shown.
					Connectable source = (Connectable) namedPath.getSource();
					if(source != null)
						srcEdit.setText(source.getName());
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				try 
				{
					Connectable dest =(Connectable) namedPath.getDestination();
					if(dest != null)
						destEdit.setText(dest.getName());
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				try 
				{
					// Rebuilds the path grid from the object's stored path.
					showPath();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
			// connect the new controls
		    for(int i = 0; i < ctls.length; i++)
		    {
		    	// Listeners are added only after every control has been filled, so the
		    	// programmatic setText calls above never reach the object.
		    	ctls[i].addCComponentEventListener(this);
			}
		    
		    // connect to the new namedPath
			this.namedPath.addKeyedStatusListener(this);			
		}
		
		// Every control in the list is enabled when an object is bound and disabled when it is
		// not, including srcEdit and destEdit, which stay read-only.
		boolean enabled = this.namedPath != null;
		
		for(int i = 0; i < ctls.length; i++)
	    {
			ctls[i].setEnabled(enabled);
		}
	}
	
		
	/**
	 * Stores the chosen path on the object and then redraws the grid from it; a redraw failure is
	 * printed but the path stays set.
	 */
	private void setPath(Path path)
	{
		namedPath.setPath(path);
		try 
		{
			showPath();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws the bound object's path as one grid row. Segments are reduced to an ordered list of
	 * connectables, and these fill the even columns with connection icons in the odd ones. For
	 * segments A→B and B→C the list is [A, B, C], giving 5 columns: A, icon, B, icon, C. A null
	 * path or a path without connections leaves the grid empty.
	 */
	private void showPath()
	{
		int width = COL_W;

		// The grid is cleared on every call, so a redraw never keeps columns from an earlier,
		// longer path.
		pathGrid.resetGrid();
		pathGrid.setNumberOfRows(0);

		Font font = pathGrid.getFont();
		
		Vector conList = null;
		
		if(namedPath.getPath() != null)
		{
	        Path path = namedPath.getPath();

	        if(null != path)
	           conList = path.getConnections();

        	if(conList != null && !conList.isEmpty())
        	{
        		Vector pathSegments =  path.getPathSegments(); 

        		LinkedList list = new LinkedList();

        		// Each segment adds the owners of its source and destination ports. An owner is
        		// skipped only when it has the same key and class type (case-insensitive) as the
        		// last list entry, so the end shared by consecutive segments appears once, while
        		// repeats that are not adjacent stay.
        		for ( Object object : pathSegments)
        		{
        			PathSegment pathSegment = (PathSegment) object;
        			Connectable srcConn = (Connectable) pathSegment.getSourcePort().getOwner();
        			Connectable destConn = (Connectable) pathSegment.getDestinationPort().getOwner();

        			// The first segment seeds the list with its source, so the duplicate check
        			// that follows skips adding that source a second time.
        			if(list.isEmpty())
        				list.add(srcConn);
        			
        			// add only if we're not a duplicate
        			Connectable currConn = (Connectable) list.getLast();
        			if(!(currConn.getKey() == srcConn.getKey() && currConn.getClassType().equalsIgnoreCase(srcConn.getClassType())))
        				list.add(srcConn);
        			
        			currConn = (Connectable) list.getLast();
        			if(!(currConn.getKey() == destConn.getKey() && currConn.getClassType().equalsIgnoreCase(destConn.getClassType())))
        				list.add(destConn);
        		}
        		
                int connImageWidth =  CONNECTION_ICON.getIconWidth();
        		
        		// n connectables need n − 1 icon columns between them, so 2n − 1 columns in all; 3
        		// connectables give 5.
        		int numColumns = list.size()*2 -1; //get path segment from Path object
        		
        		ColumnDefinition[] columnDefinitions = new ColumnDefinition[numColumns];
        		
        		for(int i=0; i < numColumns; i++)
        			columnDefinitions[i] = new ColumnDefinition();
        		
        		// set the grid values
    			pathGrid.setColumnDefinitions(columnDefinitions);
    			// The whole path occupies a single row.
    			pathGrid.setNumberOfRows(1);		
    			pathGrid.setRowHeight(ROW_H);  			

                int col = 0;
                while(!list.isEmpty())
                {
        			Connectable conn = (Connectable) list.remove();

        			// Each connectable cell holds its Connectable, so the cellSelected listener
        			// can show it in the viewer.
        			pathGrid.setCellObject(0, col, conn);	
        			 
        			// Cell HTML puts the unique name in bold orange above the class type, centred
        			// in a table as tall as the row.
        			StringBuffer html = new StringBuffer("<html><table>");
        			html.append("<tr><td ").append(" height='");
        			html.append(ROW_H);
					html.append("' align='" + "center" + "' valign='" + "center" + "'");
        			html.append("<font color='#FF8000' size='4'>");
    				html.append("<b>");
    				html.append(conn.getUniqueName());
    				html.append("</b></font>");
    				html.append("<br/>");
    				html.append(conn.getClassType());    				 
        			html.append("</td></tr>");
        			html.append("</table>");
        			html.append("</html>");
        			String colText = html.toString();
        			
        			pathGrid.setCellText(0, col, colText);
        			pathGrid.setCellBackColor(0, col, Color.WHITE);
        			
                    // Every connectable column shares one width, the largest of COL_W and each
                    // cell's rendered text width.
                    width = Math.max(width, getStringWidth(colText, font));
        			col++;

        			// After the last connectable col equals numColumns, so no icon column trails
        			// the path.
        			if(col < numColumns )
        			{
        				conn = (Connectable) list.peek();

        				if(conn != null)
        					pathGrid.setCellImage(0, col, CONNECTION_ICON, 0);

            			pathGrid.setCellBackColor(0, col, Color.WHITE);
            			// Icon cells cannot be selected, so cellSelected fires only for
            			// connectable cells, whose objects the listener casts to Connectable.
            			pathGrid.setCellSelectable(0, col, false);
            			pathGrid.setCellObject(0, col, "Connection");
        				col++;
        			}
                }
                
                // Even columns get the shared text width and odd columns the icon width. With a
                // widest cell of 150 pixels and 3 connectables the widths are 150, icon, 150,
                // icon, 150.
                for(col = 0; col < numColumns; col++)
                {
            	    Column column = pathGrid.getColumn(col);
            	    if(col % 2 == 0)
            	        column.setWidth(width);
            	    else
            	        column.setWidth(connImageWidth);
                }
        	}
		}
		// adjust split
		pathGridConViewerSplitPane.setDividerLocation(0.5);
		//clear connectable viewer
		connectableViewer.setObject(null);
		// The main divider is placed just below the data panel's current height plus 10 pixels, so
		// the path area takes the rest.
		mainSplitPane.setDividerLocation(dataPnHolder.getHeight() + 10);
		mainSplitPane.repaint();	
	}
	
	/**
	 * Fills the selector grid with one row per candidate path, each row laid out like showPath.
	 * The column count comes from the longest path, so shorter rows leave trailing cells. For
	 * paths of 3 and 2 connectables there are 5 columns, and the second row holds B1, icon, B2,
	 * then a plain non-selectable cell and an empty one. Row 0 is selected when there are any
	 * paths.
	 */
	private void updateSelectorPathGrid(Vector<Path> paths)
	{
		int width = COL_W;
		
		selectorPathGrid.resetGrid();
		selectorPathGrid.setNumberOfRows(0);

        Font font = selectorPathGrid.getFont();		
        
        // The map keeps the paths in input order, so rows follow the order the query returned them
        // in.
        LinkedHashMap<Path, LinkedList> pathMap = new LinkedHashMap<Path, LinkedList>();
        
        selectorConnViewer.setObject(null);
        
        int imageW =  CONNECTION_ICON.getIconWidth();
		
        // Starts at 1, so an empty path list still yields one column and zero rows.
        int numColumns = 1;
        selectorPathGrid.setNumberOfRows(paths.size());		
		selectorPathGrid.setRowHeight(ROW_H);  			
        
        for (Path path : paths)
        {
    		Vector pathSegs = path.getPathSegments();

    		LinkedList list = new LinkedList();

    		for ( Object object : pathSegs)
    		{
    			PathSegment pathSegment = (PathSegment) object;
    			Connectable srcConn = (Connectable) pathSegment.getSourcePort().getOwner();
    			Connectable destConn = (Connectable) pathSegment.getDestinationPort().getOwner();

    			if(list.isEmpty())
    				list.add(srcConn);
    			
    			// add only if we're not a duplicate
    			Connectable currConn = (Connectable) list.getLast();
    			if(!(currConn.getKey() == srcConn.getKey() && currConn.getClassType().equalsIgnoreCase(srcConn.getClassType())))
    				list.add(srcConn);
    			
    			currConn = (Connectable) list.getLast();
    			if(!(currConn.getKey() == destConn.getKey() && currConn.getClassType().equalsIgnoreCase(destConn.getClassType())))
    				list.add(destConn);
    		}
    		
    		// The widest row decides the column count; one path with 4 connectables forces 7
    		// columns for every row.
    		numColumns = Math.max(numColumns, list.size()*2 -1); //get largest path segment from Path object  
    		
    		pathMap.put(path, list);
        }
        
        int row = 0;
        
        selectorPathGrid.setNumberOfColumns(numColumns);
        
        for (Path path : pathMap.keySet())
        {
        	LinkedList list = pathMap.get(path);
        	
        	// The row object is the Path itself; the dialog's OK handling reads it back from the
        	// selected row.
        	selectorPathGrid.setRowObject(row, path);
            int col = 0;
            while(!list.isEmpty())
            {
    			Connectable conn = (Connectable) list.remove();

    			selectorPathGrid.setCellObject(row, col, conn);	
    			 
    			StringBuffer html = new StringBuffer("<html><table>");
    			html.append("<tr><td ").append(" height='");
    			html.append(ROW_H);
    			html.append("' align='" + "center" + "' valign='" + "center" + "'");
    			html.append("<font color='#FF8000' size='4'>");
    			html.append("<b>");
    			html.append(conn.getUniqueName());
    			html.append("</b></font>");
    			html.append("<br/>");
    			html.append(conn.getClassType());    				 
    			html.append("</td></tr>");
    			html.append("</table>");
    			html.append("</html>");
    			String colText = html.toString();
    			
    			selectorPathGrid.setCellText(row, col, colText);
    			selectorPathGrid.setCellBackColor(row, col, Color.WHITE);
    			
                width = Math.max(width, getStringWidth(colText, font));
    			col++;

    			if(col < numColumns )
    			{
    				conn = (Connectable) list.peek();

    				// peek returns null after a row's last connectable when the row is shorter
    				// than the widest one; that cell is still marked as a non-selectable
    				// Connection cell but gets no icon.
    				if(conn != null)
    				{
    					selectorPathGrid.setCellImage(row, col, CONNECTION_ICON, 0);
    				}

    		    	selectorPathGrid.setCellBackColor(row, col, Color.WHITE);
    		    	selectorPathGrid.setCellSelectable(row, col, false);
    		    	selectorPathGrid.setCellObject(row, col, "Connection");
    				col++;
    			}
            }
            row++;
        }
        // Total width of all the columns, compared with the parent's width below.
        int gridW = 0;
        for(int col = 0; col < numColumns; col++)
        {
    	    Column column = selectorPathGrid.getColumn(col);
    	    if(col % 2 == 0)
    	    {
    	        column.setWidth(width);
    	        gridW += width;
    	    }
    	    else
    	    {
    	        column.setWidth(imageW);
    	        gridW += imageW;
    	    }
        }
        if(paths.size() > 0)
        	selectorPathGrid.setSelectedRow(0);
        
        // Inside PathSelector the grid's parent is a split pane, and its divider is moved to 0.3.
        CContainer parent =  selectorPathGrid.getParent();
        
        if(parent instanceof SplitPane)
        {
        	((SplitPane)parent).setDividerLocation(0.3);
        }
        
        int pW = parent.getWidth();
        // When the columns are wider than the parent, they are resized to fit it instead of
        // scrolling.
        if(gridW > pW)
        {
        	selectorPathGrid.resizeColumnsToFit(0);
        }
        selectorPathGrid.getParent().repaint();
	}	
	
	
	/**
	 * Measures text as a JLabel would render it, so HTML cell text is measured by its rendered
	 * width rather than by its markup. When the label UI gives no preferred size, font metrics of
	 * the raw string are used instead.
	 */
	private int getStringWidth(String text, Font font) 
	{
		JLabel lh = new JLabel(text);
		lh.setFont(font);
		javax.swing.plaf.ComponentUI ui = lh.getUI();
		Dimension dim = ui.getPreferredSize(lh);
		return dim != null ? dim.width : SwingUtilities2.getFontMetrics(lh, font).stringWidth(text);
	}	
	
	/**
	 * Runs the modal selector and, on OK, copies the chosen path into the object. It requires
	 * startup to have built the selector controls. A missing script listener only shows a message
	 * and the dialog still opens.
	 */
	private void onPathSelectionButtonClicked()
	{
		scriptListener = getScriptListener();
		if(scriptListener == null)
		{
			JOptionPane.showMessageDialog(pathGridConViewerSplitPaneHolder.getJComponent(), "Invalid run-time environment. No ScriptListener");
		}
		
		// Each script listener is set only while the control has none, so the first dialog's
		// listener stays for later openings.
		if(connectableTree.getScriptListener() == null)
			connectableTree.setScriptListener(scriptListener);
		
		if(selectorPathGrid.getScriptListener() == null)
			selectorPathGrid.setScriptListener(scriptListener);
		
		// Each dialog builds a new selector panel around the same shared tree, list, grid and
		// viewer, so their state carries over between openings.
		// A new dialog opens on the Source tab, where the tree picks the source.
		treeAsSource = true;
		PathSelector pathSelector = new PathSelector();
		
		// Once the selector is attached to its dialog, the listener finds the enclosing JDialog on
		// a later event-queue turn and makes it resizable, since the option pane creates the
		// dialog itself.
		final JComponent comp = pathSelector.getJComponent();
		comp.addAncestorListener(new AncestorListener() 
		    {
				public void ancestorRemoved(AncestorEvent event) {}
				public void ancestorMoved(AncestorEvent event) {}
			
				public void ancestorAdded(AncestorEvent event) 
				{
					SwingUtilities.invokeLater(new Runnable()
					{				
						public void run()
						{	
							JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class,
									comp);
							if (dialog != null)
									dialog.setResizable(true);
					}
				});
			}
		});
				
		// Blocks until the user closes the dialog; Cancel or closing the window leaves the object
		// and the fields unchanged.
		int selectorOptions = JOptionPane.showOptionDialog(pathGridConViewerSplitPaneHolder.getJComponent(), 
				new JScrollPane(pathSelector.getJComponent()), "Select Path",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
				
		if(selectorOptions == JOptionPane.OK_OPTION)
		{
			// get the selected index. Fetch row path object, source object and destination object
			int selectedRow = selectorPathGrid.getSelectedRow();
			
			if( selectedRow >= 0 )
			{
				Path path =  (Path) selectorPathGrid.getRowObject(selectedRow);
				// Column 0 of a selector row always holds the path's first connectable, the
				// source.
				Connectable scrConn = (Connectable) selectorPathGrid.getCellObject(selectedRow, 0);
				
				
				// Connectables in columns 1 onward are pushed in column order, skipping Connection
				// strings and empty cells, so pop returns the rightmost one, the destination. For
				// the row A, icon, B, icon, C it pushes B then C and pops C.
				Stack<Connectable> destconns = new Stack<Connectable>();
				for(int i = 1; i < selectorPathGrid.getNumberOfColumns(); i++)
				{
					Object obj = selectorPathGrid.getCellObject(selectedRow, i);
					
					if(obj != null && obj instanceof Connectable)
						destconns.push((Connectable) obj);
				}
				
				Connectable destConn = destconns.isEmpty() ? null : destconns.pop(); 
				
				// Only a complete selection updates the fields and replaces the object's path
				// through setPath.
				if((scrConn != null) && (destConn != null) && (path != null))
				{	
					srcEdit.setText(scrConn.getUniqueName());
					destEdit.setText(destConn.getUniqueName());
					setPath(path);
				}
				else
				{
					// An incomplete row clears the displayed ends and the grid, but the object's
					// stored path is not changed.
					sourceConnectable = null;
					destConnectable = null;
					srcEdit.setText(null);
					destEdit.setText(null);	
					pathGrid.resetGrid();
					pathGrid.setNumberOfRows(0);
					selectorConnViewer.setObject(null);
				}
			}
			else
			{	
				// OK without a selected row, for example when no paths were found, warns and
				// clears the display in the same way without touching the object's path.
				JOptionPane.showMessageDialog(pathGridConViewerSplitPaneHolder.getJComponent(), 
						"No Path assigned to this NamedPath object", "Warning",
						JOptionPane.WARNING_MESSAGE);

				sourceConnectable = null;
				destConnectable = null;
				srcEdit.setText(null);
				destEdit.setText(null);
				pathGrid.resetGrid();
				pathGrid.setNumberOfRows(0);
				
				selectorConnViewer.setObject(null);
			}
		}
	}
	
    /**
     * Builds the visible editor. Label and editor pairs are arranged in two-column panels, namePn
     * and srcDestPn, both inside dataPn. This sits above a split of pathGrid and
     * connectableViewer, and the whole is held in mainSplitPane. Editable controls start disabled
     * until setObject binds an object.
     */
    private void initialize()
    {        
        // nameLb
        nameLb.setName("nameLb"); //$NON-NLS-1$
        nameLb.setActivityName(nameLb.getName());
        nameLb.setMessages(UIUtilities.getMessagesHolder(nameLb, "FS_ACTIVITY_MESSAGES"));
        nameLb.setText("Name"); //$NON-NLS-1$
        nameLb.setTextId(UIUtilities.getMessageIdHolder(nameLb, "NAMED_PATH_NAME")); 
        nameLb.setTextAlign(20);
        nameLb.setPreferredSize(new java.awt.Dimension(100, 25));
       
        
        // nameEdit
        nameEdit.setName("nameEdit"); //$NON-NLS-1$
        nameEdit.setActivityName(nameEdit.getName());
        // Disabled until setObject enables it; editing with nothing bound would write into a null
        // object.
        nameEdit.setEnabled(false);
        nameEdit.setMaxLength(PATH_NAME_SIZE);
        nameEdit.setMessages(UIUtilities.getMessagesHolder(nameEdit, "FS_ACTIVITY_MESSAGES"));
        nameEdit.setToolTipText("Name"); //$NON-NLS-1$
        nameEdit.setToolTipId(UIUtilities.getMessageIdHolder(nameEdit, "NAMED_PATH_NAME_TT")); 
        UIUtilities.initEditLaF(nameEdit, false);
      
      
        // categoryLb
        categoryLb.setName("categoryLb"); //$NON-NLS-1$
        categoryLb.setActivityName(categoryLb.getName());
        categoryLb.setMessages(UIUtilities.getMessagesHolder(categoryLb, "FS_ACTIVITY_MESSAGES"));
        categoryLb.setText("Category"); //$NON-NLS-1$
        categoryLb.setTextId(UIUtilities.getMessageIdHolder(categoryLb, "NAMED_PATH_CATEGORY")); 
        categoryLb.setTextAlign(20);
        categoryLb.setPreferredSize(new java.awt.Dimension(100, 25));
       
        
        // categoryCombo
        categoryCombo.setName("categoryCombo"); //$NON-NLS-1$
        categoryCombo.setActivityName(categoryCombo.getName());
        categoryCombo.setEnabled(false);
        categoryCombo.setStyle(1);
        categoryCombo.setMessages(UIUtilities.getMessagesHolder(categoryCombo, "FS_ACTIVITY_MESSAGES"));
        categoryCombo.setToolTipText("Category"); //$NON-NLS-1$
        categoryCombo.setToolTipId(UIUtilities.getMessageIdHolder(categoryCombo, "NAMED_PATH_CATEGORY_TT")); 
        UIUtilities.initComboBoxEditLaF(categoryCombo);
        
        // descriptionLb
        descriptionLb.setName("descLabel"); //$NON-NLS-1$
        descriptionLb.setActivityName(descriptionLb.getName());
        descriptionLb.setMessages(UIUtilities.getMessagesHolder(descriptionLb, "FS_ACTIVITY_MESSAGES"));
        descriptionLb.setText("Description"); //$NON-NLS-1$
        descriptionLb.setTextId(UIUtilities.getMessageIdHolder(descriptionLb, "NAMED_PATH_DESCRIPTION")); 
        descriptionLb.setTextAlign(20);
        descriptionLb.setPreferredSize(new java.awt.Dimension(100, 25));
       
        // descriptionEdit
        descriptionEdit.setName("descriptionEdit"); //$NON-NLS-1$
        descriptionEdit.setActivityName(descriptionEdit.getName());
        descriptionEdit.setEnabled(false);
        descriptionEdit.setMaxLength(PATH_DESCRIPTION_SIZE);
        descriptionEdit.setMultiline(true);
        descriptionEdit.setMessages(UIUtilities.getMessagesHolder(descriptionEdit, "FS_ACTIVITY_MESSAGES"));
        descriptionEdit.setToolTipText("Description"); //$NON-NLS-1$
        descriptionEdit.setToolTipId(UIUtilities.getMessageIdHolder(descriptionEdit, "NAMED_PATH_DESCRIPTION_TT")); 
        UIUtilities.initEditLaF(descriptionEdit, true);       

        // enabledLb
        enabledLb.setName("enabledLb"); //$NON-NLS-1$
        enabledLb.setActivityName(enabledLb.getName());
        enabledLb.setMessages(UIUtilities.getMessagesHolder(nameLb, "FS_ACTIVITY_MESSAGES"));
        enabledLb.setText("Enabled");
        enabledLb.setTextId(UIUtilities.getMessageIdHolder(descriptionLb, "NAMED_PATH_ENABLED")); 
        enabledLb.setToolTipId(UIUtilities.getMessageIdHolder(descriptionEdit, "NAMED_PATH_ENABLED_TT")); 
        enabledLb.setTextAlign(20);
        enabledLb.setPreferredSize(new java.awt.Dimension(100, 25));
        
        // enabled checkbox
        enabledCb.setName("enabledCheckBox");
        enabledCb.setActivityName(enabledCb.getName());
        enabledCb.setText("");
        // This listener stays attached for the editor's lifetime and writes the checked state on
        // each click. It relies on the checkbox being disabled while no object is bound.
        enabledCb.addCComponentEventListener(new CComponentEventListener() 
        {
			public Object ccomponentEventFired(CComponentEvent event)
			{
				if ("click".equals(event.getEvent())) 
				{
					namedPath.setEnabled(enabledCb.getChecked());
				}
				
				return null;
			}});        
        UIUtilities.initCheckBoxLaF(enabledCb);
       
       
        // namePn
        namePn.setName("namePn"); //$NON-NLS-1$
        namePn.setActivityName(namePn.getName());
        namePn.setBorderStyle(0);       
        namePn.setPreferredSize(new Dimension(600,500));
        
        namePn.add(nameLb);		
        namePn.add(nameEdit);		        
        namePn.add(categoryLb);		
        namePn.add(categoryCombo);
        namePn.add(descriptionLb);
        namePn.add(descriptionEdit);
        namePn.add(enabledLb);
        namePn.add(enabledCb);
        
        // layout namePn
        UIUtilities.layoutPanelAsGrid2AndResizeComponents(namePn, 2);
        ((JPanel) namePn.getNativeComponent()).setAlignmentX(JPanel.LEFT_ALIGNMENT);
        ((JPanel) namePn.getNativeComponent()).setAlignmentY(JPanel.TOP_ALIGNMENT);    
       
        // sourceLb
        sourceLb.setName("sourceLb"); //$NON-NLS-1$
        sourceLb.setActivityName(sourceLb.getName());
        sourceLb.setMessages(UIUtilities.getMessagesHolder(sourceLb, "FS_ACTIVITY_MESSAGES"));
        sourceLb.setText("Source");
        sourceLb.setTextId(UIUtilities.getMessageIdHolder(sourceLb, "NAMED_PATH_SOURCE")); 
        sourceLb.setTextAlign(20);
        sourceLb.setPreferredSize(new java.awt.Dimension(100, 25));
       
        // srcEdit
        srcEdit.setName("srcEdit"); //$NON-NLS-1$
        srcEdit.setActivityName(srcEdit.getName());
        // Read-only because the source changes only through the path selector.
        srcEdit.setReadOnly(true);
        srcEdit.setMessages(UIUtilities.getMessagesHolder(srcEdit, "FS_ACTIVITY_MESSAGES"));
        srcEdit.setToolTipText("Source"); //$NON-NLS-1$
        srcEdit.setToolTipId(UIUtilities.getMessageIdHolder(srcEdit, "NAMED_PATH_SOURCE_TT")); 
        UIUtilities.initEditLaF(srcEdit, false);
       
      
        // destinationLb
        destinationLb.setName("destinationLb"); //$NON-NLS-1$
        destinationLb.setActivityName(destinationLb.getName());
        destinationLb.setMessages(UIUtilities.getMessagesHolder(destinationLb, "FS_ACTIVITY_MESSAGES"));
        destinationLb.setText("Destination"); //$NON-NLS-1$ 
        destinationLb.setTextId(UIUtilities.getMessageIdHolder(destinationLb, "NAMED_PATH_DESTINATION")); 
        destinationLb.setTextAlign(20);
        destinationLb.setPreferredSize(new java.awt.Dimension(100, 25));
       
        // destEdit
        destEdit.setName("destEdit"); //$NON-NLS-1$
        destEdit.setActivityName(destEdit.getName());
        destEdit.setReadOnly(true);
        destEdit.setMessages(UIUtilities.getMessagesHolder(destEdit, "FS_ACTIVITY_MESSAGES"));
        destEdit.setToolTipText("Destination"); //$NON-NLS-1$
        destEdit.setToolTipId(UIUtilities.getMessageIdHolder(destEdit, "NAMED_PATH_DESTINATION_TT")); 
        UIUtilities.initEditLaF(destEdit, false);
       
      
        // pathSelectBt
        pathSelectBt.setName("pathSelectBt"); //$NON-NLS-1$
        pathSelectBt.setActivityName(pathSelectBt.getName());
        pathSelectBt.setMessages(UIUtilities.getMessagesHolder(pathSelectBt, "FS_ACTIVITY_MESSAGES"));
        // Opens the path selector on each click.
        pathSelectBt.setDock(3);
        pathSelectBt.setToolTipText("Select Path"); //$NON-NLS-1$
        pathSelectBt.setToolTipId(UIUtilities.getMessageIdHolder(pathSelectBt, "PATH_SELECT_PATH_TT")); 
        pathSelectBt.setText("Select...");   //$NON-NLS-1$ 
        pathSelectBt.setTextId(UIUtilities.getMessageIdHolder(pathSelectBt, "PATH_SELECT_PATH")); 
        pathSelectBt.addCComponentEventListener(new CComponentEventListener() 
        {
			public Object ccomponentEventFired(CComponentEvent event)
			{
				if ("click".equals(event.getEvent())) 
				{
						onPathSelectionButtonClicked();
						
				}
				return null;
			}});
        UIUtilities.initToolbarButtonLaF(pathSelectBt);
              
        // blankLb
        blankLb.setName("blankLb"); //$NON-NLS-1$
        // Empty filler for the left cell of the last grid row, so the Select button sits in the
        // right column under the editors.
        blankLb.setActivityName("blankLb"); //$NON-NLS-1$
        blankLb.setPreferredSize(new java.awt.Dimension(100, 25));
       
        // srcDestPn
        srcDestPn.setName("srcDestPn"); //$NON-NLS-1$
        srcDestPn.setActivityName(srcDestPn.getName());
        srcDestPn.setBorderStyle(0);        
        
        srcDestPn.add(sourceLb);		
        srcDestPn.add(srcEdit);		        
        srcDestPn.add(destinationLb);
        srcDestPn.add(destEdit);		
        srcDestPn.add(blankLb);
        srcDestPn.add(pathSelectBt);
        
        // layout srcDestPn
        UIUtilities.layoutPanelAsGrid2AndResizeComponents(srcDestPn, 2);
        ((JPanel) srcDestPn.getNativeComponent()).setAlignmentX(JPanel.LEFT_ALIGNMENT);
        ((JPanel) srcDestPn.getNativeComponent()).setAlignmentY(JPanel.TOP_ALIGNMENT);    
        
        
       // dataPn
       dataPn.setName("dataPn"); //$NON-NLS-1$
       dataPn.setActivityName(dataPn.getName());
       dataPn.setAnchor(15);
       dataPn.setBorderStyle(0);       
       dataPn.setLocation(15, 15);
       dataPn.setPreferredSize(new Dimension(600,500));
       
       // add dataPn to the dataPnHolder
       dataPn.add(namePn);
       dataPn.add(srcDestPn);      
       
       // layout dataPn
       UIUtilities.layoutPanelAsGrid2AndResizeComponents(dataPn, 2);
       
       // add dataPn to dataPnHolder
       dataPnHolder.setName("dataPnHolder");
       dataPnHolder.setActivityName(dataPnHolder.getName());
       dataPnHolder.setBorderStyle(0);
       // The holder is the data panel's preferred size plus 15 pixels on each side, matching the
       // panel's 15,15 location.
       dataPnHolder.setPreferredSize(new Dimension(dataPn.getPreferredSize().width + 15 + 15, dataPn.getPreferredSize().height + 15 + 15));
       dataPnHolder.setLayoutStyle(0);
       dataPnHolder.add(dataPn);
       
       // pathGrid
       pathGrid.setName("pathGrid");
       pathGrid.setActivityName("pathGrid");
       pathGrid.setDock(5);
       pathGrid.setShowHeader(false);
       pathGrid.setNumberOfColumns(0);
       pathGrid.setNumberOfRows(0);
       pathGrid.setLineColor(Color.WHITE);
       pathGrid.setAllowRowSelection(true);
       pathGrid.setAllowCellSelection(true);
       pathGrid.setRowSelectBackgroundColor(Color.WHITE);
       // Selecting a connectable cell shows that connectable in the viewer below the grid; icon
       // cells are not selectable.
       pathGrid.addCComponentEventListener(new CComponentEventListener() {
			public Object ccomponentEventFired(CComponentEvent event)
			{
				if ("cellSelected".equals(event.getEvent())) 
				{				
					CellEvent cellEvent = (CellEvent)event.getArgs()[0].getArgument();
					
					Connectable conn = (Connectable)pathGrid.getCellObject(cellEvent.getNewRow(), cellEvent.getNewColumn());
					connectableViewer.setObject(conn);					
				}
				return null;
			}});       
       
       //connectableViewer
       connectableViewer.setName("connectableViewer");
       connectableViewer.setActivityName(connectableViewer.getName());
       connectableViewer.setDock(5);		
       connectableViewer.setShowGrid(false);		
       
       // Connectable Splitter
       pathGridConViewerSplitPane.setName("pathGridConViewerSplitPane");
       pathGridConViewerSplitPane.setActivityName(pathGridConViewerSplitPane.getName());
       pathGridConViewerSplitPane.setOrientation(0);
       pathGridConViewerSplitPane.setDock(5);
       pathGridConViewerSplitPane.setPreferredSize(new Dimension(500,300));       
       pathGridConViewerSplitPane.setTopComponent(pathGrid);
       pathGridConViewerSplitPane.setBottomComponent(connectableViewer);
       pathGridConViewerSplitPane.setDividerLocation(0.5D);	
       
       //pathViewPnHolder
       pathGridConViewerSplitPaneHolder.setName("pathGridConViewerSplitPaneHolder");
       pathGridConViewerSplitPaneHolder.setActivityName(pathGridConViewerSplitPaneHolder.getName());
       pathGridConViewerSplitPaneHolder.setDock(5);
       pathGridConViewerSplitPaneHolder.setBorderStyle(0);
       pathGridConViewerSplitPaneHolder.setPreferredSize(new Dimension(500,300));
       pathGridConViewerSplitPaneHolder.setLayoutStyle(0);
       pathGridConViewerSplitPaneHolder.add(pathGridConViewerSplitPane);
              
       //mainSplitPane
       mainSplitPane.setName("mainSplitPane");
       mainSplitPane.setActivityName(mainSplitPane.getName());
       mainSplitPane.setOrientation(0);
       mainSplitPane.setOneTouchExpandable(true);
       mainSplitPane.setTopComponent(dataPnHolder);
       mainSplitPane.setBottomComponent(pathGridConViewerSplitPaneHolder);
       mainSplitPane.setPreferredSize(new Dimension(600,700));		
       mainSplitPane.setDividerLocation(dataPnHolder.getPreferredSize().height);
       mainSplitPane.setResizeWeight(0D);
       mainSplitPane.setDock(5);
       mainSplitPane.setDividerLocation(0.5D);
       
       //mainPn
       mainPn.setName("mainPn");
       mainPn.setActivityName("mainPn");
       mainPn.setDock(5);
       mainPn.setPreferredSize(new Dimension(600, 500));
       mainPn.add(mainSplitPane);
       
       //Add this(lowest level) container
       add(mainPn);
       setPreferredSize(new Dimension(600, 500));
    }
    
    /**
     * Creates the controls that every selector dialog shares. The tree starts with one root per
     * connectable class, each holding only a placeholder, so expanding a root starts its first
     * load. The list box reports selections through a listener attached to its inner JList.
     */
    private void buildHiddenControls()
	{
		connectableTree = new TreeView();
		connectableTree.setBackColor(Color.WHITE);
		connectableTree.setBorderStyle(0);
		connectableTree.setDock(5);
		connectableTree.setSorted(true);

		// The shared listener handles expansion, which starts lazy loading, and selection, which
		// picks one end.
		connectableTree.addCComponentEventListener(treeListener);

		UIUtilities.initTreeLaF(connectableTree);

		Class<?>[] classes = new Class<?>[] 
		{ 
			Area.class, Carrier.class, Equipment.class, ProductionLine.class, Site.class, StorageUnit.class, StorageZone.class, WorkCenter.class 
		};

		for (int i = 0; i < classes.length; i++)
		{
			connectableTree.addNode(new ObjectNode(classes[i]));
		}

		connectableLisBox = new ListBox();
		connectableLisBox.setDock(5);
		connectableLisBox.setBorderStyle(0);
		UIUtilities.initListBoxEditLaF(connectableLisBox);
        
		CustomListSelectionListener customListSelectionListener = new CustomListSelectionListener();
		
		// Reaches the JList by assuming the list box's native component is a JScrollPane whose
		// viewport's first child is the list; a different structure throws ClassCastException
		// here.
		javax.swing.JScrollPane scrollPane = (javax.swing.JScrollPane) connectableLisBox
						.getNativeComponent();
		javax.swing.JViewport viewPort = (javax.swing.JViewport) scrollPane
				.getComponent(0);
		javax.swing.JList list = (javax.swing.JList) viewPort.getComponent(0);
		list.addListSelectionListener(customListSelectionListener);
		
		
		selectorPathGrid = new DsGrid();		
		selectorPathGrid.setDock(5);
		selectorPathGrid.setShowHeader(false);
		selectorPathGrid.setNumberOfColumns(0);
		selectorPathGrid.setNumberOfRows(0);
		selectorPathGrid.setLineColor(Color.WHITE);
		selectorPathGrid.setAllowRowSelection(true);
		selectorPathGrid.setAllowCellSelection(true);
		selectorPathGrid.setRowSelectBackgroundColor(Color.WHITE);
		// Selecting a connectable cell in a candidate row shows it in the selector viewer.
		selectorPathGrid.addCComponentEventListener(new CComponentEventListener() 
		{
			public Object ccomponentEventFired(CComponentEvent event)
			{
				if ("cellSelected".equals(event.getEvent())) 
				{				
					CellEvent cellEvent = (CellEvent)event.getArgs()[0].getArgument();
					
					Connectable conn = (Connectable)selectorPathGrid.getCellObject(cellEvent.getNewRow(), cellEvent.getNewColumn());
					selectorConnViewer.setObject(conn);					
				}
				return null;
			}
		});
		
		selectorConnViewer = new  ConnectableViewer();		
		selectorConnViewer.setDock(5);		
		selectorConnViewer.setShowGrid(false);		
	}
    
    private List<TreeNode> getNodes(TreeNode treeNode) 
    {
        List<TreeNode> nodes = new Vector<TreeNode>();
        
        getNodes(treeNode, nodes);			
        nodes.add(treeNode);
        
        return nodes;
    }
    
    private void getNodes(TreeNode treeNode, List<TreeNode> nodes) 
    {
        TreeNode childNode;
        
        for (int i = 0; i < treeNode.getChildCount(); i++) 
        {
            childNode = (TreeNode) treeNode.getChildAt(i);

            getNodes(childNode, nodes);			
            nodes.add(childNode);
        }
    }
    
    /**
	 * The Path Selector Panel
	 */
	class PathSelector extends Panel 
	{
		/**
		 * Tab pages of the selector. The tree and list group boxes move between the two tab panels
		 * when the tab changes.
		 */
		private TabPage sourceTab;
		private TabPage destTab;
		private TabControl tabControl;

		private SplitPane gridAndViewerSplitPane;
		private Panel gridAndViewerSplitPaneHolder;

		private SplitPane selectorSplitPane;
		private Panel selectorMainPn;
		private Panel  sourceTabPn;
		private Panel  destTabPn;

		private GroupBox treePn;		
		private GroupBox lisboxPn;

		PathSelector() 
		{
			
			// Builds the panel around the shared controls; nothing is built lazily afterward.
			buildView();
		}

		/**
		 * Building the whole Panel
		 */
		private void buildView() 
		{
			// Group box holding the shared tree; onTabSelectionChanged swaps its title between
			// Source and Destination.
			treePn = new GroupBox();
			treePn.setText("Source");
			treePn.setDock(5);
			treePn.setBorderStyle(0);
			treePn.setPreferredSize(new Dimension(100, 35));
			treePn.add(connectableTree);

			lisboxPn =  new GroupBox();
			lisboxPn.setText("Destination");
			lisboxPn.setDock(5);
			lisboxPn.setBorderStyle(0);
			lisboxPn.setPreferredSize(new Dimension(100, 35));
			lisboxPn.add(connectableLisBox);

			// Two columns in one row: tree on the left and list on the right while the Source tab
			// is shown.
			sourceTabPn = new Panel();
			sourceTabPn.setDock(5);
			sourceTabPn.setBorderStyle(0);
			sourceTabPn.setLayoutStyle(1);
			sourceTabPn.setGridLayoutColumns(2);
			sourceTabPn.setGridLayoutRows(1);
			
			sourceTabPn.add(treePn);
			sourceTabPn.add(lisboxPn);

			sourceTab = new TabPage();
			sourceTab.setBorderStyle(0);
			sourceTab.setText("Source");
			sourceTab.setDock(5);
			sourceTab.setTabStop(false);
			sourceTab.add(sourceTabPn);		
			
			// Starts empty; the group boxes move in only when the Destination tab is selected.
			destTabPn =  new Panel();
			destTabPn.setDock(5);
			destTabPn.setBorderStyle(0);
			destTabPn.setLayoutStyle(1);
			destTabPn.setGridLayoutColumns(2);
			destTabPn.setGridLayoutRows(1);
			
			destTab = new TabPage();
			destTab.setBorderStyle(0);
			destTab.setText("Destination");
			destTab.setDock(5);
			destTab.setTabStop(false);
			destTab.add(destTabPn);

			tabControl = new TabControl();
			tabControl.setLocation(new Point(0, 0));
			tabControl.setDock(5);
			tabControl.setTabStop(false);
			tabControl.add(sourceTab);
			tabControl.add(destTab);
			
			// The change listener is registered on the native tabbed pane, so every tab switch
			// resets the selection state.
			final JTabbedPane tabbedPane = (JTabbedPane)tabControl.getNativeComponent();
			tabbedPane.addChangeListener(new ChangeListener()
				{
					public void stateChanged(ChangeEvent e)
					{		
		                    	onTabSelectionChanged(tabbedPane.getSelectedIndex());
					}	        	
				}
			);
			
			gridAndViewerSplitPane = new SplitPane();
			gridAndViewerSplitPane.setName("gridAndViewerSplitPane");
			gridAndViewerSplitPane.setOrientation(0);
			gridAndViewerSplitPane.setDock(5);
			// The shared selector grid and viewer are placed inside this dialog's split pane.
			gridAndViewerSplitPane.setTopComponent(selectorPathGrid);
			gridAndViewerSplitPane.setBottomComponent(selectorConnViewer);
			gridAndViewerSplitPane.setDividerLocation(0.5D);

			selectorSplitPane = new SplitPane();
			selectorSplitPane.setName("selectorSplitPane");
			selectorSplitPane.setOrientation(0);
			selectorSplitPane.setOneTouchExpandable(true);
			
			selectorSplitPane.setTopComponent(tabControl);
			selectorSplitPane.setBottomComponent(gridAndViewerSplitPane);

			selectorSplitPane.setPreferredSize(new Dimension(600, 400));
			selectorSplitPane.setDock(5);
			selectorSplitPane.setDividerLocation(0.5D);

			selectorMainPn = new Panel();
			selectorMainPn.setName("selectorMainPn");
			selectorMainPn.setDock(5);
			selectorMainPn.setPreferredSize(new Dimension(600, 400));
			selectorMainPn.add(selectorSplitPane);

			this.add(selectorMainPn);
			this.setPreferredSize(new Dimension(800, 600));
		}
		
		/**
		 * Resets both chosen ends, the candidate rows and the list contents. The tree selection is
		 * cleared while treeListener is detached, so the clear does not reach it. The group boxes
		 * are then moved to the chosen tab and retitled.
		 */
		private void onTabSelectionChanged(int selectedIndex)
		{			
			sourceConnectable = null; 
			destConnectable = null;

			selectorPathGrid.setNumberOfRows(0); 
			
			connectableLisBox.setItems(new Vector().toArray());
			
			connectableTree.removeCComponentEventListener(treeListener);
			connectableTree.setSelectedNode(null);
			connectableTree.addCComponentEventListener(treeListener);
			
			// Index 0 is the Source tab, where the tree picks the source. Any other index makes
			// the tree pick the destination.
			if(selectedIndex == 0)
			{
				treeAsSource = true;
				treePn.setText("Source");
				lisboxPn.setText("Destination");
				
				destTabPn.remove(treePn);
				destTabPn.remove(lisboxPn);
				
				sourceTabPn.add(treePn);
				sourceTabPn.add(lisboxPn);
			}
			else
			{
				treeAsSource = false;
				treePn.setText("Destination");
				lisboxPn.setText("Source");
				
				sourceTabPn.remove(treePn);
				sourceTabPn.remove(lisboxPn);
				
				// The list is added first, so in both tabs the source chooser is on the left and
				// the destination chooser on the right.
				destTabPn.add(lisboxPn);
				destTabPn.add(treePn);
			}
			connectableLisBox.repaint();
			repaint();
		}
	}
    
	/**
	 * Loads the children of an expanded object node off the event thread. doInBackground groups
	 * the child connectables by class, and done replaces the node's placeholder with one class
	 * node per non-empty group.
	 */
	class ReferenceTask extends SwingWorker<Hashtable<?, ?>, Void>
	{
		ObjectNode node;

		ReferenceTask(ObjectNode node)
		{
			this.node = node;
		}

		/**
		 * Sorts a group by squared distance of each item's coordinate relative to the node's
		 * object, then case-insensitively by toString when distances tie. Null or empty lists are
		 * skipped, so no empty group nodes appear.
		 */
		private void put(Hashtable table, Class clazz, List list)
		{
			if ((list != null) && (!list.isEmpty()))
			{
				Collections.sort(list, new Comparator()
				{
					private long getDistance(Object object)
					{
						if (((object instanceof Keyed)) && ((node.getUserObject() instanceof IConnectable)))
						{
							Point point = ((IConnectable) node.getUserObject()).getCoordinate((Keyed) object);

							if (point != null)
							{
								// Squared distance avoids a square root; a coordinate of (3, 4)
								// gives 25. Items without a coordinate count as distance 0.
								return point.x * point.x + point.y * point.y;
							}
						}

						return 0L;
					}

					public int compare(Object first, Object second)
					{
						long l1 = getDistance(first);
						long l2 = getDistance(second);

						// Nearer items come first, and equal distances fall back to alphabetical
						// order ignoring case.
						return l1 != l2 ? (int) (l1 - l2)
								: String.CASE_INSENSITIVE_ORDER.compare(first.toString(),
										second.toString());
					}
				});
				table.put(clazz, list);
			}
		}

		@Override
		protected Hashtable<?, ?> doInBackground() throws Exception
		{
			// Keyed by class; a Carrier node, or any type not listed, returns an empty table.
			Hashtable table = new Hashtable();

			if ((node.getUserObject() instanceof Area))
			{
				Area localArea = (Area) node.getUserObject();
				put(table, Area.class, localArea.getAreas());
				put(table, ProductionLine.class, localArea.getProductionLines());
				put(table, StorageZone.class, localArea.getStorageZones());
			}
			else if ((node.getUserObject() instanceof Carrier))
			{
			}
			else if ((node.getUserObject() instanceof Equipment))
			{
				Equipment localEquipment = (Equipment) node.getUserObject();
				put(table, Equipment.class, localEquipment.getEquipment());
			}
			else if ((node.getUserObject() instanceof ProductionLine))
			{
				ProductionLine localProductionLine = (ProductionLine) node.getUserObject();
				put(table, Carrier.class, localProductionLine.getCarriers());
				put(table, StorageUnit.class, localProductionLine.getStorageUnits());
				put(table, WorkCenter.class, localProductionLine.getWorkCenters());
			}
			else if ((node.getUserObject() instanceof Site))
			{
				Site localSite = (Site) node.getUserObject();
				put(table, Area.class, localSite.getAreas());
			}
			else if ((node.getUserObject() instanceof StorageZone))
			{
				StorageZone localStorageZone = (StorageZone) node.getUserObject();
				put(table, Carrier.class, localStorageZone.getCarriers());
				put(table, StorageUnit.class, localStorageZone.getStorageUnits());
			}
			else if ((node.getUserObject() instanceof WorkCenter))
			{
				WorkCenter localWorkCenter = (WorkCenter) node.getUserObject();
				put(table, Equipment.class, localWorkCenter.getEquipment());
				put(table, Carrier.class, localWorkCenter.getCarriers());
				put(table, StorageUnit.class, localWorkCenter.getStorageUnits());
			}
			return table;
		}

		@Override
		protected void done()
		{
			try
			{
				// get rethrows a failure from doInBackground. The catch then logs it before
				// removeAll, so the placeholder stays.
				Hashtable<Class<?>, List<Object>> table = (Hashtable<Class<?>, List<Object>>) get();

				node.removeAll();

				// Hashtable key order is unspecified, so the order of the group nodes can differ
				// between loads.
				Enumeration<Class<?>> e = table.keys();

				while (e.hasMoreElements())
				{
					Class<?> clazz = (Class<?>) e.nextElement();
					node.addNode(new ObjectNode(clazz, (List) table.get(clazz)));
				}
				// Expands the node so the newly loaded children show at once.
				node.expand();
			}
			catch (Throwable t)
			{
				EventLog.logException(t, this, "done");
			}
		}
	}

	/**
	 * Loads every object of a root node's class off the event thread, using a filter on the
	 * server, sorted case-insensitively by toString. A failed query is logged and yields an empty
	 * list, so the root ends with no children and no placeholder.
	 */
	class BackgroundTask extends SwingWorker<Vector, Void>
	{
		ObjectNode node;

		BackgroundTask(ObjectNode node)
		{
			this.node = node;
		}

		@Override
		protected Vector doInBackground() throws Exception
		{
			Vector vector = null;
			try
			{
				vector = FilterSupport.createFilter((Class) node.getUserObject(), getServer()).exec();

				Collections.sort(vector, new Comparator()
					{

						public int compare(Object o1, Object o2)
						{
							return String.CASE_INSENSITIVE_ORDER
									.compare(o1.toString(), o2.toString());
						}
					});
			} catch (Throwable t)
			{
				EventLog.logException(t, this, "doInBackground");

				vector = new Vector();
			}
			return vector;
		}		

		@Override
		protected void done()
		{
			try
			{	
				Vector list = get();

				node.removeAll();

				Iterator i = list.iterator();
				while (i.hasNext())
				{
					// Each loaded object becomes an object node that carries its own placeholder
					// when it can have children.
					node.addNode(new ObjectNode((Keyed) i.next()));
				}
				node.expand();
			}
			catch (Throwable t)
			{
				EventLog.logException(t, this, "done");
			}
		}
	}
    	
	/**
	 * Marks a node whose children have not been loaded; the tree listener loads a node only while
	 * this is its sole child.
	 */
	class PlaceholderNode extends TreeNode
	{
		PlaceholderNode()
		{
			super("Loading...");
		}
	}

	
	class ObjectNode extends TreeNode
	{
		/**
		 * Root node for a class; the placeholder makes the first expansion run BackgroundTask.
		 */
		ObjectNode(Class clazz)
		{
			super(clazz, UIUtilities.getImage(clazz, true));

			addNode(new PlaceholderNode());
		}

		/**
		 * Group node built by ReferenceTask from an already loaded list, so it has no placeholder;
		 * its children do.
		 */
		ObjectNode(Class clazz, List list)
		{
			super(clazz, UIUtilities.getImage(clazz, true));

			Iterator i = list.iterator();
			while (i.hasNext())
			{
				addNode(new ObjectNode((Keyed) i.next()));
			}
		}

		ObjectNode(Keyed keyed)
		{
			super(keyed, UIUtilities.getImage(keyed.getClass(), false));

			// Carriers and storage units have no child objects to load
			if (!(keyed instanceof Carrier || keyed instanceof StorageUnit)) {
			    addNode(new PlaceholderNode());
            }
		}

		private boolean isInUse(Object obj)
		{
			return false;
		}

		private String getMessage(CControl control, String formatId, String format, Object... args)
		{
			return UIUtilities.getMessage(control, formatId, format, args);
		}

		private boolean hasPath(Object obj)
		{
			return true;
		}

		/**
		 * Class nodes show the class's collection name in bold, plus the child count once loaded;
		 * object nodes show their object's own text.
		 */
		public String toString()
		{
			Object uo = getUserObject();

			if (uo instanceof Class)
			{
				String name = ActivityClassUtility.getCollectionString((Class) uo);

				// A node still holding only its placeholder, or with no children at all, shows no
				// count.
				if (((getChildCount() == 1) && ((getChildAt(0) instanceof NamedPathEditor23.PlaceholderNode)))
						|| (getChildCount() == 0))
				{
					return MessageFormat.format(CLASS_FORMAT, name);
				}
				return MessageFormat.format(CLASS_AND_COUNT_FORMAT, name,
						Integer.valueOf(getChildCount()));
			}

			return uo.toString();
		}
	}
	
	/**
	 * Handles a pick from the list box, which supplies the end opposite to the tree. Adjusting
	 * events are ignored. Once both ends are set, the paths between them fill the selector grid.
	 */
	class CustomListSelectionListener implements ListSelectionListener 
    {  		
		public void valueChanged(ListSelectionEvent evt) 
		{
			if (!evt.getValueIsAdjusting()) 
			{		
				Object selectedObj = connectableLisBox.getSelectedItem();
				if(selectedObj instanceof Connectable)
				{
					// With the tree as source, a list pick is the destination; otherwise it is the
					// source.
					if(treeAsSource)
					{
						destConnectable = (Connectable)selectedObj;
					}
					else
					{
						sourceConnectable = (Connectable)selectedObj;
					}
				}	
				if(sourceConnectable != null &&  destConnectable != null)
				{
					// Paths always run from source to destination, whichever control picked each
					// end.
					Vector connections = sourceConnectable.getPathsTo(true,destConnectable, null);					
					updateSelectorPathGrid(connections);
				}
			}
		}
	 }
	
	/**
	 * Drives the selector tree. Expanding a node that still holds only its placeholder starts the
	 * matching load task, and selecting or double-clicking a connectable sets one end and fills
	 * the list with candidates for the other.
	 */
	class CustomTreeListener implements CComponentEventListener 
	{  		
		   public Object ccomponentEventFired(CComponentEvent event)
		   {
		       String eventName = event.getEvent();
		       ScriptArgument[] args = event.getArgs();
		       
		       // Events without arguments carry no node and are ignored.
		       if(args == null || args.length == 0)
		           return null;
		       TreeViewEvent treeViewEvent = (TreeViewEvent) args[0].getArgument();
		       TreeNode treeNode = treeViewEvent.node;
		       Object userObj = treeNode.getUserObject();

		       if("expanded".equals(eventName))
		       {
		       	if(treeNode instanceof ObjectNode)
		       	{
		       		// The placeholder check makes loading happen once; later expansions find real
		       		// children and do nothing.
		       		if((treeNode.getChildCount() == 1) && ((treeNode.getChildAt(0)) instanceof PlaceholderNode))
		       		{
		       			if(userObj instanceof Class)
		       			{
		       				new BackgroundTask((ObjectNode) treeNode).execute();
		       			}
		       			else if(userObj instanceof Keyed)
		       			{
		       				new ReferenceTask((ObjectNode) treeNode).execute();
		       			}
		       		}
		       	}
		       }
		       else if("doubleClick".equals(eventName)||"selected".equals(eventName))
		       {
			       if(userObj != null)
			       {
			    	   if(userObj instanceof Connectable)
			    	   {
			    		   // A source fills the list with its downstream connectables and a
			    		   // destination with its upstream ones, so the list offers only
			    		   // connectables linked to the chosen end.
			    		   if(treeAsSource)
			    		   {
			    			   sourceConnectable = (Connectable)userObj;

				   		       Vector downstream = sourceConnectable.getDownstreamConnectables();
				   		       connectableLisBox.setItems(downstream.toArray());  
			    		   }
			    		   else
			    		   {
			    			   destConnectable= (Connectable)userObj;

				   		       Vector upstream = destConnectable.getUpstreamConnectables();
				   		       connectableLisBox.setItems(upstream.toArray());  
			    		   }
			    	   }		    	   
			       }
		       }	
		       return null;
		   }
	 }
	
	/**
	 * Deferred name update queued by ccomponentEventFired for nameEdit text changes.
	 */
	class EditEventHandler implements Runnable
	{
		private Object evtSource;
		
		protected EditEventHandler(Object source)
		{
			this.evtSource = source;
		}		
		
		public void run()
		{			
			// The object may have been unbound between the edit and this run.
			if (namedPath == null)
				return;
			
			if (evtSource.equals(nameEdit))
			{
				String text = nameEdit.getText();
			
				// Null text or a name equal to the stored one leaves the object untouched, so only
				// real changes call setName.
				if(!(text == null || (text != null && text.equals(namedPath.getName()))))
					namedPath.setName(text);
			}
		}
	}
}
