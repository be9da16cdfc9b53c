// Stand-in of the host platform: a parsed style sheet: for each selector (a control's class
// name) its properties ("background-color: rgb(r, g, b)" ...).
package com.talvaria.stylesheet.elements;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyleSheet {
    private static final Pattern RULE = Pattern.compile("([^{}]+)\\{([^}]*)\\}");
    private final Map<String, Map<String, String>> rules = new LinkedHashMap<String, Map<String, String>>();
    private final String text;

    public StyleSheet(String text) {
        this.text = text;
        Matcher m = RULE.matcher(text);
        while (m.find()) {
            Map<String, String> properties = new LinkedHashMap<String, String>();
            for (String declaration : m.group(2).split(";")) {
                int colon = declaration.indexOf(':');
                if (colon > 0) properties.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim());
            }
            rules.put(m.group(1).trim(), properties);
        }
    }

    /** The properties of a selector, or null. */
    public Map<String, String> getRule(String selector) { return rules.get(selector); }
    public String toString() { return text; }
}
