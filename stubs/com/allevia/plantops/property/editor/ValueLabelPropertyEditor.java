// Stand-in of the host platform: shows a value as a read-only label (its label when init gave one).
package com.allevia.plantops.property.editor;

public class ValueLabelPropertyEditor extends ObjectLabelPropertyEditor {
    private Object[][] valueLabels = new Object[0][];

    /** The choices: pairs of { value, label }; a value is shown by its label. */
    public void init(Object[][] valueLabels) { this.valueLabels = valueLabels; setValue(getValue()); }
    protected String toString(Object value) {
        for (Object[] pair : valueLabels) if (pair[0].equals(value)) return String.valueOf(pair[1]);
        return super.toString(value);
    }
}
