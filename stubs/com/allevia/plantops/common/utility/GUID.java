// Stand-in of the host platform: makes globally unique ids.
package com.allevia.plantops.common.utility;

import java.util.UUID;

public class GUID {
    public static String create() { return UUID.randomUUID().toString(); }
    private final String id = create();
    /** A new id; its text is the id. */
    public String toString() { return id; }
}
