// Stand-in of the host platform: helpers for measured values.
package com.allevia.compatibility.utility;

import com.allevia.compatibility.client.MeasuredValue;

import java.text.DecimalFormat;
import java.util.Objects;

public class MeasuredValueUtility {
    /** Same number (ignoring its scale) and same unit; two nulls are equal. */
    public static boolean isEquals(MeasuredValue a, MeasuredValue b) {
        if (a == null || b == null) return a == b;
        boolean sameValue = a.getValue() == null ? b.getValue() == null : b.getValue() != null && a.getValue().compareTo(b.getValue()) == 0;
        return sameValue && Objects.equals(a.getUnitOfMeasure(), b.getUnitOfMeasure());
    }
    /** The number of digits after the format's decimal separator in the text. */
    public static int determineScale(DecimalFormat format, String number) {
        int i = number.indexOf(format.getDecimalFormatSymbols().getDecimalSeparator());
        return i < 0 ? 0 : number.length() - i - 1;
    }
}
