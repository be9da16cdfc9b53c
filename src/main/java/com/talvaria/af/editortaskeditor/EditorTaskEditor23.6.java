package com.talvaria.af.editortaskeditor;

import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.buildtime.FoundationGUIHelper;
import com.allevia.compatibility.client.AccessPrivilege;
import com.allevia.compatibility.client.DsImage;
import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.client.EditorTask;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.smartedit.SmartEdit;
import java.util.Iterator;
import java.util.Vector;

public final class EditorTaskEditor23 extends ActivityControl implements 
		KeyedStatusListener, CComponentEventListener, IEditorTaskEditorMessages,
		IBaseProperties {

	// Our enclosing EditorTask entity
	EditorTask editorTask = null;
	// Flag to prevent change events while controls are being populated
	private boolean enableChangeEvents = false;

	private FlatLabel labelTooltipMsg = null;
	private FlatLabel labelShortDescriptMsg = null;

	private SmartEdit smartEditMessagePack = null;
	private ComboBox comboBoxShortDescriptionMessageID = null;
	private DsGrid dsGridEditorItemConfiguration = null;
	private ComboBox comboBoxTooltipMessageID = null;
	private Edit editClassName = null;

	private Vector<TaskItem> taskItems = null;
	private DsMessages messagePack = null;
	/**
	 * This is the item the doChangeTaskItem and doSelectFilter methods edit, so it must be set
	 * before they run.
	 */
	private TaskItem taskItem = null;
	private TaskItem selectedTaskItem = null;
	static final Vector<Class> ACTIVE_TOP_LEVEL_CLASSES = FoundationGUIHelper
			.getEditableClasses();

	/**
	 * A filter and a category are alternatives. Choosing the filter clears the category and sets
	 * max rows to 0.
	 */
	private void doSelectFilterByFilter() {
		taskItem.setFilterCategory(null);
		taskItem.setMaxRows(0);
	}

	private void doSelectFilterByCategory() {
		taskItem.setFilter(null);
	}

	/**
	 * The value is written when none is set or it differs. Equal values are left alone, and a null
	 * current value is always overwritten, even with null. The other doChange methods follow the
	 * same rule.
	 */
	private void doChangeTaskItemDeletePrivilege(
			AccessPrivilege accessPrivilege) {
		if (taskItem.getAccessPrivilege3() == null) {
			taskItem.setAccessPrivilege3(accessPrivilege);
		} else if (!taskItem.getAccessPrivilege3().equals(accessPrivilege)) {
			taskItem.setAccessPrivilege3(accessPrivilege);
		}
	}

	private void doChangeTaskItemUpdatePrivilege(
			AccessPrivilege accessPrivilege) {
		if (taskItem.getAccessPrivilege2() == null) {
			taskItem.setAccessPrivilege2(accessPrivilege);
		} else if (!taskItem.getAccessPrivilege2().equals(accessPrivilege)) {
			taskItem.setAccessPrivilege2(accessPrivilege);
		}
	}

	private void doChangeTaskItemCreatePrivilege(
			AccessPrivilege accessPrivilege) {
		if (taskItem.getAccessPrivilege1() == null) {
			taskItem.setAccessPrivilege1(accessPrivilege);
		} else if (!taskItem.getAccessPrivilege1().equals(accessPrivilege)) {
			taskItem.setAccessPrivilege1(accessPrivilege);
		}
	}

	private void doChangeTaskItemStandardImage(DsImage standardImage) {
		if (taskItem.getSmallImage() == null) {
			taskItem.setSmallImage(standardImage);
		} else if (!taskItem.getSmallImage().equals(standardImage)) {
			taskItem.setSmallImage(standardImage);
		}
	}

	private void doChangeTaskItemScreenImage(DsImage largeImage) {
		if (taskItem.getLargeImage() == null) {
			taskItem.setLargeImage(largeImage);
		} else if (!taskItem.getLargeImage().equals(largeImage)) {
			taskItem.setLargeImage(largeImage);
		}
	}

	private void doChangeTouchScreenImage(DsImage largeImage) {
		if (editorTask.getLargeImage() == null) {
			editorTask.setLargeImage(largeImage);
		} else if (!editorTask.getLargeImage().equals(largeImage)) {
			editorTask.setLargeImage(largeImage);
		}
	}

	private void doChangeStandardImage(DsImage smallImage) {
		if (editorTask.getSmallImage() == null) {
			editorTask.setSmallImage(smallImage);
		} else if (!editorTask.getSmallImage().equals(smallImage)) {
			editorTask.setSmallImage(smallImage);
		}
	}

	private void doChangeRunTaskPrivilege(AccessPrivilege accessPrivilege) {
		if (editorTask.getTaskPermittedPrivilege() == null) {
			editorTask.setTaskPermittedPrivilege(accessPrivilege);
		} else if (!editorTask.getTaskPermittedPrivilege().equals(
				accessPrivilege)) {
			editorTask.setTaskPermittedPrivilege(accessPrivilege);
		}
	}

	/**
	 * The packs are compared by identity, not equals. On a change, the task's and every task
	 * item's message IDs are cleared, because they refer to keys in the old pack. Change events
	 * are switched on at the end whether or not they were on before.
	 */
	private void doChangeMessagePack() {
		enableChangeEvents = false;
		DsMessages messagePack = null;
		if (smartEditMessagePack.getValue() != null)
			messagePack = (DsMessages) smartEditMessagePack.getValue();
		if (editorTask.getMessagePack() != messagePack) {
			editorTask.setMessagePack(messagePack);
			// Since this has changed, set the tooltip and short description
			// message-
			// id's null since they are no longer valid with the old message
			// pack
			// we may have selected
			this.doChangeTooltipMessageID(null);
			this.doChangeShortDescriptMessageID(null);
			// Same thing with taskitems
			this.doChangeTaskItemMessage();
			// Re-populate controls (datagrid, combos, etc.) with messagepack
			// info
			this.populateBasicConfiguration(editorTask);
			this.populateEditorTaskConfiguration(editorTask);
		}
		enableChangeEvents = true;
	}

	private void doChangeTaskItemMessage() {
		// Get taskItem vector
		Vector<TaskItem> taskItems = editorTask.getTaskItems();
		// Set message-id's to null
		for (TaskItem taskItem : taskItems) {
			taskItem.setShortDescriptionMsgId(null);
			taskItem.setToolTipMsgId(null);
		}
	}

	/**
	 * The chosen ID is stored even if the pack lacks it. The label then shows "[]" and has no
	 * tooltip.
	 */
	private void doChangeTaskItemTooltipMessageID() {
		String messageID = (String) comboBoxTooltipMessageID.getSelectedItem();
		taskItem.setToolTipMsgId(messageID);
		if ((messagePack != null) && (messagePack.getValue(messageID) != null)) {
			labelTooltipMsg.setText("[" + messagePack.getValue(messageID) + "]");
			labelTooltipMsg.setToolTipText(messagePack.getValue(messageID));
		} else {
			labelTooltipMsg.setText("[]");
			labelTooltipMsg.setToolTipText(null);
		}
	}

	private void doChangeTaskItemShortDescriptMessageID() {
		String messageID = (String) comboBoxShortDescriptionMessageID
				.getSelectedItem();
		taskItem.setShortDescriptionMsgId(messageID);
		if ((messagePack != null) && (messagePack.getValue(messageID) != null)) {
			labelShortDescriptMsg.setText("["
					+ messagePack.getValue(messageID) + "]");
			labelShortDescriptMsg.setToolTipText(messagePack
					.getValue(messageID));
		} else {
			labelShortDescriptMsg.setText("[]");
			labelShortDescriptMsg.setToolTipText(null);
		}
	}

	private void doChangeShortDescriptMessageID(String messageId) {
		if (editorTask.getShortDescriptionMsgId() == null) {
			editorTask.setShortDescriptionMsgId(messageId);
		} else if (!editorTask.getShortDescriptionMsgId().equals(messageId)) {
			editorTask.setShortDescriptionMsgId(messageId);
		}
	}

	private void doChangeTooltipMessageID(String messageId) {
		if (editorTask.getToolTipMsgId() == null) {
			editorTask.setToolTipMsgId(messageId);
		} else if (!editorTask.getToolTipMsgId().equals(messageId)) {
			editorTask.setToolTipMsgId(messageId);
		}
	}

	/**
	 * A null name yields null. An unloadable name drops the selected row's item and clears the
	 * field. A new class replaces the selected item, unless both are the same object, and takes
	 * its grid row. An already contained class returns the current taskItem field unchanged.
	 */
	private TaskItem doAddClass(String className) {
		if (className == null) {
			return getTaskItemByName(className);
		}
		if (!isTaskItemValid(className)) {
			// get the selected row
			TaskItem taskItem = (TaskItem) dsGridEditorItemConfiguration
					.getSelectedRowObject();
			// remove it from the editor task
			if (taskItem != null) {
				editorTask.removeTaskItem(taskItem);
				// reset field
				editClassName.setText(null);
			}
			return null;
		}
		if (!isTaskItemAlreadyContained(className)) {
			taskItem = editorTask.createNewEditorTaskItem(className);
			// selectedTaskItem might be same as taskItem if insert followed by
			// an edit
			if (selectedTaskItem != taskItem)
				editorTask.removeTaskItem(selectedTaskItem);
			selectedTaskItem = taskItem;
			this.populateEditorTaskConfiguration(editorTask);
			// replace row obj
			int selected = dsGridEditorItemConfiguration.getSelectedRow();
			dsGridEditorItemConfiguration.setRowObject(selected, taskItem);
		}
		return taskItem;
	}

	/**
	 * Valid means loadable by name here. Class.forName(String) also initializes the class, so its
	 * static code runs.
	 */
	private boolean isTaskItemValid(String className) {
		// try to find class to see if it exists
		try {
			if (java.lang.Class.forName(className) == null)
				return false;
			else
				return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/**
	 * Matching is on getName, not getClassName.
	 */
	private TaskItem getTaskItemByName(String className) {
		// check input for non-null and skip for loop if input is null
		if (className != null)
			for (TaskItem taskItem : (Vector<TaskItem>) (Vector) this.editorTask.getTaskItems()) {
				if (taskItem.getName().equals(className)) {
					return taskItem;
				}
			}
		return null;
	}

	/**
	 * This also overwrites the taskItems field with the editor task's current list. Matching is on
	 * class name.
	 */
	private boolean isTaskItemAlreadyContained(String className) {
		// get reference to taskItems currently on the editor task
		taskItems = editorTask.getTaskItems();
		for (TaskItem taskItem : taskItems) {
			if (taskItem.getClassName().equals(className))
				return true;
		}
		return false;
	}

	/**
	 * Returns the names of the editable top-level classes.
	 * 
	 * @return java.util.Vector
	 */
	private Vector<String> classToString() {
		Vector<String> result = new Vector<String>();
		Vector<Class> vector = ACTIVE_TOP_LEVEL_CLASSES;
		Class c;
		for (Iterator<Class> e = vector.iterator(); e.hasNext();) {
			c = e.next();
			/*
			 * since toString() of Class looks like "class package.ClassName",
			 *  get rid of the leading "class "
			 */
			result.add(c.toString().substring(6, c.toString().length()));
		}
		return result;
	}

	public void objectSaved(KeyedStatusEvent event) {
		refreshObject((EditorTask) event.getSource());
	}

	public void objectRefreshed(KeyedStatusEvent event) {
		refreshObject((EditorTask) event.getSource());
	}

	/**
	 * Change events stay off and this control is detached as a listener while the controls are
	 * refilled. Otherwise populating would be taken as user edits, and the refresh could raise
	 * save or refresh events back into this method.
	 */
	private void refreshObject(EditorTask targetObject) {
		setObject(targetObject);
		enableChangeEvents = false;
		if (targetObject != null) {
			targetObject.removeKeyedStatusListener(this);
		}
		refresh(targetObject);
		// Events come back on and the listener is reattached even when the target is null, so a
		// later refresh is not silenced.
		enableChangeEvents = true;
		if (targetObject != null) {
			targetObject.addKeyedStatusListener(this);
		}
	}

	public void objectDeleted(KeyedStatusEvent event) {

	}

}
