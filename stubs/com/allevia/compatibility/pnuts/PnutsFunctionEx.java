// Stand-in of the host platform: the base of a script function written in Java: its name, the
// numbers of arguments it takes, and the signature shown for it.
package com.allevia.compatibility.pnuts;

import pnuts.lang.PnutsFunction;

public abstract class PnutsFunctionEx extends PnutsFunction {
    private final int[] argumentCounts;
    private final String signature;

    protected PnutsFunctionEx(String name, int[] argumentCounts, String signature) {
        super(name);
        this.argumentCounts = argumentCounts;
        this.signature = signature;
    }

    public boolean defined(int nargs) {
        for (int n : argumentCounts) if (n == nargs) return true;
        return false;
    }
    public String toString() { return signature; }
}
