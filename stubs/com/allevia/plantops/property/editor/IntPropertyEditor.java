// Stand-in of the host platform: edits a Int value as text.
package com.allevia.plantops.property.editor;

public class IntPropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) { return Integer.valueOf(text.trim()); }
}
