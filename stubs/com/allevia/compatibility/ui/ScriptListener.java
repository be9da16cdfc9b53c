// Stand-in of the host platform: runs the scripts of a form's components (the form's environment),
// or takes a component's events in their place (an activity listening to its OK button).
package com.allevia.compatibility.ui;

import pnuts.lang.Context;

public interface ScriptListener {
    Object evaluateScript(Form form, ScriptEvent event, Context context);
}
