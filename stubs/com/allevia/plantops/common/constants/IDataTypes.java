// Stand-in of the host platform: the codes of the value data types (parameters, tags, items).
package com.allevia.plantops.common.constants;

public interface IDataTypes {
    short TYPE_INTEGER = 1;
    short TYPE_LONG = 2;
    short TYPE_FLOAT = 3;
    short TYPE_STRING = 4;
    short TYPE_DECIMAL = 5;
    short TYPE_TIME = 6;
    short TYPE_BINARY = 7;
    short TYPE_OBJECT = 8;
    short TYPE_BOOLEAN = 9;
    short TYPE_MEASUREDVALUE = 10;
    short TYPE_DOUBLE = 12;
}
