/*
 * Edits the tag-set holders of a foundation object: one holder per system name, holding a TagSet
 * Definition, LiveData area, template, PLC, group rate, dynamic-group flag and tag set, plus extra
 * tabs for live reads, process-parameter scaling and engineering parameters. The owner calls
 * addTabControl once with the edited class name, then setObject for each selection. setObject
 * shows the holder named by the system name, or disables the fields when there is none. Drops,
 * double clicks and control events write changes back to that holder and mark the object modified.
 * The shared enableChangeEvents flag keeps programmatic field updates from being written back as
 * user edits.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.AccessResource;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.ui.CheckBox;
import com.allevia.compatibility.ui.Color;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Cursor;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.grid.CellEvent;
import com.allevia.compatibility.ui.grid.ColumnDefinition;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.ObjectLabelPropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.controls.EngineeringParametersControl23;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.common.TagSetValidationUtil;
import com.talvaria.af.foundation.laf.BlueTheme;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.object.IMethodTypes;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundation.object.TSDHolder;
import com.talvaria.af.foundation.object.WorkCenterTemplate;
import com.talvaria.af.foundationclient.editor.EditorsUtils;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;
import com.talvaria.af.foundationclient.util.TransferableDelegate;
import com.talvaria.af.foundationserver.TagInfo;
import com.talvaria.af.parameter.EngineeringParameterSet;
import com.talvaria.af.parameter.IEngineeringParameterCallback;
import com.talvaria.af.parameter.ProcessParameterDefault;
import com.talvaria.af.parameter.ProcessParameterDefaultSet;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.livedata.FTException;
import com.talvaria.livedata.LiveDataGroup;
import com.talvaria.livedata.LiveDataServer;
import com.talvaria.smartedit.SmartEdit;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Serves as the component event listener for every editable control it builds. It also supplies
 * the drop handling that the two SmartEdit drop targets forward to.
 */
public class TagsetHolder implements CComponentEventListener,IFOEditorsCommonViewMessages, IFOEditorsCommonViewMessagesDefault, IMethodTypes{
	public static final String LIST_FUNCTION_TAGSET_TYPES = "CPG_TagsetTypes";
	public static final String LIST_PHASE_TAGSET_TYPES = "CPG_Phase_TagsetTypes";
	public static final String ENGINEERING_PARAMETERS = "Engineering_Parameters";
	public static final String PROCESS_PARAMETERS = "Process_Parameters";

	/**
	 * Cleared while code fills or clears the controls and set again afterwards.
	 * ccomponentEventFired and EditEventHandler.run return early while it is false, so refreshing
	 * the form never writes values back into the holder.
	 */
	protected boolean enableChangeEvents = false;
	/**
	 * System name of the holder being edited. Every lookup goes through
	 * editedObj.getTSDHolderByName(sysName), so the holder is fetched fresh each time rather than
	 * kept in a field.
	 */
	private String sysName = null;
	/**
	 * The object whose holders are edited; setObject sets it, and almost every method dereferences
	 * it.
	 */
	private AbstractFoundationObject editedObj = null;
	/**
	 * Receives the holder's property changes, and also direct events named after sysName when a
	 * holder is added (new value is the holder) or removed (new value null).
	 */
	PropertyChangeListener listener = null;
	/**
	 * Cache of process-parameter default sets, keyed by getProcParamDefaultKey(), so grid edits
	 * survive switching tabs. initializeScaleGrid fills it, and clearing the definition removes
	 * the entry.
	 */
	private HashMap<String, ProcessParameterDefaultSet> map = new HashMap<String, ProcessParameterDefaultSet>();

	// lengths
	private static final int maxFunctionNameLength = 80;
	/**
	 * Group rate choices in milliseconds, shown as text and parsed back with Integer.parseInt. For
	 * example, selecting "2000" stores 2000 as the holder rate.
	 */
	private static final String[] cbRateItems = { // Group Rate list
		"250",
		"500",
		"1000",
		"2000",
		"5000",
		"10000",
		"20000",
		"30000",
		"60000"
	};	
	
	/**
	 * Column indexes of the scaling grid. They index both PPD_COLS and SCALE_TABLE_COLUMNS, and
	 * are compared with CellEvent column numbers in ccomponentEventFired, so their order must
	 * match the column definitions built in addTabControl.
	 */
	static final int COLUMN_TAG_NAME = 0;
	static final int COLUMN_TAG_TYPE = 1;
	static final int COLUMN_DEFAULT_VALUE = 2;
	static final int COLUMN_SCALE = 3;
	/**
	 * Bean property names of ProcessParameterDefault that the scaling grid columns bind to.
	 */
	static final String[] PPD_COLS = { "tagName", "tagTypeName", "defaultValue", "scale"};
	/**
	 * Each row gives heading text, message id, bound property name and cell control type, in that
	 * order. Only the default-value column gets an "Edit" control; scale cells get the shared
	 * checkBox when they are selected.
	 */
	static final String[][] SCALE_TABLE_COLUMNS = {
		{"Tag Definition", "TAG_DEFINITION", PPD_COLS[COLUMN_TAG_NAME], null},
		{"Type", "TYPE", PPD_COLS[COLUMN_TAG_TYPE], null},
		{"Default Value", "DEFAULT_VALUE", PPD_COLS[COLUMN_DEFAULT_VALUE], "Edit"},
		{"Scale", "SCALE", PPD_COLS[COLUMN_SCALE], null}
	};
		
	private FlatLabel systemLabel = new FlatLabel();
	private Edit systemTf = new Edit();

	private FlatLabel tsdefLabel = new FlatLabel();
	private SmartEdit tsdefTf = new SmartEdit();

	private FlatLabel tagSetLabel = new FlatLabel();
	private ComboBox tagSetCb = new ComboBox();

	private FlatLabel ldAreaLabel = new FlatLabel();
	private Edit ldAreaTf = new Edit();

	private FlatLabel plcLabel = new FlatLabel();
	private Edit plcTf = new Edit();

	private FlatLabel groupRateLabel = new FlatLabel();
	private ComboBox groupRateCb = new ComboBox();

	private FlatLabel templateLabel = new FlatLabel();
	private SmartEdit templateTf = new SmartEdit();

	private FlatLabel dynamicGroupLabel = new FlatLabel();
	private FlatCheckBox dynamicGroupCkb = new FlatCheckBox();

	private FlatLabel editPathLabel = new FlatLabel();
	private Edit editPath = new Edit();

	private Panel tsdParamPn = new Panel();

	private FlatButton readButton = new FlatButton();

	private Panel buttonPane = new Panel();
	private Panel pParamsOuter = new Panel();
	private Panel pParamsInner = new Panel();

	private DsGrid tsGrid = new DsGrid();

	private Panel tagSetPn = new Panel(); // contains tagSet definition panel and tab folder control


	// tab and it controls
	private TabControl tabCtrl = null;
	private TabPage tagSetValidationPage = null;
	private TabPage scalingPage = null;
	/**
	 * One check box reused as the cell control of whichever scale cell is selected.
	 */
	private CheckBox checkBox = new CheckBox();
	private TabPage engParamsPage = new TabPage();
	private EngineeringParametersControl23 epcParameters = new EngineeringParametersControl23();
	
	private DsGrid scaleTagsGrid = new DsGrid();


	/**
	 * Runs the private constructor first, so all controls are built before the listener is stored.
	 */
	public TagsetHolder(PropertyChangeListener l) {
		this();
		listener = l;
	}
	/**
	 * Builds and lays out the definition fields. The tab control is not created here and must be
	 * added later with addTabControl.
	 */
	private TagsetHolder() {
		super();
		initialize();
	}

	/**
	 * Returns the base name of all keys for properties of this component.
	 *
	 */
	public String getBaseName() {
		return "TagsetHolder";
	}

	/**
	 * The outer panel that the owner embeds; it holds the parameter form and, after addTabControl,
	 * the tab control.
	 */
	public Panel getTagSetHolderPanel() {
		return tagSetPn;
	}

	/**
	 * Needs addTabControl to have run when s is non-null, because the tab pages are added to or
	 * removed from tabCtrl here.
	 */
	public void setObject(final AbstractFoundationObject obj, final String s) {
		editedObj = obj;
		sysName = s;

		// Clears first, so stale values from the previously shown holder stay gone even if no
		// holder exists for the new name.
		clearControls();

		// Objects of an AbstractSupport type cannot change their definition, so both typing and
		// dropping into the definition field are turned off for them.
		if (editedObj instanceof AbstractSupport) {
			tsdefTf.setEnabled(false);
			tsdefTf.getJComponent().getDropTarget().setActive(false);
		}else{
			tsdefTf.setEnabled(true);
			tsdefTf.getJComponent().getDropTarget().setActive(true);
		}

		if (sysName != null) {
			systemTf.setText(sysName);
			
			// The engineering page stays in the tab control only while the Engineering_Parameters
			// holder is selected; for any other name it is removed and hidden.
			if (hasEngineeringParameters(editedObj.getClass().getName()) ) {
				if (sysName != null && sysName.equals(ENGINEERING_PARAMETERS)) {
					tabCtrl.add(engParamsPage);
				}
				else{
					tabCtrl.remove(engParamsPage);
					engParamsPage.setVisible(false);
				}
			}

			// Likewise, the scaling page is shown only for the Process_Parameters holder of a
			// template class, and its grid is loaded from the cache before it is added.
			if (isTemplate(editedObj.getClass().getName()) ) {
				if (sysName != null && sysName.equals(PROCESS_PARAMETERS)) {
					initializeScaleGrid();
					tabCtrl.add(scalingPage);
				}
				else{
					tabCtrl.remove(scalingPage);
					scalingPage.setVisible(false);
				}
			}

		}
		
		// Holder lookup and filling are deferred to the event thread, after the tab changes above.
		// The listener is attached only when a holder exists; with no holder, the fields are
		// disabled until a definition is dropped.
		SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					TSDHolder tsdh = editedObj.getTSDHolderByName(sysName);
					if (tsdh != null) {
						populateControls(tsdh);
						enableControls();
						tsdh.addPropertyChangeListener(listener);
					}
					else{
						disableControls();
					}
					updateTabCntrl(); // For the new style
				}
			});
	}

	/**
	 * Empties both combo boxes' item lists; populateControls refills them, and the group rate list
	 * is refilled only when it is found empty.
	 */
	private void clearControls() {
		enableChangeEvents = false;
		tsdefTf.setValue(null);
		tagSetCb.removeAll();
		ldAreaTf.setText(null);
		plcTf.setText(null);
		groupRateCb.removeAll();
		templateTf.setValue(null);
		dynamicGroupCkb.setChecked(false);
		editPath.setText(null);
		enableChangeEvents = true;
	}

	/**
	 * Used when no holder exists: only the definition field stays usable, and the tooltips tell
	 * the user to choose a definition first.
	 */
	private void disableControls() {
		enableChangeEvents = false;
		tagSetCb.setEnabled(false);
		groupRateCb.setEnabled(false);
		dynamicGroupCkb.setEnabled(false);
		plcTf.setEnabled(false);
		ldAreaTf.setEnabled(false);
		templateTf.setEnabled(false);
		templateTf.getJComponent().getDropTarget().setActive(false);
		// The tooltip is switched between a "disabled" and a normal message here and in
		// enableControls, so each of the two methods must set both message ids.
		ldAreaTf.setMessages(UIUtilities.getMessagesHolder(ldAreaTf, "FS_ACTIVITY_MESSAGES")); 
		ldAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(ldAreaTf, "FS_EDITOR_TT_TAGSET_CONTROL_DISABLE"));
		ldAreaTf.setToolTipText("Before editing this field select a TagSet Definition from the SetList");
		
		templateTf.setMessages(UIUtilities.getMessagesHolder(templateTf, "FS_ACTIVITY_MESSAGES")); 
		templateTf.setToolTipId(UIUtilities.getMessageIdHolder(templateTf, "FS_EDITOR_TT_TAGSET_CONTROL_DISABLE"));
		templateTf.setToolTipText("Before editing this field select a TagSet Definition from the SetList");
		enableChangeEvents = true;
	}

	/**
	 * Mirror of disableControls; it re-enables the template drop target along with the fields.
	 */
	private void enableControls() {
		enableChangeEvents = false;
		tagSetCb.setEnabled(true);
		groupRateCb.setEnabled(true);
		dynamicGroupCkb.setEnabled(true);
		plcTf.setEnabled(true);
		ldAreaTf.setEnabled(true); 
		templateTf.setEnabled(true);
		templateTf.getJComponent().getDropTarget().setActive(true);
		ldAreaTf.setMessages(UIUtilities.getMessagesHolder(ldAreaTf, "FS_ACTIVITY_MESSAGES")); 
		ldAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(ldAreaTf, "FS_EDITOR_TT_LDAREA"));
		ldAreaTf.setToolTipText("Drag 'n Drop a LiveData Area from LD Browser");
		
		templateTf.setMessages(UIUtilities.getMessagesHolder(templateTf, "FS_ACTIVITY_MESSAGES")); 
		templateTf.setToolTipId(UIUtilities.getMessageIdHolder(templateTf, "FS_EDITOR_TT_TEMPLATE"));
		templateTf.setToolTipText("Drag 'n Drop a Template from SetList");
		enableChangeEvents = true;
	}
	
	/**
	 * Copies every holder value into its control with change events suppressed. A null holder
	 * leaves the controls untouched.
	 */
	private void populateControls(TSDHolder tsdh) {
		if (tsdh == null) return;
		enableChangeEvents = false;

		systemTf.setText(tsdh.getSystemName());
		tsdefTf.setValueOnly(tsdh.getTSDefinitionName());
		ldAreaTf.setText(tsdh.getLDArea());
		templateTf.setValueOnly(tsdh.getTemplateName()); 
		dynamicGroupCkb.setChecked(tsdh.isDynamicGroup());
		plcTf.setText(tsdh.getPlc());
		// The tag set choices come from the holder's own definition, so they change whenever a new
		// definition is dropped.
		tagSetCb.setItems(tsdh.getTSDTags(tsdh.getTSDefinition()));
		String tagsetName = tsdh.getTagSetName();
		int index = -1;
		// The Read button is enabled only when the holder already has a non-blank tag set name.
		if (tagsetName != null && tagsetName.trim().length()>0) {
			index = tagSetCb.findString(tagsetName);
			readButton.setEnabled(true);
		}else{
			readButton.setEnabled(false);
		}
		// A name not found gives -1 and falls back to item 0, so the first entry is shown; a match
		// at 0 also gives 0.
		tagSetCb.setSelectedIndex(index > 0 ? index:0);

		// Needed because clearControls empties the list; the check avoids duplicating items when
		// the list is still full.
		if (groupRateCb.getItemCount() == 0) {
			groupRateCb.setItems(cbRateItems);
		}
		Integer f = tsdh.getRate();
		// Exact text match on the rate. For example, a rate of 1000 selects index 2, while 1500 is
		// not listed and falls back to index 0, showing "250" without changing the holder.
		index = groupRateCb.findStringExact(f.toString());
		groupRateCb.setSelectedIndex(index > 0 ? index:0);
		// The read-only path field shows the template's definition text, or stays empty when no
		// template is set.
		editPath.setText(tsdh.getTemplate()!=null ? tsdh.getTemplate().getDefinition():"");

		enableChangeEvents = true;
	}

 	/**
	 * Loads the process parameter defaults of the Process_Parameters holder into the scaling grid.
	 */
	private void initializeScaleGrid() {
		// Does nothing when the object has no Process_Parameters holder. Errors are logged, not
		// rethrown, so setObject and doTSDDrop continue.
		try {
			TSDHolder holder = editedObj.getTSDHolderByName(PROCESS_PARAMETERS);
			if (holder == null) {
				return;
			}
			// get from cache
			ProcessParameterDefaultSet ppds = getCurrentProcParamSet();
			if (ppds == null) {
				// not available in the cache: create a new instance
				ppds = ProcessParameterDefaultSet.getInstance(holder);
				// The new set is stored under the current holder's key. For this entry to be found
				// again, sysName must be Process_Parameters, which every caller checks.
				map.put(getProcParamDefaultKey(), ppds);
			}
			if (ppds != null) {
				Vector procList = ppds.getProcessParameterDefaults();
				scaleTagsGrid.setItems(procList);
			}
		}
		catch (Throwable e)	{
			EventLog.logException(e, this, "initializeScaleGrid");
			e.printStackTrace();
		}

	}

	/**
	 * Loads the engineering parameter set of the edited object into the parameters control.
	 */
	private void initEngParams() {
		// Only keyed objects that are AccessResource instances have engineering parameters to
		// load; for others the tab stays as it was.
		Keyed obj = editedObj.getKeyedObject();
		if (obj instanceof AccessResource) {
				try {
					EngineeringParameterSet eproot = null;
					eproot = EngineeringParameterSet.getEngineeringParameterSet((AccessResource) obj);
					if (eproot != null) {
						epcParameters.setObject(eproot);
						// The callback marks the object modified when the parameters control
						// saves, so those edits reach the same save path as holder edits.
						eproot.setCallback(new EngineeringParameterCallback());
						// Hands the Engineering_Parameters definition to the control after its
						// parameter set is given.
						setTSDinEngineeringParams(epcParameters);
					}
				} catch (Throwable ex) {
					EventLog.dispatchException(ex, this, ex.getMessage());
				}
		}
	}

	/**
	 * Matches the target by component name, so only a drop on the template field is applied. The
	 * holder is updated and marked modified only when the template actually differs, and nothing
	 * happens without a holder.
	 */
	public void doTemplateDrop(Component c, LDTemplate template) {
		// update object
		if (c.getName().equals(templateTf.getName())) {
			TSDHolder tsdh = editedObj.getTSDHolderByName(sysName);
			if (tsdh != null) {
				// The fields are repopulated because the path field shows the new template's
				// definition.
				if (!template.equals(tsdh.getTemplate())) {
					tsdh.setTemplate(template);
					populateControls(tsdh);
					editedObj.markTSDsHolderModify();
				}
			}
		}
	}

	/**
	 * A drop on the definition field either creates the holder for sysName or swaps its
	 * definition. Any failure is logged and the form is left as it is.
	 */
	public void doTSDDrop(Component c, LDTagSetDefinition tsd) {
		try {
			// update object
			if (c.getName().equals(tsdefTf.getName())) {
				// Objects of an AbstractSupport type only get an information dialog; their
				// definition never changes here.
				if (editedObj instanceof AbstractSupport) {
					JOptionPane.showMessageDialog(tagSetPn.getJComponent(), "Cannot Change TagSetDefinition at the Leaf Level of Hierarchy", "Drag 'N Drop TagSetDefinition", JOptionPane.INFORMATION_MESSAGE);
				}else{
					TSDHolder tsdh = editedObj.getTSDHolderByName(sysName);
					// The holder is created through addNewTagSet, which enables the fields and
					// notifies the listener. It returns null on failure, so the later steps are
					// skipped.
					if (tsdh == null) { // adding a new TSD holder
						tsdh = addNewTagSet(tsd);
						//initialize scaleTagsGrid - so user can see immediate effect
						if (isTemplate(editedObj.getClass().getName()) && sysName.equals(PROCESS_PARAMETERS)) {
							initializeScaleGrid();
						}
					}
					else{ // swapping one TSD with another
						// Swapping rebuilds the cached process-parameter defaults from the new
						// definition before the grid is reloaded, so old tags do not stay listed.
						tsdh.setTSDefinition(tsd);
						// on TSD change, rebuild the process parameter defaults and update scaleTagsGrid
						if (isTemplate(editedObj.getClass().getName()) && sysName.equals(PROCESS_PARAMETERS)) {
							ProcessParameterDefaultSet ppds = getCurrentProcParamSet();
							if (ppds != null) {
								ppds.setProcessParameterDefaults();
							}
							updateScaleGrid();
						}
					}
					// Refreshes the tag set list and other fields from the holder, and marks the
					// object modified for both the new and the swapped case.
					if (tsdh != null) {
						populateControls(tsdh);
						editedObj.markTSDsHolderModify();
					}
				}
			}
		}
		catch (Throwable e)	{
			EventLog.logException(e, this, "doTSDDrop");
		}
	}
	
	/**
	 * Returns the new holder, or null when the object refuses the definition. In that case the
	 * fields are disabled and the error is shown and logged.
	 */
	private TSDHolder addNewTagSet(LDTagSetDefinition tsd) {
		TSDHolder tsdh = null;
		try {
			tsdh = editedObj.addTSDHolder(sysName, tsd);
			if (tsdh != null) {
				enableControls();
				tsdh.addPropertyChangeListener(listener);
				// Tells the owner a holder now exists for sysName, with the holder as the new
				// value.
				listener.propertyChange(new PropertyChangeEvent(this, sysName, null, tsdh));
			}
		} catch (Exception e) {
			disableControls();
			JOptionPane.showMessageDialog(tagSetPn.getJComponent(), e.getMessage(), "Add LDTagSetDefinition",JOptionPane.ERROR_MESSAGE);
			EventLog.logException(e, this, "addNewTagSet(" + tsd + ")");
			return null;
		}
		return tsdh;
	}

	/**
	 * Handles a double click on a TagSet Definition or a Template like a drop on its field.
	 * @param o
	 */
	public void doDoubleClick(Object o) {
		// Routes the double click through the same code as a drop. The component passed is matched
		// by name against the field, so it must carry the field's name.
		if (o instanceof LDTagSetDefinition) {
			doTSDDrop(tsdefTf.getJComponent(), (LDTagSetDefinition) o);
		}
		else if (o instanceof LDTemplate) {
			doTemplateDrop(templateTf.getJComponent(), (LDTemplate) o);
		}
	}

    /**
     * Receives notification that a drag and drop operation is complete.
     *
     * @param   evt  the transferable data as a swing drop event
     */
    public void drop(DropTargetDropEvent evt) {
        // Accepts only templates and tag-set definitions, as a copy, and rejects any other
        // transferred object. Converting the transferable uses the edited object's server, so
        // editedObj must be set before a drop.
        try {
            final Transferable transferable = evt.getTransferable();
            Object obj = toObject(transferable);
            Component c = evt.getDropTargetContext().getComponent();
            if (obj instanceof LDTemplate) {
                LDTemplate template = (LDTemplate) obj;
                // The drop is accepted before the handler runs and reported complete afterwards,
                // even when the handler changes nothing because the target field did not match.
                evt.acceptDrop(DnDConstants.ACTION_COPY);
                doTemplateDrop(c, template);
                evt.dropComplete(true);
            }
            else if (obj instanceof LDTagSetDefinition){
                LDTagSetDefinition tsd = (LDTagSetDefinition) obj;
                evt.acceptDrop(DnDConstants.ACTION_COPY);
                doTSDDrop(c, tsd);
                evt.dropComplete(true);
            }
            else {
                evt.rejectDrop();
            }
        	
        }catch(Exception e) {
            EventLog.dispatchException(e, this, "drop");
        }
    }

	/**
	 * Dispatches control events by source and event name. Nothing happens while change events are
	 * suppressed or when no holder exists for sysName, which also means the scaling grid and tabs
	 * react only once a holder exists. Exceptions are logged with the source and event name, and
	 * the method always returns null.
	 */
	public Object ccomponentEventFired(CComponentEvent event)  {
		if (!enableChangeEvents) {
			return null;
		}
		TSDHolder tsdh = editedObj.getTSDHolderByName(sysName);
		if (tsdh == null) {
			return null;
		}
		try {
			if (event.getSource() == tagSetCb) {
				if ("selectedIndexChanged".equals(event.getEvent())){
					String tagsetName = (String) tagSetCb.getSelectedItem();
					tsdh.setTagName(tagsetName);
					// The Read button follows the selection, enabled only for a non-blank tag set
					// name.
					readButton.setEnabled(tagsetName != null && tagsetName.trim().length() > 0);
				}
			}
			else if (event.getSource() == groupRateCb) {
				if ("selectedIndexChanged".equals(event.getEvent())){
					String rate = (String)groupRateCb.getSelectedItem();
					// A null or empty selection stores rate 0; otherwise the text is parsed, for
					// example "5000" gives 5000.
					tsdh.setRate(rate == null || rate.isEmpty() ? 0 : Integer.parseInt(rate));
				}
			}
			else if (event.getSource() == dynamicGroupCkb) {
				if ("click".equals(event.getEvent())){
					tsdh.setDynamGrp(dynamicGroupCkb.getChecked());
				}
			}
			else if (event.getSource() == tsdefTf) {
				// Only clearing the field is handled here; setting a new definition goes through
				// doTSDDrop.
				if ("valueChanged".equals(event.getEvent())) {
					LDTagSetDefinition tsd = (LDTagSetDefinition) tsdefTf.getValue();
					if (editedObj instanceof AbstractSupport) {
						JOptionPane.showMessageDialog(tagSetPn.getJComponent(), "Cannot Change TagSetDefinition at the Leaf Level of Hierarchy", "Drag 'N Drop TagSetDefinition", JOptionPane.INFORMATION_MESSAGE);
					}else{
						// Clearing removes the whole holder. For the template Process_Parameters
						// holder, it also deletes its defaults, its cache entry and the grid rows.
						// The cache key is computed before the holder is removed, because removing
						// it makes the key null.
						if (tsd == null) { // delete the holder when the TSD is cleared
							if (isTemplate(editedObj.getClass().getName()) && sysName.equals(PROCESS_PARAMETERS)) {
								tsdh.deleteProcessParameterDefaults(); // delete the process parameter defaults of this holder
								map.remove(getProcParamDefaultKey()); // delete set from the cache
								clearGrid(scaleTagsGrid);
							}
							// After removal, the listener is detached and told the holder is gone
							// (new value null), and the fields are emptied and disabled.
							editedObj.removeTSDHolder(tsdh);
							tsdh.removePropertyChangeListener(listener);
							listener.propertyChange(new PropertyChangeEvent(this, sysName, null, null));
							clearControls();
							disableControls();
						}
					}
				}
			}
			else if (event.getSource() == templateTf) {
				if ("valueChanged".equals(event.getEvent())) {
					tsdh.setTemplate((LDTemplate)templateTf.getValue()); 
				}
			}
			else if (event.getSource() == ldAreaTf) {
				if ("textChanged".equals(event.getEvent())) {
					// Text edits are applied later on the event thread, so the handler reads the
					// final field text rather than the text at event time.
					SwingUtilities.invokeLater(new EditEventHandler(ldAreaTf));
				}
			}
			else if (event.getSource() == plcTf) {
				if ("textChanged".equals(event.getEvent())) {
					SwingUtilities.invokeLater(new EditEventHandler(plcTf));
				}
			}
			else if (event.getSource() == readButton) {
				if ("click".equals(event.getEvent())){
					doRead();
				}
			}
			else if (event.getSource() == tabCtrl) { 
				// Loading is lazy: the engineering parameters load, and the scaling grid reloads,
				// only when their tab is selected.
				if ("selectedIndexChanged".equals(event.getEvent())){
					if (engParamsPage != null &&
							engParamsPage.equals(tabCtrl.getSelectedTab())) {
						initEngParams();
					}
					if (scalingPage != null &&
							scalingPage.equals(tabCtrl.getSelectedTab())) {
						updateScaleGrid();
					}
				}
			}

			// A separate if rather than part of the chain; the grid is never one of the sources
			// above, so at most one branch runs per event.
			if (event.getSource() == scaleTagsGrid) { 
				if ("cellChanged".equals(event.getEvent())) { 

					CellEvent et = (CellEvent)(event.getArgs()[0].getArgument());
					String item = et.getNewValue();
					int row = et.getNewRow();
					ProcessParameterDefault procParamDef = (ProcessParameterDefault)scaleTagsGrid.getRowObject(row); 
					switch (et.getNewColumn()) {
					case COLUMN_DEFAULT_VALUE:
						try {
							// The value is stored only after it passes validation for the tag's
							// type. An invalid value shows an error dialog and leaves the default
							// unchanged.
							ProcessParameterDefault.validateDefaultValue(item, procParamDef.getTagType());
							procParamDef.setDefaultValue(item);
						}
						catch (Exception e) {
							JOptionPane.showMessageDialog(scaleTagsGrid.getJComponent(), "the value is not valid for this type", "Set Default Value", JOptionPane.ERROR_MESSAGE);
						}
						break;
					case COLUMN_SCALE: 
						// Scale cells send the texts "true" or "false"; any other text sets the
						// scale to null rather than to false.
						if ("true".equals(item)) {
							procParamDef.setScale(true);
						}
						else if ("false".equals(item)) {
							procParamDef.setScale(false);
						}
						else {
							procParamDef.setScale((Boolean)null); 
						}
						break;
					default:
						break;
					}
				}
			}
			if (event.getSource() == scaleTagsGrid) { 
				if ("cellSelected".equals(event.getEvent())) { 
					CellEvent et = (CellEvent)(event.getArgs()[0].getArgument());
					int row = et.getNewRow();
					if (COLUMN_SCALE == et.getNewColumn()) {
						// Selecting a scale cell puts the shared check box in it as its editor;
						// other columns keep the controls from their definitions.
						scaleTagsGrid.setCellControl(row, COLUMN_SCALE, checkBox);
					}
				}
			}
		}catch (Exception e){
			EventLog.logException(e, this, "ccomponentEventFired(" + event.getSource() + "." + event.getEvent() + ")");
		}
		return null;
	}

	/**
	 * Always deletes row 0, once per original row, because each deletion moves the remaining rows
	 * up. With 3 rows, row 0 is deleted three times.
	 */
	private void clearGrid(DsGrid g) {
		int rows = g.getNumberOfRows();
		for (int ix = 0; ix < rows; ix++) {
			g.deleteGridRow(0);
		}
	}

	/**
	 * Converts a dragged object with the edited object's server, so editedObj must be set before
	 * any drop.
	 */
	private Object toObject(Transferable t) throws Exception {
		return TransferableAdapter.toObject(new TransferableDelegate(editedObj.getServerImpl()), t);
	}

	/**
	 * Reads the live values of the TagSet's tags and shows them in the validation grid.
	 */
	private void doRead() {
		// The wait cursor is restored on every path: on the early return for a missing holder and
		// at the end after cleanup.
		tagSetPn.getJComponent().setCursor(Cursor.WAIT);
		tsGrid.clearGrid();
		tsGrid.setNumberOfRows(0);

		// The template name is taken only when the field holds a String; any other value leaves it
		// null for tag translation.
		String tagsetName = null;
		Object obj = tagSetCb.getSelectedItem();
		if (obj instanceof String) {
			tagsetName = (String) obj;
		}
		String templateName = null;
		obj = templateTf.getValue();
		if (obj instanceof String) {
			templateName = (String) obj;
		}
		String absTagPath = editPath.getText();
		String plc = plcTf.getText();
		String areaName = ldAreaTf.getText(); 

		// The temporary live-data server and group are created only after a holder is found, so
		// the early return has nothing to clean up.
		TSDHolder tsdh = editedObj.getTSDHolderByName(sysName);
		if (tsdh == null) {
			tagSetPn.getJComponent().setCursor(Cursor.DEFAULT);
			return;
		}
		LDTagSetDefinition tsd = tsdh.getTSDefinition();

		LiveDataServer ldSvr = null;
		LiveDataGroup ldGroup = null;
		
		try {
			// Builds a server for the typed area and a read/write group named after the
			// definition; both are needed by translateTags and readLiveDataTags.
			ldSvr = TagSetValidationUtil.addServer(areaName);
			ldGroup = TagSetValidationUtil.createTriggerAndRwGroup(ldSvr, tsd.getName());
			
			// The map from translateTags holds the tags whose paths resolve. When it is empty,
			// only a message is shown and nothing is read.
			HashMap map = TagSetValidationUtil.translateTags(editedObj, tsd, ldGroup, tagsetName, absTagPath, templateName, plc, null);
			if (map != null && map.isEmpty()) {
				JOptionPane.showMessageDialog(tagSetPn.getJComponent(), "There are no Tags in TagSet with Tag Path resolved. Please asign a valid template or Absolute path to the TagSet.","Live Data Area", JOptionPane.ERROR_MESSAGE);
			}
			else{
				// Each returned tag fills one row: definition, absolute path, value and quality,
				// in that order.
				ArrayList<TagInfo>arr = TagSetValidationUtil.readLiveDataTags(map, ldGroup);
						
				tsGrid.beginUpdate();
				tsGrid.setNumberOfRows(arr.size());
				int rowNum = 0;
				for (TagInfo tag : arr) {
					tsGrid.setCellText(rowNum, 0, tag.tagDefinition);
					tsGrid.setCellText(rowNum, 1, tag.absoluteTagPath);
					tsGrid.setCellText(rowNum, 2, tag.value);
					String quality = "";
					tsGrid.setMessages(UIUtilities.getMessagesHolder(tsGrid, "FS_ACTIVITY_MESSAGES"));

					// Only the quality value 192 is shown with the good-quality message; any other
					// value is shown as bad.
					if (tag.quality == (short) 192) {
						quality = UIUtilities.getMessage(tsGrid,"TAG_GOOD_QUALITY", "GOOD"); 
					}
					else {
							quality = UIUtilities.getMessage(tsGrid,"TAG_BAD_QUALITY", "BAD"); 
					}
					tsGrid.setCellText(rowNum, 3, quality);
					// A tag that carries an exception has all four of its cells drawn in red.
					if (tag.ftException != null) {		
						for (int i = 0; i < 4; i++) 
							tsGrid.setCellForeColor(rowNum, i, Color.RED);
					}
					rowNum++;
				}
				tsGrid.resizeColumnsToFit();
				tsGrid.endUpdate();
			}
		}
		catch(Exception ex) {
			JOptionPane.showMessageDialog(tagSetPn.getJComponent(), ex.getMessage(), "Live Data Area", JOptionPane.ERROR_MESSAGE);
			System.out.println("!!!!!!!!!!!!!!!LD exception: " + ex.getMessage());
			ex.printStackTrace();
		}
		finally{ // cleanup
			try {
				if (ldSvr != null && ldGroup != null) {
					ldSvr.getGroups().removeGroup(ldGroup);
				}
			}
			catch(FTException ex1) {
				System.out.println("!!!!!!!!!!!!!!!LD exception2: " + ex1.getMessage());
				ex1.printStackTrace();
			}
		}
			
		// Reached after the finally block, so the default cursor returns even when the read
		// failed.
		tagSetPn.getJComponent().setCursor(Cursor.DEFAULT);
	}
	
	/**
	 * Reloads the scaling grid from the cached process parameter defaults.
	 */
	private void updateScaleGrid() { 
		// Clears the grid before the holder check, so a missing holder or an uncached set leaves
		// it empty.
		try {
			// clean grid: otherwise grid stays with the prev defs when no matches
			scaleTagsGrid.clearGrid();

			// The rows come only from the cache. If initializeScaleGrid has not stored a set for
			// this key, the grid stays empty.
			TSDHolder tsdh = editedObj.getTSDHolderByName(sysName);
			if (tsdh == null) {
				return;
			}
			
			ProcessParameterDefaultSet ppds = getCurrentProcParamSet();
			if (ppds != null) {
				scaleTagsGrid.setItems(ppds.getProcessParameterDefaults());
			}
		}
		catch (Throwable e)	{
			EventLog.logException(e, this, "updateScaleGrid");
		}
	}

	/**
	 * Get Current Process Params Set from cache using the holder.
	 * @return 
	 */
	private ProcessParameterDefaultSet getCurrentProcParamSet() {
		// Returns null when nothing is cached for the current key, including when no holder exists
		// and the key itself is null.
		return map.get(getProcParamDefaultKey());
	}

	/**
	 * The key is the container's foundation name followed by the system name. For example, a
	 * container named "Line1" with Process_Parameters gives "Line1Process_Parameters". It is null
	 * when there is no holder or the holder has no container.
	 */
	private String getProcParamDefaultKey() {
		String fo = null;
		TSDHolder holder = editedObj.getTSDHolderByName(sysName);
		if (holder != null && holder.getContainerObject() != null) {
			// Concatenating the container name and the system name keeps the cache entries of
			// different objects apart within one map.
			fo = holder.getContainerObject().getFoundationName() + holder.getSystemName();
		}
		return fo;
	}

	/**
	 * Find Engineering Parameters TSD and pass it down to EngineeringParametersControl23.
	 * @param parent
	 */
	protected void setTSDinEngineeringParams(EngineeringParametersControl23 parent) {
		try {
			// Every holder named Engineering_Parameters is passed on; if several match, the last
			// one wins.
			for (TSDHolder holder : editedObj.getTSDHolders()) {
				if (holder.getSystemName().equals(ENGINEERING_PARAMETERS)) {
					parent.setLDTagSetDefinition(holder.getTSDefinition());
				}
			}
		}
		catch (Exception e)	{
			EventLog.logException(e, this, "setTSDinEngineeringParams");
			e.printStackTrace();
		}
	}

	/**
	 * Builds the fields in label/field pairs, each 200 by 25 pixels, and registers this object as
	 * the event listener on each editable control. Every field except the definition and template
	 * fields starts disabled until setObject finds a holder.
	 */
	private void initialize() {
		EditorsUtils.initLabel(systemLabel, "systemLabel", "SYS_NAME", "System Name" , 200);
		systemTf.setName("systemTf");
		systemTf.setActivityName("systemTf");
		systemTf.setAnchor(5);
		systemTf.setPreferredSize(new Dimension(200, 25));

		systemTf.setMessages(UIUtilities.getMessagesHolder(systemTf, "FS_ACTIVITY_MESSAGES")); 
		systemTf.setToolTipId(UIUtilities.getMessageIdHolder(systemTf,"FS_EDITOR_TT_TAGSET_SYSTEM_NAME"));
		systemTf.setToolTipText("Select a row of the table to pick a System Name");	

		EditorsUtils.initLabel(tsdefLabel, "tsdefLabel", "TAG_SET_DEF", "TagSet Definition", 200);
		tsdefTf.setName("tsdefTf");
		tsdefTf.setActivityName("tsdefTf");
		tsdefTf.setAnchor(5);
		tsdefTf.setPreferredSize(new Dimension(200, 25));
		tsdefTf.setMessages(UIUtilities.getMessagesHolder(tsdefTf, "FS_ACTIVITY_MESSAGES"));
		tsdefTf.setToolTipId(UIUtilities.getMessageIdHolder(tsdefTf,"FS_EDITOR_TT_TAGSET_DEFINITION"));
		tsdefTf.setToolTipText("Drag 'n drop a tagset definition from SetList after selecting a System Name from table");
		tsdefTf.setLabelVisible(false);
		tsdefTf.setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
		// The SmartEdit's own drop target is replaced by one forwarding to drop(), which lets
		// setObject and enable/disableControls switch drops on and off through
		// getDropTarget().setActive.
		tsdefTf.getJComponent().setDropTarget(new DropTarget(tsdefTf.getJComponent(), new DropTargetAdapter()	{
				public void drop(DropTargetDropEvent evt) {
					TagsetHolder.this.drop(evt);
		}}));
		tsdefTf.addCComponentEventListener(this);


		EditorsUtils.initLabel(tagSetLabel, "tagSetLabel", "TAG_SET", "TagSet", 200);
		
		tagSetCb.setName("tagSetCb");
		tagSetCb.setActivityName("tagSetCb");
		tagSetCb.setAnchor(5);
		tagSetCb.setPreferredSize(new Dimension(200, 25));
		tagSetCb.setTabStop(true);
		tagSetCb.addCComponentEventListener(this);
		tagSetCb.setEnabled(false);

		EditorsUtils.initLabel(ldAreaLabel, "ldAreaLabel", "LIVEDATA_AREA", "LiveData Area" , 200);
		ldAreaTf.setName("ldAreaTf");
		ldAreaTf.setActivityName("ldAreaTf");
		ldAreaTf.setMessages(UIUtilities.getMessagesHolder(ldAreaTf, "FS_ACTIVITY_MESSAGES")); 
		ldAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(ldAreaTf,"FS_EDITOR_TT_LDAREA"));
		ldAreaTf.setToolTipText("Drag 'n Drop a LiveData Area from LD Browser");	
		ldAreaTf.setPreferredSize(new Dimension(200, 25));
		ldAreaTf.addCComponentEventListener(this);
		ldAreaTf.setEnabled(false);

		EditorsUtils.initLabel(plcLabel, "plcLabel", "PLC", "PLC", 200);
		plcTf.setName("plcTf");
		plcTf.setActivityName("plcTf");
		plcTf.setAnchor(5);
		plcTf.setPreferredSize(new Dimension(200, 25));
		plcTf.setTabStop(true);
		plcTf.addCComponentEventListener(this);
		plcTf.setEnabled(false);
		
		EditorsUtils.initLabel(groupRateLabel, "groupRateLabel", "GROUP_RATE", "Group Rate (msec)", 200);
		groupRateCb.setName("groupRateCb");
		groupRateCb.setActivityName("groupRateCb");
		groupRateCb.setAnchor(5);
		groupRateCb.setPreferredSize(new Dimension(200, 25));
		groupRateCb.setTabStop(true);
		// Filled once here; clearControls later empties the list and populateControls refills it.
		groupRateCb.setItems(cbRateItems);
		groupRateCb.addCComponentEventListener(this);
		groupRateCb.setEnabled(false);

		EditorsUtils.initLabel(templateLabel, "templateLabel", "TEMPLATE", "Template", 200);
		templateTf.setName("templateTf");
		templateTf.setActivityName("templateTf");
		templateTf.setMessages(UIUtilities.getMessagesHolder(templateTf, "FS_ACTIVITY_MESSAGES")); 
		templateTf.setToolTipId(UIUtilities.getMessageIdHolder(templateTf,"FS_EDITOR_TT_TEMPLATE"));
		templateTf.setToolTipText("Drag 'n Drop a Template from SetList");
		templateTf.setPreferredSize(new Dimension(200, 25));
		templateTf.setLabelVisible(false);
		templateTf.setEditorSupportClass(ObjectLabelPropertyEditor.class.getName());
		templateTf.getJComponent().setDropTarget(new DropTarget(templateTf.getJComponent(), new DropTargetAdapter()	{
				public void drop(DropTargetDropEvent evt) {
					TagsetHolder.this.drop(evt);
		}}));
		templateTf.addCComponentEventListener(this);

		EditorsUtils.initLabel(dynamicGroupLabel, "dynamicGroupLabel", "DYNAMIC_GROUP", "Dynamic Group", 200);
		dynamicGroupCkb.setName("dynamicGroupCkb");
		dynamicGroupCkb.setActivityName("dynamicGroupCkb");
		dynamicGroupCkb.setBackColor(Color.WHITE);
		dynamicGroupCkb.setAnchor(5);
		dynamicGroupCkb.setPreferredSize(new Dimension(200, 25));
		dynamicGroupCkb.setTabStop(true);
		dynamicGroupCkb.setChecked(false);
		dynamicGroupCkb.addCComponentEventListener(this);
		dynamicGroupCkb.setEnabled(false);

		EditorsUtils.initLabel(editPathLabel, "editPathLabel", "PATH", "Path", 200);
		editPath.setName("editPath");
		editPath.setActivityName("editPath");
		editPath.setAnchor(5);
		editPath.setPreferredSize(new Dimension(200, 25));
		editPath.setTabIndex(3);
		editPath.setTabStop(true);
		// The path is read-only; it only displays the template definition, and doRead reads it as
		// the absolute tag path.
		editPath.setReadOnly(true);


		tsdParamPn.setName("tdsParamPn");
		tsdParamPn.setActivityName("tdsParamPn");
		tsdParamPn.setBorderStyle(0);

		tsdParamPn.add(systemLabel);
		tsdParamPn.add(systemTf);
		tsdParamPn.add(tsdefLabel);
		tsdParamPn.add(tsdefTf);
		tsdParamPn.add(ldAreaLabel);
		tsdParamPn.add(ldAreaTf);
		tsdParamPn.add(templateLabel);
		tsdParamPn.add(templateTf);

		tsdParamPn.add(dynamicGroupLabel);
		tsdParamPn.add(dynamicGroupCkb);
		tsdParamPn.add(tagSetLabel);
		tsdParamPn.add(tagSetCb);
		
		tsdParamPn.add(groupRateLabel);
		tsdParamPn.add(groupRateCb);
		tsdParamPn.add(plcLabel);
		tsdParamPn.add(plcTf);
		tsdParamPn.add(editPathLabel);
		tsdParamPn.add(editPath);

		// The pairs are added in label/field order so the two-column grid layout puts each label
		// beside its field.
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(tsdParamPn, 2, 15, 15);
		((JPanel)tsdParamPn.getNativeComponent()).setAlignmentX(Component.TOP_ALIGNMENT);
		((JPanel)tsdParamPn.getNativeComponent()).setAlignmentY(Component.LEFT_ALIGNMENT);

		pParamsInner.setName("pParamsInner");
		pParamsInner.setActivityName("pParamsInner");
		pParamsInner.setBorderStyle(0);
		pParamsInner.setLayoutStyle(3);
		pParamsInner.setAnchor(13);
		pParamsInner.setFlowAlignment(1);
		pParamsInner.setLocation(15, 15);
		// Sized to the laid-out form plus a small margin; the outer panel then adds 15 pixels on
		// every side. For a form 400 wide, the inner panel is 401 and the outer one 431.
		pParamsInner.setPreferredSize(new Dimension(tsdParamPn.getPreferredSize().width + 1, tsdParamPn.getPreferredSize().height + 5)); 
		pParamsInner.add(tsdParamPn);
		
		pParamsOuter.setName("pParamsOuter");
		pParamsOuter.setActivityName("pParamsOuter");
		pParamsOuter.setBorderStyle(0);
		pParamsOuter.setLayoutStyle(0);
		pParamsOuter.setDock(1);
		pParamsOuter.setPreferredSize(new Dimension(15 + pParamsInner.getPreferredSize().width + 15, 15 + pParamsInner.getPreferredSize().height + 15));
		pParamsOuter.add(pParamsInner);
		
		tagSetPn.setName("tagSetPn");
		tagSetPn.setActivityName("tagSetPn");
		tagSetPn.setBorderStyle(0);
		tagSetPn.setDock(5);
		tagSetPn.add(pParamsOuter);
	}


	/**
	 * @param cls - the class name of the edited object
	 */
	public void addTabControl(String cls) {
		// tab control with additional tabs depending on the class of the edited object
		tabCtrl = new TabControl();
		// Call once per editor, before setObject. Each call creates a new tab control and adds it
		// to the holder panel.
		tabCtrl.setName("tabCtrl");
		tabCtrl.setActivityName("tabCtrl");
		tabCtrl.addCComponentEventListener(this);
		tabCtrl.setDock(5); 

		// tabs for objects at the lowest level of hierarchy
		if (isLeaf(cls)) {
			// The path field and the validator tab with the Read button are set up only for the
			// six leaf classes listed in isLeaf.
			editPathLabel.setVisible(true);
			editPath.setVisible(true);

			tagSetValidationPage = new TabPage();
			tagSetValidationPage.setName("tagSetValidationPage");
			tagSetValidationPage.setActivityName("tagSetValidationPage");
			tagSetValidationPage.setMessages(UIUtilities.getMessagesHolder(tagSetValidationPage, "FS_ACTIVITY_MESSAGES")); 
			tagSetValidationPage.setTextId(UIUtilities.getMessageIdHolder(tagSetValidationPage,"TAGSET_VALIDATOR"));
			tagSetValidationPage.setText("TagSet Validator"); 
			tagSetValidationPage.setDock(5); 

			buttonPane.setName("buttonPane");
			buttonPane.setActivityName("buttonPane");
			buttonPane.setBorderStyle(0);
			buttonPane.setLayoutStyle(3);
			buttonPane.setFlowAlignment(1);
			// Height 35 with width 0 lets the docked pane take its width from the page.
			buttonPane.setPreferredSize(new Dimension(0, 35));
			buttonPane.setDock(1);

			readButton.setName("readButton");
			readButton.setActivityName("readButton");
			readButton.setPreferredSize(new Dimension(100, 25) );
			readButton.setTabIndex(6);
			readButton.setTextAlign(18);
			readButton.setDock(5);
			readButton.setEnabled(false);
			readButton.setMessages(UIUtilities.getMessagesHolder(readButton, "FS_ACTIVITY_MESSAGES")); 
			readButton.setTextId(UIUtilities.getMessageIdHolder(readButton,"READ"));
			readButton.setText("Read"); 
			readButton.setTabStop(true);
			readButton.setStyle(3);
			readButton.setRoundBorderSize(15);
			readButton.addCComponentEventListener(this);

			buttonPane.add(readButton);


			tsGrid.setName("tsGrid");
			tsGrid.setActivityName("tsGrid");
			tsGrid.setDock(5); 
			tsGrid.setColumnWidth(90);
			tsGrid.setNumberOfColumns(4);
			tsGrid.setNumberOfRows(0);
			tsGrid.setColumnAutoSort(true);
			tsGrid.setHeaderHeight(30);
			tsGrid.setMinColumnWidth(90);
			tsGrid.setTabStop(false);
			tsGrid.setAllowRowsSelection(false);
			tsGrid.setMessages(UIUtilities.getMessagesHolder(tsGrid, "FS_ACTIVITY_MESSAGES")); 

			ColumnDefinition[] columns = new ColumnDefinition[4];
			columns[0] = new ColumnDefinition();
			columns[1] = new ColumnDefinition();
			columns[2] = new ColumnDefinition();
			columns[3] = new ColumnDefinition();
			columns[0].setHeadingId(UIUtilities.getMessageIdHolder(tsGrid,"TAG_NAME")); 
			columns[0].setHeading("Tag Name"); 
			columns[1].setHeadingId(UIUtilities.getMessageIdHolder(tsGrid,"ABS_PATH"));
			columns[1].setHeading("Absolute Path"); 
			columns[2].setHeadingId(UIUtilities.getMessageIdHolder(tsGrid,"TAG_VALUE"));
			columns[2].setHeading("Tag Value"); 
			columns[3].setHeadingId(UIUtilities.getMessageIdHolder(tsGrid,"TAG_QUALITY")); 
			columns[3].setHeading("Tag Quality"); 
			columns[0].setWidth(100);
			columns[1].setWidth(100);
			columns[2].setWidth(100);
			columns[3].setWidth(100);
			columns[0].setAlignment(0);
			columns[1].setAlignment(0);
			columns[2].setAlignment(0);
			columns[3].setAlignment(0);
			tsGrid.setColumnDefinitions(columns);

			UIUtilities.initTableLaF(tsGrid);
			((JComponent)tsGrid.getNativeComponent()).addAncestorListener(new AncestorListener() {
					// Fits the columns each time the grid is shown again.
					public void ancestorAdded(AncestorEvent event) {
						tsGrid.resizeColumnsToFit();
					}
					public void ancestorMoved(AncestorEvent event) {}
					public void ancestorRemoved(AncestorEvent event) {} 
				});

			tagSetValidationPage.add(buttonPane);
			tagSetValidationPage.add(tsGrid);
			tabCtrl.add(tagSetValidationPage);
		}

		// tab for templates
		if (isTemplate(cls)) {
			// The scaling tab is built only for the three template classes; setObject later shows
			// it only for the Process_Parameters holder.
			checkBox.setActivityName("checkBox");
			checkBox.setName("checkBox");

			scalingPage = new TabPage();
			scalingPage.setName("scalingPage");
			scalingPage.setActivityName("scalingPage");
			scalingPage.setMessages(UIUtilities.getMessagesHolder(scalingPage, "FS_ACTIVITY_MESSAGES")); 
			scalingPage.setTextId(UIUtilities.getMessageIdHolder(scalingPage,"SCALING_EDITOR"));
			scalingPage.setText("Scaling"); 
			scalingPage.setDock(5); 

			// definition of the grid columns for Tags Scaling tab
			ColumnDefinition[] columns = new ColumnDefinition[SCALE_TABLE_COLUMNS.length];
			// Each column is built from one SCALE_TABLE_COLUMNS row. The bound property name lets
			// the grid read each cell from a ProcessParameterDefault row object.
			for (int ix = 0; ix < SCALE_TABLE_COLUMNS.length; ix++) {
				String[] col = SCALE_TABLE_COLUMNS[ix];
				columns[ix] = new ColumnDefinition();
				columns[ix].setHeading(col[0]);
				columns[ix].setHeadingId(UIUtilities.getMessageIdHolder(scaleTagsGrid,col[1]));
				columns[ix].setBoundObjectPropName(col[2]);
				columns[ix].setControlType(col[3]);
				columns[ix].setWidth(100);
			}

			scaleTagsGrid.setName("scaleTagsGrid");
			scaleTagsGrid.setActivityName("scaleTagsGrid");
			scaleTagsGrid.setMessages(UIUtilities.getMessagesHolder(scaleTagsGrid, "FS_ACTIVITY_MESSAGES")); 
			scaleTagsGrid.setToolTipId(UIUtilities.getMessageIdHolder(scaleTagsGrid,"FS_EDITOR_TT_TSD_GRID"));
			scaleTagsGrid.setToolTipText("Select a row to edit a tagSet holder");
			scaleTagsGrid.setDock(5);
			// Binding to ProcessParameterDefault lets setItems fill rows straight from the default
			// objects, and getRowObject hands the same objects back for editing.
			scaleTagsGrid.setBoundClassType(ProcessParameterDefault.class.getName());
			scaleTagsGrid.setEditingSupport(true);
			scaleTagsGrid.setColumnDefinitions(columns);
			scaleTagsGrid.addCComponentEventListener(this);

			((JComponent)scaleTagsGrid.getNativeComponent()).addAncestorListener(new AncestorListener() {
            	public void ancestorAdded(AncestorEvent event) {}

               public void ancestorMoved(AncestorEvent event) {}

               public void ancestorRemoved(AncestorEvent event) {}
            });
			
			UIUtilities.initTableLaF(scaleTagsGrid);
			scalingPage.add(scaleTagsGrid);
			tabCtrl.add(scalingPage);
		}


		// working with engparameters
		if (hasEngineeringParameters(cls))	{
			// Only work centers, production lines and equipment reach this page, as
			// hasEngineeringParameters decides.
			engParamsPage.setName("engParamsPage");
			engParamsPage.setActivityName("engParamsPage");
			engParamsPage.setMessages(UIUtilities.getMessagesHolder(engParamsPage, "FS_ACTIVITY_MESSAGES")); 
			engParamsPage.setTextId(UIUtilities.getMessageIdHolder(engParamsPage,"Engineering_Parameters"));
			engParamsPage.setText("Engineering Parameters"); 
			
			engParamsPage.setDock(5); 

			epcParameters.setName("epcParameters");
			epcParameters.setActivityName("epcParameters");
			epcParameters.setDock(5); 

			engParamsPage.add(epcParameters);
			tabCtrl.add(engParamsPage);
		}
		
		// The tab control goes below the parameter form inside the same outer panel.
		tagSetPn.add(tabCtrl);
	}
	

	/**
	 * Restyles the whole holder panel with the blue theme, and only once the tab control has at
	 * least one tab.
	 */
	private void updateTabCntrl() {
		// apply style
		if (tabCtrl != null && tabCtrl.getTabCount() > 0) {
			// Styling is deferred again so it runs after the tab changes made in the same pass.
			// Any failure is logged, not thrown.
			SwingUtilities.invokeLater(new Runnable() { 
					public void run() {
						try {
							Theme theme = new BlueTheme();
							if (theme != null) {
								StyleSheet style = theme.getStyleSheet(); 
								if (style != null) {
									ProductionCentreStyleUtility.style(style, tagSetPn.getContainer());
								} 
								else {
									// Without a ready stylesheet object, the theme's style text is
									// parsed instead.
									ProductionCentreStyleUtility.style(new StringReader(theme.getStyle()), tagSetPn.getContainer());
								}
							}
						}
						catch (Throwable e) {
							EventLog.logException(e, this, "applyStyle()");
						}
					}
			});
		}
	}


	/**
	 * Matches the exact class name, so subclasses of these classes are not treated as leaves.
	 */
	private boolean isLeaf(String cls) {
		return (FoundationWorkCenter.class.getName().equals(cls) 		||
			FoundationProductionLine.class.getName().equals(cls) 	||
			FoundationEquipment.class.getName().equals(cls) 		||
			FoundationCarrier.class.getName().equals(cls) 			||
			FoundationStorageUnit.class.getName().equals(cls) 		||   
			FoundationStorageZone.class.getName().equals(cls)); 
	}


	/**
	 * Also an exact class-name match; these three classes get the scaling tab and the
	 * process-parameter handling.
	 */
	private boolean isTemplate(String cls) {
		return (WorkCenterTemplate.class.getName().equals(cls) 		||
			ProductionLineTemplate.class.getName().equals(cls) 	||
			EquipmentTemplate.class.getName().equals(cls)); 
	}


	
	/**
	 * True for the leaf classes other than carriers, storage units and storage zones, which leaves
	 * work centers, production lines and equipment.
	 */
	private boolean hasEngineeringParameters(String cls) {
		if (isLeaf(cls)) {
			return (FoundationCarrier.class.getName().equals(cls) == false 			&&
				FoundationStorageUnit.class.getName().equals(cls) == false 	&&
				FoundationStorageZone.class.getName().equals(cls) == false); 
		}
		return false;
	}

	/**
	 * Passed to the engineering parameter set. On save it acts only for work centers that already
	 * have an Engineering_Parameters holder.
	 */
	class EngineeringParameterCallback implements IEngineeringParameterCallback {
		public void saveModifiedObj(Object object) {
			if (editedObj != null && editedObj instanceof FoundationWorkCenter) {
				TSDHolder holder = editedObj.getTSDHolderByName(ENGINEERING_PARAMETERS);
				if (holder != null) {
					// An override holder is created if needed before the object is marked
					// modified.
					holder.createOverrideTSDHolderIfNeeded();
					editedObj.markTSDsHolderModify();
				}
			}
		}
	}

	/**
	 * Applies PLC and LiveData Area edits to the current holder on the event dispatch thread.
	 */
	class EditEventHandler implements Runnable {
		private Object evtSource;

		/**
		 * Stores the field whose text changed; run compares it with plcTf and ldAreaTf to choose
		 * what to update.
		 */
		protected EditEventHandler(Object src) {
			evtSource = src;
		}

		/**
		 * Checks again when it runs, because the object, the suppression flag or the holder may
		 * have changed since the event was queued.
		 */
		public void run() {
			if (editedObj == null) {
				return;
			}
			if (!enableChangeEvents) {
				return;
			}
			TSDHolder tsdh = editedObj.getTSDHolderByName(sysName);
			if (tsdh == null) {
				return;
			}

			// A null text or one equal to the stored value writes nothing, so repeated text events
			// do not mark the holder changed.
			if (evtSource.equals(plcTf)) {
				if (tsdh != null) {
					String tmp = plcTf.getText();
					// After a PLC change, focus is put back on the PLC field.
					if (tmp != null && !tmp.equals(tsdh.getPlc())) {
						tsdh.setPlc(tmp);
						plcTf.focus();
					}
				}
			} else if (evtSource.equals(ldAreaTf)) {
				if (tsdh != null) {
					String tmp = ldAreaTf.getText();
					if (tmp != null && !tmp.equals(tsdh.getLDArea())) {
						tsdh.setLDArea(ldAreaTf.getText());
					}
				}
			}
		}
	}
}
