// Stand-in of the host platform: a filter of the stored DataCollectionSet objects.
package com.allevia.compatibility.client;

public class DataCollectionSetFilter extends Filter {
    public DataCollectionSetFilter(Server server) { super(server, DataCollectionSet.class); }
}
