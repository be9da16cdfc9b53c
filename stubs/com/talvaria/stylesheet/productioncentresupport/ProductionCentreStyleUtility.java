// Stand-in of the host platform: applies a style sheet to a control and the controls in it: a
// rule whose selector is the class name of the control (or of a class it extends) sets its
// "background-color".
package com.talvaria.stylesheet.productioncentresupport;

import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.manager.GStyleManager;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductionCentreStyleUtility {
    private static final Pattern RGB = Pattern.compile("rgb\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*\\)");

    public static StyleSheet toStyleSheet(String text) { return new StyleSheet(text); }

    /** Styles with the style sheet last applied (nothing when there is none). */
    public static void style(CComponent component) {
        if (GStyleManager.lastStyleSheet != null) style(GStyleManager.lastStyleSheet, component);
    }
    public static void style(Reader text, CComponent component) throws IOException {
        StringBuilder b = new StringBuilder();
        char[] buffer = new char[4096];
        for (int n; (n = text.read(buffer)) > 0; ) b.append(buffer, 0, n);
        style(new StyleSheet(b.toString()), component);
    }

    public static void style(StyleSheet sheet, CComponent component) {
        for (Class<?> c = component.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Map<String, String> rule = sheet.getRule(c.getSimpleName());
            if (rule == null) continue;
            Matcher m = rule.get("background-color") == null ? null : RGB.matcher(rule.get("background-color"));
            if (m != null && m.find()) {
                component.setBackColor(new com.allevia.compatibility.ui.Color(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
            }
            break;
        }
        if (component instanceof CContainer) {
            for (CComponent child : ((CContainer) component).getControls()) style(sheet, child);
        }
    }
}
