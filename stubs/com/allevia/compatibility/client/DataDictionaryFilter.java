// Stand-in of the host platform: a filter of the stored DataDictionary objects.
package com.allevia.compatibility.client;

public class DataDictionaryFilter extends Filter {
    public DataDictionaryFilter(Server server) { super(server, DataDictionary.class); }
}
