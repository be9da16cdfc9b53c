// Stand-in of the host platform: a filter of the stored LibraryHolder objects.
package com.allevia.compatibility.client;

public class LibraryHolderFilter extends Filter {
    public LibraryHolderFilter(Server server) { super(server, LibraryHolder.class); }
}
