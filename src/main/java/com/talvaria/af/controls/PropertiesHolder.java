/*
 * Builds and runs the property editor panel for one foundation object. The constructor lays out a
 * common grid of name, parent, category, description, LiveData area, template and PLC fields;
 * showPropertyPanel then appends the rows for one object class, and setObject binds an object and
 * fills every field on the Swing event thread. While enableChangeEvents is true,
 * ccomponentEventFired routes control events back into the object, some at once and others through
 * EditEventHandler queued with invokeLater, and several values are kept as UDAs on the object's
 * keyed object. Drops and double-clicks set templates or a new parent. The class-specific controls
 * get their items and editor classes only in showPropertyPanel, so it should run before setObject
 * for the same class.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Connectable;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.LDTemplate;
import com.allevia.compatibility.client.Location;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.MaskEdit;
import com.allevia.compatibility.ui.Panel;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.EditorSupport;
import com.allevia.plantops.property.editor.IntegerPropertyEditor;
import com.allevia.plantops.property.editor.MeasuredValuePropertyEditor;
import com.allevia.plantops.property.editor.ValueLabelPropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.activity.ui.constants.ICarrierUDAs;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundation.object.AbstractTemplateLibrary;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.object.FoundationWorkCenter;
import com.talvaria.af.foundation.object.ProductionLineTemplate;
import com.talvaria.af.foundationclient.editor.CarrierView;
import com.talvaria.af.foundationclient.editor.EditorsUtils;
import com.talvaria.af.foundationclient.editor.EquipmentView;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;
import com.talvaria.af.foundationclient.editor.ProductionLineView;
import com.talvaria.af.foundationclient.editor.StorageUnitView;
import com.talvaria.af.foundationclient.editor.StorageZoneView;
import com.talvaria.af.foundationclient.editor.WorkCenterView;
import com.talvaria.af.foundationclient.util.TransferableDelegate;
import com.talvaria.af.ui.control.TransferableAdapter;
import com.talvaria.smartedit.SmartEdit;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Acts as the CComponentEventListener of each editable control it builds, so every control event,
 * whichever layout is active, arrives in ccomponentEventFired and is told apart there by its
 * source.
 */
public class PropertiesHolder implements CComponentEventListener, IFOEditorsCommonViewMessages,
		IFOEditorsCommonViewMessagesDefault, ICarrierUDAs {

	/**
	 * Object being edited; null until setObject receives a non-null object, and never set back to
	 * null afterwards. Code reached only once enableChangeEvents is true can use it without a
	 * check, while EditEventHandler still guards against null.
	 */
	private AbstractFoundationObject editedObj;
	/**
	 * Registered on each object passed to setObject; it stays null when the no-argument
	 * constructor is used and is then passed on as null.
	 */
	private PropertyChangeListener listener = null;
	/**
	 * Gate for ccomponentEventFired: false from construction and while setObject's queued runnable
	 * fills the fields, so the events raised by those programmatic setText and setValue calls are
	 * dropped instead of being written back to the object.
	 */
	protected boolean enableChangeEvents = false;
	/**
	 * Edit mask given to cCapacitySe in both layouts that offer a container capacity, with '-' as
	 * its placeholder character.
	 */
	private static final String CAPACITY_MASK = "#####";

	// fo name panel
	private FlatLabel foNameLabel = new FlatLabel();
	/**
	 * Name entry; its text goes straight to setFoundationName on textChanged, and typing is capped
	 * at maxFoundationNameLength characters.
	 */
	private Edit foNameTf = new Edit();

	// layout
	private Panel pParamsInner = new Panel();
	/**
	 * Nesting from the inside out: layoutPane holds the label/control pairs, pParamsInner wraps
	 * it, pParamsOuter wraps that, and propertiesHolderPn, returned by getPropertiesHolderPanel,
	 * holds the outer panel.
	 */
	private Panel pParamsOuter = new Panel();
	private Panel layoutPane = new Panel();
	private Panel propertiesHolderPn = new Panel();

	// //////////// FO properties ///////////////
	private static final int maxFoundationNameLength = 64;

	private FlatLabel parentNameLabel = new FlatLabel();
	/**
	 * Read-only display of the parent's name; it changes only after a drop or doDoubleClick
	 * succeeds in doParentDrop, and its native component is the drop target for new parents.
	 */
	private FlatLabel parentNameTf = new FlatLabel();

	private FlatLabel categoryLabel = new FlatLabel();
	/**
	 * Items come from the server list named Category, reloaded by initCategoryCb on each
	 * setObject; typed text is accepted as well as a chosen item.
	 */
	private ComboBox categoryCb = new ComboBox();

	private FlatLabel descLabel = new FlatLabel();
	private Edit descTf = new Edit();

	private FlatLabel ldAreaLabel = new FlatLabel();
	private Edit ldAreaTf = new Edit();

	private FlatLabel plcNameLabel = new FlatLabel();
	private Edit plcNameTf = new Edit();

	private FlatLabel eventTemplateLabel = new FlatLabel();
	/**
	 * Holds the trigger template. A template is set only by dropping one here, and this control's
	 * valueChanged is used only to clear the object's template when the value becomes null.
	 */
	private SmartEdit eventTemplateTf = new SmartEdit();

	private FlatLabel rwTemplateLabel = new FlatLabel();
	/**
	 * Same scheme as eventTemplateTf, for the object's R/W template.
	 */
	private SmartEdit rwTemplateTf = new SmartEdit();

	// capacity, priority, type, location
	private FlatLabel capacityLabel = new FlatLabel();
	private FlatLabel priorityLabel = new FlatLabel();
	private FlatLabel typeLabel = new FlatLabel();
	private FlatLabel cCapacityLabel = new FlatLabel();
	private FlatLabel sublotCapacityLabel = new FlatLabel();
	private FlatLabel fillRuleLabel = new FlatLabel();
	private FlatLabel accessTypeLabel = new FlatLabel();

	/**
	 * Shared capacity entry: the work center, equipment and production line layouts label it
	 * processing capacity and fill it from getCapacity, while the carrier and storage unit layouts
	 * label it inventory capacity and fill it from getSublotCapacity. Edits are queued to
	 * EditEventHandler, which calls setCapacity.
	 */
	private SmartEdit capacitySe = new SmartEdit();
	private SmartEdit prioritySe = new SmartEdit();
	/**
	 * Container capacity as masked text; enabled only while typeCb shows CONTAINER, and stored as
	 * the FS_FO_CONTAINER_CAPACITY UDA.
	 */
	private MaskEdit cCapacitySe = new MaskEdit();
	private SmartEdit sublotCapacitySe = new SmartEdit();
	/**
	 * Type selector whose selected index, not its text, is stored in the FS_FO_TYPE UDA.
	 */
	private ComboBox typeCb = new ComboBox();
	private ComboBox fillRuleCb = new ComboBox();
	/**
	 * Access type entry backed by a ValueLabelPropertyEditor; initStorageAccessType reloads its
	 * value/label list each time an object is bound.
	 */
	private SmartEdit accessTypeSe = new SmartEdit();

	private FlatLabel locationLabel = new FlatLabel();
	/**
	 * Location selector for production lines and storage zones; initLocationCb fills it with a
	 * blank entry followed by the server's locations.
	 */
	private ComboBox locationCb = new ComboBox();

	private FlatLabel safetyStockLevelLabel = new FlatLabel();
	/**
	 * Safety stock level, shown only in the carrier layout and kept in the carrier's
	 * FS_CARRIER_STOCK_LEVEL UDA.
	 */
	private SmartEdit storageStockLevelSe = new SmartEdit();

	/**
	 * The order is the stored encoding: the selected index is written to FS_FO_FILL_RULE and read
	 * back with setSelectedIndex, so EXACT is 0, UPTO 1, MORE_THAN 2 and ANY 3. Reordering or
	 * inserting entries changes what existing stored values mean.
	 */
	private static final String[] fofillRuleItems = { "EXACT", "UPTO", "MORE_THAN", "ANY" };
	/**
	 * Same index encoding for FS_FO_TYPE: NORMAL is 0 and CONTAINER 1. The loaders and
	 * EditEventHandler also compare the selected text with CONTAINER or NORMAL, so the spellings
	 * must stay in step with those checks.
	 */
	private static final String[] fotypesItems = { "NORMAL", "CONTAINER" };

	/**
	 * Run type row, added only for production line templates; its Pack and Make entries map to run
	 * types 0 and 1.
	 */
	FlatLabel lRunType = new FlatLabel();
	ComboBox cbRunType = new ComboBox();

	/**
	 * Calls the no-argument constructor first, so all controls exist before the listener is kept
	 * for later setObject calls.
	 */
	public PropertiesHolder(PropertyChangeListener listener) {
		this();
		this.listener = listener;
	}

	/**
	 * Builds only the common rows; class-specific rows come from showPropertyPanel.
	 */
	public PropertiesHolder() {

		initialize();
	}

	public String getBaseName() {

		return "PropertiesHolder";
	}

	/**
	 * Root panel for hosting; it holds the whole nested layout, so rows added later by
	 * showPropertyPanel appear inside it.
	 */
	public Panel getPropertiesHolderPanel() {

		return propertiesHolderPn;
	}

	/**
	 * Binds an object and refills the panel. A null argument returns at once and keeps the
	 * previous binding. The listener is registered immediately, but the fields are filled later on
	 * the event thread; the runnable reads editedObj when it runs, so if setObject is called twice
	 * before it runs, both runs fill from the second object.
	 */
	public void setObject(AbstractFoundationObject editedObj) {

		if (editedObj == null)
			return;

		this.editedObj = editedObj;
		this.editedObj.addEventListener(PropertyChangeListener.class, listener);

		// The fill is queued onto the Swing event thread because every step inside it touches
		// controls.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {

				// disable change events be fired only do 1 time
				enableChangeEvents = false;

				// The flag was cleared just above, so each setText here only fires ignored events.
				// Categories are reloaded before the category text is set, so the combo already
				// has its items.
				foNameTf.setText(PropertiesHolder.this.editedObj.getFoundationName());
				initCategoryCb();
				categoryCb.setText(PropertiesHolder.this.editedObj.getCategory());
				descTf.setText(PropertiesHolder.this.editedObj.getDescription());
				updateFOFields();

				// Template libraries have no parent row; for other objects the row is shown again,
				// which undoes an earlier hide when the panel is reused for another object.
				if (PropertiesHolder.this.editedObj instanceof AbstractTemplateLibrary) {

					parentNameLabel.setVisible(false);
					parentNameTf.setVisible(false);

				} else {

					parentNameLabel.setVisible(true);
					parentNameTf.setVisible(true);
					parentNameTf.setEnabled(true);
				}

				// Without a parent the parent label keeps its old text, and function scopes are
				// reconciled only when there is a parent to compare against.
				if (PropertiesHolder.this.editedObj.getParent() != null) {

					parentNameTf.setText(PropertiesHolder.this.editedObj.getParent().getFoundationName());
					updateFunctionsScopes();
				}
				// Class-specific values are filled last, then change events are enabled; from here
				// on every control event can write to the object.
				updateDeck();
				enableChangeEvents = true;
			}
		});
	}

	/**
	 * Reconciles the edited object's functions with its parent. Each function is looked up in the
	 * parent under its embedded main-function name, or under its own name if it is not embedded.
	 * Functions the parent has are left alone, and so are those whose scope is not OVERRIDE. An
	 * unmatched OVERRIDE is reset to itself when enabled and removed when disabled. Removals are
	 * collected and applied after the loop, so the vector being iterated is not changed while it
	 * is walked. Any exception is logged, and changes made before it are kept.
	 */
	protected void updateFunctionsScopes() {

		// Repeated here because the method is protected and may be called without the parent check
		// made in setObject.
		if (editedObj.getParent() == null)
			return;

		try {
			Vector<FoundationFunction> functions = editedObj.getFunctions();
			Vector<FoundationFunction> removeFunctions = new Vector<FoundationFunction>();

			for (FoundationFunction function : functions) {

				// Example: an embedded function whose main function is named Mix is looked up in
				// the parent as Mix, while a non-embedded function is looked up under its own
				// function name.
				String mainName = function.getEmbedMainFunctionName();

				if (!function.isEmbedded()) {

					mainName = function.getFunctionName();
				}

				if (editedObj.getParent().getFunctionByName(mainName) == null) {

					// there is no matching parent function: an override is
					// reset to itself when enabled, removed otherwise

					if (function.getScope().equals("OVERRIDE")) {

						if (function.isEnable()) {

							editedObj.resetFunctionToSelf(function);

						} else {

							removeFunctions.add(function);
						}
					}
				}
			}

			for (FoundationFunction function : removeFunctions) {

				editedObj.removeFunction(function);
			}

		} catch (Exception e) {

			EventLog.logException(e, this, "updateFunctionsScopes");
			e.printStackTrace();
		}
	}

	/**
	 * Loads the category choices from the default server's list manager, casting the returned
	 * object to DsList through Object. On AlleviaException the failure is logged, the list stays
	 * null and the combo keeps its previous items.
	 */
	protected void initCategoryCb() {

		DsList list = null;

		try {

			list = (DsList) (Object) ServerImpl.getDefaultServer().getListManager().getObject("Category");

		} catch (AlleviaException e) {

			EventLog.logException(e, this, "initCategoryCb() " + e.getMessage());
		}

		if (list != null) {

			categoryCb.setItems(list.getItems().toArray());
		}
	}

	/**
	 * Fills the LiveData area, PLC and both templates from the object. The calls run in order
	 * inside one try, so if one getter throws, the fields after it keep their earlier contents and
	 * the exception is logged. doParentDrop calls this again after a new parent is set.
	 */
	@SuppressWarnings("deprecation")
	protected void updateFOFields() {

		try {

			ldAreaTf.setText(editedObj.getLdArea());
			plcNameTf.setText(editedObj.getPLC());
			eventTemplateTf.setValueOnly(editedObj.getTriggerTemplate());
			rwTemplateTf.setValueOnly(editedObj.getRWTemplate());

		} catch (Exception e) {

			EventLog.logException(e, this, "updateFOFields");
			e.printStackTrace();
		}
	}

	/**
	 * Runs the loader for the object's class. The work center and equipment tests are separate
	 * ifs, not part of the else-if chain that follows, so an object passing either is still tested
	 * against that chain.
	 */
	protected void updateDeck() {

		if (editedObj instanceof FoundationWorkCenter) {

			initWorkCenterProperties();
		}

		if (editedObj instanceof FoundationEquipment) {

			initEquipmentProperties();
		}

		if (editedObj instanceof FoundationProductionLine) {

			initProductionLineProperties();

		} else if (editedObj instanceof FoundationStorageUnit) {

			initStorageUnitProperties();

		} else if (editedObj instanceof FoundationCarrier) {

			initCarrierProperties();

		} else if (editedObj instanceof FoundationStorageZone) {

			initStorageZoneProperties();

		} else if (editedObj instanceof ProductionLineTemplate) {

			initProductionLineTemplateProperties();
		}
	}

	/**
	 * Fills location, priority, type, container fields, capacities and access type for a
	 * production line. Everything runs in one try, so a failure at any step, including a failed
	 * cast of the keyed object, is logged and the later fields keep whatever they held before.
	 */
	@SuppressWarnings("deprecation")
	private void initProductionLineProperties() {

		try {
			ProductionLine prodLine = (ProductionLine) ((AbstractSupport) editedObj).getKeyedObject();

			initLocationCb(locationCb);
			locationCb.setSelectedItem(prodLine.getLocation());

			// A priority of zero or less is not shown, and prioritySe then keeps its earlier
			// value.
			if (prodLine.getPriority() > 0) {
				prioritySe.setValueOnly(prodLine.getPriority());
			}

			// FS_FO_TYPE holds an index into typeCb; for example 1L selects CONTAINER. Any
			// non-Long value, null included, selects index 0 (NORMAL), and an object whose key is
			// negative also gets 0 written as its FS_FO_TYPE.
			Object datumType = prodLine.getUDA("FS_FO_TYPE");
			if (datumType instanceof Long) {
				Long idx = (Long) datumType;
				typeCb.setSelectedIndex(idx.intValue());
			} else {
				typeCb.setSelectedIndex(0);
				if (prodLine.getKey() < 0)
					prodLine.setUDA(0, "FS_FO_TYPE");
			}

			// Compares with the combo's current text, so this can only match once typeCb holds the
			// fotypesItems list set by a layout method.
			if (("" + ("CONTAINER")).equals(typeCb.getSelectedItem())) {

				Object containerCapacity = prodLine.getUDA("FS_FO_CONTAINER_CAPACITY");
				// A stored 250L shows as 250; any non-Long value clears the field by passing null.
				cCapacitySe.setValue(containerCapacity instanceof Long ? String.valueOf(containerCapacity) : null);
				cCapacitySe.setEnabled(true);
				cCapacitySe.setFocusLostBehavior(0);

				// Decoded like the type: 2L selects MORE_THAN, and a non-Long value selects EXACT,
				// written back as 0 only for a negative key.
				Object fillRuleValue = prodLine.getUDA("FS_FO_FILL_RULE");
				if (fillRuleValue instanceof Long) {
					Long idx = (Long) fillRuleValue;
					fillRuleCb.setSelectedIndex(idx.intValue());
				} else {
					fillRuleCb.setSelectedIndex(0);
					if (prodLine.getKey() < 0)
						prodLine.setUDA(0, "FS_FO_FILL_RULE");
				}
				// The container fields are enabled only in this branch; for NORMAL they keep their
				// current state, which is disabled right after the layout is built.
				fillRuleCb.setEnabled(true);
			}

			MeasuredValue capacity = prodLine.getCapacity();
			capacitySe.setValueOnly(capacity);

			MeasuredValue sublotCapacity = prodLine.getSublotCapacity();
			sublotCapacitySe.setValueOnly(sublotCapacity);

			// Loads the access type choices and selects the object's current access type before
			// the empty check below decides whether it may be edited.
			initStorageAccessType();

			// Access type and capacity can be edited only while the line is empty; once it holds
			// anything both are locked.
			if (prodLine.isEmpty()) {

				accessTypeSe.setEnabled(true);
				capacitySe.setEnabled(true);

			} else {

				accessTypeSe.setEnabled(false);
				capacitySe.setEnabled(false);
			}

		} catch (Exception e) {

			EventLog.logException(e, this, "initProductionLineProperties");
		}
	}

	/**
	 * Same steps as for a production line, without the location row: type, container fields, both
	 * capacities, priority, access type and the empty lock. Any exception is logged and the
	 * remaining fields keep their earlier values.
	 */
	@SuppressWarnings("deprecation")
	private void initEquipmentProperties() {

		try {
			Equipment equipment = (Equipment) ((AbstractSupport) editedObj).getKeyedObject();

			Object datumType = equipment.getUDA("FS_FO_TYPE");
			if (datumType instanceof Long) {
				Long idx = (Long) datumType;
				typeCb.setSelectedIndex(idx.intValue());
			} else {
				typeCb.setSelectedIndex(0);
				if (equipment.getKey() < 0)
					equipment.setUDA(0, "FS_FO_TYPE");
			}

			if (("" + ("CONTAINER")).equals(typeCb.getSelectedItem())) {

				Object containerCapacity = equipment.getUDA("FS_FO_CONTAINER_CAPACITY");
				cCapacitySe.setValue(containerCapacity instanceof Long ? String.valueOf(containerCapacity) : null);
				cCapacitySe.setEnabled(true);

				Object fillRuleValue = equipment.getUDA("FS_FO_FILL_RULE");
				if (fillRuleValue instanceof Long) {
					Long idx = (Long) fillRuleValue;
					fillRuleCb.setSelectedIndex(idx.intValue());
				} else {
					fillRuleCb.setSelectedIndex(0);
					if (equipment.getKey() < 0)
						equipment.setUDA(0, "FS_FO_FILL_RULE");
				}
				fillRuleCb.setEnabled(true);
			}

			MeasuredValue capacity = equipment.getCapacity();
			capacitySe.setValueOnly(capacity);

			MeasuredValue sublotCapacity = equipment.getSublotCapacity();
			sublotCapacitySe.setValueOnly(sublotCapacity);

			if (equipment.getPriority() > 0) {

				prioritySe.setValueOnly(equipment.getPriority());
			}

			initStorageAccessType();

			if (equipment.isEmpty()) {

				accessTypeSe.setEnabled(true);
				capacitySe.setEnabled(true);

			} else {

				accessTypeSe.setEnabled(false);
				capacitySe.setEnabled(false);
			}

		} catch (Exception e) {

			EventLog.logException(e, this, "initEquipmentProperties");
		}
	}

	/**
	 * Same steps as initEquipmentProperties, applied to a work center's keyed object; its
	 * container branch also sets the focus-lost behavior, as the production line loader does.
	 */
	@SuppressWarnings("deprecation")
	private void initWorkCenterProperties() {

		try {
			WorkCenter workCenter = (WorkCenter) ((AbstractSupport) editedObj).getKeyedObject();

			Object datumType = workCenter.getUDA("FS_FO_TYPE");
			if (datumType instanceof Long) {
				Long idx = (Long) datumType;
				typeCb.setSelectedIndex(idx.intValue());
			} else {
				typeCb.setSelectedIndex(0);
				if (workCenter.getKey() < 0)
					workCenter.setUDA(0, "FS_FO_TYPE");
			}

			if (("" + ("CONTAINER")).equals(typeCb.getSelectedItem())) {

				Object containerCapacity = workCenter.getUDA("FS_FO_CONTAINER_CAPACITY");
				cCapacitySe.setValue(containerCapacity instanceof Long ? String.valueOf(containerCapacity) : null);
				cCapacitySe.setEnabled(true);
				cCapacitySe.setFocusLostBehavior(0);

				Object fillRuleValue = workCenter.getUDA("FS_FO_FILL_RULE");
				if (fillRuleValue instanceof Long) {
					Long idx = (Long) fillRuleValue;
					fillRuleCb.setSelectedIndex(idx.intValue());
				} else {
					fillRuleCb.setSelectedIndex(0);
					if (workCenter.getKey() < 0)
						workCenter.setUDA(0, "FS_FO_FILL_RULE");
				}
				fillRuleCb.setEnabled(true);
			}

			MeasuredValue capacity = workCenter.getCapacity();
			capacitySe.setValueOnly(capacity);

			MeasuredValue sublotCapacity = workCenter.getSublotCapacity();
			sublotCapacitySe.setValueOnly(sublotCapacity);

			if (workCenter.getPriority() > 0) {

				prioritySe.setValueOnly(workCenter.getPriority());
			}

			initStorageAccessType();

			if (workCenter.isEmpty()) {

				accessTypeSe.setEnabled(true);
				capacitySe.setEnabled(true);

			} else {

				accessTypeSe.setEnabled(false);
				capacitySe.setEnabled(false);
			}

		} catch (Exception e) {

			EventLog.logException(e, this, "initWorkCenterProperties");
		}
	}

	/**
	 * For a carrier, capacitySe shows the sublot capacity, which the carrier layout labels
	 * Inventory Capacity. The empty/non-empty lock is applied only to inventory-type carriers;
	 * other carriers keep whatever enabled state the fields had. A AlleviaException is logged.
	 */
	private void initCarrierProperties() {

		try {
			Carrier carrier = (Carrier) ((AbstractSupport) editedObj).getKeyedObject();

			MeasuredValue sublotCapacity = carrier.getSublotCapacity();
			capacitySe.setValueOnly(sublotCapacity);

			// Read back from the FS_CARRIER_STOCK_LEVEL UDA that ccomponentEventFired writes when
			// the safety stock field changes.
			MeasuredValue sl = (MeasuredValue) carrier.getUDA("FS_CARRIER_STOCK_LEVEL");
			storageStockLevelSe.setValue(sl);

			initStorageAccessType();

			if (carrier.isTypeInventory()) {
				if (carrier.isEmpty()) {

					accessTypeSe.setEnabled(true);
					capacitySe.setEnabled(true);

				} else {

					accessTypeSe.setEnabled(false);
					capacitySe.setEnabled(false);
				}
			}
		} catch (AlleviaException e) {

			EventLog.logException(e, this, "initCarrierProperties");

		}
	}

	/**
	 * Shows a storage unit's sublot capacity and access type and applies the empty lock. There is
	 * no try here, so a failure propagates to the caller.
	 */
	private void initStorageUnitProperties() {

		StorageUnit unit = (StorageUnit) ((AbstractSupport) editedObj).getKeyedObject();

		MeasuredValue sublotCapacity = unit.getSublotCapacity();
		capacitySe.setValueOnly(sublotCapacity);

		initStorageAccessType();
		// Sets the access type a second time, from getSublotAccess, after initStorageAccessType
		// has already set it through the editor.
		accessTypeSe.setValueOnly(getSublotAccess(unit));

		if (unit.isEmpty()) {

			accessTypeSe.setEnabled(true);
			capacitySe.setEnabled(true);

		} else {

			accessTypeSe.setEnabled(false);
			capacitySe.setEnabled(false);
		}
	}

	/**
	 * A storage zone shows only its location; the location list is reloaded first so the zone's
	 * location can be selected in it.
	 */
	private void initStorageZoneProperties() {

		StorageZone zone = (StorageZone) ((AbstractSupport) editedObj).getKeyedObject();

		initLocationCb(locationCb);
		locationCb.setSelectedItem(zone.getLocation());
	}

	/**
	 * Run type 1 selects Make and 0 selects Pack; any other value leaves the combo's selection
	 * unchanged.
	 */
	private void initProductionLineTemplateProperties() {

		short x = ((ProductionLineTemplate) editedObj).getRunType();
		if (1 == x) {
			cbRunType.setSelectedItem("Make");
		}
		if (0 == x) {
			cbRunType.setSelectedItem("Pack");
		}
	}

	// ///////// Drag&Drop m-s /////////////
	protected void doTemplateDrop(LDTemplate template, Component component) {

		// Picks the target by comparing the drop component's name with each template control's
		// name, then shows the template and writes it to the object. A component matching neither
		// is left alone, although drop() has already accepted the drop.
		if (component.getName().equals(eventTemplateTf.getName())) {

			eventTemplateTf.setValueOnly(template);
			editedObj.setTriggerTemplate(template);

		} else if (component.getName().equals(rwTemplateTf.getName())) {

			rwTemplateTf.setValueOnly(template);
			editedObj.setRWTemplate(template);
		}
	}

	/**
	 * Sets a new parent from a drop on the parent field. When both objects have a method type and
	 * the two differ, an error dialog explains the mismatch and nothing changes. Otherwise the
	 * user must confirm, and only a true result from setParent updates the label and refreshes the
	 * fields; an exception is shown in a dialog.
	 */
	protected void doParentDrop(Component component, Object obj) {

		if (component.getName().equals(parentNameTf.getName())) {

			if (obj instanceof AbstractFoundationObject) {

				AbstractFoundationObject newParent = (AbstractFoundationObject) obj;

				// Example: method types A and B are refused; if either side has a null method type
				// the check is skipped and the change goes on to confirmation.
				if (editedObj.getMethodType() != null && newParent.getMethodType() != null
						&& !editedObj.getMethodType().equals(newParent.getMethodType())) {

					String mType = newParent.getMethodType() != null ? newParent.getMethodType() : "Functions";
					String message = editedObj.getFoundationName() + " cannot have as parent "
							+ newParent.getFoundationName() + " because it cannot inherit " + mType;

					JOptionPane.showMessageDialog(propertiesHolderPn.getJComponent(), message, "Select A Parent",
							JOptionPane.ERROR_MESSAGE);
					return;

				}

				// Answering No or closing the dialog leaves the parent unchanged.
				if (JOptionPane.showConfirmDialog(propertiesHolderPn.getJComponent(),
						"Would you like to continue with this operation?", "Select A Parent",
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

					try {

						if (editedObj.setParent(newParent)) {

							parentNameTf.setText(newParent.getFoundationName());
							updateFOFields();
						}

					} catch (Exception e) {

						JOptionPane.showMessageDialog(propertiesHolderPn.getJComponent(), e.getMessage(),
								"Set Parent", JOptionPane.ERROR_MESSAGE);
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Passes parentNameTf's own component so the name check in doParentDrop takes the parent
	 * branch, as a drop on that field would; objects that are not foundation objects are ignored.
	 */
	public void doDoubleClick(Object obj) {

		if (obj instanceof AbstractFoundationObject) {

			AbstractFoundationObject newParent = (AbstractFoundationObject) obj;

			doParentDrop(parentNameTf.getJComponent(), newParent);
		}
	}

	/**
	 * Shared handler for the drop targets on the parent and template fields. The transferable is
	 * converted through toObject; templates are accepted as a copy and applied by doTemplateDrop,
	 * foundation objects go to doParentDrop, and anything else is rejected. An exception from
	 * conversion or handling is passed to EventLog.dispatchException.
	 */
	public void drop(DropTargetDropEvent event) {

		try {
			Object obj = toObject(event.getTransferable());
			Component component = event.getDropTargetContext().getComponent();

			if (obj instanceof LDTemplate) {

				LDTemplate template = (LDTemplate) obj;
				event.acceptDrop(DnDConstants.ACTION_COPY);
				doTemplateDrop(template, component);
				event.dropComplete(true);

			} else if (obj instanceof AbstractFoundationObject) {

				doParentDrop(component, obj);
				event.dropComplete(true);

			} else {

				event.rejectDrop();
			}

		} catch (Exception e) {

			EventLog.dispatchException(e, this, e.getMessage());
			e.getStackTrace();
		}
	}

	/**
	 * Resolves the dragged data against the edited object's server, so an object must already be
	 * bound.
	 */
	protected Object toObject(Transferable transferable) throws Exception {

		return TransferableAdapter.toObject(new TransferableDelegate(editedObj.getServerImpl()), transferable);
	}

	// ///////// Drag&Drop e-s /////////////
	@Override
	public Object ccomponentEventFired(CComponentEvent ccomponentEvent) {

		// Events arriving before setObject's fill has finished are ignored; every branch below
		// returns null, so the return value carries nothing.
		if (!enableChangeEvents)
			return null;

		// The name is written at once rather than queued; null text is ignored, and a name equal
		// to the current one, such as the one set during the fill, is not written again.
		if ((ccomponentEvent.getSource().equals(foNameTf)) && (ccomponentEvent.getEvent().equals("textChanged"))) {
			String newName = foNameTf.getText();

			if (newName == null)
				return null;

			if (!newName.equals(editedObj.getFoundationName())) {

				editedObj.setFoundationName(newName);
			}

			return null;
		}

		// description
		if ((ccomponentEvent.getSource().equals(descTf)) && (ccomponentEvent.getEvent().equals("textChanged"))) {
			// Queued so the description is stored after this event is handled; the handler reads
			// the text when it runs, so it stores the latest text.
			SwingUtilities.invokeLater(new EditEventHandler(descTf));
			return null;
		}

		// PLC
		if ((ccomponentEvent.getSource().equals(plcNameTf)) && (ccomponentEvent.getEvent().equals("textChanged"))) {
			SwingUtilities.invokeLater(new EditEventHandler(plcNameTf));
			return null;
		}

		// category
		if ((ccomponentEvent.getSource().equals(categoryCb))
				&& (ccomponentEvent.getEvent().equals("textChanged") || ccomponentEvent.getEvent().equals(
						"selectedIndexChanged"))) {
			// Both typing and choosing raise events, and either path writes the combo's current
			// text; null text is skipped.
			String newCat = categoryCb.getText();

			if (newCat != null) {

				editedObj.setCategory(newCat);
			}

			return null;
		}

		// ldarea
		if ((ccomponentEvent.getSource().equals(ldAreaTf))
				&& (ccomponentEvent.getEvent().equals("textChanged"))) {
			// Written directly with the field's text, which is not checked for null here.
			editedObj.setLdArea(ldAreaTf.getText());

			return null;
		}

		// rwTemplate
		if ((ccomponentEvent.getSource().equals(rwTemplateTf))
				&& (ccomponentEvent.getEvent().equals("valueChanged"))) {

			// Only clearing is handled here: a null value removes the object's R/W template, while
			// a non-null value comes from doTemplateDrop, which sets the template itself.
			if (rwTemplateTf.getValueOnly() == null) {

				editedObj.setRWTemplate(null);
			}
			return null;
		}

		// event template
		if ((ccomponentEvent.getSource().equals(eventTemplateTf))
				&& (ccomponentEvent.getEvent().equals("valueChanged"))) {

			if (eventTemplateTf.getValueOnly() == null) {

				editedObj.setTriggerTemplate(null);
			}

			return null;
		}

		// capacity
		if (ccomponentEvent.getSource() == capacitySe) {

			// Both valueChanged and editTextChanged queue a handler, so one edit may queue more
			// than one write; each handler reads the current value when it runs.
			if ("valueChanged".equals(ccomponentEvent.getEvent())
					|| "editTextChanged".equals(ccomponentEvent.getEvent())) {

				SwingUtilities.invokeLater(new EditEventHandler(capacitySe));
			}
			return null;

		}
		// sublot capacity
		if (ccomponentEvent.getSource() == sublotCapacitySe) {

			if ("valueChanged".equals(ccomponentEvent.getEvent())
					|| "editTextChanged".equals(ccomponentEvent.getEvent())) {

				SwingUtilities.invokeLater(new EditEventHandler(sublotCapacitySe));
			}
			return null;
		}

		// priority
		if (ccomponentEvent.getSource() == prioritySe) {

			if ("valueChanged".equals(ccomponentEvent.getEvent())
					|| "editTextChanged".equals(ccomponentEvent.getEvent())) {

				SwingUtilities.invokeLater(new EditEventHandler(prioritySe));
			}
			return null;
		}

		// type
		if (ccomponentEvent.getSource() == typeCb) {

			// Only selection changes are acted on; the handler stores the index and toggles the
			// container fields.
			if ("selectedIndexChanged".equals(ccomponentEvent.getEvent())) {

				SwingUtilities.invokeLater(new EditEventHandler(typeCb));
			}
			return null;
		}

		// container capacity
		if (ccomponentEvent.getSource() == cCapacitySe) {

			// Each text change queues a handler that parses and stores the container capacity.
			if ("textChanged".equals(ccomponentEvent.getEvent())) {

				SwingUtilities.invokeLater(new EditEventHandler(cCapacitySe));
			}
			return null;
		}

		// fill rule
		if (ccomponentEvent.getSource() == fillRuleCb) {

			if ("selectedIndexChanged".equals(ccomponentEvent.getEvent())) {

				SwingUtilities.invokeLater(new EditEventHandler(fillRuleCb));
			}
			return null;
		}

		// access type
		if (ccomponentEvent.getSource().equals(accessTypeSe)) {
			// Applied at once instead of through EditEventHandler. The value passes through
			// getAccessType, so a non-number becomes 0, the Random entry, and it is set on
			// whichever keyed type matches.
			if ("valueChanged".endsWith(ccomponentEvent.getEvent())) {
				short x = getAccessType(accessTypeSe.getValue());

				Keyed keyed = editedObj.getKeyedObject();
				if (keyed instanceof WorkCenter) {
					((WorkCenter) keyed).setSublotAccessType(x);
				}
				if (keyed instanceof ProductionLine) {
					((ProductionLine) keyed).setSublotAccessType(x);
				}
				if (keyed instanceof Equipment) {
					((Equipment) keyed).setSublotAccessType(x);
				}
				if (keyed instanceof Carrier) {
					((Carrier) keyed).setSublotAccessType(x);
				}
				if (keyed instanceof StorageUnit) {
					((StorageUnit) keyed).setSublotAccessType(x);
				}
			}
			return null;
		}

		// location
		if (ccomponentEvent.getSource() == locationCb) {

			// Typing and selecting both queue a handler, which stores the selected item as the
			// object's location.
			if ("textChanged".equals(ccomponentEvent.getEvent())
					|| "selectedIndexChanged".equals(ccomponentEvent.getEvent())) {

				SwingUtilities.invokeLater(new EditEventHandler(locationCb));
			}
			return null;
		}

		// Safety stock level applies only to carriers. A null value is ignored, and an unchanged
		// value is not rewritten. A AlleviaException is logged.
		if (ccomponentEvent.getSource() == storageStockLevelSe) {

			if ("valueChanged".equals(ccomponentEvent.getEvent())
					|| "editTextChanged".equals(ccomponentEvent.getEvent())) {

				try {

					if (editedObj instanceof FoundationCarrier) {

						Carrier carrier = (Carrier) ((FoundationCarrier) editedObj).getKeyedObject();
						if (carrier != null) {

							MeasuredValue newValue = (MeasuredValue) storageStockLevelSe.getValue();
							MeasuredValue oldValue = (MeasuredValue) storageStockLevelSe.getOldValue();
							if (newValue != null && !newValue.equals(oldValue)) {
								carrier.setUDA(newValue, "FS_CARRIER_STOCK_LEVEL");
							}
							// Focus returns to the field after each handled event, whether or not
							// a value was written.
							storageStockLevelSe.focus();
						}
					}
				} catch (AlleviaException e) {

					EventLog.logException(e, this, "ccomponentEventFired for storageStockLevelSe");
				}
			}
			return null;
		}

		// Acts only for production line templates; Pack stores run type 0 and Make 1, and any
		// other item writes nothing.
		if (ccomponentEvent.getSource() == cbRunType) {

			if ("selectedIndexChanged".equals(ccomponentEvent.getEvent())
					&& (editedObj instanceof ProductionLineTemplate)) {
				Object item = cbRunType.getSelectedItem();
				if (item instanceof String) {
					if ("Pack".equals(((String) item))) {
						((ProductionLineTemplate) editedObj).setRunType((short) 0);
					}
					if ("Make".equals(((String) item))) {
						((ProductionLineTemplate) editedObj).setRunType((short) 1);
					}
				}
			}
			return null;
		}

		// Events from any other source, such as parentNameTf, end here and change nothing.
		return null;
	}

	/**
	 * Writes a UDA on the keyed object when that object is Connectable. Otherwise nothing is
	 * written. A AlleviaException is logged.
	 */
	private void setUDAs(Object value, String name) {
		try {
			Object o = editedObj;
			if (o instanceof AbstractSupport) {
				Object k = ((AbstractSupport) o).getKeyedObject();
				if (k instanceof Connectable) {
					((Connectable) k).setUDA(value, name);
				}
			}
		} catch (AlleviaException e) {
			EventLog.logException(e, this, "setUDAs");
		}
	}

	/**
	 * Reads FS_CARRIER_STORAGE_TYPE from the keyed object and maps it with getStorageType, e.g.
	 * CARRIER_STORAGE_TYPE_SUBLOT gives 1L. Returns null when no value is found, when the object
	 * is none of the listed types, or when reading fails with a logged AlleviaException. The
	 * checks are separate ifs, so an object matching several types takes the value from the last
	 * match.
	 */
	private Object getStorage(Keyed k) {

		Object value = null;
		Long result = null;

		try {
			if (k instanceof WorkCenter) {
				value = ((WorkCenter) k).getUDA("FS_CARRIER_STORAGE_TYPE");
			}
			if (k instanceof Equipment) {
				value = ((Equipment) k).getUDA("FS_CARRIER_STORAGE_TYPE");
			}
			if (k instanceof Carrier) {
				value = ((Carrier) k).getUDA("FS_CARRIER_STORAGE_TYPE");

			}
			if (k instanceof ProductionLine) {
				value = ((ProductionLine) k).getUDA("FS_CARRIER_STORAGE_TYPE");

			}
			if (k instanceof StorageUnit) {
				value = ((StorageUnit) k).getUDA("FS_CARRIER_STORAGE_TYPE");

			}

			if (value != null) {

				result = getStorageType(value);
			}
		} catch (AlleviaException e) {

			EventLog.logException(e, this, "getStorage");
		}

		return result;
	}

	/**
	 * Returns the keyed object's sublot access type boxed as a Short, or null when it is none of
	 * the listed types; the separate ifs mean the last matching type wins.
	 */
	private Object getSublotAccess(Keyed k) {

		Short result = null;

		if (k instanceof Equipment) {
			result = ((Equipment) k).getSublotAccessType();
		}
		if (k instanceof Carrier) {
			result = ((Carrier) k).getSublotAccessType();
		}
		if (k instanceof ProductionLine) {
			result = ((ProductionLine) k).getSublotAccessType();
		}
		if (k instanceof StorageUnit) {
			result = ((StorageUnit) k).getSublotAccessType();
		}
		if (k instanceof WorkCenter) {
			result = ((WorkCenter) k).getSublotAccessType();
		}

		return result;
	}

	/**
	 * Loads the access type choices into accessTypeSe and selects the keyed object's current type.
	 * The list is given to the editor only when it is a ValueLabelPropertyEditor, but the final
	 * setValue casts without checking, so accessTypeSe must already have that editor class from a
	 * layout method and editedObj must be an AbstractSupport.
	 */
	protected void initStorageAccessType() {

		// SMEdit messages
		accessTypeSe.setMessages(UIUtilities.getMessagesHolder(accessTypeSe, "FS_ACTIVITY_MESSAGES"));

		// access type values: 1 = FIFO, 2 = LIFO, 0 = random
		Object[][] valueList = {
				{ Short.valueOf((short) 1), UIUtilities.getMessage(accessTypeSe,
						"CARRIER_ACCESS_TYPE_FIFO", "First In First Out") },
				{ Short.valueOf((short) 2), UIUtilities.getMessage(accessTypeSe,
						"CARRIER_ACCESS_TYPE_LIFO", "Last In First Out") },
				{ Short.valueOf((short) 0), UIUtilities.getMessage(accessTypeSe,
						"CARRIER_ACCESS_TYPE_RANDOM", "Random") }

		};

		EditorSupport editorSupport = accessTypeSe.getEditorSupportControl().getEditorSupport();

		if ((Object) editorSupport instanceof ValueLabelPropertyEditor) {
			((ValueLabelPropertyEditor) (Object) editorSupport).init(valueList);
		}

		Object sp = ((AbstractSupport) editedObj).getKeyedObject();

		// Fallback when the keyed object is none of the listed types, selecting the First In First
		// Out entry.
		short t = 1;

		if (sp instanceof WorkCenter) {
			t = ((WorkCenter) sp).getSublotAccessType();

		} else if (sp instanceof ProductionLine) {
			t = ((ProductionLine) sp).getSublotAccessType();

		} else if (sp instanceof Equipment) {
			t = ((Equipment) sp).getSublotAccessType();

		} else if (sp instanceof Carrier) {
			t = ((Carrier) sp).getSublotAccessType();

		} else if (sp instanceof StorageUnit) {
			t = ((StorageUnit) sp).getSublotAccessType();
		}

		((ValueLabelPropertyEditor) (Object) accessTypeSe.getEditorSupportControl().getEditorSupport()).setValue(t);
	}

	/**
	 * Maps a stored storage type to its message id: 0L batch, 1L sublot, 2L material. equals
	 * compares with Long values, so an Integer 1 or a Short 1 gives null, as do null and any other
	 * value.
	 */
	protected String getStorageTypeMessageId(Object value) {

		String result = null;
		if (value != null) {

			if (value.equals(0L)) // batch
				result = "CARRIER_STORAGE_TYPE_BATCH";

			else if (value.equals(1L)) // sublot
				result = "CARRIER_STORAGE_TYPE_SUBLOT";

			else if (value.equals(2L)) // material
				result = "CARRIER_STORAGE_TYPE_MATERIAL";
		}

		return result;
	}

	/**
	 * Inverse of getStorageTypeMessageId: each known id maps to 0L, 1L or 2L. Null or an unknown
	 * id yields 0L, the same result as batch.
	 */
	protected long getStorageType(Object value) {

		long result = 0;

		if (value != null) {
			if (value.equals("CARRIER_STORAGE_TYPE_BATCH")) { // batch
				result = 0L;
			}

			if (value.equals("CARRIER_STORAGE_TYPE_SUBLOT")) { // sublot
				result = 1L;
			}

			if (value.equals("CARRIER_STORAGE_TYPE_MATERIAL")) { // material
				result = 2L;
			}
		}

		return result;
	}

	/**
	 * Narrows any Number to a short, e.g. Short 2 gives 2 (LIFO) and Long 65538 also gives 2
	 * through the narrowing; null or a non-number gives 0.
	 */
	protected short getAccessType(Object value) {

		if (value instanceof Number)
			return ((Number) value).shortValue();

		return 0;
	}

	/**
	 * Loads locations from the default server with a null filter, sorts them case-insensitively by
	 * toString and puts null first, so the combo offers an empty choice at the top that stores no
	 * location. If loading throws AlleviaException it is logged, list stays null and the combo
	 * keeps its items.
	 */
	protected void initLocationCb(final ComboBox locationCb) {

		List list = null;
		try {
			Filter flt = null;

			list = ServerImpl.getDefaultServer().getLocationManager().getObjects(flt);

			Collections.sort(list, new Comparator() {

				@Override
				public int compare(Object a, Object b) {
					return String.CASE_INSENSITIVE_ORDER.compare(a.toString(), b.toString());
				}
			});

			// Added only after sorting, since the comparator calls toString on every element.
			list.add(0, null);

		} catch (AlleviaException e) {

			EventLog.logException(e, this, "initLocationCb()");
		}

		if (list != null) {

			locationCb.setItems(list.toArray());
		}
	}

	/**
	 * Chooses the name tooltip as a pair: index 0 holds the message id and index 1 the default
	 * text. The argument is compared with view class names, and any other string gets the generic
	 * pair.
	 */
	private String[] getFONameTTMessageID(String fo) {

		String[] arrStr = new String[2];
		if (fo.equals(WorkCenterView.class.getName())) {
			arrStr[0] = "FS_EDITOR_TT_WORKCENTER_NAME";
			arrStr[1] = "Enter a WorkCenter Name";
		} else if (fo.equals(ProductionLineView.class.getName())) {
			arrStr[0] = "FS_EDITOR_TT_PRODLINE_NAME";
			arrStr[1] = "Enter a Production Line Name";
		} else if (fo.equals(EquipmentView.class.getName())) {
			arrStr[0] = "FS_EDITOR_TT_EQUIPMENT_NAME";
			arrStr[1] = "Enter an Equipment Name";
		} else if (fo.equals(CarrierView.class.getName())) {
			arrStr[0] = "FS_EDITOR_TT_CARRIER_NAME";
			arrStr[1] = "Enter a Carrier Name";
		} else if (fo.equals(StorageZoneView.class.getName())) {
			arrStr[0] = "FS_EDITOR_TT_STORAGEZONE_NAME";
			arrStr[1] = "Enter a Storage Zone Name";
		} else if (fo.equals(StorageUnitView.class.getName())) {
			arrStr[0] = "FS_EDITOR_TT_STORAGEUNIT_NAME";
			arrStr[1] = "Enter a Storage Unit Name";
		} else {
			arrStr[0] = "FS_EDITOR_TT_FONAME";
			arrStr[1] = "Foundation Object Name";
		}
		return arrStr;
	}

	/**
	 * Public so a hosting view can pass its own class name; installs the messages holder, then the
	 * tooltip id and default text chosen by getFONameTTMessageID.
	 */
	public void setFONameTTMessageID(String name) {

		String[] msges = getFONameTTMessageID(name);

		// SMEdit messages and tooltip (id_system, id_key, default_message)
		foNameTf.setMessages(UIUtilities.getMessagesHolder(foNameTf, "FS_ACTIVITY_MESSAGES"));
		foNameTf.setToolTipId(UIUtilities.getMessageIdHolder(foNameTf, msges[0]));
		foNameTf.setToolTipText(msges[1]);
	}

	/**
	 * Configures the common controls and builds the nested panels. Each label and entry gets a
	 * name, an activity name, the FS_ACTIVITY_MESSAGES holder and a message id with default text;
	 * editable controls register this class as listener, and the parent and template fields get
	 * drop targets that forward to drop().
	 */
	private void initialize() {

		// //////////// FO properties ////////////////

		// fo name label
		foNameLabel.setName("foNameLabel");
		foNameLabel.setActivityName("foNameLabel");
		foNameLabel.setMessages(UIUtilities.getMessagesHolder(foNameLabel, "FS_ACTIVITY_MESSAGES"));
		foNameLabel.setTextId(UIUtilities.getMessageIdHolder(foNameLabel, "FOUNDATION_NAME"));
		foNameLabel.setText("Foundation Name");
		foNameLabel.setTextAlign(20);
		foNameLabel.setAnchor(5);
		foNameLabel.setPreferredSize(new Dimension(200, 25));
		foNameLabel.setStyle(0);
		foNameLabel.setTabStop(false);

		// fo name edit
		foNameTf.setName("foNameTf");
		foNameTf.setActivityName("foNameTf");
		// default tooltip, used when no specific foundation object type is set
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		foNameTf.setMessages(UIUtilities.getMessagesHolder(foNameTf, "FS_ACTIVITY_MESSAGES"));
		foNameTf.setToolTipId(UIUtilities.getMessageIdHolder(foNameTf, "FS_EDITOR_TT_FONAME"));
		foNameTf.setToolTipText("Foundation Object Name");

		foNameTf.setAnchor(5);
		foNameTf.setPreferredSize(new Dimension(200, 25));
		// Keeps typed names within maxFoundationNameLength, 64 characters.
		foNameTf.setMaxLength(maxFoundationNameLength);
		foNameTf.setTabIndex(1);
		foNameTf.setTabStop(true);
		foNameTf.addCComponentEventListener(this);

		// parent name label
		parentNameLabel.setName("parentNameLabel");
		parentNameLabel.setActivityName("parentNameLabel");
		parentNameLabel.setMessages(UIUtilities.getMessagesHolder(parentNameLabel, "FS_ACTIVITY_MESSAGES"));
		parentNameLabel.setTextId(UIUtilities.getMessageIdHolder(parentNameLabel, "PARENT"));
		parentNameLabel.setText("Parent");
		parentNameLabel.setTextAlign(20);
		parentNameLabel.setAnchor(5);
		parentNameLabel.setPreferredSize(new Dimension(200, 25));
		parentNameLabel.setStyle(0);
		parentNameLabel.setTabStop(true);

		// parent name edit
		parentNameTf.setName("parentNameTf");
		parentNameTf.setActivityName("parentNameTf");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		parentNameTf.setMessages(UIUtilities.getMessagesHolder(parentNameTf, "FS_ACTIVITY_MESSAGES"));
		parentNameTf.setToolTipId(UIUtilities.getMessageIdHolder(parentNameTf, "FS_EDITOR_TT_PARENT"));
		parentNameTf.setToolTipText("Drag 'n Drop or Double Click on a level up foundation object from SetList");

		parentNameTf.setAnchor(5);
		parentNameTf.setPreferredSize(new Dimension(200, 25));
		parentNameTf.setStyle(1);
		parentNameTf.addCComponentEventListener(this);
		// Drops on the parent field go through the same drop() as template drops; doParentDrop
		// then checks the component name.
		parentNameTf.getJComponent().setDropTarget(
				new DropTarget(parentNameTf.getJComponent(), new DropTargetAdapter() {

					public void drop(DropTargetDropEvent event) {

						PropertiesHolder.this.drop(event);
					}
				}));

		// category label
		categoryLabel.setName("categoryLabel");
		categoryLabel.setActivityName("categoryLabel");
		categoryLabel.setMessages(UIUtilities.getMessagesHolder(categoryLabel, "FS_ACTIVITY_MESSAGES"));
		categoryLabel.setTextId(UIUtilities.getMessageIdHolder(categoryLabel, "CATEGORY"));
		categoryLabel.setText("Category");

		categoryLabel.setTextAlign(20);
		categoryLabel.setToolTipText("Select a Category");
		categoryLabel.setToolTipId(UIUtilities.getMessageIdHolder(categoryLabel, "FS_EDITOR_TT_CATEGORY"));
		categoryLabel.setAnchor(5);
		categoryLabel.setPreferredSize(new Dimension(200, 25));
		categoryLabel.setStyle(0);
		categoryLabel.setTabStop(false);

		// category combo box
		categoryCb.setName("categoryCb");
		categoryCb.setActivityName("categoryCb");
		categoryCb.setMessages(UIUtilities.getMessagesHolder(categoryCb, "FS_ACTIVITY_MESSAGES"));
		categoryCb.setToolTipText("Select a Category");
		categoryCb.setToolTipId(UIUtilities.getMessageIdHolder(categoryCb, "FS_EDITOR_TT_CATEGORY"));
		categoryCb.setAnchor(5);
		categoryCb.setStyle(1);
		categoryCb.setTabIndex(2);
		categoryCb.setTabStop(true);
		UIUtilities.initComboBoxEditLaF(categoryCb);
		categoryCb.addCComponentEventListener(this);

		// description label
		descLabel.setName("descLabel");
		descLabel.setActivityName("descLabel");
		descLabel.setMessages(UIUtilities.getMessagesHolder(descLabel, "FS_ACTIVITY_MESSAGES"));
		descLabel.setTextId(UIUtilities.getMessageIdHolder(descLabel, "DESCRIPTION"));
		descLabel.setText("Description");
		descLabel.setTextAlign(20);
		descLabel.setAnchor(5);
		descLabel.setPreferredSize(new Dimension(200, 25));
		descLabel.setStyle(0);
		descLabel.setTabStop(false);

		// description entry
		descTf.setName("descTf");
		descTf.setActivityName("descTf");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		descTf.setMessages(UIUtilities.getMessagesHolder(descTf, "FS_ACTIVITY_MESSAGES"));
		descTf.setToolTipText("Enter a Description for this Object");
		descTf.setToolTipId(UIUtilities.getMessageIdHolder(descTf, "FS_EDITOR_TT_DESCRIPTION"));
		descTf.setAnchor(5);
		descTf.setPreferredSize(new Dimension(200, 50));
		descTf.setTabIndex(4);
		descTf.setTabStop(true);
		descTf.setSelectionEnd(25);
		descTf.setMultiline(true);
		descTf.setWordWrap(true);
		// Descriptions are limited to 255 characters.
		descTf.setMaxLength(255);
		descTf.addCComponentEventListener(this);

		// ldarea label
		ldAreaLabel.setName("ldAreaLabel");
		ldAreaLabel.setActivityName("ldAreaLabel");
		ldAreaLabel.setMessages(UIUtilities.getMessagesHolder(ldAreaLabel, "FS_ACTIVITY_MESSAGES"));
		ldAreaLabel.setTextId(UIUtilities.getMessageIdHolder(ldAreaLabel, "LIVEDATA_AREA"));
		ldAreaLabel.setText("LiveData Area");
		ldAreaLabel.setTextAlign(20);
		ldAreaLabel.setAnchor(5);
		ldAreaLabel.setPreferredSize(new Dimension(200, 25));
		ldAreaLabel.setStyle(0);
		ldAreaLabel.setTabStop(false);

		// ldarea entry
		ldAreaTf.setName("ldAreaTf");
		ldAreaTf.setActivityName("ldAreaTf");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		ldAreaTf.setMessages(UIUtilities.getMessagesHolder(ldAreaTf, "FS_ACTIVITY_MESSAGES"));
		ldAreaTf.setToolTipId(UIUtilities.getMessageIdHolder(ldAreaTf, "FS_EDITOR_TT_LDAREA"));
		ldAreaTf.setToolTipText("Drag 'n Drop a LiveData Area from LD Browser");
		ldAreaTf.setAnchor(5);
		ldAreaTf.setPreferredSize(new Dimension(200, 25));
		ldAreaTf.setTabStop(true);
		ldAreaTf.setTabIndex(6);
		ldAreaTf.addCComponentEventListener(this);

		// event template label
		eventTemplateLabel.setName("eventTemplateLabel");
		eventTemplateLabel.setActivityName("eventTemplateLabel");
		eventTemplateLabel.setMessages(UIUtilities.getMessagesHolder(eventTemplateLabel, "FS_ACTIVITY_MESSAGES"));
		eventTemplateLabel.setTextId(UIUtilities.getMessageIdHolder(eventTemplateLabel, "EVENT_TEMPLATE"));
		eventTemplateLabel.setText("Event Template");
		eventTemplateLabel.setTextAlign(20);
		eventTemplateLabel.setAnchor(5);
		eventTemplateLabel.setPreferredSize(new Dimension(200, 25));
		eventTemplateLabel.setStyle(0);
		eventTemplateLabel.setTabStop(false);

		eventTemplateTf.setName("eventTemplateTf");
		eventTemplateTf.setActivityName("eventTemplateTf");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		eventTemplateTf.setMessages(UIUtilities.getMessagesHolder(eventTemplateTf, "FS_ACTIVITY_MESSAGES"));
		eventTemplateTf.setToolTipId(UIUtilities.getMessageIdHolder(eventTemplateTf, "FS_EDITOR_TT_TEMPLATE"));
		eventTemplateTf.setToolTipText("Drag 'n Drop a Template from SetList");

		eventTemplateTf.setLabelVisible(false);
		eventTemplateTf.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
		eventTemplateTf.setAnchor(5);
		eventTemplateTf.setPreferredSize(new Dimension(200, 25));
		eventTemplateTf.setTabStop(false);
		eventTemplateTf.addCComponentEventListener(this);
		eventTemplateTf.getJComponent().setDropTarget(
				new DropTarget(eventTemplateTf.getJComponent(), new DropTargetAdapter() {

					public void drop(DropTargetDropEvent event) {

						PropertiesHolder.this.drop(event);
					}
				}));

		// plc name label
		plcNameLabel.setName("plcNameLabel");
		plcNameLabel.setActivityName("plcNameLabel");
		plcNameLabel.setMessages(UIUtilities.getMessagesHolder(plcNameLabel, "FS_ACTIVITY_MESSAGES"));
		plcNameLabel.setTextId(UIUtilities.getMessageIdHolder(plcNameLabel, "PLC"));
		plcNameLabel.setText("PLC");
		plcNameLabel.setTextAlign(20);
		plcNameLabel.setAnchor(5);
		plcNameLabel.setPreferredSize(new Dimension(200, 25));
		plcNameLabel.setStyle(0);
		plcNameLabel.setTabStop(false);

		// plc name
		plcNameTf.setName("plcNameTf");
		plcNameTf.setActivityName("plcNameTf");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		plcNameTf.setMessages(UIUtilities.getMessagesHolder(plcNameTf, "FS_ACTIVITY_MESSAGES"));
		plcNameTf.setToolTipId(UIUtilities.getMessageIdHolder(plcNameTf, "FS_EDITOR_TT_PLC"));
		plcNameTf.setToolTipText("Enter the PLC");
		plcNameTf.setAnchor(5);
		plcNameTf.setPreferredSize(new Dimension(200, 25));
		plcNameTf.setTabIndex(7);
		plcNameTf.setTabStop(true);
		plcNameTf.addCComponentEventListener(this);

		// read write template label
		rwTemplateLabel.setName("rwTemplateLabel");
		rwTemplateLabel.setActivityName("rwTemplateLabel");
		rwTemplateLabel.setMessages(UIUtilities.getMessagesHolder(rwTemplateLabel, "FS_ACTIVITY_MESSAGES"));
		rwTemplateLabel.setTextId(UIUtilities.getMessageIdHolder(rwTemplateLabel, "READ_WRITE_TEMPLATE"));
		rwTemplateLabel.setText("R/W Template");
		rwTemplateLabel.setTextAlign(20);
		rwTemplateLabel.setAnchor(5);
		rwTemplateLabel.setPreferredSize(new Dimension(200, 25));
		rwTemplateLabel.setStyle(0);
		rwTemplateLabel.setTabStop(false);

		rwTemplateTf.setName("rwTemplateTf");
		rwTemplateTf.setActivityName("rwTemplateTf");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		rwTemplateTf.setMessages(UIUtilities.getMessagesHolder(rwTemplateTf, "FS_ACTIVITY_MESSAGES"));
		rwTemplateTf.setToolTipId(UIUtilities.getMessageIdHolder(rwTemplateTf, "FS_EDITOR_TT_TEMPLATE"));
		rwTemplateTf.setToolTipText("Drag 'n Drop a Template from SetList");

		rwTemplateTf.setLabelVisible(false);
		rwTemplateTf.setEditorSupportClass("com.allevia.plantops.property.editor.ObjectLabelPropertyEditor");
		rwTemplateTf.setAnchor(5);
		rwTemplateTf.setPreferredSize(new Dimension(200, 25));
		rwTemplateTf.setTabStop(false);
		rwTemplateTf.addCComponentEventListener(this);
		rwTemplateTf.getJComponent().setDropTarget(
				new DropTarget(rwTemplateTf.getJComponent(), new DropTargetAdapter() {

					public void drop(DropTargetDropEvent event) {

						PropertiesHolder.this.drop(event);
					}
				}));

		// config prop common panel
		layoutPane.setName("layoutPane");
		layoutPane.setActivityName("layoutPane");
		layoutPane.setBorderStyle(0);
		// Added as label/control pairs; rows from showPropertyPanel are appended after these.
		layoutPane.add(foNameLabel);
		layoutPane.add(foNameTf);
		layoutPane.add(parentNameLabel);
		layoutPane.add(parentNameTf);
		layoutPane.add(categoryLabel);
		layoutPane.add(categoryCb);
		layoutPane.add(descLabel);
		layoutPane.add(descTf);
		layoutPane.add(ldAreaLabel);
		layoutPane.add(ldAreaTf);
		layoutPane.add(rwTemplateLabel);
		layoutPane.add(rwTemplateTf);
		layoutPane.add(eventTemplateLabel);
		layoutPane.add(eventTemplateTf);
		layoutPane.add(plcNameLabel);
		layoutPane.add(plcNameTf);

		// Runs before the sizing below, which reads layoutPane's preferred size.
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(layoutPane, 2, 15, 15);
		((JPanel) layoutPane.getNativeComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
		((JPanel) layoutPane.getNativeComponent()).setAlignmentY(Component.TOP_ALIGNMENT);

		pParamsInner.setName("pParamsInner");
		pParamsInner.setActivityName("pParamsInner");
		pParamsInner.setBorderStyle(0);
		pParamsInner.setLayoutStyle(3);
		pParamsInner.setAnchor(13);
		pParamsInner.setFlowAlignment(1);
		pParamsInner.setLocation(15, 15);
		// Sizes cascade outward: the inner panel is layoutPane plus 1 wide and 5 high, and the
		// outer panel adds 30 each way. Example: a 430 by 300 grid gives an inner panel of 431 by
		// 305 and an outer panel of 461 by 335.
		pParamsInner.setPreferredSize(new Dimension(layoutPane.getPreferredSize().width + 1, layoutPane
				.getPreferredSize().height + 5));
		pParamsInner.add(layoutPane);

		pParamsOuter.setName("pParamsOuter");
		pParamsOuter.setActivityName("pParamsOuter");
		pParamsOuter.setBorderStyle(0);
		pParamsOuter.setLayoutStyle(0);
		pParamsOuter.setDock(1);
		pParamsOuter.setPreferredSize(new Dimension(pParamsInner.getPreferredSize().width + 30, pParamsInner
				.getPreferredSize().height + 30));
		pParamsOuter.add(pParamsInner);

		propertiesHolderPn.setName("propertiesHolderPn");
		propertiesHolderPn.setActivityName("propertiesHolderPn");
		propertiesHolderPn.setBorderStyle(0);
		propertiesHolderPn.setDock(5);
		propertiesHolderPn.add(pParamsOuter);
	}

	/**
	 * Appends the rows for one object class, chosen by comparing fo with foundation class names,
	 * then repeats the grid layout and panel sizing from initialize so the sizes include the new
	 * rows. An unknown name adds no rows but still re-runs the layout.
	 */
	@SuppressWarnings("deprecation")
	public void showPropertyPanel(String fo) {

		if (FoundationWorkCenter.class.getName().equals(fo)) {
			// Work centers and equipment share one layout; fo is passed along to pick the name
			// tooltip.
			doWorkCenterEquipmentPropertiesLayout(fo);

		} else if (FoundationProductionLine.class.getName().equals(fo)) {
			doProductionLinePropertiesLayout();

		} else if (FoundationEquipment.class.getName().equals(fo)) {
			doWorkCenterEquipmentPropertiesLayout(fo);

		} else if (FoundationCarrier.class.getName().equals(fo)) {
			doCarrierPropertiesLayout();

		} else if (FoundationStorageZone.class.getName().equals(fo)) {
			doStorageZonePropertiesLayout();

		} else if (FoundationStorageUnit.class.getName().equals(fo)) {
			doStorageUnitPropertiesLayout();

		} else if (ProductionLineTemplate.class.getName().equals(fo)) {
			doProductionLineTemplatePropertiesLayout();
		}

		// Re-run after the rows are added so the preferred sizes below reflect them.
		UIUtilities.layoutPanelAsGrid2AndResizeComponents(layoutPane, 2, 15, 15);
		((JPanel) layoutPane.getNativeComponent()).setAlignmentX(Component.LEFT_ALIGNMENT);
		((JPanel) layoutPane.getNativeComponent()).setAlignmentY(Component.TOP_ALIGNMENT);

		pParamsInner.setName("pParamsInner");
		pParamsInner.setActivityName("pParamsInner");
		pParamsInner.setBorderStyle(0);
		pParamsInner.setLayoutStyle(3);
		pParamsInner.setAnchor(13);
		pParamsInner.setFlowAlignment(1);
		pParamsInner.setLocation(15, 15);
		pParamsInner.setPreferredSize(new Dimension(layoutPane.getPreferredSize().width + 1, layoutPane
				.getPreferredSize().height + 5));
		pParamsInner.add(layoutPane);

		pParamsOuter.setName("pParamsOuter");
		pParamsOuter.setActivityName("pParamsOuter");
		pParamsOuter.setBorderStyle(0);
		pParamsOuter.setLayoutStyle(0);
		pParamsOuter.setDock(1);
		pParamsOuter.setPreferredSize(new Dimension(pParamsInner.getPreferredSize().width + 30, pParamsInner
				.getPreferredSize().height + 30));
		pParamsOuter.add(pParamsInner);

		propertiesHolderPn.setName("propertiesHolderPn");
		propertiesHolderPn.setActivityName("propertiesHolderPn");
		propertiesHolderPn.setBorderStyle(0);
		propertiesHolderPn.setDock(5);
		propertiesHolderPn.add(pParamsOuter);

	}

	/**
	 * Adds the rows for work centers and equipment: processing capacity, inventory capacity,
	 * priority, type, container capacity, fill rule and access type. Container capacity and fill
	 * rule start disabled and are enabled by a CONTAINER type.
	 */
	@SuppressWarnings("deprecation")
	private void doWorkCenterEquipmentPropertiesLayout(String fo) {

		setFONameTTMessageID(fo);

		// capacity label
		EditorsUtils.initLabel(capacityLabel, "capacityLabel", "PROCESSING_CAPACITY", "Processing Capacity", 200);

		// capacity edit
		capacitySe.setName("capacitySe");
		capacitySe.setActivityName("capacitySe");
		capacitySe.setMessages(UIUtilities.getMessagesHolder(capacitySe, "FS_ACTIVITY_MESSAGES"));
		capacitySe.setToolTipId(UIUtilities.getMessageIdHolder(capacitySe, "FS_EDITOR_TT_PROCESSING_CAPACITY"));
		capacitySe.setToolTipText("Enter the processing capacity");
		capacitySe.setPreferredSize(new Dimension(200, 25));
		capacitySe.setLabelVisible(false);
		capacitySe.setTabIndex(3);
		capacitySe.setTabStop(true);
		// A MeasuredValue editor, since EditEventHandler casts the value to MeasuredValue before
		// calling setCapacity.
		capacitySe.setEditorSupportClass(MeasuredValuePropertyEditor.class.getName());
		capacitySe.addCComponentEventListener(this);

		// priority label
		EditorsUtils.initLabel(priorityLabel, "priorityLabel", "PRIORITY", "Priority", 200);

		// priority edit
		prioritySe.setName("prioritySe");
		prioritySe.setActivityName("prioritySe");
		prioritySe.setMessages(UIUtilities.getMessagesHolder(prioritySe, "FS_ACTIVITY_MESSAGES"));
		prioritySe.setToolTipId(UIUtilities.getMessageIdHolder(prioritySe, "FS_EDITOR_TT_PRIORITY"));
		prioritySe.setToolTipText("Enter a Priority");
		prioritySe.setDock(0);
		prioritySe.setPreferredSize(new Dimension(200, 25));
		prioritySe.setLabelVisible(false);
		prioritySe.setTabIndex(5);
		prioritySe.setTabStop(true);
		// Integer editor; EditEventHandler stores any Number as an int priority and anything else
		// as 0.
		prioritySe.setEditorSupportClass(IntegerPropertyEditor.class.getName());
		prioritySe.addCComponentEventListener(this);

		// type
		EditorsUtils.initLabel(typeLabel, "typeLabel", "TYPE", "Type", 200);

		typeCb.setName("typeCb");
		typeCb.setActivityName("typeCb");
		typeCb.setMessages(UIUtilities.getMessagesHolder(typeCb, "FS_ACTIVITY_MESSAGES"));
		typeCb.setToolTipId(UIUtilities.getMessageIdHolder(typeCb, "FS_EDITOR_TT_TYPE"));
		typeCb.setToolTipText("Select the Foundation Object Type");
		typeCb.setPreferredSize(new Dimension(200, 25));
		typeCb.setTabStop(false);
		typeCb.addCComponentEventListener(this);
		// These items fix the index encoding used in FS_FO_TYPE.
		typeCb.setItems(fotypesItems);
		typeCb.setSelectedItem((short) 1);

		// Container Capacity label
		EditorsUtils.initLabel(cCapacityLabel, "cCapacityLabel", "CONTAINER_CAPACITY", "Container Capacity", 200);

		// Container Capacity entry
		cCapacitySe.setName("cCapacitySe");
		cCapacitySe.setActivityName("cCapacitySe");
		cCapacitySe.setMessages(UIUtilities.getMessagesHolder(cCapacitySe, "FS_ACTIVITY_MESSAGES"));
		cCapacitySe.setToolTipId(UIUtilities.getMessageIdHolder(cCapacitySe, "FS_EDITOR_TT_CONTAINER_CAPACITY"));
		cCapacitySe.setToolTipText("Enter the container capacity");
		cCapacitySe.setPreferredSize(new Dimension(200, 25));
		cCapacitySe.setMask(CAPACITY_MASK);
		cCapacitySe.setPlaceholderCharacter("-");
		cCapacitySe.setMaskMandatory(false);
		cCapacitySe.setOverwriteMode(true);
		cCapacitySe.setFocusLostBehavior(0);
		cCapacitySe.addCComponentEventListener(this);
		// Starts disabled; only a CONTAINER type, loaded or chosen, enables it.
		cCapacitySe.setEnabled(false);

		// sublot capacity
		EditorsUtils.initLabel(sublotCapacityLabel, "sublotCapacityLabel", "INVENTORY_CAPACITY", "Inventory Capacity",
				200);

		// sublot capacity edit
		sublotCapacitySe.setName("sublotCapacitySe");
		sublotCapacitySe.setActivityName("sublotCapacitySe");
		sublotCapacitySe.setMessages(UIUtilities.getMessagesHolder(sublotCapacitySe, "FS_ACTIVITY_MESSAGES"));
		sublotCapacitySe.setToolTipId(UIUtilities.getMessageIdHolder(sublotCapacitySe, "FS_EDITOR_TT_INVENTORY_CAPACITY"));
		sublotCapacitySe.setToolTipText("Enter the inventory capacity");
		sublotCapacitySe.setPreferredSize(new Dimension(200, 25));
		sublotCapacitySe.setLabelVisible(false);
		sublotCapacitySe.setTabIndex(3);
		sublotCapacitySe.setTabStop(true);
		sublotCapacitySe.setEditorSupportClass(MeasuredValuePropertyEditor.class.getName());
		sublotCapacitySe.addCComponentEventListener(this);

		// Fill Rule label
		EditorsUtils.initLabel(fillRuleLabel, "fillRuleLabel", "FILL_RULE", "Fill Rule", 200);

		fillRuleCb.setName("fillRuleCb");
		fillRuleCb.setActivityName("fillRuleCb");
		fillRuleCb.setMessages(UIUtilities.getMessagesHolder(fillRuleCb, "FS_ACTIVITY_MESSAGES"));
		fillRuleCb.setToolTipId(UIUtilities.getMessageIdHolder(fillRuleCb, "FS_EDITOR_TT_TYPE"));
		fillRuleCb.setToolTipText("Select the Foundation Object Type");
		fillRuleCb.setPreferredSize(new Dimension(200, 25));
		fillRuleCb.setTabStop(false);
		fillRuleCb.addCComponentEventListener(this);
		// The index order of these items is what FS_FO_FILL_RULE stores.
		fillRuleCb.setItems(fofillRuleItems);
		fillRuleCb.setEnabled(false);

		// access type
		EditorsUtils.initLabel(accessTypeLabel, "accessTypeLabel", "CARRIER_ACCESS_TYPE", "Layered Access Type", 200);

		// access type edit
		accessTypeSe.setName("accessTypeSe");
		accessTypeSe.setActivityName("accessTypeSe");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		accessTypeSe.setMessages(UIUtilities.getMessagesHolder(accessTypeSe, "FS_ACTIVITY_MESSAGES"));
		accessTypeSe.setToolTipId(UIUtilities.getMessageIdHolder(accessTypeSe, "FS_EDITOR_ACCESS_TYPE_TT"));
		accessTypeSe.setToolTipText("Select the type of storage access for materials with Layered Mixing Type");

		accessTypeSe.setTabIndex(2);
		accessTypeSe.setTabStop(true);
		// Must be a ValueLabelPropertyEditor, which initStorageAccessType casts to when loading
		// values.
		accessTypeSe.setEditorSupportClass(ValueLabelPropertyEditor.class.getName());
		accessTypeSe.setPreferredSize(new Dimension(200, 25));
		accessTypeSe.setLabelVisible(false);
		accessTypeSe.addCComponentEventListener(this);

		// Appended in this order after the common rows.
		layoutPane.add(capacityLabel);
		layoutPane.add(capacitySe);
		layoutPane.add(sublotCapacityLabel);
		layoutPane.add(sublotCapacitySe);
		layoutPane.add(priorityLabel);
		layoutPane.add(prioritySe);
		layoutPane.add(typeLabel);
		layoutPane.add(typeCb);
		layoutPane.add(cCapacityLabel);
		layoutPane.add(cCapacitySe);
		layoutPane.add(fillRuleLabel);
		layoutPane.add(fillRuleCb);
		layoutPane.add(accessTypeLabel);
		layoutPane.add(accessTypeSe);
	}

	/**
	 * Production line layout: the work center rows with a location row first; the name tooltip
	 * comes from the production line view's class name.
	 */
	@SuppressWarnings("deprecation")
	private void doProductionLinePropertiesLayout() {

		setFONameTTMessageID(ProductionLineView.class.getName());

		// capacity label
		EditorsUtils.initLabel(capacityLabel, "capacityLabel", "PROCESSING_CAPACITY", "Processing Capacity", 200);

		// capacity edit
		capacitySe.setName("capacitySe");
		capacitySe.setActivityName("capacitySe");
		capacitySe.setMessages(UIUtilities.getMessagesHolder(capacitySe, "FS_ACTIVITY_MESSAGES"));
		capacitySe.setToolTipId(UIUtilities.getMessageIdHolder(capacitySe, "FS_EDITOR_TT_PROCESSING_CAPACITY"));
		capacitySe.setToolTipText("Enter the processing capacity");
		capacitySe.setPreferredSize(new Dimension(200, 25));
		capacitySe.setLabelVisible(false);
		capacitySe.setTabIndex(3);
		capacitySe.setTabStop(true);
		capacitySe.setEditorSupportClass(MeasuredValuePropertyEditor.class.getName());
		capacitySe.addCComponentEventListener(this);

		// location label
		EditorsUtils.initLabel(locationLabel, "locationLabel", "LOCATION", "Location", 200);

		// location cb
		locationCb.setName("locationCb");
		locationCb.setActivityName("locationCb");
		locationCb.setMessages(UIUtilities.getMessagesHolder(locationCb, "FS_ACTIVITY_MESSAGES"));
		locationCb.setToolTipId(UIUtilities.getMessageIdHolder(locationCb, "FS_EDITOR_TT_LOCATION"));
		locationCb.setToolTipText("Enter a Location");
		locationCb.setPreferredSize(new Dimension(200, 25));
		locationCb.setTabIndex(3);
		locationCb.setTabStop(true);
		locationCb.addCComponentEventListener(this);

		// priority label
		EditorsUtils.initLabel(priorityLabel, "priorityLabel", "PRIORITY", "Priority", 200);

		// priority edit
		prioritySe.setName("prioritySe");
		prioritySe.setActivityName("prioritySe");
		prioritySe.setMessages(UIUtilities.getMessagesHolder(prioritySe, "FS_ACTIVITY_MESSAGES"));
		prioritySe.setToolTipId(UIUtilities.getMessageIdHolder(prioritySe, "FS_EDITOR_TT_PRIORITY"));
		prioritySe.setToolTipText("Enter a Priority");
		prioritySe.setPreferredSize(new Dimension(200, 25));
		prioritySe.setLabelVisible(false);
		prioritySe.setTabIndex(5);
		prioritySe.setTabStop(true);
		prioritySe.setEditorSupportClass(IntegerPropertyEditor.class.getName());
		prioritySe.addCComponentEventListener(this);

		// type
		EditorsUtils.initLabel(typeLabel, "typeLabel", "TYPE", "Type", 200);

		typeCb.setName("typeCb");
		typeCb.setActivityName("typeCb");
		typeCb.setMessages(UIUtilities.getMessagesHolder(typeCb, "FS_ACTIVITY_MESSAGES"));
		typeCb.setToolTipId(UIUtilities.getMessageIdHolder(typeCb, "FS_EDITOR_TT_TYPE"));
		typeCb.setToolTipText("Select the Foundation Object Type");
		typeCb.setPreferredSize(new Dimension(200, 25));
		typeCb.setTabStop(false);
		typeCb.addCComponentEventListener(this);
		typeCb.setItems(fotypesItems);
		typeCb.setSelectedItem((short) 1);

		// Container Capacity label
		EditorsUtils.initLabel(cCapacityLabel, "cCapacityLabel", "CONTAINER_CAPACITY", "Container Capacity", 200);

		// Container Capacity entry
		cCapacitySe.setName("cCapacitySe");
		cCapacitySe.setActivityName("cCapacitySe");
		cCapacitySe.setMessages(UIUtilities.getMessagesHolder(cCapacitySe, "FS_ACTIVITY_MESSAGES"));
		cCapacitySe.setToolTipId(UIUtilities.getMessageIdHolder(cCapacitySe, "FS_EDITOR_TT_CONTAINER_CAPACITY"));
		cCapacitySe.setToolTipText("Enter the container capacity");
		cCapacitySe.setPreferredSize(new Dimension(200, 25));
		cCapacitySe.setMask(CAPACITY_MASK);
		cCapacitySe.setPlaceholderCharacter("-");
		cCapacitySe.setOverwriteMode(true);
		cCapacitySe.setMaskMandatory(false);
		cCapacitySe.setFocusLostBehavior(0);
		cCapacitySe.addCComponentEventListener(this);
		cCapacitySe.setEnabled(false);

		// sublot capacity
		EditorsUtils.initLabel(sublotCapacityLabel, "sublotCapacityLabel", "INVENTORY_CAPACITY", "Inventory Capacity",
				200);

		// sublot capacity edit
		sublotCapacitySe.setName("sublotCapacitySe");
		sublotCapacitySe.setActivityName("sublotCapacitySe");
		sublotCapacitySe.setMessages(UIUtilities.getMessagesHolder(sublotCapacitySe, "FS_ACTIVITY_MESSAGES"));
		sublotCapacitySe.setToolTipId(UIUtilities.getMessageIdHolder(sublotCapacitySe, "FS_EDITOR_TT_INVENTORY_CAPACITY"));
		sublotCapacitySe.setToolTipText("Enter the inventory capacity");
		sublotCapacitySe.setPreferredSize(new Dimension(200, 25));
		sublotCapacitySe.setLabelVisible(false);
		sublotCapacitySe.setTabIndex(3);
		sublotCapacitySe.setTabStop(true);
		sublotCapacitySe.setEditorSupportClass(MeasuredValuePropertyEditor.class.getName());
		sublotCapacitySe.addCComponentEventListener(this);

		// Fill Rule label
		EditorsUtils.initLabel(fillRuleLabel, "fillRuleLabel", "FILL_RULE", "Fill Rule", 200);

		fillRuleCb.setName("fillRuleCb");
		fillRuleCb.setActivityName("fillRuleCb");
		fillRuleCb.setMessages(UIUtilities.getMessagesHolder(fillRuleCb, "FS_ACTIVITY_MESSAGES"));
		fillRuleCb.setToolTipId(UIUtilities.getMessageIdHolder(fillRuleCb, "FS_EDITOR_TT_FILL_RULE"));
		fillRuleCb.setToolTipText("Select a Fill Rule for the container");
		fillRuleCb.setPreferredSize(new Dimension(200, 25));
		fillRuleCb.setTabStop(false);
		fillRuleCb.addCComponentEventListener(this);
		fillRuleCb.setItems(fofillRuleItems);
		fillRuleCb.setEnabled(false);

		// access type label
		EditorsUtils.initLabel(accessTypeLabel, "accessTypeLabel", "CARRIER_ACCESS_TYPE", "Layered Access Type", 200);

		// access type edit
		accessTypeSe.setName("accessTypeSe");
		accessTypeSe.setActivityName("accessTypeSe");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		accessTypeSe.setMessages(UIUtilities.getMessagesHolder(accessTypeSe, "FS_ACTIVITY_MESSAGES"));
		accessTypeSe.setToolTipId(UIUtilities.getMessageIdHolder(accessTypeSe, "FS_EDITOR_ACCESS_TYPE_TT"));
		accessTypeSe.setToolTipText("Select the type of storage access for materials with Layered Mixing Type");

		accessTypeSe.setLabelVisible(false);
		accessTypeSe.setTabIndex(2);
		accessTypeSe.setTabStop(true);
		accessTypeSe.setEditorSupportClass(ValueLabelPropertyEditor.class.getName());
		accessTypeSe.setPreferredSize(new Dimension(200, 25));
		accessTypeSe.addCComponentEventListener(this);

		layoutPane.add(locationLabel);
		layoutPane.add(locationCb);
		layoutPane.add(capacityLabel);
		layoutPane.add(capacitySe);
		layoutPane.add(sublotCapacityLabel);
		layoutPane.add(sublotCapacitySe);
		layoutPane.add(priorityLabel);
		layoutPane.add(prioritySe);
		layoutPane.add(typeLabel);
		layoutPane.add(typeCb);
		layoutPane.add(cCapacityLabel);
		layoutPane.add(cCapacitySe);
		layoutPane.add(fillRuleLabel);
		layoutPane.add(fillRuleCb);
		layoutPane.add(accessTypeLabel);
		layoutPane.add(accessTypeSe);

	}

	/**
	 * Carrier layout: capacitySe is labelled inventory capacity, followed by safety stock level
	 * and access type; there are no type, container or fill rule rows.
	 */
	private void doCarrierPropertiesLayout() {

		setFONameTTMessageID(CarrierView.class.getName());

		// sublot capacity label
		EditorsUtils.initLabel(capacityLabel, "capacityLabel", "INVENTORY_CAPACITY", "Inventory Capacity", 200);

		// capacity edit
		capacitySe.setName("capacitySe");
		capacitySe.setActivityName("capacitySe");
		capacitySe.setMessages(UIUtilities.getMessagesHolder(capacitySe, "FS_ACTIVITY_MESSAGES"));
		capacitySe.setToolTipId(UIUtilities.getMessageIdHolder(capacitySe, "FS_EDITOR_TT_INVENTORY_CAPACITY"));
		capacitySe.setToolTipText("Enter the inventory capacity");
		capacitySe.setPreferredSize(new Dimension(200, 25));
		capacitySe.setLabelVisible(false);
		capacitySe.setTabIndex(3);
		capacitySe.setTabStop(true);
		capacitySe.setEditorSupportClass(MeasuredValuePropertyEditor.class.getName());
		capacitySe.addCComponentEventListener(this);

		// safety stock level label
		EditorsUtils.initLabel(safetyStockLevelLabel, "safetyStockLevelLabel", "CARRIER_SAFETY_STOCK_LEVEL",
				"Safety Stock Level", 200);

		// safety stock level edit
		storageStockLevelSe.setName("storageStockLevelSe");
		storageStockLevelSe.setActivityName("storageStockLevelSe");
		storageStockLevelSe.setMessages(UIUtilities.getMessagesHolder(storageStockLevelSe, "FS_ACTIVITY_MESSAGES"));
		storageStockLevelSe.setToolTipId(UIUtilities.getMessageIdHolder(storageStockLevelSe,
				"FS_EDITOR_CARRIER_SAFETY_STOCK_LEVEL_TT"));
		storageStockLevelSe.setToolTipText("Enter the quantity for Safety Stock Level");
		storageStockLevelSe.setPreferredSize(new Dimension(200, 25));
		storageStockLevelSe.setLabelVisible(false);
		storageStockLevelSe.setTabIndex(5);
		storageStockLevelSe.setTabStop(true);
		storageStockLevelSe.setEditorSupportClass(MeasuredValuePropertyEditor.class.getName());
		storageStockLevelSe.addCComponentEventListener(this);

		// access type label
		EditorsUtils.initLabel(accessTypeLabel, "accessTypeLabel", "CARRIER_ACCESS_TYPE", "Layered Access Type", 200);

		// access type edit
		accessTypeSe.setName("accessTypeSe");
		accessTypeSe.setActivityName("accessTypeSe");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		accessTypeSe.setMessages(UIUtilities.getMessagesHolder(accessTypeSe, "FS_ACTIVITY_MESSAGES"));
		accessTypeSe.setToolTipId(UIUtilities.getMessageIdHolder(accessTypeSe, "FS_EDITOR_ACCESS_TYPE_TT"));
		accessTypeSe.setToolTipText("Select the type of storage access for materials with Layered Mixing Type");
		accessTypeSe.setLabelVisible(false);
		accessTypeSe.setTabIndex(2);
		accessTypeSe.setTabStop(true);
		accessTypeSe.setEditorSupportClass(ValueLabelPropertyEditor.class.getName());
		accessTypeSe.setPreferredSize(new Dimension(200, 25));

		accessTypeSe.addCComponentEventListener(this);

		layoutPane.add(capacityLabel);
		layoutPane.add(capacitySe);
		layoutPane.add(safetyStockLevelLabel);
		layoutPane.add(storageStockLevelSe);
		layoutPane.add(accessTypeLabel);
		layoutPane.add(accessTypeSe);
	}

	/**
	 * Storage unit layout: inventory capacity in capacitySe, then the access type.
	 */
	private void doStorageUnitPropertiesLayout() {

		setFONameTTMessageID(StorageUnitView.class.getName());

		// sublot capacity label
		EditorsUtils.initLabel(capacityLabel, "capacityLabel", "INVENTORY_CAPACITY", "Inventory Capacity", 200);

		// capacity edit
		capacitySe.setName("capacitySe");
		capacitySe.setActivityName("capacitySe");
		capacitySe.setMessages(UIUtilities.getMessagesHolder(capacitySe, "FS_ACTIVITY_MESSAGES"));
		capacitySe.setToolTipId(UIUtilities.getMessageIdHolder(capacitySe, "FS_EDITOR_TT_INVENTORY_CAPACITY"));
		capacitySe.setToolTipText("Enter the inventory capacity");
		capacitySe.setPreferredSize(new Dimension(200, 25));
		capacitySe.setLabelVisible(false);
		capacitySe.setTabIndex(3);
		capacitySe.setTabStop(true);
		capacitySe.setEditorSupportClass(MeasuredValuePropertyEditor.class.getName());
		capacitySe.addCComponentEventListener(this);

		// access type label
		EditorsUtils.initLabel(accessTypeLabel, "accessTypeLabel", "CARRIER_ACCESS_TYPE", "Layered Access Type", 200);

		// access type edit
		accessTypeSe.setName("accessTypeSe");
		accessTypeSe.setActivityName("accessTypeSe");
		// SMEdit messages and tooltip (id_system, id_key, default_message)
		accessTypeSe.setMessages(UIUtilities.getMessagesHolder(accessTypeSe, "FS_ACTIVITY_MESSAGES"));
		accessTypeSe.setToolTipId(UIUtilities.getMessageIdHolder(accessTypeSe, "FS_EDITOR_ACCESS_TYPE_TT"));
		accessTypeSe.setToolTipText("Select the type of storage access for materials with Layered Mixing Type");
		accessTypeSe.setLabelVisible(false);
		accessTypeSe.setTabIndex(2);
		accessTypeSe.setTabStop(true);
		accessTypeSe.setEditorSupportClass(ValueLabelPropertyEditor.class.getName());
		accessTypeSe.setPreferredSize(new Dimension(200, 25));

		accessTypeSe.addCComponentEventListener(this);

		layoutPane.add(capacityLabel);
		layoutPane.add(capacitySe);
		layoutPane.add(accessTypeLabel);
		layoutPane.add(accessTypeSe);
	}

	/**
	 * Storage zone layout: a location row only.
	 */
	private void doStorageZonePropertiesLayout() {

		setFONameTTMessageID(StorageZoneView.class.getName());

		// location label
		EditorsUtils.initLabel(locationLabel, "locationLabel", "LOCATION", "Location", 200);

		// location cb
		locationCb.setName("locationCb");
		locationCb.setActivityName("locationCb");
		locationCb.setMessages(UIUtilities.getMessagesHolder(locationCb, "FS_ACTIVITY_MESSAGES"));
		locationCb.setToolTipId(UIUtilities.getMessageIdHolder(locationCb, "FS_EDITOR_TT_LOCATION"));
		locationCb.setToolTipText("Enter a Location");
		locationCb.setPreferredSize(new Dimension(200, 25));
		locationCb.setTabIndex(3);
		locationCb.setTabStop(true);
		locationCb.addCComponentEventListener(this);

		layoutPane.add(locationLabel);
		layoutPane.add(locationCb);
	}

	/**
	 * Production line template layout: one run type row. setFONameTTMessageID is not called, so
	 * the name field keeps the tooltip it already had, the generic one from initialize unless it
	 * was changed.
	 */
	private void doProductionLineTemplatePropertiesLayout() {

		// runtype label
		EditorsUtils.initLabel(lRunType, "lRunType", "RUNTYPE", "Run Type", 200);

		// runtype cb
		cbRunType.setName("cbRunType");
		cbRunType.setActivityName("cbRunType");
		cbRunType.setMessages(UIUtilities.getMessagesHolder(cbRunType, "FS_ACTIVITY_MESSAGES"));
		cbRunType.setToolTipId(UIUtilities.getMessageIdHolder(cbRunType, "FS_EDITOR_TT_RUNTYPE"));
		cbRunType.setToolTipText("Select the type of production");
		cbRunType.setPreferredSize(new Dimension(200, 25));
		cbRunType.setTabIndex(3);
		cbRunType.setTabStop(true);
		// Pack sits at index 0 and Make at 1; these exact strings are matched both when loading
		// and when storing the run type.
		cbRunType.setItems(new Object[] { "Pack", "Make" });
		cbRunType.addCComponentEventListener(this);

		layoutPane.add(lRunType);
		layoutPane.add(cbRunType);
	}

	/**
	 * Deferred write-back for one control, queued with invokeLater by ccomponentEventFired. It
	 * reads the control's value when it runs, not when the event fired. The description and PLC
	 * checks are independent ifs, the capacity through fill rule checks form one else-if chain,
	 * and location is checked on its own at the end.
	 */
	class EditEventHandler implements Runnable {

		private Object evtSource;

		protected EditEventHandler(Object evtSource) {

			this.evtSource = evtSource;
		}

		public void run() {

			// No write-back happens without a bound object.
			if (editedObj == null)
				return;

			// description
			if ((evtSource).equals(descTf)) {

				// Null text is ignored; an empty string is still written.
				String descVal = descTf.getText();
				if (descVal != null) {
					editedObj.setDescription(descVal);
				}
			}

			// plc name
			if ((evtSource).equals(plcNameTf)) {

				String plcVal = plcNameTf.getText();
				if (plcVal != null) {
					editedObj.setPLC(plcVal);
				}
			}

			// capacity
			if (evtSource == capacitySe) {

				// The value is cast to MeasuredValue inside the try, so a value of another type or
				// a failing setCapacity is logged and nothing else changes; focus returns to the
				// field only after a successful write.
				Object val = capacitySe.getValue();
				try {

					((AbstractSupport) editedObj).setCapacity((MeasuredValue) val);
					capacitySe.focus();

				} catch (Exception e) {

					EventLog.logException(e, this, "EditEventHandler");
				}
			}

			// sublot capacity
			else if (evtSource == sublotCapacitySe) {

				// Same handling as capacity, for the sublot capacity.
				Object val = sublotCapacitySe.getValue();
				try {

					((AbstractSupport) editedObj).setSublotCapacity((MeasuredValue) val);
					sublotCapacitySe.focus();

				} catch (Exception e) {

					EventLog.logException(e, this, "EditEventHandler");
				}
			}

			// priority
			else if (evtSource == prioritySe) {

				Object val = prioritySe.getValue();

				// Example: a Long 7 stores 7, and a null or text value stores 0.
				int priorityVal = (val instanceof Number) ? ((Number) val).intValue() : 0;
				((AbstractSupport) editedObj).setPriority(priorityVal);
			}

			// type
			else if (evtSource.equals(typeCb)) {

				// NORMAL clears and disables the container capacity and removes the fill rule
				// selection; any other String item enables both fields. A non-String item skips
				// this part.
				if (typeCb.getSelectedItem() instanceof String) {

					if (("" + ("NORMAL")).equals((String) typeCb.getSelectedItem())) {
						// disable cCapacity
						cCapacitySe.setValue("");
						cCapacitySe.setEnabled(false);

						// reset Fill Rule
						fillRuleCb.setSelectedIndex(-1);
						fillRuleCb.setEnabled(false);

					} else {
						// enable
						cCapacitySe.setEnabled(true);
						fillRuleCb.setEnabled(true);
					}
				}
				// The selected index is stored whatever the item type, e.g. CONTAINER stores 1L
				// and no selection stores -1L.
				Integer p = typeCb.getSelectedIndex();
				setUDAs(p.longValue(), "FS_FO_TYPE");
			}

			// Container Capacity
			else if (evtSource.equals(cCapacitySe)) {
				try {
					Object val = cCapacitySe.getValue();
					// Only all-digit text is parsed: 250 stores 250L and 12a stores 0L. Empty text
					// matches the pattern but parseInt rejects it, as it does a digit string too
					// large for an int, and a null value fails at matches; each of these is logged
					// and nothing is stored.
					int ival = ((String) val).matches("^[0-9]*$") ? Integer.parseInt((String) val) : 0;
					setUDAs(Long.valueOf(ival), "FS_FO_CONTAINER_CAPACITY");

				} catch (Exception e) {
					EventLog.logException(e, this, "EditEventHandler cCapacitySe");
				}
			}

			else if (evtSource.equals(fillRuleCb)) {

				// Stores the selected index, e.g. ANY as 3L, or -1L when nothing is selected.
				Integer p = fillRuleCb.getSelectedIndex();
				setUDAs(p.longValue(), "FS_FO_FILL_RULE");
			}

			// location
			if ((evtSource).equals(locationCb)) {
				// Checked outside the else-if chain above; the blank first item gives a null
				// location.
				if (editedObj instanceof AbstractSupport) {
					((AbstractSupport) editedObj).setLocation((Location) locationCb.getSelectedItem());
				}
			}
		}
	}
}
