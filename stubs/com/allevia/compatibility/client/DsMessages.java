// Stand-in of the host platform: a stored message pack: texts by message id.
package com.allevia.compatibility.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DsMessages extends Categorical {
    private final Map<String, String> messages = new LinkedHashMap<String, String>();

    public String getValue(String messageId) { return messages.get(messageId); }
    public void setValue(String messageId, String text) {
        String old = messages.put(messageId, text);
        changed(messageId, old, text);
    }
    /** The text in a language: the stand-in keeps one language. */
    public String getValue(String messageId, java.util.Locale language) { return getValue(messageId); }
    /** The language chosen for tests, and the browser's: the stand-in has none (null). */
    public java.util.Locale getTestLocale() { return null; }
    public java.util.Locale getBrowserLocale() { return null; }
    public List<String> getMessageIDs() { return new ArrayList<String>(messages.keySet()); }
}
