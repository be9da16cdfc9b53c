// Stand-in of the host platform: edits a date and time (a Time) as text "yyyy-MM-dd HH:mm:ss".
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.ui.Time;

public class TimePropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) { return new Time(text.trim()); }
}
