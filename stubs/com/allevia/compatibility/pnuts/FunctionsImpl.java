// Stand-in of the host platform: the host's Functions over a script context.
package com.allevia.compatibility.pnuts;

import pnuts.lang.Context;

public class FunctionsImpl extends Functions {
    public FunctionsImpl(Context context) { super(context); }
}
