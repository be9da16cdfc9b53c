// Stand-in of the host platform: a map holding at most a given number of entries; putting one
// more drops the least recently used.
package com.allevia.plantops.common.utility;

import java.util.LinkedHashMap;
import java.util.Map;

public class LRUCache extends LinkedHashMap<Object, Object> {
    private final int maxSize;

    public LRUCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) { return size() > maxSize; }
}
