// Stand-in of the host platform: a stored subroutine: a Pnuts script run with its arguments bound
// as arg1, arg2 ... (Functions.subroutine).
package com.allevia.compatibility.client;

public class Subroutine extends Categorical {
    private String subroutine;

    public String getSubroutine() { return subroutine; }
    public void setSubroutine(String script) { changed("subroutine", subroutine, subroutine = script); }
}
