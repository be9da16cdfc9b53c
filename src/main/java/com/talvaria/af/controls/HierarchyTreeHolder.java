/*
 * Shows a foundation object and its descendants as a tree whose levels load only when needed.
 * setObject stores the object and, on the Swing event thread, populateChildren rebuilds the tree
 * with a single root node and loads that root's first level of children. Each node is a
 * TreeNodeAdapter that fetches its children through getChildren the first time it is clicked or
 * asked for them. Node text comes from the keyed object's name or from the foundation name.
 */
package com.talvaria.af.controls;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.AbstractSupport;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessages;
import com.talvaria.af.foundationclient.editor.IFOEditorsCommonViewMessagesDefault;

import java.awt.Color;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeSelectionModel;

public class HierarchyTreeHolder implements CComponentEventListener,
		IFOEditorsCommonViewMessages, IFOEditorsCommonViewMessagesDefault {

	/**
	 * Object whose hierarchy is shown. Only setObject sets it, and only with a non-null value;
	 * populateChildren reads it later on the event thread.
	 */
	private AbstractFoundationObject editedObj = null;

	private com.allevia.compatibility.ui.Panel hierarchyTreePn = new com.allevia.compatibility.ui.Panel();
	private com.allevia.compatibility.ui.TreeView childrenTv = new com.allevia.compatibility.ui.TreeView();

	public HierarchyTreeHolder() {
		initialize();
	}

	public String getBaseName() {
		return "HierarchyTreeHolder"; //$NON-NLS-1$
	}

	public com.allevia.compatibility.ui.Panel getHierarchyTreePanel() {
		return hierarchyTreePn;
	}

	public void setObject(AbstractFoundationObject source) {
		// A null source is ignored, so the tree keeps showing the previous object.
		if (source != null) {
			editedObj = source;
			
			// The tree is rebuilt later on the Swing event thread, not inside this call, so it is
			// not yet filled when setObject returns.
			SwingUtilities.invokeLater(new Runnable(){
	            public void run() {
	            	populateChildren();
	            }
			});
		}
	}
		

	private void initialize() {
		childrenTv.setName("childrenTv"); //$NON-NLS-1$
		childrenTv.setActivityName("childrenTv"); //$NON-NLS-1$
		childrenTv.setMessages(UIUtilities.getMessagesHolder(childrenTv, "FS_ACTIVITY_MESSAGES")); //$NON-NLS-1$
		childrenTv.setToolTipId(UIUtilities.getMessageIdHolder(childrenTv, "FS_EDITOR_TT_CHILDREN")); //$NON-NLS-1$
		childrenTv.setToolTipText("Select a Node to Expand Tree"); //$NON-NLS-1$
		childrenTv.setBackColor(Color.white);
		childrenTv.setBorderStyle(0);
		childrenTv.setDock(5);
		UIUtilities.initTreeLaF(childrenTv);
		childrenTv.setBounds(15, 15, 0, 0);
		// Registers this holder so that clicks on the tree reach ccomponentEventFired.
		childrenTv.addCComponentEventListener(this);

		hierarchyTreePn.setName("hierarchyTreePn"); //$NON-NLS-1$
		hierarchyTreePn.setActivityName("hierarchyTreePn"); //$NON-NLS-1$
		hierarchyTreePn.setBorderStyle(0);
		hierarchyTreePn.setDock(5);
		hierarchyTreePn.add(childrenTv);

	}

	public Object ccomponentEventFired(CComponentEvent event) {
		if (event.getSource().equals(childrenTv)) {
			// A single click or a double click on a node loads its children if it has none yet.
			// Other event names and other sources are ignored, and the method always returns null.
			if ("doubleClick".equals(event.getEvent()) || "click".equals(event.getEvent())) {
				TreeNode currChild = childrenTv.getSelectedNode();
				if (currChild != null) {
					if (currChild instanceof TreeNodeAdapter) {
						((TreeNodeAdapter) currChild).init();
					}
				}
			}
		}
		return null;
	}

	private void populateChildren() {
		childrenTv.getJTree().getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
		childrenTv.getJTree().setShowsRootHandles(true);
		try {
			TreeNodeAdapter aNode = new TreeNodeAdapter((Object) editedObj);
			// Clearing before adding keeps exactly one root when setObject is called again with
			// another object.
			childrenTv.removeAll();
			childrenTv.addNode(aNode);
			// Loads the root's first level now, so its children exist before the user clicks it.
			aNode.init();
		} catch (Throwable t) {
			// Any Throwable raised while building the root hides the whole tree instead of passing
			// the error on.
			childrenTv.setVisible(false);
		}

	}
	
	class TreeNodeAdapter extends TreeNode {

		TreeNodeAdapter(Object userObject) {
			super(userObject);
		}

		/**
		 * Loads children only while the node has none, so repeated clicks never add duplicates. A
		 * node whose object has no children stays empty and is tried again on the next call.
		 * Errors from getChildren are logged, and any nodes added before the error stay in place.
		 */
		private void init() {
			if (!(children().hasMoreElements())) {
				AbstractFoundationObject fo = (AbstractFoundationObject) getUserObject();
				if (fo != null) {
					try {
						Iterator it = fo.getChildren().iterator();
						while (it.hasNext()) {
							AbstractFoundationObject child = (AbstractFoundationObject) it.next();
							add(new HierarchyTreeHolder.TreeNodeAdapter(child));
						}
					} catch (Throwable t) {
						EventLog.dispatchException(t, this, t.getMessage());
					}
				}
			}
		}

		/**
		 * When children() yields null, init runs first, so the count includes the lazily loaded
		 * children.
		 */
		public int getChildCount() {
			if (children() == null) {
				init();
			}
			return super.getChildCount();
		}

		public TreeNode getChildAt(int index) {
			if (children() == null) {
				init();
			}
			return (TreeNode) super.getChildAt(index);
		}

		/**
		 * AbstractSupport objects show their keyed object's name, or null when there is none.
		 * Other foundation objects show getFoundationName(), and anything else falls back to
		 * TreeNode's own text.
		 */
		public String toString() {
			Object o = getUserObject();
			String name;
			if (o instanceof AbstractFoundationObject) {
				AbstractFoundationObject obj = (AbstractFoundationObject) o;
				name = null;
				if (obj instanceof AbstractSupport) {
					Keyed keyed = ((AbstractSupport) obj).getKeyedObject();
					if (keyed != null) {
						name = keyed.getName();
					}
				} else {
					name = ((AbstractFoundationObject) o).getFoundationName();
				}
			} else {
				return super.toString();
			}

			return name;
		}
	}

}
