// Stand-in of the host platform: a stored named filter.
package com.allevia.compatibility.client;

public class NamedFilter extends Categorical {
    private Filter filter;

    public Filter getFilter() { return filter; }
    public void setFilter(Filter filter) { changed("filter", this.filter, this.filter = filter); }
}
