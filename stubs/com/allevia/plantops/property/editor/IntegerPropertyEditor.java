// Stand-in of the host platform: edits a Integer value as text.
package com.allevia.plantops.property.editor;

public class IntegerPropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) { return Integer.valueOf(text.trim()); }
}
