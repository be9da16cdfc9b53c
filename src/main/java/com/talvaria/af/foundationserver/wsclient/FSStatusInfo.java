/*
 * Read-only view of one runtime row describing a foundation server: the column getters cast the
 * row's values, and the derived methods build the status web-service URL and the cache key that
 * FSStatusClient uses for proxies. Values are read from the row on every call, except the function
 * list, which is built from the dependent rows on first request and then kept.
 */
package com.talvaria.af.foundationserver.wsclient;

import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.ui.Time;

import java.util.ArrayList;
import java.util.Vector;

public class FSStatusInfo
{
    public static final String COL_HOST_IP                 = "HOST_IP";
    public static final String COL_HOST_NAME               = "HOST_NAME";
    public static final String COL_JETTY_PORT              = "JETTY_PORT";
    public static final String COL_EVT_CONTAINER_NAME      = "EVT_CONTAINER_NAME";
    public static final String COL_FOUNDATION_OBJECT_NAME  = "FOUNDATION_OBJECT_NAME";
    public static final String COL_FOUNDATION_OBJECT_TYPE  = "FOUNDATION_OBJECT_TYPE";
    public static final String COL_JGROUPS_CLUSTER_NAME    = "JGROUPS_CLUSTER_NAME";
    public static final String COL_STATUS_WS_NAME          = "STATUS_WS_NAME";
    public static final String COL_START_TIME              = "START_TIME";
    public static final String COL_STOP_TIME               = "STOP_TIME";
    public static final String COL_EVENT_SHEET_NAME        = "EVENT_SHEET_NAME";

    private ParentATRow atRow = null;
    private ArrayList<FSStatusFunction> statusFunctionList = null;

    protected FSStatusInfo(ParentATRow atRow)
    {
        this.atRow = atRow;
    }

    public String getEventSheetName()
    {
        return (String) atRow.getValue(COL_EVENT_SHEET_NAME);
    }

    public String getFoundationObjectName()
    {
        return (String)atRow.getValue(COL_FOUNDATION_OBJECT_NAME);
    }

    public String getFoundationObjectType()
    {
        return (String) atRow.getValue(COL_FOUNDATION_OBJECT_TYPE);
    }

    public String getFoundationServerName()
    {
        return (String) atRow.getValue(COL_EVT_CONTAINER_NAME);
    }

    public ArrayList<FSStatusFunction> getFunctionInfo()
    {
        // Built on the first call only, so dependent rows added later are not reflected; with no
        // dependent rows the list is empty, not null.
        if (statusFunctionList == null) {
            statusFunctionList = new ArrayList<FSStatusFunction>();
            Vector rows = atRow.getDependentATRows();

            for (int i=0; i<rows.size(); i++) {
                DependentATRow datRow = (DependentATRow) rows.get(i);
                FSStatusFunction smsFunction = new FSStatusFunction(datRow);
                statusFunctionList.add(smsFunction);
            }
        }

        return statusFunctionList;
    }

    public String getHostIp()
    {
        return (String) atRow.getValue(COL_HOST_IP);
    }

    public String getHostName()
    {
        return (String) atRow.getValue(COL_HOST_NAME);
    }

    public String getJettyPort()
    {
        // The port is stored as text; FSStatusClient parses it with Integer.valueOf.
        return (String) atRow.getValue(COL_JETTY_PORT);
    }

    public String getJGroupsClusterName()
    {
        return (String) atRow.getValue(COL_JGROUPS_CLUSTER_NAME);
    }

    public Time getStartTime()
    {
        return (Time) atRow.getValue(COL_START_TIME);
    }

    public Time getStopTime()
    {
        // A null stop time is what FSStatusClient filters on to treat a server as running.
        return (Time) atRow.getValue(COL_STOP_TIME);
    }

    public String getStatusWsName()
    {
        return (String) atRow.getValue(COL_STATUS_WS_NAME);
    }

    public String getWebServiceUrl()
    {
        String sURL = null;
        String sHostIp = getHostIp();
        String sJettyPort = getJettyPort();
        String sWsName = getStatusWsName();

        if (sHostIp != null && sJettyPort != null && sWsName != null) {
            sURL = "http://" + sHostIp + ":" + sJettyPort + "/" + sWsName + "/FSStatusService";
        }

        return sURL;
    }

    public String getServiceHashKey()
    {
        // String concatenation turns nulls into "null", so records lacking both the event sheet
        // name and a URL all share the key "null:null".
        return getEventSheetName() + ":" + getWebServiceUrl();
    }

    public String toString()
    {
        // Returns null when the URL cannot be built.
        return getWebServiceUrl();
    }
}
