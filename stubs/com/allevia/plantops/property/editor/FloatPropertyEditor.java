// Stand-in of the host platform: edits a Float value as text.
package com.allevia.plantops.property.editor;

public class FloatPropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) { return Float.valueOf(text.trim()); }
}
