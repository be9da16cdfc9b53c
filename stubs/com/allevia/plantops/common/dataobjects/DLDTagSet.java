// Stand-in of the host platform: the inner data of a live-data tag set.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;

public class DLDTagSet extends DKeyed {
    public DLDTagSet(Keyed owner) { super(owner); }
    public DLDTag[] getLdTags() { return null; }
}
