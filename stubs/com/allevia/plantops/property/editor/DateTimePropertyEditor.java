// Stand-in of the host platform: edits a date and time (a Time) as text.
package com.allevia.plantops.property.editor;

public class DateTimePropertyEditor extends TimePropertyEditor {
}
