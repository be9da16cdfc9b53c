// Stand-in of the host platform: an event of a component (or of a form: "user3", "user4" ...)
// handed to a ScriptListener.
package com.allevia.compatibility.ui;

public class ScriptEvent {
    private final CComponent source;
    private final String event;
    private final ScriptArgument[] args;

    public ScriptEvent(CComponent source, String event, ScriptArgument[] args) {
        this.source = source;
        this.event = event;
        this.args = args;
    }
    public CComponent getSource() { return source; }
    public String getEvent() { return event; }
    public ScriptArgument[] getArgs() { return args; }
}
