// Stand-in of the host platform: the designer's access to the objects a connectable holds (an area
// its production lines, a work center its equipment ...). getReferences() gives the groups shown
// under an object: its ports, its connections and the held objects, a list per kind.
package com.allevia.compatibility.buildtime;

import com.allevia.compatibility.client.Connectable;
import com.allevia.compatibility.client.Keyed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReferenceSupport {
    private final Object owner;

    private ReferenceSupport(Object owner) { this.owner = owner; }

    public static ReferenceSupport get(Object owner) { return new ReferenceSupport(owner); }

    public void addReference(Object held) { ((Connectable) owner).addReference((Keyed) held); }
    public void removeReference(Object held) { ((Connectable) owner).removeReference((Keyed) held); }

    /** The non-empty groups: ports, connections, then the held objects of each kind. */
    public List<List<?>> getReferences() {
        List<List<?>> groups = new ArrayList<List<?>>();
        if (!(owner instanceof Connectable)) return groups;
        Connectable c = (Connectable) owner;
        if (!c.getPorts().isEmpty()) groups.add(c.getPorts());
        if (!c.getConnections().isEmpty()) groups.add(c.getConnections());
        Map<Class<?>, List<Keyed>> byKind = new LinkedHashMap<Class<?>, List<Keyed>>();
        for (Keyed k : c.getReferences()) {
            List<Keyed> kind = byKind.get(k.getClass());
            if (kind == null) byKind.put(k.getClass(), kind = new ArrayList<Keyed>());
            kind.add(k);
        }
        groups.addAll(byKind.values());
        return groups;
    }
}
