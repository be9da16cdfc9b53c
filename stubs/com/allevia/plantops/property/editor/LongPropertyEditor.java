// Stand-in of the host platform: edits a Long value as text.
package com.allevia.plantops.property.editor;

public class LongPropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) { return Long.valueOf(text.trim()); }
}
