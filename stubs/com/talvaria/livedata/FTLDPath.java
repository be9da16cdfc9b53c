// Stand-in of the host platform: a path of the live-data network: the root "RNA://" holds the
// servers, a server path ("RNA://localhost/TagServer", the in-memory TagServer) has no sub keys
// and is browsed as a live-data area (FTLDBrowser).
package com.talvaria.livedata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FTLDPath {
    public static final String ROOT = "RNA://";
    public static final String TAG_SERVER = ROOT + "localhost/TagServer";

    private final String path;

    private FTLDPath(String path) { this.path = path; }
    public static FTLDPath getRoot(FTSecurityContext context) { return new FTLDPath(ROOT); }
    /** The path; an unknown path is an error. */
    public static FTLDPath getFromPath(FTSecurityContext context, String path) throws FTException {
        if (!ROOT.equals(path) && !TAG_SERVER.equals(path)) throw new FTException("No live-data path " + path);
        return new FTLDPath(path);
    }
    public String getPath() { return path; }
    /** The paths below this one. */
    public Iterator<FTLDPath> getSubKeys() {
        List<FTLDPath> keys = new ArrayList<FTLDPath>();
        if (ROOT.equals(path)) keys.add(new FTLDPath(TAG_SERVER));
        return keys.iterator();
    }
    public String toString() { return path; }
}
