// Stand-in of the host platform: edits a BigDecimal value as text.
package com.allevia.plantops.property.editor;

public class BigDecimalPropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) { return new java.math.BigDecimal(text.trim()); }
}
