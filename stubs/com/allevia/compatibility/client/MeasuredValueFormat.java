// Stand-in of the host platform: reads a measured value from text written for a locale: the
// number, then (after a space) the name of a stored unit of measure.
package com.allevia.compatibility.client;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class MeasuredValueFormat {
    private final Locale locale;
    private final Server server;

    public MeasuredValueFormat(Locale locale, Server server) {
        this.locale = locale;
        this.server = server;
    }
    public MeasuredValue parse(String text) throws ParseException {
        String t = text.trim();
        int space = t.indexOf(' ');
        return space > 0 ? parse(t.substring(0, space), t.substring(space + 1).trim()) : parse(t, null);
    }
    public MeasuredValue parse(String number, String unit) throws ParseException {
        DecimalFormat f = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        f.setParseBigDecimal(true);
        BigDecimal value = (BigDecimal) f.parse(number.trim());
        UnitOfMeasure uom = null;
        if (unit != null && unit.length() > 0) {
            uom = ((com.allevia.compatibility.manager.ServerImpl) server).getUnitOfMeasureManager().getObject(unit);
            if (uom == null) throw new ParseException("No unit of measure " + unit, number.length());
        }
        return new MeasuredValue(value, uom);
    }
}
