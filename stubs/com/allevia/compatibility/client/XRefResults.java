// Stand-in of the host platform: the result of a cross reference: the stored objects that refer to
// an object through any of their fields (UDAs, parameters and lists included).
package com.allevia.compatibility.client;

import com.allevia.compatibility.manager.ServerImpl;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class XRefResults {
    private final List<XRefResult> results = new ArrayList<XRefResult>();

    public boolean hasReferences() { return !results.isEmpty(); }
    public XRefResult[] getResults() { return results.toArray(new XRefResult[results.size()]); }

    /** Looks through every stored object but the target for a reference to it. */
    public static XRefResults find(ServerImpl server, Keyed target) {
        XRefResults found = new XRefResults();
        for (Keyed k : server.store().all(Keyed.class)) {
            if (k != target && refersTo(k, target)) found.results.add(new XRefResult(k));
        }
        return found;
    }

    /** Writes the object's fields to nowhere, watching for the target; other stored objects are not entered. */
    private static boolean refersTo(final Keyed root, final Keyed target) {
        final boolean[] hit = { false };
        try {
            ObjectOutputStream out = new ObjectOutputStream(OutputStream.nullOutputStream()) {
                { enableReplaceObject(true); }
                protected Object replaceObject(Object o) {
                    if (o == target) hit[0] = true;
                    return (o instanceof Keyed && o != root && !(o instanceof Parameter)) ? "" : o;
                }
            };
            out.writeObject(root);
            out.close();
        } catch (IOException e) {
            // an object whose fields can't be written refers to nothing found here
        }
        return hit[0];
    }
}
