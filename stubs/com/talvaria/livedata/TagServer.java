// Stand-in of the host platform: the in-memory live-data tag server behind com.talvaria.livedata.
// Its tags are the <livedata-tag path=".." type="..">value</livedata-tag> elements of the seed file
// (type: an IDataTypes code). A read of a known tag gives its value with quality 192 (good), of an
// unknown one quality 0 (bad); a write stores the value (a known tag only) and tells the tag's
// listeners.
package com.talvaria.livedata;

import com.allevia.compatibility.manager.Seed;
import com.allevia.core.eventlog.EventLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TagServer {
    public static final int GOOD = 192;
    public static final int BAD = 0;

    /** Hears the writes of tag values. */
    public interface Listener {
        void tagChanged(String path, TagData data);
    }

    private static TagServer instance;
    private final Map<String, Short> types = new LinkedHashMap<String, Short>();
    private final Map<String, TagData> values = new LinkedHashMap<String, TagData>();
    private final List<Listener> listeners = new ArrayList<Listener>();

    public static synchronized TagServer get() {
        if (instance == null) {
            instance = new TagServer();
            instance.load();
        }
        return instance;
    }

    private void load() {
        try (InputStream in = Seed.class.getResourceAsStream(Seed.RESOURCE)) {
            if (in == null) return;
            NodeList tags = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("livedata-tag");
            for (int i = 0; i < tags.getLength(); i++) {
                Element e = (Element) tags.item(i);
                short type = Short.parseShort(e.getAttribute("type"));
                define(e.getAttribute("path"), type, convert(e.getTextContent().trim(), type));
            }
        } catch (Exception e) {
            EventLog.logException(e, this, "load");
        }
    }

    /** The value of a text for a type code (1 int, 2 long, 3 float, 4 string, 9 boolean, 12 double). */
    public static Object convert(String text, short type) {
        switch (type) {
            case 1: return Integer.valueOf(text);
            case 2: return Long.valueOf(text);
            case 3: return Float.valueOf(text);
            case 9: return Boolean.valueOf(text);
            case 12: return Double.valueOf(text);
            default: return text;
        }
    }

    public synchronized void define(String path, short type, Object value) {
        types.put(path, type);
        values.put(path, new TagData(value, GOOD, new Date()));
    }
    public synchronized boolean exists(String path) { return types.containsKey(path); }
    /** The type code of the tag, -1 for an unknown one. */
    public synchronized short getType(String path) { Short t = types.get(path); return t == null ? -1 : t; }
    public synchronized List<String> getPaths() { return new ArrayList<String>(types.keySet()); }

    public synchronized TagData read(String path) {
        TagData d = values.get(path);
        return d != null ? d : new TagData(null, BAD, new Date(), new FTException("Unknown item: " + path));
    }
    /** Stores the value; null when written, else the error. */
    public FTException write(String path, Object value) {
        TagData d;
        List<Listener> told;
        synchronized (this) {
            if (!types.containsKey(path)) return new FTException("Unknown item: " + path);
            d = new TagData(value, GOOD, new Date());
            values.put(path, d);
            told = new ArrayList<Listener>(listeners);
        }
        for (Listener l : told) l.tagChanged(path, d);
        return null;
    }

    public synchronized void addListener(Listener l) { if (!listeners.contains(l)) listeners.add(l); }
    public synchronized void removeListener(Listener l) { listeners.remove(l); }
}
