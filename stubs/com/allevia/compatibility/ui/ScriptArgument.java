// Stand-in of the host platform: one named argument of a component event or script call.
package com.allevia.compatibility.ui;

import java.io.Serializable;

public class ScriptArgument implements Serializable {
    private final String name;
    private final Object argument;

    public ScriptArgument(String name, Object argument) {
        this.name = name;
        this.argument = argument;
    }
    public String getName() { return name; }
    public Object getArgument() { return argument; }
    public String toString() { return name + "=" + argument; }
}
