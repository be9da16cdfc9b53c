// Stand-in of the host platform: the data of a filter (FilterSupport.getData): a copy of its class
// and constraints that can be kept as bytes and made into a filter again (FilterSupport.createFilter).
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Filter;

import java.io.Serializable;

public class DFilter implements Serializable {
    private final Filter filter;

    public DFilter(Filter filter) { this.filter = filter; }
    public Filter getFilter() { return filter; }
}
