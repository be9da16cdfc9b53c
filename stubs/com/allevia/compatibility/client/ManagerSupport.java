// Stand-in of the host platform: helpers of the managers.
package com.allevia.compatibility.client;

import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.plantops.common.dataobjects.DUoMConversion;

public class ManagerSupport {
    /** The stored name of a revisioned object: name and revision ("Mix" and "2" give "Mix.2"). */
    public static String concatName(String name, String revision) {
        return revision == null || revision.length() == 0 ? name : name + "." + revision;
    }
    /** A conversion object of conversion data. */
    public static UoMConversion createUoMConversion(DUoMConversion data, ServerImpl server) {
        UoMConversion conversion = new UoMConversion();
        ClientUtility.setInnerData(conversion, data);
        return conversion;
    }
    /** The inner data of an application table row. */
    public static com.allevia.plantops.common.dataobjects.DATRow getData(ATRow row) { return row.getInnerData(); }
    /** A new, unsaved row of the table made of row data (a copy, see DKeyed): its values and dependent rows. */
    public static ATRow createATRow(com.allevia.plantops.common.dataobjects.DATRow data, ATDefinition definition) {
        ATRow row = (ATRow) data.getData();
        ClientUtility.markNew(row);
        row.setATDefinition(definition);
        return row;
    }
    public static ATHandler createATHandler(ATDefinition definition) { return new ATHandler(definition); }
    /** A new, unsaved named filter (its filter set later). */
    public static NamedFilter createNamedFilter(String name, ServerImpl server) { return server.manager(NamedFilter.class).create(name); }
}
