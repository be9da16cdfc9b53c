// Stand-in of the host platform: a filter of the stored runs of activity sets; addOr adds
// alternatives (a run passes this filter or one of them).
package com.allevia.compatibility.client;

import java.util.ArrayList;
import java.util.List;

public class RuntimeActivitySetFilter extends Filter {
    private final List<RuntimeActivitySetFilter> alternatives = new ArrayList<RuntimeActivitySetFilter>();

    public RuntimeActivitySetFilter(Server server) { super(server, RuntimeActivitySet.class); }

    public void forActivitySetKeyEqualTo(long key) { constrain("activitySetKey", key, true); }
    public void forStationKeyEqualTo(long key) { constrain("stationKey", key, true); }
    public void addOr(RuntimeActivitySetFilter other) { alternatives.add(other); }

    public boolean accepts(Object o) {
        if (super.accepts(o)) return true;
        for (RuntimeActivitySetFilter f : alternatives) if (f.accepts(o)) return true;
        return false;
    }
}
