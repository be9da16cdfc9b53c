/*
 * Shows an EquipmentTemplate in the shared foundation-object editor layout. Construction restricts
 * the set list to five configuration types and registers EquipmentTemplate tab controls.
 * setEditedObject binds the object to the tree, properties, function grids and set list, then
 * sizes the split panes once the panel is laid out.
 */
package com.talvaria.af.foundationclient.editor;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.LDTagSetDefinition;
import com.allevia.compatibility.client.LDTemplate;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.EquipmentTemplate;
import com.talvaria.af.foundation.object.EquipmentTemplateGroup;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

public class EquipmentTemplateView extends FOEditorsCommonView
{
	/**
	 * One array drives both setTypes and prepopulateSetList, so what the set list accepts and what
	 * it is prepopulated with cannot drift apart. It adds EquipmentTemplateGroup and
	 * FlexibleStateModel to the library view's three types.
	 */
	static final Class[] SETLIST_CFG_TYPES_FOR_EQUIPMENTTEMPLATE = 
	{ActivitySet.class, LDTemplate.class, LDTagSetDefinition.class, EquipmentTemplateGroup.class, FlexibleStateModel.class};

	// <editor-fold defaultstate="collapsed" desc="METHOD: EquipmentTemplateView()">
	public EquipmentTemplateView()
	{
		super();
		buildView();
	}
	// </editor-fold>

	@Override
	public AbstractFoundationObject getEditedObject()
	{
		return editedObj;
	}

	@Override
	public void setEditedObject(AbstractFoundationObject editedObj)
	{
		this.editedObj = editedObj;
		// With null, only the field changes; no holder is repopulated.
		if(this.editedObj != null)
		{
			populateTree(this.editedObj);
			propertiesHolder.setObject(this.editedObj);
			functionGridsHolder.setObject(this.editedObj);
			setList.setObject(this.editedObj);
			setList.setCallback(new SetListInUseReferenceCallback());
			prepopulateSetList(this.editedObj, SETLIST_CFG_TYPES_FOR_EQUIPMENTTEMPLATE);
			//Make sure this is executed after it's added and displayed on the screen (not before)
			SwingUtilities.invokeLater(new Runnable()
			{
				// Runs later on the event thread so pnView reports its real size. With a width of
				// 900 and vSplitPaneRightW of 250, the divider sits at 650.
				public void run()
				{
					hSplitPane.setPreferredSize( new Dimension(pnView.getWidth(), pnView.getHeight()));//Make sure it will fill the whole space
					hSplitPane.setDividerLocation(pnView.getWidth()-vSplitPaneRightW);//Place the divider 200 pixels from the right edge
					hSplitPaneLeft.setDividerLocation(hSplitPaneDivider);            	
				}
			});
		}
	}

	@Override
	protected void buildView() 
	{
		setList.setTypes(SETLIST_CFG_TYPES_FOR_EQUIPMENTTEMPLATE);
		// Called here so the tab controls are added as soon as the view is built.
		buildProperties();		
	}

	@Override
	public void buildProperties() 
	{
		// Both holders are keyed by EquipmentTemplate's fully qualified class name.
		funcPhaseTagSetHolder.addTabControl(EquipmentTemplate.class.getName());
		tagSetHolder.addTabControl(EquipmentTemplate.class.getName());
	}
}
