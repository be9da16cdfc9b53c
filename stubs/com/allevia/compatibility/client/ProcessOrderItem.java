// Stand-in of the host platform: a stored ProcessOrderItem object.
package com.allevia.compatibility.client;

public class ProcessOrderItem extends Keyed {
    private ProcessOrder parent;
    /** The process order the item is of. */
    public ProcessOrder getParent() { return parent; }
    public void setParent(ProcessOrder order) { changed("parent", parent, parent = order); }
}
