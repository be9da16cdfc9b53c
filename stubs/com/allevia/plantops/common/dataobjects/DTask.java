// Stand-in of the host platform: the inner data of a Task.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DTask extends DKeyed {
    public DTask(Keyed owner) { super(owner); }
}
