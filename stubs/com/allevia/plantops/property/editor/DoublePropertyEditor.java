// Stand-in of the host platform: edits a Double value as text.
package com.allevia.plantops.property.editor;

public class DoublePropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) { return Double.valueOf(text.trim()); }
}
