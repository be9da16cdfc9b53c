// Stand-in of the host platform: an event of a UI component: its name (getEvent) and arguments.
package com.talvaria.activity;

import com.allevia.compatibility.ui.ScriptArgument;

import java.util.EventObject;

public class CComponentEvent extends EventObject {
    private final String event;
    private final ScriptArgument[] args;

    public CComponentEvent(Object source, String event, ScriptArgument[] args) {
        super(source);
        this.event = event;
        this.args = args;
    }
    public String getEvent() { return event; }
    public ScriptArgument[] getArgs() { return args; }
    public String toString() { return event + " from " + getSource(); }
}
