// Stand-in of the host platform: copies a data object through its serialized form.
package com.allevia.plantops.common.utility;

import com.allevia.core.utility.Utility;

public class DataObjectCopier {
    public static Object deepCopy(Object data) throws Exception {
        return Utility.fromByteArray(Utility.toByteArray(data));
    }
}
