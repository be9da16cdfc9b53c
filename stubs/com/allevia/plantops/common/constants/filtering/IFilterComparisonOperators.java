// Stand-in of the host platform: the relations of a filter's search constraint (Filter evaluates them).
package com.allevia.plantops.common.constants.filtering;

public interface IFilterComparisonOperators {
    short EQUAL_TO = 1;
    short IN = 2;
    short NOT_EQUAL_TO = 3;
    short GREATER_THAN = 4;
    short LESS_THAN = 5;
    short GREATER_THAN_OR_EQUAL_TO = 6;
    short LESS_THAN_OR_EQUAL_TO = 7;
    short STARTS_WITH = 8;
    short ENDS_WITH = 9;
    short CONTAINS = 10;
    short TODAY = 11;
    short YESTERDAY = 12;
    short THIS_WEEK = 13;
    short LAST_WEEK = 14;
    short THIS_MONTH = 15;
    short LAST_MONTH = 16;
    short LIKE = 17;
}
