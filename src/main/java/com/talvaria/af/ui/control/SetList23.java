/*
 * Shows a set of objects chosen for a target object as a tree, grouping them under one folder node
 * per class, with the item count in each folder label. The selection is stored in an ATRow setting
 * row as a serialized list of class-name and name-or-key pairs. It is loaded when setObject
 * changes the target and saved after the selector dialog closes or a background filter run
 * finishes. Per-class ISetListSupport delegates in a static map can replace the default handling
 * of keys, names, lookups, icons and the setting row; without one, Keyed methods and the server
 * object managers are used. Listeners registered on the target trigger repaints, cache resets,
 * reloads or clearing of the tree.
 */
package com.talvaria.af.ui.control;

import com.allevia.client.event.ClientObjectEvent;
import com.allevia.client.event.ClientObjectListener;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.ILinkObject;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Parameter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.property.editor.SetList23TypesPropertyEditor;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ConfigurationItem;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.ActivityClassUtility;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.eventmanager.sheet.EventSheet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Implements the client-object, keyed-status and property-change listener interfaces so setObject
 * can register this control on the target, and the drag-gesture interface for dragging items out
 * of the tree.
 */
public final class SetList23 extends ActivityControl implements ISetListMessages, ClientObjectListener, KeyedStatusListener,
		PropertyChangeListener, DragGestureListener {

	/**
	 * Configuration key whose value is a String[] of fully qualified class names; toClass turns
	 * them into classes, and only those classes get folder nodes and enable the selector button.
	 */
	public static final String SETLIST_CFG_TYPES = "valid types";
	/**
	 * Default patterns used by ObjectNode when the messages lack SETLIST_NORMAL_FORMAT or
	 * SETLIST_INUSE_FORMAT; {0} receives the object's toString, so items not in use show italic
	 * through HTML and in-use items show plain.
	 */
	public static final String DEFAULT_SETLIST_NORMAL_FORMAT = "<html><i>{0}</i></html>";
	public static final String DEFAULT_SETLIST_INUSE_FORMAT = "{0}";

	static final String DEFAULT_SETLIST_SEARCH_TT = "Search";
	static final String BASE_NAME = "setList";
	static final String SETLIST_CATEGORY = "CPG_RESERVED";
	/**
	 * Column names in the setting row: "selected" holds the serialized selection bytes, while
	 * "filters" and "type" keep the selector dialog's last filters and chosen type between
	 * openings.
	 */
	static final String AT_SETLIST_FILTERS = "filters";
	static final String AT_SETLIST_SELECTED = "selected";
	static final String AT_SETLIST_TYPE = "type";
	/**
	 * Stored class names under either prefix are rewritten to NEW_FOUNDATION_PACKAGE by
	 * fixClassNameIfNeeded before Class.forName is called on them.
	 */
	static final String[] OLD_FOUNDATION_PACKAGES = { "com.talvaria.foundationclient.hierarchy.",
			"com.talvaria.foundation.object." };
	static final String NEW_FOUNDATION_PACKAGE = "com.talvaria.af.foundation.object.";

	/**
	 * Static, so shared by every instance; created lazily by setDelegate and still null until the
	 * first delegate is registered.
	 */
	static Hashtable<Class, ISetListSupport> map = null;

	/**
	 * Folder labels keyed by class, filled by addObjects; when present they win over
	 * getCollectionString in updateUI.
	 */
	Hashtable<Class, String> mapTreeNodeLabel = null;

	/**
	 * The object whose selection is shown; setObject registers listeners on it, while setTarget
	 * replaces it without touching listeners or reloading.
	 */
	Object target = null;
	/**
	 * May be null after a failed or empty fetch; getSelection hands out this same list and
	 * addSelectedNoDuplicates changes it in place.
	 */
	List selected = null;

	/**
	 * When set, isInUse asks it for references; when null, an ILinkObject target supplies them
	 * instead.
	 */
	ISetListInUseReferenceCallback callback = null;
	List<ISetListDynamicContentsCallback> callbacks = null;
	List<ISetListTransferableDelegate> delegates = new Vector<ISetListTransferableDelegate>();
	/**
	 * Cached references for isInUse, reset to null on every target event, setObject and
	 * setCallback so the next render refetches them.
	 */
	transient List references = null;
	/**
	 * Cached setting row for the current target; cleared by setObject, after each save and on
	 * objectSaved so the next access re-reads it.
	 */
	transient ATRow setting = null;

	FlatButton btnSelector = new FlatButton();
	TreeView tree = new TreeView();
	FlatLabel lProgress = new FlatLabel();
	Card cNull = new Card();
	Card cTree = new Card();
	/**
	 * Card order matters: initialize adds cTree first (index 0) and cNull with the progress label
	 * second (index 1), the indices addObjects and BackgroundTask.done pass to displayCard.
	 */
	Deck dMain = new Deck();
	Panel pTop = new Panel();
	Panel pBottom = new Panel();

	/**
	 * initialize must run first because it builds the components and the layout that later
	 * configuration callbacks update.
	 */
	public SetList23() {
		initialize();
		this.setDefaultValues();
	}

	private void setDefaultValues() {
		this.configurationItems.put("ApplicationName", "Customer_Application");
	}

	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo()
				+ " This Activity is used to select a set of objects to be used by an object inside an editor.";
	}

	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * Rejects a null or empty array, and rejects one whose types item resolves to no loadable
	 * class; arrays without a types item pass. Example: types {"x.Missing"} makes toClass log and
	 * return an empty array, so this returns false.
	 */
	private boolean validate(ConfigurationItem[] items) {
		if (items != null && items.length != 0) {
			for (int i = 0; i < items.length; i++) {
				if (SETLIST_CFG_TYPES.equals(items[i].getName())) {
					Class[] cs = this.toClass(items[i].getDataObject());
					if (cs == null || cs.length == 0) {
						return false;
					}
				}
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setConfiguration(ConfigurationItem[] configurationItems) {
		// When validation fails, the whole array is ignored and the previous configuration stays
		// in effect.
		if (this.validate(configurationItems)) {
			super.setConfiguration(configurationItems);
		}
	}

	/**
	 * Declares two items: the types list as a String[] edited through
	 * SetList23TypesPropertyEditor, and the ApplicationName string.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		String[] noStrings = new String[0];
		return new ItemDescriptor[] {
				ItemDescriptor.createItemDescriptor(this.getClass(), SETLIST_CFG_TYPES, noStrings.getClass(),
						new Object[] { "shortDescription", SETLIST_CFG_TYPES,
								"propertyEditorClass",
								SetList23TypesPropertyEditor.class }),
				ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName",
						String.class,
						new Object[] { "shortDescription", "Defines the Application Name." }) };
	}

	/**
	 * Only a change to the types item rebuilds the tree and refreshes the button state.
	 */
	protected void configurationItemSet(String key, Object value) {
		if (SETLIST_CFG_TYPES.equals(key)) {
			this.updateUI(this.getTypes());
		}
	}

	protected void configurationLoaded() {
		this.updateUI(this.getTypes());
	}

	public ItemDescriptor[] inputDescriptors() {
		return null;
	}

	protected void inputItemSet(String key, Object value) {
	}

	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	protected void shutdown() {
		// Passing null detaches this control from the current target; with no target no setting
		// row is found, so the selection becomes null and only dynamic callback folders remain.
		this.setObject(null);
	}

	protected void startup() {
	}

	public Response activityExecute() {
		return this.getFunctions().createResponseObject(null);
	}

	protected void updateAfterExecute() {
	}

	public String getBaseName() {
		return BASE_NAME;
	}

	public void addEventListener(ISetListEventListener l) {
		this.addEventListener(ISetListEventListener.class, l);
	}

	public void removeEventListener(ISetListEventListener l) {
		this.removeEventListener(ISetListEventListener.class, l);
	}

	/**
	 * Walks the listener array from the last entry to the first, calling each listener
	 * synchronously on the caller's thread.
	 */
	private void invoke(SetListEvent event) {
		EventListener[] list = this.getListeners(ISetListEventListener.class);
		for (int i = list.length - 1; i >= 0; i--) {
			((ISetListEventListener) list[i]).onSetListEvent(event);
		}
	}

	public void propertyChange(PropertyChangeEvent event) {
		// A property named after the dynamic-contents callback interface means callback contents
		// changed, so the tree is rebuilt; any other property change only drops the reference
		// cache and repaints.
		if (event != null && ISetListDynamicContentsCallback.class.getName().equals(event.getPropertyName())) {
			this.updateUI(this.selected);
		}
		this.references = null;
		/* Repaint the Tree to enable the changes (i.e.: renamed node) */
		DefaultTreeModel model = (DefaultTreeModel) this.tree.getJTree().getModel();
		// Repainting every object node makes ObjectNode.toString run again, which rechecks in-use
		// state against the freshly cleared references.
		this.nodeChanged(model, (TreeNode) model.getRoot());
	}

	public void dispatch(ClientObjectEvent event) {
		/* Repaint the Tree to enable the changes (i.e.: renamed node) */
		this.references = null;
		DefaultTreeModel model = (DefaultTreeModel) this.tree.getJTree().getModel();
		this.nodeChanged(model, (TreeNode) model.getRoot());
	}

	public void objectSaved(KeyedStatusEvent e) {
		// Drops the cached row so the next fetch or save reads it from the target again instead of
		// using a stale copy.
		this.setting = null;
	}

	public void objectRefreshed(KeyedStatusEvent e) {
		// Re-running setObject with the same target removes and re-adds the listeners, clears
		// caches and reloads the stored selection.
		this.setObject(this.getObject());
	}

	public void objectDeleted(KeyedStatusEvent e) {
		this.setObject(null);
	}

	/**
	 * Walks the tree depth-first, children before parents; only ObjectNode instances are reported,
	 * since folder labels are fixed text set when updateUI builds them.
	 */
	private void nodeChanged(DefaultTreeModel model, TreeNode node) {
		for (int i = node.getChildCount() - 1; i >= 0; i--) {
			this.nodeChanged(model, (TreeNode) node.getChildAt(i));
		}
		if (node instanceof SetList23.ObjectNode) {
			model.nodeChanged(node);
		}
	}

	public void dragGestureRecognized(DragGestureEvent dge) {
		TreePath path = this.tree.getJTree().getPathForLocation(dge.getDragOrigin().x, dge.getDragOrigin().y);
		// Only object nodes yield a user object; folder nodes or empty space give null, which
		// leaves no key and so starts no drag unless a registered delegate builds a transferable
		// for it.
		Object object = path != null ? path.getLastPathComponent() : null;
		Object o = object instanceof SetList23.ObjectNode ? ((SetList23.ObjectNode) object).getUserObject() : null;
		ISetListTransferableDelegate d = this.getDelegate(o);

		Transferable t = null;
		if (d != null) {
			t = d.toTransferable(o);
		} else {
			// Without a transferable delegate, only objects with a positive key from a support
			// delegate or Keyed can be dragged; getKey returns 0 for anything else.
			long key = this.getKey(o);
			if (key > 0) {
				t = new TransferableAdapter(o.getClass(), key);
			}
		}
		if (t != null) {
			dge.startDrag(DragSource.DefaultCopyDrop, t, new DragSourceAdapter() {
			});
		}
	}

	public Object getObject() {
		return this.target;
	}

	@SuppressWarnings("unchecked")
	public void setObject(Object object) {
		// Detach from the old target first. Keyed targets get all three listeners removed; any
		// other target is searched reflectively for removeEventListener(Class, EventListener), and
		// a missing method surfaces as an exception that is logged.
		if (this.target instanceof Keyed) {
			((Keyed) this.target).removeClientObjectListener(this);
			((Keyed) this.target).removeKeyedStatusListener(this);
			((Keyed) this.target).removePropertyChangeListener(this);
		} else if (this.target != null) {
			try {
				Method m = this.target.getClass().getMethod("removeEventListener",
						new Class[] { Class.class, EventListener.class });
				if (m != null)
					m.invoke(this.target, new Object[] { KeyedStatusListener.class, this });
			} catch (Throwable t) {
				EventLog.logException(t, this, "setObject(" + object + ")");
			}
		}
		// Both caches belong to the old target, so they are cleared before the swap;
		// fetchSelection then builds a fresh setting row for the new target.
		this.references = null;
		this.setting = null;
		this.target = object;
		// setSelection rebuilds the tree and fires SELECTION_CHANGED before listeners are
		// attached, so the load itself triggers no target callbacks.
		this.setSelection(this.fetchSelection());

		// Non-Keyed targets only receive a KeyedStatusListener registration through the reflective
		// addEventListener, so they deliver saved, refreshed and deleted events but no property or
		// client-object events.
		if (this.target instanceof Keyed) {
			((Keyed) this.target).addKeyedStatusListener(this);
			((Keyed) this.target).addClientObjectListener(this);
			((Keyed) this.target).addPropertyChangeListener(this);
		} else if (this.target != null) {
			try {
				Method m = this.target.getClass().getMethod("addEventListener",
						new Class[] { Class.class, EventListener.class });
				if (m != null) {
					m.invoke(this.target, new Object[] { KeyedStatusListener.class, this });
				}
			} catch (Throwable t) {
				EventLog.logException(t, this, "setObject(" + object + ")");
			}
		}

		/* Enable/disable selector button depending on allowed types */
		Class[] types = this.getTypes();
		this.btnSelector.setEnabled(types != null && types.length > 0);
	}

	/**
	 * This method adds all the objects found by executing a filter to the
	 * selected objects.
	 * 
	 * @param list
	 */
	private void addSelectedNoDuplicates(List list) {
		// Keeps the existing order and appends new items; duplicates are judged with equals
		// through List.contains, so the same object from two filters appears once.
		if (this.selected == null) {
			this.selected = new Vector();
		}
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (!this.selected.contains(o)) {
					this.selected.add(o);
				}
			}
		}
	}

	/**
	 * A null class is ignored; callers pass only non-null labels because Hashtable rejects null
	 * values.
	 */
	private void addTreeNodeLabelMap(Class clazz, String treeNodeLabel) {
		if (this.mapTreeNodeLabel == null) {
			this.mapTreeNodeLabel = new Hashtable<Class, String>();
		}
		if (clazz != null) {
			this.mapTreeNodeLabel.put(clazz, treeNodeLabel);
		}
	}

	/**
	 * The table mixes two kinds of entries: String class-name keys map to folder labels, and Class
	 * keys map to Filter[] values that BackgroundTask executes. A class name that cannot be loaded
	 * throws before the progress card is shown, so the task never starts, although labels from
	 * earlier keys may already be stored.
	 */
	public void addObjects(Hashtable objects) {
		if (objects != null && !objects.isEmpty()) {
			try {
				Enumeration keys = objects.keys();
				while (keys.hasMoreElements()) {
					Object key = keys.nextElement();
					if (key instanceof String) {
						String treeNodeLabel = (String) objects.get(key);
						Class clazz = Class.forName((String) key);
						if (clazz != null && treeNodeLabel != null) {
							this.addTreeNodeLabelMap(clazz, treeNodeLabel);
						}
					}
				}
				// Shows the progress card while filters run off the event thread;
				// BackgroundTask.done switches back to the tree card.
				this.dMain.displayCard(1);
				new SetList23.BackgroundTask(objects).execute();
			} catch (Throwable t) {
				EventLog.dispatchException(t, this, "addObjects(...)");
			}
		}
	}

	public void setTarget(Object target) {
		// Accepts only EventSheet targets; unlike setObject it changes no listeners, clears no
		// caches and does not reload the selection.
		if (target instanceof EventSheet) {
			this.target = target;
		}
	}

	private long getKey(Object o) {
		// The support delegate is looked up by the exact runtime class; without one, only Keyed
		// objects have a key and everything else yields 0.
		ISetListSupport d = o != null ? this.getDelegate(o.getClass()) : null;
		if (d != null) {
			return d.getKey(o);
		} else if (o instanceof Keyed) {
			return ((Keyed) o).getKey();
		} else {
			return 0;
		}
	}

	/**
	 * Each kept object becomes a two-element Serializable[] of its runtime class name and its name
	 * value. Example: a Keyed object named "Pump1" is stored as {its class name, "Pump1"}. Objects
	 * with no name value are dropped, and a null list serializes as an empty list.
	 */
	private byte[] _toByteArray(List list) throws Exception {
		List l = new Vector();
		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				Serializable s = this.toSerializable(o);
				if (s != null) {
					l.add(new Serializable[] { o.getClass().getName(), s });
				}
			}
		}
		return Utility.toByteArray(l);
	}

	/**
	 * fromSerializable reads back only a String name or a Number key, so a delegate value of any
	 * other type is stored but lost on reading.
	 */
	private Serializable toSerializable(Object o) {
		ISetListSupport d = o != null ? this.getDelegate(o.getClass()) : null;
		if (d != null) {
			return d.getNameValue(o);
		} else if (o instanceof Keyed) {
			return ((Keyed) o).getName();
		} else {
			return null;
		}
	}

	private Object fromSerializable(Class clazz, Serializable s) throws Exception {
		// Support delegates are consulted only while a target is set; with no target, lookups go
		// straight to the server managers.
		ISetListSupport d = this.target != null ? this.getDelegate(clazz) : null;
		if (s instanceof String) {
			if (d != null) {
				return d.getObject((String) s);
			} else if (clazz == ActivitySet.class) {
				Object o = this.getServer().getActivitySetManager().getObjectFromCache((String) s);
				if (o != null) {
					return (Keyed) o;
				}
				/*
				 * Not in the cache: look the ActivitySet up by name
				 */
				Filter f = FilterSupport.createFilter(clazz, this.getServer());
				f.setWithContainedOjbect(false);
				f.setMaxRows(1);
				f.addSearchBy((short) 3, (short) 1, (String) s);
				List list = f.exec();
				return list != null && !list.isEmpty() ? list.get(0) : null;
			} else {
				return this.getServer().getObjectManager(clazz).getObject((String) s);
			}
		} else if (s instanceof Number) {
			// Numeric values are keys; a delegate resolves them through getObjects with a
			// one-element array and the first result is used, otherwise the class's object manager
			// looks the key up.
			long key = ((Number) s).longValue();
			if (d != null) {
				List list = d.getObjects(new long[] { key });
				return list != null && !list.isEmpty() ? list.get(0) : null;
			} else {
				return this.getServer().getObjectManager(clazz).getObject(key);
			}
		} else {
			return null;
		}
	}

	/**
	 * Entries that resolve to null are skipped silently, but a class name that still cannot be
	 * loaded throws and aborts the whole read; fetchSelection then logs it and returns null.
	 */
	private List _fromByteArray(byte[] data) throws Exception {
		List list = new Vector();
		if (data != null) {
			Iterator it = ((List) Utility.fromByteArray(data)).iterator();
			while (it.hasNext()) {
				Serializable[] keyValue = (Serializable[]) it.next();
				/*
				 * Map class names from old foundation packages to the current one
				 */
				keyValue[0] = SetList23.fixClassNameIfNeeded((String) keyValue[0]);
				Object o = this.fromSerializable(Class.forName((String) keyValue[0]), keyValue[1]);
				if (o != null) {
					list.add(o);
				}
			}
		}
		return list;
	}

	/**
	 * Null and names outside both old prefixes come back unchanged; static so stored data can be
	 * mapped without an instance.
	 */
	protected static String fixClassNameIfNeeded(String className) {
		if (className != null) {
			for (int i = 0; i < OLD_FOUNDATION_PACKAGES.length; i++) {
				if (className.startsWith(OLD_FOUNDATION_PACKAGES[i])) {
					// startsWith already proved the match is at index 0, so this is just the
					// prefix length. For example, "com.talvaria.foundation.object.Foo" becomes
					// "com.talvaria.af.foundation.object.Foo". The first matching prefix wins.
					int objectPackage = className.indexOf(OLD_FOUNDATION_PACKAGES[i])
							+ OLD_FOUNDATION_PACKAGES[i].length();
					return NEW_FOUNDATION_PACKAGE
							+ className.substring(objectPackage, className.length());
				}
			}
		}
		return className;
	}

	/**
	 * Writes only the "selected" column; any failure, including a missing row or an error
	 * response, is logged rather than passed to the caller.
	 */
	private void saveSelection() {
		try {
			this.saveSetting(this.target, new String[] { AT_SETLIST_SELECTED },
					new Object[] { this._toByteArray(this.selected) });
		} catch (Throwable t) {
			EventLog.logException(t, this, "saveSelection(" + this.target.toString() + ")");
		}
	}

	/**
	 * Returns null when there is no setting row, when the column is not a byte array, or when
	 * reading fails, which the tree shows as an empty selection.
	 */
	private List fetchSelection() {
		List list = null;
		try {
			Object[] results = this.fetchSetting(this.target, AT_SETLIST_SELECTED);
			if (results != null && results.length > 0 && results[0] instanceof byte[]) {
				list = this._fromByteArray((byte[]) results[0]);
			}
		} catch (Throwable t) {
			EventLog.logException(t, this, "fetchSelection(" + this.target.toString() + ")");
		}
		return list;
	}

	/**
	 * names and values are parallel arrays. Nothing happens when no row exists. The cached row is
	 * cleared after every save, even a failed one, so the next access re-reads it; an error
	 * response is then raised as a RuntimeException carrying the first message.
	 */
	private void saveSetting(Object target, String[] names, Object[] values) throws Exception {
		ATRow row = this.getSetting(target);
		if (row != null) {
			for (int i = 0; i < names.length; i++) {
				row.setValue(names[i], values[i]);
			}
			Response resp = row.save(null, null, null);
			this.setting = null;
			if (resp.isError()) {
				throw new RuntimeException(resp.getFirstErrorMessage());
			}
		}
	}

	/**
	 * Values come back in the same order as names; null means no setting row could be obtained.
	 */
	private Object[] fetchSetting(Object target, String... names) throws Exception {
		ATRow row = this.getSetting(target);
		if (row != null) {
			Object[] values = new Object[names.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = row.getValue(names[i]);
			}
			return values;
		}
		return null;
	}

	/**
	 * The cache is not keyed by the argument; callers always pass this.target, and setObject
	 * clears the cache when the target changes. Lookup order: the class's support delegate, then
	 * the first "CPG_SetList" parameter on a Keyed target that supports parameters.
	 */
	private ATRow getSetting(Object target) {
		if (this.setting == null) {
			try {
				ISetListSupport d = target != null ? this.getDelegate(target.getClass()) : null;
				if (d != null) {
					this.setting = d.getSetting(target);
				} else if (target instanceof Keyed && ((Keyed) target).isParameterSupported()) {
					Parameter[] parameters = ((Keyed) target).getParameters("CPG_SetList");
					if (parameters != null && parameters.length > 0) {
						this.setting = (ATRow) parameters[0].getValue();
					} else {
						/*
						 * If no CPG_SetList found then create ATRow and parameter
						 */
						ATDefinition def = (ATDefinition) this.getServer().getATDefinitionManager()
								.getObject("CPG_SetList");
						// The new row is saved first and linked to the target as a parameter only
						// if the save succeeds; on failure the cache stays null and the next call
						// tries again.
						ATRow row = this.getServer().getATManager(def).createATRow(null);
						/*
						 * Save new ATRow
						 */
						Response resp = row.save(null, null,
								this.getFunctions().getAccessPrivilegeByName("PlantOpsNotRequiredPrivilege"));
						if (resp.isOk()) {
							Parameter parameter = ((Keyed) target).addParameter("CPG_SetList");
							parameter.setCategory(SETLIST_CATEGORY);
							parameter.setType((short) 8);
							parameter.setObjectType((short) 64);
							parameter.setValue(row);
							this.setting = row;
						}
					}
				}
			} catch (Throwable t) {
				EventLog.logException(t, this, "getSetting(" + target + ")");
			}
		}
		return this.setting;
	}

	/**
	 * Matches the exact runtime class, so subclass instances are excluded; the result is an array
	 * typed to clazz, empty when nothing matches or the selection is null.
	 */
	public Object[] getSelection(Class clazz) {
		List list = new Vector();
		if (this.selected != null) {
			Iterator it = this.selected.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o.getClass() == clazz) {
					list.add(o);
				}
			}
		}
		return Utility.toArray(clazz, list);
	}

	/**
	 * Returns the live list, not a copy, and it may be null.
	 */
	public List getSelection() {
		return this.selected;
	}

	/**
	 * Rebuilds the tree and notifies listeners but does not persist; callers that need storage
	 * call saveSelection afterwards.
	 */
	private void setSelection(List selected) {
		this.selected = selected;
		this.updateUI(this.selected);
		this.invoke(new SetListEvent(this, SetListEvent.SELECTION_CHANGED));
	}

	private void doSelect(CComponent source) throws Exception {
		// The selector starts from the current selection and allowed types, then gets the last
		// saved filters and type when the row supplies both values.
		final SetListSelector selector = new SetListSelector(this.getServer(), this, this.selected, this.getTypes());
		Object[] results = this.fetchSetting(this.target, AT_SETLIST_FILTERS, AT_SETLIST_TYPE);
		if (results != null && results.length == 2) {
			selector.setFilters(results[0]);
			selector.setSelectedType(results[1]);
		}
		// The option pane creates its dialog only after the selector is added to it, so the dialog
		// is looked up later on the event thread and made resizable.
		selector.addAncestorListener(new AncestorListener() {

			public void ancestorAdded(AncestorEvent event) {
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						JDialog dialog = (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class, selector);
						if (dialog != null) {
							dialog.setResizable(true);
						}
					}
				});
			}

			public void ancestorMoved(AncestorEvent event) {
			}

			public void ancestorRemoved(AncestorEvent event) {
			}
		});
		if (JOptionPane.showOptionDialog(source.getJComponent(), selector, "Selector", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, null, null) == JOptionPane.OK_OPTION) {
			// OK replaces the selection with the dialog's list, using an empty list when the
			// dialog returns null, and saves it; cancel leaves the selection unchanged.
			this.setSelection(selector.selected != null ? selector.selected : new Vector());
			this.saveSelection();
		}
		// Filters and type are saved whether the dialog was confirmed or cancelled, so the next
		// opening restores the last search.
		this.saveSetting(this.target, new String[] { AT_SETLIST_TYPE, AT_SETLIST_FILTERS },
				new Object[] { selector.getSelectedType(), selector.getFilters() });
	}

	/**
	 * Each element is compared by its own class delegate's key, or by its Keyed key; non-Keyed
	 * elements without a delegate never match.
	 */
	private boolean contains(List list, long key) {
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			ISetListSupport d = this.getDelegate(o.getClass());
			if (d != null) {
				if (d.getKey(o) == key) {
					return true;
				}
			} else if (o instanceof Keyed && ((Keyed) o).getKey() == key) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Objects with a support delegate are matched by key, so a different instance with the same
	 * key still counts; all others use equals.
	 */
	private boolean contains(List list, Object o) {
		ISetListSupport d = o != null ? this.getDelegate(o.getClass()) : null;
		if (d != null) {
			return this.contains(list, d.getKey(o));
		} else {
			return list.contains(o);
		}
	}

	/**
	 * Creates and saves a fresh setting row; an error response is logged and null returned. Only
	 * AlleviaException is caught here, so other exceptions reach the caller.
	 */
	public static ATRow createATRow(ServerImpl server) {
		ATRow row = null;
		try {
			ATDefinition def = (ATDefinition) server.getATDefinitionManager().getObject("CPG_SetList");
			row = def.createATRow_(null);
			Response resp = row.save(null, null, null);
			if (resp.isError()) {
				throw new AlleviaException(resp);
			}
		} catch (AlleviaException ex) {
			EventLog.logException(ex, SetList23.class, "createATRow");
			row = null;
		}

		return row;
	}

	/**
	 * Called from ObjectNode.toString, so it runs on every render. With a callback, references are
	 * fetched once and reused until cleared, or fetched on every call when noReferencesCaching is
	 * true; a failed fetch is logged and the previous value stays. Without a callback, an
	 * ILinkObject target fills a new list once; any other target means nothing is in use.
	 */
	private boolean isInUse(Object o) {
		if (this.callback != null) {
			if (this.references == null || this.callback.noReferencesCaching()) {
				try {
					this.references = this.callback.getReferences(this.target);
				} catch (Throwable t) {
					EventLog.logException(t, this, Utility.stripClassName(this.callback.getClass().getName())
							+ ".getReferences(" + this.target + ")");
				}
			}
			return this.references != null && this.contains(this.references, o);
		} else {
			if (this.target instanceof ILinkObject) {
				if (this.references == null) {
					this.references = new Vector();
					((ILinkObject) this.target).getLinkedObject(this.references);
				}
				return this.contains(this.references, o);
			} else {
				return false;
			}
		}
	}

	/**
	 * Types are read from configuration on every call, and the comparison is by class identity, so
	 * subclasses of an allowed type do not qualify.
	 */
	private boolean isValidType(Class clazz) {
		Class[] c = this.getTypes();
		if (c != null) {
			for (int i = 0; i < c.length; i++) {
				if (c[i] == clazz) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Null entries are skipped, so the stored String[] can be shorter than the input.
	 */
	private String[] fromClass(Class[] c) {
		List l = new Vector();
		if (c != null) {
			for (int i = 0; i < c.length; i++) {
				if (c[i] != null) {
					l.add(c[i].getName());
				}
			}
		}
		return (String[]) Utility.toArray(String.class, l);
	}

	/**
	 * Anything but a String[], including null, gives an empty array; blank names are skipped and
	 * unloadable ones are logged and skipped.
	 */
	private Class[] toClass(Object t) {
		List l = new Vector();
		if (t instanceof String[]) {
			String[] s = (String[]) t;
			for (int i = 0; i < s.length; i++) {
				if (s[i] != null && !s[i].isEmpty()) {
					try {
						Class c = Class.forName(s[i]);
						if (c != null) {
							l.add(c);
						}
					} catch (Throwable t1) {
						EventLog.logException(t1, this, "toClass(" + s[i] + ")");
					}
				}
			}
		}
		return (Class[]) Utility.toArray(Class.class, l);
	}

	private Class[] getTypes() {
		return this.toClass(this.getConfigurationItem(SETLIST_CFG_TYPES));
	}

	public void setTypes(Class[] c) {
		this.setConfigurationItem(SETLIST_CFG_TYPES, this.fromClass(c));
	}

	/**
	 * Rebuilds the whole tree while keeping expanded folders. A folder label is remembered up to
	 * and including "(" so a changed count still matches: "Pumps (3)" is stored as "Pumps (" and
	 * re-expands "Pumps (4)". Selected objects whose class is not an allowed type stay in the
	 * selection but get no folder.
	 */
	private void updateUI(List selected) {
		/*
		 * Store expanded nodes
		 */
		List expandedNodes = new Vector();
		TreeNode[] nodes = this.tree.getNodes();
		if (nodes != null) {
			for (int i = 0; i < nodes.length; i++) {
				if (nodes[i].isExpanded()) {
					String text = nodes[i].getText();
					int index = text.indexOf("(");
					if (index != -1) {
						expandedNodes.add(text.substring(0, index + 1));
					}
				}
			}
		}
		this.tree.removeAll();
		/*
		 * Create structure
		 */
		if (selected != null) {
			// Groups objects by exact runtime class; folder order then depends on the tree's
			// sorting rather than on this enumeration.
			Hashtable objects = new Hashtable();
			Iterator it = selected.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				List list = (List) objects.get(o.getClass());
				if (list == null) {
					list = new Vector();
					objects.put(o.getClass(), list);
				}
				list.add(o);
			}

			Enumeration keys = objects.keys();
			while (keys.hasMoreElements()) {
				Class clazz = (Class) keys.nextElement();
				List list = (List) objects.get(clazz);
				if (this.isValidType(clazz)) {
					String text = null;
					if (this.mapTreeNodeLabel != null) {
						text = this.mapTreeNodeLabel.get(clazz);
					}
					if (text == null) {
						text = this.getCollectionString(clazz);
					}
					TreeNode node = this.tree.addNode(
							text + " (" + list.size() + ")",
							this.getDisplayIcon(clazz, true));
					Iterator itr = list.iterator();
					while (itr.hasNext()) {
						Object obj = itr.next();
						node.addNode(new SetList23.ObjectNode(obj));
					}
				}
			}
		}
		// Each enabled dynamic callback adds one extra folder after the class folders, labelled
		// with its name and child count; getChildren is expected to return a non-null list.
		if (this.callbacks != null) {
			Iterator it2 = this.callbacks.iterator();
			while (it2.hasNext()) {
				ISetListDynamicContentsCallback callback = (ISetListDynamicContentsCallback) it2.next();
				if (callback.isEnabled()) {
					List contents = callback.getChildren();
					TreeNode node = this.tree.addNode(callback.getName() + " (" + contents.size() + ")",
							callback.getIcon());
					Iterator it3 = contents.iterator();
					while (it3.hasNext()) {
						node.addNode(new SetList23.ObjectNode(it3.next()));
					}
				}
			}
		}
		/*
		 * Expand nodes that were expanded before
		 */
		nodes = this.tree.getNodes();
		if (nodes != null) {
			Iterator it = expandedNodes.iterator();
			while (it.hasNext()) {
				String s = (String) it.next();
				for (int i = 0; i < nodes.length; i++) {
					if (nodes[i].getText().startsWith(s)) {
						nodes[i].expand();
					}
				}
			}
		}
	}

	/**
	 * Recomputes the button state from the given types, then rebuilds the tree with the current
	 * selection.
	 */
	private void updateUI(Class[] t) {
		/*
		 * Enable/disable selector button depending on allowed types
		 */
		this.btnSelector.setEnabled(t != null && t.length > 0);
		/*
		 * Redraw UI
		 */
		this.updateUI(this.selected);
	}

	/**
	 * A support delegate's image wins; otherwise the UIUtilities image for the class is used, with
	 * folder choosing the group or item variant.
	 */
	ImageIcon getDisplayIcon(Class clazz, boolean folder) {
		Object icon = null;
		ISetListSupport d = this.getDelegate(clazz);
		if (d != null) {
			icon = d.getImage(folder);
		} else {
			icon = UIUtilities.getImage(clazz, folder);
		}
		return (ImageIcon) icon;
	}

	String getDisplayName(Class clazz) {
		return ActivityClassUtility.getDisplayName(clazz);
	}

	String getCollectionString(Class clazz) {
		return ActivityClassUtility.getCollectionString(clazz);
	}

	/**
	 * Duplicates are not added again, but the tree is rebuilt on every call with a non-null
	 * callback.
	 */
	public void addCallback(ISetListDynamicContentsCallback c) {
		if (c != null) {
			if (this.callbacks == null) {
				this.callbacks = new Vector<ISetListDynamicContentsCallback>();
			}
			if (!this.callbacks.contains(c)) {
				this.callbacks.add(c);
			}
			this.updateUI(this.selected);
		}
	}

	/**
	 * Does nothing before the first addCallback, because the list is created lazily.
	 */
	public void removeCallback(ISetListDynamicContentsCallback c) {
		if (this.callbacks != null) {
			this.callbacks.remove(c);
			this.updateUI(this.selected);
		}
	}

	/**
	 * Clearing references makes the next in-use check use the new callback; null falls back to
	 * ILinkObject references.
	 */
	public void setCallback(ISetListInUseReferenceCallback c) {
		this.callback = c;
		this.references = null;
	}

	/**
	 * Per-instance list consulted in registration order; the first delegate whose canDelegate
	 * accepts the object handles the drag.
	 */
	public void registerDelegate(ISetListTransferableDelegate d) {
		if (d != null && !this.delegates.contains(d)) {
			this.delegates.add(d);
		}
	}

	private ISetListTransferableDelegate getDelegate(Object o) {
		Iterator it = this.delegates.iterator();
		while (it.hasNext()) {
			ISetListTransferableDelegate d = (ISetListTransferableDelegate) it.next();
			if (d.canDelegate(o)) {
				return d;
			}
		}
		return null;
	}

	/**
	 * Looks up the exact class only, with no superclass search; the map is shared by every
	 * instance.
	 */
	public static ISetListSupport getDelegate(Class clazz) {
		if (SetList23.map != null) {
			return SetList23.map.get(clazz);
		} else {
			return null;
		}
	}

	/**
	 * A null delegate removes the class's entry; a null class is ignored.
	 */
	public static void setDelegate(Class c, ISetListSupport d) {
		if (c != null) {
			if (SetList23.map == null) {
				SetList23.map = new Hashtable<Class, ISetListSupport>();
			}
			if (d != null) {
				SetList23.map.put(c, d);
			} else {
				SetList23.map.remove(c);
			}
		}
	}

	/**
	 * Builds a top panel holding the selector button, and a bottom panel holding the deck that
	 * switches between the tree and the progress label. It also wires button clicks to doSelect
	 * and tree clicks to listener events, and registers this control as the drag-gesture listener
	 * on the underlying JTree.
	 */
	private void initialize() {
		this.btnSelector.setName("btnSelector");
		this.btnSelector.setActivityName("btnSelector");
		this.btnSelector.setMessages(UIUtilities.getMessagesHolder(this.btnSelector,
				"FS_ACTIVITY_MESSAGES"));
		this.btnSelector.setDock(3);
		this.btnSelector.setToolTipText(SetList23.DEFAULT_SETLIST_SEARCH_TT);
		this.btnSelector.setToolTipId(UIUtilities.getMessageIdHolder(this.btnSelector,
				"SETLIST_SEARCH_TT"));
		this.btnSelector.setImageHolder(UIUtilities.getImage(SetList23.class,
				"images/search.png"));
		this.btnSelector.addCComponentEventListener(new CComponentEventListener() {

			public Object ccomponentEventFired(CComponentEvent evt) {
				if ("click".equals(evt.getEvent())) {
					try {
						SetList23.this.doSelect(SetList23.this.btnSelector);
					} catch (Throwable t) {
						EventLog.logException(t, this, "doSelect");
					}
				}
				// An empty response is returned even when doSelect failed, since the failure has
				// already been logged.
				return SetList23.this.getFunctions().createResponseObject(null);
			}
		});
		UIUtilities.initToolbarButtonLaF(this.btnSelector);
		this.btnSelector.setStyle(0);
		this.tree.setName("tree");
		this.tree.setActivityName("tree");
		this.tree.setBackColor(Color.WHITE);
		this.tree.setBorderStyle(0);
		this.tree.setDock(5);
		this.tree.setSorted(true);
		this.tree.addCComponentEventListener(new CComponentEventListener() {

			public Object ccomponentEventFired(CComponentEvent evt) {
				// Both tree events pass the currently selected node to listeners; with no node
				// selected, nothing is fired.
				if ("doubleClick".equals(evt.getEvent())) {
					TreeNode n = SetList23.this.tree.getSelectedNode();
					if (n != null) {
						SetList23.this.invoke(new SetListEvent(SetList23.this,
								SetListEvent.DOUBLECLICK, n));
					}
				} else if ("click".equals(evt.getEvent())) {
					TreeNode n = SetList23.this.tree.getSelectedNode();
					if (n != null) {
						SetList23.this.invoke(new SetListEvent(SetList23.this,
								SetListEvent.SELECT, n));
					}
				}
				return null;
			}
		});
		UIUtilities.initTreeLaF(this.tree);
		DragSource ds = DragSource.getDefaultDragSource();
		ds.createDefaultDragGestureRecognizer(this.tree.getJTree(), DnDConstants.ACTION_COPY_OR_MOVE,
				this);
		this.lProgress.setName("lProgress");
		this.lProgress.setActivityName("lProgress");
		this.lProgress.setDock(5);
		this.lProgress.setOpaque(false);
		this.lProgress.setImageAlign(18);
		this.lProgress.setImageHolder(UIUtilities.getImage(SetList23.class, "images/busy.gif"));
		this.lProgress.setPreferredSize(new Dimension(75, 40));
		this.lProgress.setText("Please Wait...");
		this.lProgress.setTextAlign(66);
		this.cTree.setName("cTree");
		this.cTree.setActivityName(this.cTree.getName());
		this.cTree.add(this.tree);
		this.cNull.setName("cNull");
		this.cNull.setActivityName(this.cNull.getName());
		this.cNull.add(this.lProgress);
		this.dMain.setName("dMain");
		this.dMain.setActivityName(this.dMain.getName());
		this.dMain.setDock(5);
		this.dMain.add(this.cTree);
		this.dMain.add(this.cNull);
		this.pTop.setName("pTop");
		this.pTop.setActivityName("pTop");
		this.pTop.setDock(1);
		this.pTop.setPreferredSize(new Dimension(0, 28));
		this.pTop.add(this.btnSelector);
		this.pBottom.setName("pBottom");
		this.pBottom.setActivityName("pBottom");
		this.pBottom.setBorderStyle(0);
		this.pBottom.setDock(5);
		this.pBottom.add(this.dMain);
		this.setMessages(UIUtilities.getMessagesHolder(this, "FS_ACTIVITY_MESSAGES"));
		this.add(this.pTop);
		this.add(this.pBottom);

	}

	/**
	 * The icon is fixed at construction from the object's class, while the label is computed on
	 * every toString, so nodeChanged repaints pick up in-use changes.
	 */
	class ObjectNode extends TreeNode {

		ObjectNode(Object o) {
			super(o, SetList23.this.getDisplayIcon(o.getClass(), false));
		}

		@Override
		public String toString() {
			String text = this.getUserObject().toString();
			String formattedText = null;
			if (SetList23.this.isInUse(this.getUserObject())) {
				formattedText = UIUtilities.getMessage(SetList23.this, "SETLIST_INUSE_FORMAT",
						SetList23.DEFAULT_SETLIST_INUSE_FORMAT, text);
			} else {
				formattedText = UIUtilities.getMessage(SetList23.this,
						"SETLIST_NORMAL_FORMAT", SetList23.DEFAULT_SETLIST_NORMAL_FORMAT, text);
			}
			return formattedText;
		}
	}

	/**
	 * Runs filters off the event thread and merges the results on it. Only Class keys are
	 * processed; the String label entries in the same table are ignored. Each filter runs through
	 * the class's support delegate when one exists, otherwise directly. A failure stops the
	 * remaining filters of that class, but other classes still run.
	 */
	class BackgroundTask extends SwingWorker<List<List>, Void> {

		Hashtable htFilters;

		BackgroundTask(Hashtable htFilters) {
			this.htFilters = htFilters;
		}

		protected List<List> doInBackground() throws Exception {
			List l = new Vector();
			if (this.htFilters != null) {
				Enumeration it = this.htFilters.keys();
				while (it.hasMoreElements()) {
					Object key = it.nextElement();
					if (key instanceof Class) {
						try {
							Filter[] filters = (Filter[]) this.htFilters.get(key);
							if (filters != null) {
								for (int i = 0; i < filters.length; i++) {
									Filter filter = filters[i];
									if (filter != null) {
										ISetListSupport s = SetList23.getDelegate((Class) key);
										List list = s != null ? s.getObjects(filter) : filter.exec();
										if (list != null && !list.isEmpty()) {
											l.add(list);
										}
									}
								}
							}
						} catch (Throwable t) {
							EventLog.logException(t, this, "doInBackground(" + key + ")");
						}
					}
				}
			}
			return l;
		}

		/**
		 * Runs on the event thread. Each result list is merged without duplicates; a failure in
		 * get is logged.
		 */
		protected void done() {
			try {
				List<List> list = this.get();
				Iterator<List> it = list.iterator();
				while (it.hasNext()) {
					SetList23.this.addSelectedNoDuplicates(it.next());
				}
			} catch (Throwable t) {
				EventLog.logException(t, this, "done");
			} finally {
				// The finally block always rebuilds the tree, fires SELECTION_CHANGED, saves the
				// selection and shows the tree card again, even after a failure. Passing the
				// current list back to setSelection is what triggers the rebuild and the event.
				SetList23.this.setSelection(SetList23.this.getSelection());
				SetList23.this.saveSelection();
				SetList23.this.dMain.displayCard(0);
			}
		}
	}
}
