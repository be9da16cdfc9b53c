package com.talvaria.af.foundationserver.console;

import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.EventSheetHolder;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.common.Helper;
import com.talvaria.af.foundationserver.console.monitor.FunctionMonitor23;
import com.talvaria.af.foundationserver.webservice.FSWTagInfo;
import com.talvaria.af.foundationserver.wsclient.FSStatusFunction;
import com.talvaria.af.foundationserver.wsclient.FSStatusInfo;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.sheet.ActivityEventContainer;
import com.talvaria.eventmanager.sheet.EventComponent;
import com.talvaria.eventmanager.sheet.EventSheet;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

public final class FSConsole23 extends ActivityControl implements CComponentEventListener, IFSConsole
{
	//Instance Variables
	private Map<String,String> newTagValue = new HashMap<String, String>();

	/**
	 * Text of the tree node that shows the machines table.
	 */
	private static final String FS_NODE = "Machines";

	private static final String STORAGE_ZONE = "StorageZone";
	private static final String STORAGE_UNIT = "StorageUnit";
	private static final String WORK_CENTER = "WorkCenter";
	private static final String EQUIPMENT = "Equipment";
	private static final String PRODUCTION_LINE = "ProductionLine";
	private static final String CARRIER = "Carrier";

	/**
	 * Name of the DsList used when the event sheet names none.
	 */
	private static final String UDP_XML_NAME = "UDP_XML";
	
	/**
	 * Tag set name compared with the combo text ignoring case.
	 */
	private static final String TRIGGER_TAG_SET = "Trigger Tags";	

	//Instance Visual Variables
	//    Visibles
	//        TreeView: treeViewFS,
	private TreeView treeViewFS = null;
	//        FlatButton: buttonTreeRefresh,
	private FlatButton buttonTreeRefresh = null;
	//        Deck: deckMain,
	private Deck deckMain = null;
	//            TabControl: tabcontrolTable,
	private TabControl tabcontrolTable = null;
	//            TabControl: tabcontrolObject,
	private TabControl tabcontrolObject = null;	
	private TabControl tabcontrolFunction = null;
	//                TabPage: tabpageActive,
	private TabPage tabpageActive = null;
	//                    FlatButton: buttonTableActiveRefresh,
	private FlatButton buttonTableActiveRefresh = null;
	//                    FlatButton: buttonTableHistoryRefresh,
	private FlatButton buttonTableHistoryRefresh = null;
	//                    ComboBox: comboboxTableTop,
	private ComboBox comboboxTableTop = null;
	private DsGrid gridTableHistory = null;
	//                    FlatButton: buttonConfigRefresh,
	private FlatButton buttonConfigRefresh = null;
	//                    DsGrid: gridConfig,
	private DsGrid gridConfig = null;
	//                    Edit: editConfigXmlText,
	private Edit editConfigXmlText = null;
	//                    TreeView: treeviewConfig,
	private TreeView treeviewConfig = null;
	//                    ComboBox: comboboxAppName,
	private ComboBox comboboxAppName = null;
	//                    FlatButton: buttonAppTagPath,
	private FlatButton buttonAppTagPath = null;
	//                    FlatButton: buttonAppTagValue,
	private FlatButton buttonAppTagValue = null;
	//                    FlatButton: buttonAppTagEdit,
	private FlatButton buttonAppTagEdit = null;
	//                    DsGrid: gridApp,
	private DsGrid gridApp = null;
	//                    Deck: deckApp,
	private Deck deckApp = null;
	//                        CardPanel: cardAppTags,
	//                            DsGrid: gridEditTag,
	private DsGrid gridEditTag = null;
	//                            FlatButton: buttonCancel,
	private FlatButton buttonCancel = null;
	//                            FlatButton: buttonSave,
	private FlatButton buttonSave = null;
	//                            FlatButton: buttonDone,
	private FlatButton buttonDone = null;
	//                    Deck: deckTagInfo,
	private Deck deckTagInfo = null;
	//                        CardPanel: cardTagInfoEditTag,
	//                            DsGrid: gridEditTagInfo,
	private DsGrid gridEditTagInfo = null;
	//                            FlatButton: buttonEditTagInfoCancel,
	private FlatButton buttonEditTagInfoCancel = null;
	//                           FlatButton: buttonEditTagInfoSave,
	private FlatButton buttonEditTagInfoSave = null;
	//                            FlatButton: buttonEditTagInfoDone,
	private FlatButton buttonEditTagInfoDone = null;
	//                    FlatButton: buttonDCVarsRefresh,
	private FlatButton buttonDCVarsRefresh = null;
	//                    DsGrid: gridDCVars,
	private DsGrid gridDCVars = null;
	//                    Edit: editDCVarsXmlText,
	private Edit editDCVarsXmlText = null;
	//                    TreeView: treeviewDCVars,
	private TreeView treeviewDCVars = null;
	//                    ComboBox: comboboxTagInfoTagSet,
	private ComboBox comboboxTagInfoTagSet = null;
	//                    FlatButton: buttonTagInfoTagPath,
	private FlatButton buttonTagInfoTagPath = null;
	//                    FlatButton: buttonTagInfoTagValue,
	private FlatButton buttonTagInfoTagValue = null;
	//                    FlatButton: buttonTagInfoTagEdit,
	private FlatButton buttonTagInfoTagEdit = null;
	//                    DsGrid: gridTagInfo,
	private DsGrid gridTagInfo = null;	
	private FlatButton buttonStepHistRefresh = null;
	private FlatButton buttonStepStatsRefresh = null;
	private FlatButton buttonMsgLogRefresh = null;
	private FlatButton buttonASRefresh = null;
	private FlatLabel labelASName = null;

	private FunctionMonitor23 functionMonitor = null;
	
	//    Instance Objects
	//        Object: currentObj,
	private Object currentObj = null;
	private FSStatusInfo fsStatusInfo = null;
	/**
	 * Stays null until the first tag info edit click.
	 */
	private Boolean isTriggerTagset = null;

	//Logic Variables
	//    Instance Variables
	//        String: currentASName,
	private String currentASName = null;
	//		  String: currentJGroupClusterName
	private String currentJGroupClusterName = null;
	//        DsList: currentJGroupConfigDsList,
	private DsList currentJGroupConfigDsList = null;
	/**
	 * Foundation object looked up from the selected function's type and name.
	 */
	private Keyed currentFO = null;
	
	public String getActivityDescription()
	{
		String version = FoundationVersion.getBuildInfo();
		
		// The build info is put in front of the description.
		return (version + "- This Activity will be able to monitor, interrogate and alter the actions of all configured Foundation Servers that are using the same FTPC active database");
	}

	/**
	 * This method is fired when CComponent events are fired.
	 */
	public Object ccomponentEventFired(CComponentEvent event) 
	{
		// Created with null and returned unchanged from every branch.
		Response response = getFunctions().createResponseObject(null);
		CComponent cComp = (CComponent) event.getSource();
		
		//	TODO: Should the return value of this component factor into the Response???
		if (event.getEvent().equals("selected") && event.getSource().equals(treeViewFS))
		{
			TreeNode tn = treeViewFS.getSelectedNode();
			if (tn != null)
			{
				Object obj = tn.getNodeObject();
				String nodeName = tn.getText();
				
				if (obj != null)
				{					
					// Any tree selection stops activity set view updates. They are turned back on
					// only when the function tab at index 5 is selected.
					functionMonitor.isNeededUpdateASView(false);
											
					//	Selected the machines node
					if (nodeName == FS_NODE)
					{
						currentObj = obj;
					
						deckMain.displayCard("cardTable");
						tabcontrolTable.setSelectedTab(tabpageActive);

						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));						
						displayServerTableActive();	
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						
					}
					else if ((obj instanceof FSStatusInfo) && (((FSStatusInfo)obj).getFoundationObjectName().equalsIgnoreCase(nodeName)))
					{
						currentObj = obj;
						fsStatusInfo = (FSStatusInfo)obj;
						
					    deckMain.displayCard("cardObject");
						//	Select first Tab as default for CardObject
					   	tabcontrolObject.setSelectedIndex(0);
					   					   					 
					    treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));					
					   	
						displayConfig();
						
						controlAppNames();
						
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						
					}
					else if (obj instanceof String)
					{
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						
						String function = (String)obj;
						// A String node object is a function name, and its parent node holds the
						// FSStatusInfo of the server that runs it.
						FSStatusInfo info = (FSStatusInfo)((TreeNode)treeViewFS.getSelectedNode().getParent()).getNodeObject();
						currentObj = function;
						fsStatusInfo = info;
						currentJGroupClusterName = info.getJGroupsClusterName();
						
						String eventSheetName = info.getEventSheetName();
						EventSheetHolder eventSheetHolder = null;
						EventSheet eventSheet = null;
						try
						{
							eventSheetHolder = (EventSheetHolder)Helper.loadObject(EventSheetHolder.class.getName(), eventSheetName);
						}
						catch(Exception e)
						{
							EventLog.logException(e, this, "ccomponentEventFired() load EventSheet failed");
						}
						
						if (eventSheetHolder != null)
							eventSheet = EventSheet.fromByteArray(eventSheetHolder.getEventSheet());
		
						// The first activity container of class FS20MessageServerActivity wins.
						// Its "jgroupConfigDsList" configuration item names the DsList to use.
						EventComponent[] eventComps = eventSheet.getContainerForClass(ActivityEventContainer.class).getChildren();
						
						if (eventComps != null)
						{
							int len = eventComps.length;
		
							for (int n = 0; n < len; n++)
							{
								EventComponent eventComp = eventComps[n];
		
								if (eventComp instanceof ActivityEventContainer)
								{
									ActivityEventContainer activityContainer = (ActivityEventContainer) eventComp;
		
									if (activityContainer.getActivityClass().equals("com.talvaria.messaging.FS20MessageServerActivity"))
									{
										String dsListName = (String)activityContainer.getActivity().getConfigurationItem("jgroupConfigDsList");
										currentJGroupConfigDsList = getFunctions().getList(dsListName);
										break;										
									}
										
								}
							}
						}
						
						// With no such activity, or no name found, the UDP_XML list is used
						// instead.
						if (currentJGroupConfigDsList == null)
							currentJGroupConfigDsList = getFunctions().getList(this.UDP_XML_NAME);
						
						String foName = info.getFoundationObjectName();
						String foType = info.getFoundationObjectType();
						
						// Type names are matched case-sensitively against the six constants. Any
						// other type leaves currentFO unchanged.
						if (foType.equals(FSConsole23.WORK_CENTER))
							currentFO = getFunctions().getWorkCenterByName(foName);
						else if(foType.equals(FSConsole23.EQUIPMENT))
							currentFO = getFunctions().getEquipmentByName(foName);
						else if(foType.equals(FSConsole23.PRODUCTION_LINE))
							currentFO = getFunctions().getProductionLineByName(foName);
						else if(foType.equals(FSConsole23.CARRIER))
							currentFO = getFunctions().getCarrier(foName);
						else if(foType.equals(FSConsole23.STORAGE_UNIT))
							currentFO = getFunctions().getStorageUnitByName(foName);
						else if(foType.equals(FSConsole23.STORAGE_ZONE))
							currentFO = getFunctions().getStorageZoneByName(foName);						
						
						// The activity set name comes from the first function whose name equals
						// the node string. If none matches, currentASName keeps its previous
						// value.
						ArrayList infoFunctionList = fsStatusInfo.getFunctionInfo();
						
						if (infoFunctionList != null && infoFunctionList.size()>0)
						{
							for (int i=0;i<infoFunctionList.size();i++)
							{
								FSStatusFunction infoFunction = (FSStatusFunction)infoFunctionList.get(i);
								String name = infoFunction.getFunctionName();
								if (name.equals(obj))
								{
									currentASName = infoFunction.getActivitySetName();
									break;
								}									
							}								
						}
						
						// For type "WorkCenter", object "WC1", function "F1" and activity set
						// "AS1", the label reads "WorkCenter:WC1:F1 (AS1)".
						String labelName = foType + ":" +foName  + ":" + currentObj.toString();
						labelName = labelName + " (" + currentASName + ")";
						labelASName.setText(labelName);
							
						deckMain.displayCard("cardFunction");	
						
						// Going through -1 makes the later select of 0 a real index change even
						// when tab 0 is already shown, so the selectedIndexChanged branch below
						// runs and reloads the data for the new function.
						tabcontrolFunction.setSelectedIndex(-1);
						tabcontrolFunction.setSelectedIndex(0);
																						
						// Same reset for the tag set combo, which clears the tag info grid left
						// over from the previously selected function.
						comboboxTagInfoTagSet.setSelectedIndex(-1);
						comboboxTagInfoTagSet.setSelectedIndex(0);
											
						treeViewFS.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
				}
			}
		}

		// Every branch below dispatches on the component name together with the event string, so
		// two components sharing a name would both match the first branch.
		if (cComp.getName().equals(this.buttonTreeRefresh.getName()) && event.getEvent().equals("click"))
		{
			this.buttonTreeRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			populateTree();
			this.buttonTreeRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonTableActiveRefresh.getName()) && event.getEvent().equals("click"))
		{
			displayServerTableActive();	
		}
		else if (cComp.getName().equals(this.comboboxTableTop.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// A new "top" value invalidates the shown history, so the grid is emptied until the
			// next refresh.
			gridTableHistory.clearGrid();
			gridTableHistory.setNumberOfRows(0);
		}
		else if (cComp.getName().equals(this.buttonTableHistoryRefresh.getName()) && event.getEvent().equals("click"))
		{
			this.buttonTableHistoryRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayServerTableHistory();	
			this.buttonTableHistoryRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.tabcontrolTable.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			int index = tabcontrolTable.getSelectedIndex();
			
			if (index == 0)
				displayServerTableActive();				
			else if (index ==1)
			{
				// The history tab is not loaded on switch. It only ensures a "top" choice exists,
				// and that choice clears the grid through the combo handler above.
				if (this.comboboxTableTop.getSelectedIndex()<0)
					this.comboboxTableTop.setSelectedIndex(0);					
			}
		}
		else if (cComp.getName().equals(this.tabcontrolObject.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			controlAppNames();								
		}
		else if (cComp.getName().equals(this.buttonConfigRefresh.getName()) && event.getEvent().equals("click"))
		{
			displayConfig();
		}
		else if (cComp.getName().equals(this.gridConfig.getName()) && event.getEvent().equals("rowSelected"))
		{
			this.gridConfig.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			buildXml(gridConfig,editConfigXmlText,treeviewConfig);				
			
			this.gridConfig.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.comboboxAppName.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			// A different application name invalidates the shown tags, so the grid is emptied
			// until Path or Value is pressed.
			gridApp.clearGrid();
			gridApp.setNumberOfRows(0);
		}
		else if (cComp.getName().equals(this.comboboxTagInfoTagSet.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			gridTagInfo.clearGrid();
			gridTagInfo.setNumberOfRows(0);
		}
		else if (cComp.getName().equals(this.buttonASRefresh.getName()) && event.getEvent().equals("click"))
		{
			monitorActivitySet();
		}
		else if (cComp.getName().equals(this.buttonDCVarsRefresh.getName()) && event.getEvent().equals("click"))
		{
			buttonDCVarsRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayDCVars();
			buttonDCVarsRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.gridDCVars.getName()) && event.getEvent().equals("rowSelected"))
		{
			gridDCVars.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			buildXml(gridDCVars,editDCVarsXmlText,treeviewDCVars);				
			
			gridDCVars.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonTagInfoTagPath.getName()) && event.getEvent().equals("click"))
		{
			displayTagInfoPath();
		}
		else if (cComp.getName().equals(this.buttonTagInfoTagValue.getName()) && event.getEvent().equals("click"))
		{
			buttonTagInfoTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayTagInfoValue();
			buttonTagInfoTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonTagInfoTagEdit.getName()) && event.getEvent().equals("click"))
		{
			// Worked out on every edit click from the current combo text, case-insensitively,
			// before the edit grid is filled.
			isTriggerTagset = (FSConsole23.TRIGGER_TAG_SET.compareToIgnoreCase(comboboxTagInfoTagSet.getText())==0) ? true : false;
			
			if (displayTagInfoValueForEdit())
			{
				// The tree and its refresh button stay disabled for as long as an edit card is
				// shown, so the selected server or function cannot change under pending edits.
				// Cancel and Done re-enable them.
				treeViewFS.setEnabled(false);
				buttonTreeRefresh.setEnabled(false);
				
				deckTagInfo.displayCard("cardTagInfoEditTag");
			}
		}
		else if (cComp.getName().equals(this.buttonEditTagInfoCancel.getName()) && event.getEvent().equals("click"))
		{
			displayTagInfoCard();	
			
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}
		else if (cComp.getName().equals(this.buttonEditTagInfoSave.getName()) && event.getEvent().equals("click"))
		{
			// Only changed tags are written. With none changed, Save does nothing and the edit
			// card stays open.
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				FSWTagInfo[] fswTagInfoArray = this.writeFunctionTagValue(tags);
				
				if(isContainExceptionInTags(fswTagInfoArray))
					displayTagInfoContainExp(fswTagInfoArray, gridEditTagInfo);
				else
				{
					displayTagInfoValueForEdit();
					// Pending edits are cleared only after every tag was written without
					// exception. The tree stays disabled because Save does not leave the edit
					// card.
					this.newTagValue.clear();
				}
			}
		}
		else if (cComp.getName().equals(this.buttonEditTagInfoDone.getName()) && event.getEvent().equals("click"))
		{
			// With no changes, Done simply reloads the values and returns to the read-only card.
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				int buttonPressed = JOptionPane.showConfirmDialog(this.getForm().getJComponent(),
															  "Some Tag values have been changed, Do you want to save them?",
															  "Information",
		                                                       JOptionPane.YES_NO_OPTION);	
				
				// showConfirmDialog returns 0 for Yes and 1 for No. Closing the dialog returns -1,
				// which matches neither branch, so the pending values and the edit card stay as
				// they are while the tree is still re-enabled below.
				if(buttonPressed == 0)	//Yes
				{
					FSWTagInfo[] fswTagInfoArray = this.writeFunctionTagValue(tags);
					
					// When any tag reports an exception, the edit card stays open with the errors
					// shown and the pending values are kept, so the user can correct them and save
					// again.
					if(isContainExceptionInTags(fswTagInfoArray))
						displayTagInfoContainExp(fswTagInfoArray, gridEditTagInfo);
					else
					{
						displayTagInfoValue();
						displayTagInfoCard();		
						this.newTagValue.clear();
					}		
				}
				else if(buttonPressed == 1)	//No
				{
					displayTagInfoValue();
					displayTagInfoCard();		
					this.newTagValue.clear();
				}
			}
			else
			{
				displayTagInfoValue();
				displayTagInfoCard();
			}		
			
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}
		else if (cComp.getName().equals(this.buttonStepHistRefresh.getName()) && event.getEvent().equals("click"))
		{
			buttonStepHistRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayStepHistory();
			buttonStepHistRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonStepStatsRefresh.getName()) && event.getEvent().equals("click"))
		{
			displayStepStats();
		}
		else if (cComp.getName().equals(this.buttonMsgLogRefresh.getName()) && event.getEvent().equals("click"))
		{
			buttonMsgLogRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayMsgLog();	
			buttonMsgLogRefresh.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.tabcontrolFunction.getName()) && event.getEvent().equals("selectedIndexChanged"))
		{
			tabcontrolFunction.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			//	force to select -1 object and then to select item_0 after switching tab for clean related grid
			comboboxTagInfoTagSet.setSelectedIndex(-1);
			comboboxTagInfoTagSet.setSelectedIndex(0);
			
			int index = tabcontrolFunction.getSelectedIndex();
			
			//	The activity set view only needs updating while the activity set tab (index 5) is shown
			if (index == 5)
				functionMonitor.isNeededUpdateASView(true);
			else
				functionMonitor.isNeededUpdateASView(false);
			
			// Tab indexes are fixed here and above: 0 DC vars, 1 tag info, 2 step history, 3 step
			// stats, 4 message log, 5 activity set. Reordering the tabs means updating both
			// places.
			if (index == 0)
				displayDCVars();
			else if (index ==1)
			{
				// Tag info is only loaded on demand. This makes sure a tag set is chosen, and
				// choosing one clears the grid through the combo handler.
				if (this.comboboxTagInfoTagSet.getSelectedIndex()<0)
					this.comboboxTagInfoTagSet.setSelectedIndex(0);					
			}
			else if (index == 2)
				displayStepHistory();
			else if (index == 3)
				displayStepStats();
			else if (index == 4)
				displayMsgLog();
			else if (index == 5)
				monitorActivitySet();
			
			tabcontrolFunction.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonAppTagPath.getName()) && event.getEvent().equals("click"))
		{
			displayAppPath();
		}
		else if (cComp.getName().equals(this.buttonAppTagValue.getName()) && event.getEvent().equals("click"))
		{
			buttonAppTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			displayAppValue();	
			buttonAppTagValue.getJComponent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else if (cComp.getName().equals(this.buttonAppTagEdit.getName()) && event.getEvent().equals("click"))
		{
			if (displayAppValueForEdit())
			{
				treeViewFS.setEnabled(false);
				buttonTreeRefresh.setEnabled(false);
	
				deckApp.displayCard("cardAppTags");
			}
		}
		else if (cComp.getName().equals(this.buttonCancel.getName()) && event.getEvent().equals("click"))
		{
			// Cancel discards the edits by reloading the values from the server before leaving the
			// edit card.
			displayAppValue();
			displayAppCard();	
			
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}
		else if (cComp.getName().equals(this.buttonSave.getName()) && event.getEvent().equals("click"))
		{
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				FSWTagInfo[] fswTagInfoArray = this.writeAppTagValue(tags);
				
				if(isContainExceptionInTags(fswTagInfoArray))
					displayTagInfoContainExp(fswTagInfoArray, gridEditTag);
				else
				{
					displayAppValueForEdit();
					this.newTagValue.clear();
				}
			}
		}
		else if (cComp.getName().equals(this.buttonDone.getName()) && event.getEvent().equals("click"))
		{
			Map tags = getChangedTagValue();
			
			if(!tags.isEmpty())
			{
				int buttonPressed = JOptionPane.showConfirmDialog(this.getForm().getJComponent(),
															  "Some Tag values have been changed, Do you want to save them?",
															  "Information",
		                                                       JOptionPane.YES_NO_OPTION);	
				
				if(buttonPressed == 0)	//Yes
				{
					FSWTagInfo[] fswTagInfoArray = this.writeAppTagValue(tags);
					
					if(isContainExceptionInTags(fswTagInfoArray))
						displayTagInfoContainExp(fswTagInfoArray, gridEditTag);
					else
					{
						displayAppValue();
						displayAppCard();		
						this.newTagValue.clear();
					}		
				}
				else if(buttonPressed == 1)	//No
				{
					displayAppValue();
					displayAppCard();		
					this.newTagValue.clear();
				}
			}
			else
			{
				displayAppValue();
				displayAppCard();
			}		
			
			treeViewFS.setEnabled(true);
			buttonTreeRefresh.setEnabled(true);
		}												

		return response;
	}//	end ccomponentEventFired()

}
