// Stand-in of the host platform: the inner data of a TaskItem.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DTaskItem extends DKeyed {
    public DTaskItem(Keyed owner) { super(owner); }
}
