// Stand-in of the host platform: loads the seed file (seed.xml at the root of stubs/, on the
// class path) into the store at start. Each top-level <object class=".." name=".."> is created,
// given its calls and saved. A <call method="m"> calls a public method with the arguments inside
// it: <s>text</s>, <i>, <l>, <short>, <d>, <b>, <null/>, <class>name</class>, <strings><s/>..
// </strings>, <resource>/path</resource> (the bytes of a file on the class path, such as an image),
// <ref class=".." name=".."/> (an object stored before) or a nested <object class="..">
// (made, a filter from the server, and given its own calls, not saved). <set property="p">text</set>
// is <call method="setP"><s>.
// A <then> inside a call applies its calls to the call's result; a call with as="n" keeps its
// result, given later as <var name="n"/> (parts kept with their owner, such as ports).
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.core.eventlog.EventLog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Seed {
    public static final String RESOURCE = "/seed.xml";
    private static final java.util.Map<String, Object> kept = new java.util.HashMap<String, Object>();

    static void load(ServerImpl server) {
        InputStream in = Seed.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            EventLog.writeError("No seed file " + RESOURCE + " on the class path: the store starts empty");
            return;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            for (Element e : children(root)) {
                if (!e.getTagName().equals("object")) continue;
                try {
                    Keyed k = (Keyed) make(server, e);
                    Response r = k.save();
                    if (r.isError()) EventLog.writeError("Seed: " + r.getFirstErrorMessage());
                } catch (Exception ex) {
                    EventLog.logException(ex, Seed.class, "seed object " + e.getAttribute("name"));
                }
            }
        } catch (Exception ex) {
            EventLog.logException(ex, Seed.class, "load");
        } finally {
            try { in.close(); } catch (Exception ignored) { }
        }
    }

    private static List<Element> children(Element e) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) list.add((Element) n);
        }
        return list;
    }

    private static Object make(ServerImpl server, Element e) throws Exception {
        Class<?> c = Class.forName(e.getAttribute("class"));
        // a class made from the server alone (a filter) gets the store's server
        Object o = com.allevia.compatibility.client.Filter.class.isAssignableFrom(c)
                ? c.getConstructor(com.allevia.compatibility.client.Server.class).newInstance(server)
                : c.getDeclaredConstructor().newInstance();
        if (e.hasAttribute("name")) ((Keyed) o).setName(e.getAttribute("name"));
        apply(server, o, e);
        return o;
    }

    private static void apply(ServerImpl server, Object target, Element e) throws Exception {
        for (Element c : children(e)) {
            if (c.getTagName().equals("set")) {
                String p = c.getAttribute("property");
                invoke(target, "set" + Character.toUpperCase(p.charAt(0)) + p.substring(1), new Object[] { c.getTextContent() });
            } else if (c.getTagName().equals("call")) {
                List<Object> args = new ArrayList<Object>();
                Element then = null;
                for (Element a : children(c)) {
                    if (a.getTagName().equals("then")) then = a;
                    else args.add(value(server, a));
                }
                Object result = invoke(target, c.getAttribute("method"), args.toArray());
                if (then != null) apply(server, result, then);
                if (c.hasAttribute("as")) kept.put(c.getAttribute("as"), result);
            }
        }
    }

    private static Object value(ServerImpl server, Element a) throws Exception {
        String t = a.getTextContent().trim();
        switch (a.getTagName()) {
            case "s": return a.getTextContent();
            case "i": return Integer.valueOf(t);
            case "l": return Long.valueOf(t);
            case "short": return Short.valueOf(t);
            case "d": return Double.valueOf(t);
            case "b": return Boolean.valueOf(t);
            case "null": return null;
            case "class": return Class.forName(t);
            case "resource": return Seed.class.getResourceAsStream(t).readAllBytes();
            case "var": return kept.get(a.getAttribute("name"));
            case "object": return make(server, a);
            case "strings": {
                List<Element> items = children(a);
                String[] s = new String[items.size()];
                for (int i = 0; i < s.length; i++) s[i] = items.get(i).getTextContent();
                return s;
            }
            case "ref": {
                @SuppressWarnings({ "unchecked", "rawtypes" })
                Object o = server.manager((Class) Class.forName(a.getAttribute("class"))).getObject(a.getAttribute("name"));
                if (o == null) throw new IllegalArgumentException("Seed: no stored " + a.getAttribute("class") + " " + a.getAttribute("name"));
                return o;
            }
            default: throw new IllegalArgumentException("Seed: unknown value <" + a.getTagName() + ">");
        }
    }

    private static Object invoke(Object target, String name, Object[] args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length || Modifier.isStatic(m.getModifiers())) continue;
            Class<?>[] types = m.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < args.length && fits; i++) fits = args[i] == null ? !types[i].isPrimitive() : box(types[i]).isInstance(args[i]);
            if (fits) return m.invoke(target, args);
        }
        throw new NoSuchMethodException("Seed: " + target.getClass().getName() + "." + name + " with " + args.length + " arguments");
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        return c;
    }
}
