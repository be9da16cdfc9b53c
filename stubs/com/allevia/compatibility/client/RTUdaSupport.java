// Stand-in of the host platform: tells the runtime (production record) kinds, whose objects are
// not chosen in the designer's editors.
package com.allevia.compatibility.client;

import java.util.Arrays;
import java.util.List;

public class RTUdaSupport {
    private static final List<String> RUNTIME = Arrays.asList("Batch", "Box", "DCInstance", "InventoryBatch", "Lot", "RTBom",
            "RuntimeActivitySet", "RuntimeActivitySetStep", "STAInstance", "Sublot", "TestInstance", "Unit");

    public static boolean isRTClass(Class<?> c) {
        return c != null && (RUNTIME.contains(c.getSimpleName()) || c.getSimpleName().endsWith("History"));
    }
}
