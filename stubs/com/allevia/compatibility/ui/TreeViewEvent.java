// Stand-in of the host platform: the argument of a TreeView's events: the node.
package com.allevia.compatibility.ui;

public class TreeViewEvent {
    public final TreeNode node;

    public TreeViewEvent(TreeNode node) { this.node = node; }
}
