package com.talvaria.af.pbomeditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.AlternatePart;
import com.allevia.compatibility.client.AlternatePartGroup;
import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.client.ProcessBomItem;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.DateTimePicker;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatCheckBox;
import com.allevia.compatibility.ui.ScriptArgument;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.TreeViewEvent;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.app.constants.ICPGSchema;
import com.talvaria.af.ui.control.SetList23;
import com.talvaria.smartedit.SmartEdit;
import java.beans.PropertyChangeEvent;

/**
 * Editor control for one process bill of materials, with a tree of its items, alternate groups and
 * alternate parts beside the matching edit fields. Each field edit is written straight into the
 * model object.
 */
public final class PBOMEditor23 extends ActivityControl implements
		CComponentEventListener, KeyedStatusListener, IPBOMEditor, ICPGSchema
{
	/** user wants to advance on focus events */
	private Boolean focusAdvance = false;
	/** The PBOM being displayed in this editor */
	private ProcessBillOfMaterials currentPBOM = null;
	/** enable change events? */
	private boolean enableChangeEvents = false;
	// Controls
	private FlatButton buttonAddAltGroup = null;
	private FlatButton buttonDelItem = null;
	/**
	 * Clicks on this box copy its checked state into focusAdvance.
	 */
	private FlatCheckBox cbAdvance = null;
	private TreeView treeviewMain = null;
	private Edit editBOMName = null;
	private Edit editBOMRev = null;
	private Edit editBOMExtRev = null;
	private ComboBox comboboxBOMCategory = null;
	private DateTimePicker dateTimePickerBOMStartEffect = null;
	private DateTimePicker dateTimePickerBOMEndEffect = null;
	private SmartEdit smartEditBOMTargetQty = null;
	private Edit editBOMDesc = null;
	private Edit editBOMIName = null;
	private Edit editBOMIPartName = null;
	private Edit editBOMIPartRev = null;
	private ComboBox comboboxBOMICategory = null;
	private SmartEdit smartEditBOMIProcessType = null;
	private ComboBox comboboxBOMIReplaceType = null;
	private SmartEdit smartEditBOMIMinQty = null;
	private SmartEdit smartEditBOMItargetQty = null;
	private FlatCheckBox cbBOMIScale = null;
	private SmartEdit smartEditBOMIMaxQty = null;
	private Edit editBOMIDesc = null;
	private Edit editAltGrpName = null;
	private SmartEdit smartEditAltGrpMaxReplace = null;
	private Edit editAltPartName = null;
	private Edit editAltPartPartName = null;
	private Edit editAltPartPartRev = null;
	private SmartEdit smartEditAltPartMaxReplace = null;
	private ComboBox comboboxUoMSource = null;
	private SmartEdit smartEditUoMTarget = null;
	/**
	 * Receives the same PBOM as the editor whenever setObject runs.
	 */
	private SetList23 setList1 = null;
	// Currently selected items in the tree
	private ProcessBomItem currentSelectedBOMI = null;
	/**
	 * The item, alternate group and alternate part handlers write to these fields without a null
	 * check. They rely on the matching object being selected whenever its fields raise events.
	 */
	private AlternatePartGroup currentSelectedAltGroup = null;
	private AlternatePart currentSelectedAltPart = null;

	/**
	 * Dispatches on the source control's name together with the event name, and the first matching
	 * branch wins. Every path returns the same response object unchanged. Events that match no
	 * branch are ignored.
	 */
	public Object ccomponentEventFired(CComponentEvent pEvent)
	{
		// create a response object, just in case I need it
		Response resp = getFunctions().createResponseObject(null);
		// if change events are not enabled, ignore the event
		if (!enableChangeEvents)
		{
			// While the flag is false, every event is dropped. This keeps values being loaded into
			// the fields from being written back into the model as edits.
			return resp;
		}
		// get the source
		final CComponent source = (CComponent) pEvent.getSource();
		// determine what happened
		if (source.getName().equals(this.treeviewMain.getName())
				&& pEvent.getEvent().equals("selected"))
		{
			final ScriptArgument[] args = pEvent.getArgs();
			// A selection event with no arguments does nothing.
			if (args != null && args.length > 0)
			{
				// Change events are switched off while the selected node's data is loaded into the
				// fields. Without this, each field filled in would fire a change that writes into
				// whichever object is currently selected. The flag is turned back on afterwards,
				// since it must have been true to get here.
				TreeNode selNode = ((TreeViewEvent) args[0].getArgument()).node;
				// disable change events
				enableChangeEvents = false;
				// process the tree node press
				doTreeNodeSelected(selNode);
				// enable change events
				enableChangeEvents = true;
			}
		}
		else if (source.getName().equals(this.buttonDelItem.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// do the delete
			doDelete();
		}
		else if (source.getName().equals(this.buttonAddAltGroup.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// do the add alternate group
			doNewAlternatePartGroup();
		}
		else if (source.getName().equals(this.cbAdvance.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// sync the var
			this.focusAdvance = this.cbAdvance.getChecked();
		}
		else
		// texbox textChanged
		if (source.getName().equals(this.editBOMName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentPBOM.setBomName(this.editBOMName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the revision
			this.currentPBOM.setBomRevision(this.editBOMRev.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMExtRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the extended revision
			this.currentPBOM.setExtendedRevision(this.editBOMExtRev.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.comboboxBOMCategory.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the category
			this.currentPBOM.setCategory(this.comboboxBOMCategory.getText());
		}
		else if (source.getName().equals(this.dateTimePickerBOMStartEffect
				.getName())
				&& pEvent.getEvent().equals("valueChanged"))
		{
			// set the effectivity start
			this.currentPBOM.setEffectivityStart(this.dateTimePickerBOMStartEffect.getValue());
		}
		else if (source.getName().equals(this.dateTimePickerBOMEndEffect.getName())
				&& pEvent.getEvent().equals("valueChanged"))
		{
			// set the effectivity end
			this.currentPBOM.setEffectivityEnd(this.dateTimePickerBOMEndEffect.getValue());
		}
		else if (source.getName().equals(this.smartEditBOMTargetQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// A value that is not a MeasuredValue, or a setter that throws, is only printed. The
			// model then keeps its previous quantity and editing carries on. Both valueChanged and
			// editTextChanged are handled so the model follows the text as it is typed.
			try
			{
				// set the target quantity
				this.currentPBOM.setTargetQuantity((MeasuredValue) this.smartEditBOMTargetQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.editBOMDesc.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the description
			this.currentPBOM.setDescription(this.editBOMDesc.getText());
		}
		else if (source.getName().equals(this.editBOMIName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentSelectedBOMI.setBomItemName(this.editBOMIName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMIPartName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the part number
			this.currentSelectedBOMI.setPartNumber(this.editBOMIPartName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editBOMIPartRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the part revision
			this.currentSelectedBOMI.setPartRevision(this.editBOMIPartRev.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.comboboxBOMICategory.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the category
			this.currentSelectedBOMI.setCategory(this.comboboxBOMICategory.getText());
		}
		else
		// smartedits valueChanged
		if (source.getName().equals(this.smartEditBOMIProcessType.getName())
				&& pEvent.getEvent().equals("valueChanged"))
		{
			// change the process type
			this.currentSelectedBOMI.setProcessingType((Short) this.smartEditBOMIProcessType.getValue());
		}
		else if (source.getName().equals(this.comboboxBOMIReplaceType.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// change the replacement type
			this.currentSelectedBOMI.setReplacementType(this.comboboxBOMIReplaceType.getText());
		}
		else if (source.getName().equals(this.smartEditBOMIMinQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			try
			{
				// change the lower boundary quantity
				this.currentSelectedBOMI.setLowerBoundaryQuantity((MeasuredValue) this.smartEditBOMIMinQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.smartEditBOMItargetQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			try
			{
				// change the quantity
				this.currentSelectedBOMI.setQuantity((MeasuredValue) this.smartEditBOMItargetQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.cbBOMIScale.getName())
				&& pEvent.getEvent().equals("click"))
		{
			// change the scaling flag
			this.currentSelectedBOMI.setDoScaling(this.cbBOMIScale.getChecked());
		}
		else if (source.getName().equals(this.smartEditBOMIMaxQty.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			try
			{
				// change the upper boundary quantity
				this.currentSelectedBOMI.setUpperBoundaryQuantity((MeasuredValue) this.smartEditBOMIMaxQty.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.editBOMIDesc.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// change the description
			this.currentSelectedBOMI.setDescription(this.editBOMIDesc.getText());
		}
		else if (source.getName().equals(this.editAltGrpName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentSelectedAltGroup.setName(this.editAltGrpName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.smartEditAltGrpMaxReplace.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			try
			{
				// change the max replacement percent
				this.currentSelectedAltGroup.setMaxReplacementPercent((MeasuredValue) this.smartEditAltGrpMaxReplace.getValue());
			}
			catch (Exception e){e.printStackTrace();}
		}
		else if (source.getName().equals(this.editAltPartName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the name
			this.currentSelectedAltPart.setName(this.editAltPartName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editAltPartPartName.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the part number
			this.currentSelectedAltPart.setPartNumber(this.editAltPartPartName.getText());
			// update the node text
			updateNodeText();
		}
		else if (source.getName().equals(this.editAltPartPartRev.getName())
				&& pEvent.getEvent().equals("textChanged"))
		{
			// set the rev
			this.currentSelectedAltPart.setPartRevision(this.editAltPartPartRev.getText());
			// update the node text
			updateNodeText();
		}
		else
		// conversionFactor
		if (source.getName().equals(this.comboboxUoMSource.getName())
				&& pEvent.getEvent().equals("selectedIndexChanged"))
		{
			// wrap the new conversion factor
			try
			{
				// The conversion factor is built from both the source unit text and the target
				// value. Whichever control changes, the current state of the other one is read, so
				// the two handlers must stay in step.
				this.currentSelectedAltPart.setConversionFactor(this.createConversionFactor(this.comboboxUoMSource.getText(), (MeasuredValue) this.smartEditUoMTarget.getValue()));
			}
			catch (Exception e){e.printStackTrace();}		
		}
		else if (source.getName().equals(this.smartEditUoMTarget.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			// wrap the new conversion factor
			try
			{
				// Same rebuild as for the source unit. The current combo box text is paired with
				// the new target value.
				this.currentSelectedAltPart.setConversionFactor(this.createConversionFactor(this.comboboxUoMSource.getText(), (MeasuredValue) this.smartEditUoMTarget.getValue()));
			}
			catch (Exception e){e.printStackTrace();}				
		}
		else if (source.getName().equals(this.smartEditAltPartMaxReplace.getName())
				&& (pEvent.getEvent().equals("valueChanged") || pEvent.getEvent().equals("editTextChanged")))
		{
			try
			{
				// change the max replacement percent
				this.currentSelectedAltPart.setMaxReplacementPercent((MeasuredValue) this.smartEditAltPartMaxReplace.getValue());
			}
			catch (Exception e){e.printStackTrace();}		
		}
		return resp;
	}

	/**
	 * Returns at once while change events are switched off, using the same guard as component
	 * events.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		// if change events are not enabled, ignore the event
		if (!enableChangeEvents)
		{
			return;
		}
	}

	/**
	 * Fields are populated even for a null PBOM. Afterwards the whole control is enabled only when
	 * a PBOM is present, and a null PBOM disables it.
	 */
	private void refresh(ProcessBillOfMaterials currentPBOM)
	{
		// populate the fields
		this.populateFields(currentPBOM);
		// enable/disable
		if(currentPBOM != null)
		{
			this.setEnabled(true);
		}
		else
		{
			this.setEnabled(false);
		}
	}

	private ProcessBillOfMaterials getObject()
	{
		return this.currentPBOM;
	}

	/**
	 * The editor and setList1 must always point at the same PBOM, so both are updated together
	 * here.
	 */
	private void setObject(ProcessBillOfMaterials currentPBOM)
	{
		this.currentPBOM = currentPBOM;
		this.setList1.setObject(this.currentPBOM);
	}
}
