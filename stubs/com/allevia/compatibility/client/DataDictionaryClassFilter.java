// Stand-in of the host platform: a filter of the stored DataDictionaryClass objects.
package com.allevia.compatibility.client;

public class DataDictionaryClassFilter extends Filter {
    public DataDictionaryClassFilter(Server server) { super(server, DataDictionaryClass.class); }
}
