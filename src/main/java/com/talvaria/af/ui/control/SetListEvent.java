/*
 * Describes an action on a set-list tree for ISetListEventListener callbacks. It carries the
 * source, one of three action codes and optionally the tree node acted on. getTarget turns that
 * node into the object or objects a listener acts on.
 */
package com.talvaria.af.ui.control;

import com.allevia.compatibility.ui.TreeNode;

import java.util.EventObject;

/**
 * Represents an action on a SetList tree node.
 */
public class SetListEvent extends EventObject {
	public static final int SELECTION_CHANGED = 0;
	public static final int SELECT = 1;
	public static final int DOUBLECLICK = 2;

	int action = SELECTION_CHANGED;
	TreeNode node = null;
	
	public SetListEvent(Object object, int action) {
		super(object);

		this.action = action;
	}
	/**
	 * The two-argument constructor leaves node null, which makes getTarget return null.
	 */
	public SetListEvent(Object object, int action, TreeNode node) {
		this(object, action);
		this.node = node;
	}
	public int getAction() {
		return action;
	}
	public TreeNode getTreeNode() {
		return node;
	}
	/**
	 * A folder with three children yields a three-element array in child order, a leaf yields its
	 * own user object, and an event built without a node yields null.
	 */
	public Object getTarget() {
		if (node != null) {
			// a folder node targets the user objects of all its children
			if (node.getUserObject() instanceof String) {
				Object[] targets = new Object[node.getChildCount()];
				for (int i = 0; i < targets.length; i++)
					targets[i] = ((TreeNode)node.getChildAt(i)).getUserObject();
	
				return targets;
			}
			else {
				return node.getUserObject();
			}
		}
		else {
			return null;
		}
	}
}
