// Stand-in of the host platform: the sort orders of a filter's order constraint.
package com.allevia.plantops.common.constants.filtering;

public interface IFilterSortOrders {
    short ASCENDING = 1;
    short DESCENDING = 2;
}
