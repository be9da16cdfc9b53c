// Stand-in of the host platform: browses the tags of a live-data server below a branch: the tag
// paths of the TagServer are split at "/" into branches (children) and items.
package com.talvaria.livedata;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class FTLDBrowser {
    private final String prefix;

    /** The branch of the prefix ("" the top, else ending in "/"). */
    public FTLDBrowser(String prefix) { this.prefix = prefix; }

    private Set<String> names(boolean branches) {
        Set<String> names = new LinkedHashSet<String>();
        for (String p : TagServer.get().getPaths()) {
            if (!p.startsWith(prefix)) continue;
            String rest = p.substring(prefix.length());
            int slash = rest.indexOf('/');
            if (branches && slash > 0) names.add(rest.substring(0, slash));
            if (!branches && slash < 0) names.add(rest);
        }
        return names;
    }
    public Iterator<String> getChildrenIterator() { return names(true).iterator(); }
    public FTLDBrowser getChild(String name) { return new FTLDBrowser(prefix + name + "/"); }
    public Iterator<String> getItemIterator() { return names(false).iterator(); }
    /** The full name (tag path) of an item of this branch. */
    public String getFullName(String item) { return prefix + item; }
    public String toString() { return prefix; }
}
