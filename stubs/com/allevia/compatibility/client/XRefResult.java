// Stand-in of the host platform: one object found by a cross reference (ObjectManager.xref): an
// object that refers to the one looked up.
package com.allevia.compatibility.client;

import com.allevia.compatibility.buildtime.ClassUtility;

public class XRefResult {
    private final Keyed object;

    public XRefResult(Keyed object) { this.object = object; }

    /** The referring object. */
    public Keyed getObject() { return object; }
    /** The kind of the referring object, e.g. "Site". */
    public String getObjectName() { return ClassUtility.getDisplayName(object.getClass()); }
}
