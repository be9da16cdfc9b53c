package com.talvaria.af.foundationserver.console;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.plantops.swing.ImageHolder;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.XmlTreeNode;
import com.talvaria.af.common.XmlUtil;
import com.talvaria.af.foundationserver.console.monitor.FunctionMonitor23;
import com.talvaria.af.foundationserver.webservice.FSWData;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatus;
import com.talvaria.af.foundationserver.webservice.FSWTagInfo;
import com.talvaria.af.foundationserver.wsclient.FSStatusClient;
import com.talvaria.af.foundationserver.wsclient.FSStatusInfo;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.dom4j.Document;

/**
 * Console control that shows foundation server status: a tree of machines, event sheets,
 * foundation objects and functions, plus grids for active and past servers, configuration, data
 * context variables and tag info.
 */
public final class FSConsole23 extends ActivityControl implements CComponentEventListener, IFSConsole  
{	
	private TreeView treeViewFS = null;
	private DsGrid gridTableActive = null;
	private ComboBox comboboxTableTop = null;
	private DsGrid gridTableHistory = null;
	private DsGrid gridConfig = null;
	private Edit editConfigXmlText = null;
	private TreeView treeviewConfig = null;
	private ComboBox comboboxAppName = null;
	private DsGrid gridDCVars = null;
	private Edit editDCVarsXmlText = null;
	private TreeView treeviewDCVars = null;
	private ComboBox comboboxTagInfoTagSet = null;
	private DsGrid gridTagInfo = null;
	private FunctionMonitor23 functionMonitor = null;
	public static ImageHolder MACHINES_ICON = UIUtilities.getImage(FSConsole23.class, "images/machines.gif");
	public static ImageHolder MACHINE_ICON = UIUtilities.getImage(FSConsole23.class, "images/machine.gif");
	public static ImageHolder EVNET_SHEET_ICON = UIUtilities.getImage(FSConsole23.class, "images/eventsheet.gif");
	public static ImageHolder OBJECT_ICON = UIUtilities.getImage(FSConsole23.class, "images/object.gif");
	public static ImageHolder FUNCTION_ICON = UIUtilities.getImage(FSConsole23.class, "images/function.gif");
	private FSStatusClient wsClient = null;
	private Object currentObj = null;
	private FSStatusInfo fsStatusInfo = null;
	private String currentASName = null;
	private String currentJGroupClusterName = null;
	private DsList currentJGroupConfigDsList = null;
	private Keyed currentFO = null;
	private String dsListAppNames = "CPG_TagsetTypes";
	DsList listAppNames = null;

	private void displayTagInfoPath()
	{
		String strTagSet = comboboxTagInfoTagSet.getText();
		gridTagInfo.clearGrid();
		gridTagInfo.setNumberOfRows(0);
		if( (wsClient != null) && (fsStatusInfo != null) && (currentObj != null) )
		{
			FSWTagInfo[] tagInfo = null;
			// Only "Trigger Tags", matched ignoring case, picks trigger tags. Every other choice
			// calls getRwTagInfo.
			if( strTagSet.compareToIgnoreCase( "Trigger Tags" ) == 0 )
			{
				tagInfo = wsClient.getTriggerTagInfo( fsStatusInfo, currentObj.toString() );
			}
			else
			{
				tagInfo = wsClient.getRwTagInfo( fsStatusInfo, currentObj.toString() );
			}
			if( (tagInfo != null) && (tagInfo.length > 0) )
			{
				// Rows are sized to the whole array, so a null entry leaves a blank row.
				gridTagInfo.setNumberOfRows( tagInfo.length );
				for( int i = 0; i < tagInfo.length; i++)
				{
					if( tagInfo[i] != null )
					{
						gridTagInfo.setRowObject(i, tagInfo[i]);
						gridTagInfo.setCellText(i, 0, tagInfo[i].getTagDefinition() );
						gridTagInfo.setCellText(i, 1, tagInfo[i].getAbsoluteTagPath() );
					}
				}
			}
			else
			{
				JOptionPane.showMessageDialog( getForm().getJComponent(), "No tag information was found.", "Error", JOptionPane.ERROR_MESSAGE);	
			}
			gridTagInfo.sort(0, 0, true);
			gridTagInfo.resizeColumnsToFit();	
		}
	}

	
	private void displayDCVars()
	{
		gridDCVars.clearGrid();
		gridDCVars.setNumberOfRows(0);
		editDCVarsXmlText.clear();
		treeviewDCVars.removeAll();
		if( (wsClient != null) && (fsStatusInfo != null)  )
		{
			// currentObj must be set before this call, because its string form selects the
			// context.
			FSWData[] dcvars = wsClient.getDataContext( fsStatusInfo, currentObj.toString() );
			if( (dcvars != null) && (dcvars.length > 0) )
			{
				gridDCVars.setNumberOfRows( dcvars.length );
				for( int i = 0; i < dcvars.length; i++)
				{
					gridDCVars.setRowObject(i, dcvars[i]);
					gridDCVars.setCellText(i, 0, dcvars[i].getName() );
					gridDCVars.setCellText(i, 1, dcvars[i].getClassName() );
					gridDCVars.setCellText(i, 2, dcvars[i].getShortValue() );
				}
			}
			else
			{
				// The form is updated before the modal dialog, so the cleared controls are applied
				// first.
				this.getForm().update();
				JOptionPane.showMessageDialog( getForm().getJComponent(), "No Data Context Variables were found.", "Error", JOptionPane.ERROR_MESSAGE);	
			}
			gridDCVars.resizeColumnsToFit();
		}
	}

	

	private void monitorActivitySet()
	{
		// Clearing first keeps inputs from an earlier function out of this run.
		functionMonitor.clearInputItems();
		functionMonitor.setInputItem("JGroup Cluster Name", this.currentJGroupClusterName );
		functionMonitor.setInputItem("JGroup Config DsList", this.currentJGroupConfigDsList );
		functionMonitor.setInputItem("Foundation Object", currentFO );
		functionMonitor.setFunctionASNames( currentObj.toString(), currentASName );
		functionMonitor.activityExecute();
	}
	
	private void displayServerTableActive()
	{
		// wsClient must already be set by populateTree.
		ArrayList info = wsClient.getFoundationServerInfo();
		gridTableActive.clearGrid();
		gridTableActive.setNumberOfRows(0);
		if( info != null )
		{
			gridTableActive.setNumberOfRows(info.size());
			for( int i = 0; i < info.size(); i++)
			{
				FSStatusInfo objInfo = (FSStatusInfo) info.get(i);
				gridTableActive.setCellTime(i, 0, objInfo.getStartTime() );
				gridTableActive.setCellText(i, 1, objInfo.getHostName() );
				gridTableActive.setCellText(i, 2, objInfo.getEventSheetName() );
				gridTableActive.setCellText(i, 3, objInfo.getFoundationServerName() );
				gridTableActive.setCellText(i, 4, objInfo.getFoundationObjectName() );
				gridTableActive.setCellText(i, 5, objInfo.getFoundationObjectType() );
				gridTableActive.setCellText(i, 6, objInfo.getJGroupsClusterName() );
				gridTableActive.setCellText(i, 7, objInfo.getJettyPort() );
				gridTableActive.setCellText(i, 8, objInfo.getHostIp() );
				gridTableActive.setCellText(i, 9, objInfo.getStatusWsName() );
				gridTableActive.setCellText(i, 10, objInfo.getWebServiceUrl() );
			}
		}
		gridTableActive.resizeColumnsToFit();
	}
		
		
		private void displayServerTableHistory()
		{
			// Every item in the list must be "ALL" or an integer string, or parseInt throws
			// NumberFormatException.
			String strTop = comboboxTableTop.getSelectedItem().toString();
			if( "ALL".compareToIgnoreCase(strTop) == 0 )
			{
				// "ALL" is sent to the client as a count of 0.
				strTop = "0";
			}
			int iTop = Integer.parseInt( strTop );	
			ArrayList recs = wsClient.getFoundationServerInfoRecords( iTop, "START_TIME", (short) 2 );
			
			gridTableHistory.clearGrid();
			gridTableHistory.setNumberOfRows(0);
			if( recs != null )
			{
				gridTableHistory.setNumberOfRows(recs.size());
				for( int i = 0; i < recs.size(); i++)
				{
					FSStatusInfo objInfo = (FSStatusInfo) recs.get(i);
					gridTableHistory.setCellTime(i, 0, objInfo.getStartTime() );
					// This grid has a stop time in column 1, so every later column is one to the
					// right of the active grid.
					gridTableHistory.setCellTime(i, 1, objInfo.getStopTime() );
					gridTableHistory.setCellText(i, 2, objInfo.getHostName() );
					gridTableHistory.setCellText(i, 3, objInfo.getEventSheetName() );
					gridTableHistory.setCellText(i, 4, objInfo.getFoundationServerName() );
					gridTableHistory.setCellText(i, 5, objInfo.getFoundationObjectName() );
					gridTableHistory.setCellText(i, 6, objInfo.getFoundationObjectType() );
					gridTableHistory.setCellText(i, 7, objInfo.getJGroupsClusterName() );
					gridTableHistory.setCellText(i, 8, objInfo.getJettyPort() );
					gridTableHistory.setCellText(i, 9, objInfo.getHostIp() );
					gridTableHistory.setCellText(i, 10, objInfo.getStatusWsName() );
					gridTableHistory.setCellText(i, 11, objInfo.getWebServiceUrl() );
				}
			}
			gridTableHistory.resizeColumnsToFit();
		}
		
		private void displayConfig()
		{
			gridConfig.clearGrid();
			gridConfig.setNumberOfRows(0);
			editConfigXmlText.clear();
			treeviewConfig.removeAll();
			if( wsClient == null ) return;
			// Only valid when the selected node object is an FSStatusInfo, meaning a machine,
			// event sheet or object node. A function or root node throws ClassCastException here.
			FSWData[] data = wsClient.getConfiguration( (FSStatusInfo) currentObj );
			if( (data != null) && (data.length > 0) )
			{
				gridConfig.setNumberOfRows( data.length );
				for( int i = 0; i < data.length; i++)
				{
					gridConfig.setRowObject(i, data[i]);
					gridConfig.setCellText(i, 0, data[i].getName() );
					gridConfig.setCellText(i, 1, data[i].getClassName() );
					gridConfig.setCellText(i, 2, data[i].getShortValue() );
				}
			}
			else
			{
				this.getForm().update();
				JOptionPane.showMessageDialog( getForm().getJComponent(), "No Configuration information was found.", "Error", JOptionPane.ERROR_MESSAGE);	
			}
			gridConfig.resizeColumnsToFit();
		}
		
		private void buildXml( DsGrid grid, Edit edit, TreeView tree )
		{
			// Used for both the configuration grid and the data context grid. Their rows hold
			// FSWData objects.
			int row = grid.getSelectedRow();
			Object obj = grid.getRowObject( row );
			tree.removeAll();
			edit.setText("");
			if( obj != null )
			{
				String lv = ((FSWData) obj).getLongValue();
				if( lv != null )
				{
					edit.setText( lv );
					this.buildXmlTree( lv, tree );
				}
				else
					JOptionPane.showMessageDialog( this.getForm().getJComponent(), obj.getClass().toString() + " has no long value.", "Error", JOptionPane.ERROR_MESSAGE);
			}
			else
				JOptionPane.showMessageDialog( this.getForm().getJComponent(), "Row " + row + " object is NULL", "Error", JOptionPane.ERROR_MESSAGE);	
		}
		
		
		private void buildXmlTree( String xml, TreeView treeview )
		{
			try
			{
				// If parsing fails, the raw text stays in the edit box and the tree stays empty.
				Document doc = XmlUtil.getDOM4JDocument( xml );
				XmlTreeNode xmlNode = new XmlTreeNode( doc.getRootElement() );
				treeview.addNode( xmlNode );
			}
			catch( Exception e)
			{
				JOptionPane.showMessageDialog( this.getForm().getJComponent(), "Cannot build TreeView: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);	
			}
		}
		
		private void populateTree()
		{
			treeViewFS.removeAll();
			TreeNode MachinesNode = treeViewFS.addNode( "Machines",  MACHINES_ICON.getImageIcon() );
			// The root holds a String rather than an FSStatusInfo, so code that casts node objects
			// must skip it.
			MachinesNode.setNodeObject("Machines");
			
			// A new client replaces wsClient, and every later display call uses it.
			wsClient = new FSStatusClient();
			ArrayList arrayInfo = wsClient.getFoundationServerInfo();
			if( arrayInfo != null )
			{
				for( int i = 0; i< arrayInfo.size(); i++)
				{
					FSStatusInfo objInfo = (FSStatusInfo) arrayInfo.get(i);
					addTreeNodes( MachinesNode, wsClient, objInfo );
				}
			}
			treeViewFS.setSelectedNode( MachinesNode );	
		}
		
		private void populateAppNames()
		{
			comboboxAppName.removeAll();
			listAppNames = this.getFunctions().getList(dsListAppNames);
			if( listAppNames != null )
			{
				// If the list is not found, the combo box stays empty.
				comboboxAppName.setItems( listAppNames.getItems().toArray() );
			}
		}
		
		private void populateInitData()
		{
				comboboxTableTop.setStringItems( FETCH_TOP );
				comboboxTagInfoTagSet.setStringItems( TAG_SET );
		}

		/**
		 * Adds the machine, event sheet, foundation object and function nodes for one
		 * server entry below the given node, reusing machine and event sheet nodes that
		 * already exist.
		 */
		private void addTreeNodes( TreeNode machine, FSStatusClient statusClient, FSStatusInfo objInfo )
		{
			// createObject is set to true only when a matching object node already exists, and in
			// that case no node is added.
			Object lastEvent = null;
			Object lastMachine = null;
			Boolean createObject = false;
			TreeNode node = null;
			TreeNode eventSheetNode = null;
			TreeNode obj = null;
			
			if( machine != null )
			{
				// Child nodes of the given node hold FSStatusInfo objects, so each host name can
				// be compared.
				javax.swing.tree.TreeNode childNode[] = machine.getNodes();   // objInfo Machine Name lookup
				if( (childNode != null) && (childNode.length > 0) )
				{
					for( int i = 0; i < childNode.length; i++)
					{
						node = (TreeNode)childNode[i];
						FSStatusInfo nodeInfo = (FSStatusInfo) node.getNodeObject();
						// Host names match ignoring case, so entries that differ only in case
						// share one machine node.
						if( nodeInfo.getHostName().equalsIgnoreCase(objInfo.getHostName()) )
						{
							break;
						}
						else
							node = null;
					}
				}
				if( node == null )
				{
					// The new machine node keeps the first FSStatusInfo seen for this host.
					node = machine.addNode( objInfo.getHostName(),  MACHINE_ICON.getImageIcon() );
					node.setNodeObject(objInfo);
				}
				childNode = node.getNodes();  //event sheet name lookup
				if( (childNode != null) && (childNode.length > 0) )
				{
					for( int i = 0; i < childNode.length; i++)
					{
						eventSheetNode = (TreeNode)childNode[i];
						FSStatusInfo nodeInfo = (FSStatusInfo) eventSheetNode.getNodeObject();
						// Event sheet names also match ignoring case, but only among the sheets
						// under this machine.
						if( nodeInfo.getEventSheetName().equalsIgnoreCase(objInfo.getEventSheetName() ) )
						{
							break;
						}
						else
							eventSheetNode = null;
					}
				}
				if( eventSheetNode == null )
				{
					eventSheetNode = node.addNode( objInfo.getEventSheetName(),  EVNET_SHEET_ICON.getImageIcon());
					eventSheetNode.setNodeObject(objInfo);
				}
				if( eventSheetNode != null )
				{
					for( int i = 0; i < eventSheetNode.getChildCount(); i++)
					{
						obj = (TreeNode)eventSheetNode.getChildAt(i);
						// Object names match with case, and the type must also be equal, so the
						// same name with another type gets its own node.
						if( obj.getText().equals(objInfo.getFoundationObjectName()))
						{
							if( ((FSStatusInfo)obj.getNodeObject()).getFoundationObjectType().equals(objInfo.getFoundationObjectType()) )
							{
								createObject = true;
								break;
							}
						}
					}
				}
				if( !createObject )
				{
					obj = eventSheetNode.addNode( objInfo.getFoundationObjectName(),  OBJECT_ICON.getImageIcon() );
					obj.setNodeObject(objInfo);
					// Functions are fetched only when a new object node is created, so an object
					// that already has a node is not refreshed.
					FSWFunctionStatus[] arrayFCnames = statusClient.getFunctionsStatus( objInfo );
					TreeNode functionNode = null;
					if( (arrayFCnames!=null) && (arrayFCnames.length > 0 ) )
					{
						FSWFunctionStatus fs = null;
						for( int i = 0; i < arrayFCnames.length; i++ )
						{
							fs= arrayFCnames[i];
							// The label adds the state, so a function "F1" in state "S" shows as
							// "F1(S)". The node object keeps only "F1", which monitorActivitySet
							// passes on through currentObj.toString().
							functionNode = obj.addNode( fs.getFunctionName()  + "(" + fs.getFunctionState() + ")",  FUNCTION_ICON.getImageIcon() );
							functionNode.setNodeObject(fs.getFunctionName());
						}
					}
				}
			}	
		}
	}
