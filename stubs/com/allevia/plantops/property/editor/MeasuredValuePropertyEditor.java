// Stand-in of the host platform: edits a measured value as text: the number, a space and the
// name of a stored unit of measure.
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.MeasuredValueFormat;

import java.util.Locale;

public class MeasuredValuePropertyEditor extends StringPropertyEditor {
    protected Object parse(String text) throws Exception { return new MeasuredValueFormat(Locale.getDefault(), getServer()).parse(text); }
    protected String format(Object value) { return value instanceof MeasuredValue ? ((MeasuredValue) value).toString(Locale.getDefault()) : super.format(value); }
}
