// Stand-in of the host platform: the inner data of an activity-set task.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DActivitySetTask extends DTask {
    public DActivitySetTask(Keyed owner) { super(owner); }
}
