/*
 * Finds running foundation servers from rows of the "FS_Runtime" definition and calls each
 * server's status web service. getFoundationServerInfo reads rows with no stop time and probes
 * each host and port with a plain HTTP connection. It returns the reachable rows and marks the
 * rest stopped on a background thread. The per-record calls go through getService, which builds an
 * XFire proxy from the record's URL and caches it in a static map, so proxies, the service model
 * and the proxy factory are shared by all instances. The constructor sets the static server
 * reference, and getATDefinition returns null until an instance has set it.
 */
package com.talvaria.af.foundationserver.wsclient;

import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.ParentATRow;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundationserver.webservice.FSStatusService;
import com.talvaria.af.foundationserver.webservice.FSWData;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatistics;
import com.talvaria.af.foundationserver.webservice.FSWFunctionStatus;
import com.talvaria.af.foundationserver.webservice.FSWMessageData;
import com.talvaria.af.foundationserver.webservice.FSWStepHistory;
import com.talvaria.af.foundationserver.webservice.FSWTagInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.httpclient.HttpConnection;
import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class FSStatusClient
{
    public static final String AT_DEFINITION_NAME = "FS_Runtime";
    public static final String DEPENDEND_AT_DEFINITION_NAME = "FS_Runtime_Functions";

    /**
     * Cached after the first successful lookup; while lookups fail it stays null and each call
     * retries.
     */
    private static ATDefinition atDefinition = null;
    /**
     * Proxies keyed by FSStatusInfo.getServiceHashKey, shared across all instances.
     */
    private static HashMap<String, FSStatusService> serviceMap = new HashMap<String, FSStatusService>();
    private static ServerImpl server = null;

    /**
     * Both are built lazily in getService and reused for every proxy created afterwards.
     */
    static XFireProxyFactory factory = null;
    static Service serviceModel = null;

    public FSStatusClient()
    {
        // Assigns the static field, so each new instance replaces the server seen by every
        // instance.
        server = ServerImpl.getDefaultServer();
    }

    protected ATDefinition getATDefinition()
    {
        // Lookup errors are logged, not thrown; callers see null.
        if (atDefinition == null && server != null) {
            try {
                atDefinition = (ATDefinition) server.getATDefinitionManager().getObject(AT_DEFINITION_NAME);
            } catch (Exception e) {
                EventLog.writeError(e.getMessage());
            }
        }

        return atDefinition;
    }

    protected ATRowFilter getATRowFilter()
    {
        ATDefinition atDef = getATDefinition();
        ATRowFilter atRowFilter = null;

        if (atDef != null) {
            try {
                // Returns null when the definition is unavailable or filter creation throws, and
                // callers then return empty results.
                atRowFilter = atDef.createATRowFilter_();
            } catch (Exception e) {
                EventLog.writeError(e.getMessage());
            }
        }

        return atRowFilter;
    }

    public boolean isJettyServerUp(FSStatusInfo record)
    {
        boolean jettyUp = false;
        String sRemoteServer = record.getHostIp();
        // This parse sits outside the try, so a null or non-numeric port throws
        // NumberFormatException to the caller; getFoundationServerInfo catches it and skips the
        // row.
        int     nPortNumber = Integer.valueOf(record.getJettyPort());
        HttpConnection con = null;

        try {
            con = new HttpConnection(sRemoteServer, nPortNumber);
            HttpConnection con1 = new HttpConnection(sRemoteServer, 8084);
            // open throws when nothing accepts the connection; the catch leaves jettyUp false.
            con.open();
            jettyUp = con.isOpen();

            if (jettyUp) {
                con.close();
            }
        } catch (Exception ex) {
            Thread.dumpStack();
        }

        return jettyUp;
    }

    /**
     * A null sortColumn adds no ordering and maxRows of zero or less sets no limit; on any exec
     * error the error is logged and an empty or partial list is returned, never null.
     */
    public ArrayList<FSStatusInfo> getFoundationServerInfoRecords(int maxRows, String sortColumn, short sortOrder)
    {
        ArrayList<FSStatusInfo> records = new ArrayList<FSStatusInfo>();
        ATRowFilter atRowFilter = getATRowFilter();

        if (atRowFilter != null) {
            if (sortColumn != null) {
                atRowFilter.addOrderATColumnBy(sortColumn, sortOrder);
            }

            if (maxRows > 0) {
                atRowFilter.setMaxRows(maxRows);
            }

            try {
                Vector rows = atRowFilter.exec();

                for (int i=0; i<rows.size(); i++) {
                    ParentATRow atRow = (ParentATRow) rows.get(i);
                    FSStatusInfo info = new FSStatusInfo(atRow);
                    records.add(info);
                }
            } catch (Exception e) {
                EventLog.writeError(e.getMessage());
            }
        }

        return records;
    }
    
    public ArrayList<FSStatusInfo> getFoundationServerInfo()
    {
        ArrayList<FSStatusInfo> records = new ArrayList<FSStatusInfo>();
        ATRowFilter atRowFilter = getATRowFilter();

        if (atRowFilter != null) {
            final ArrayList<ParentATRow> shouldBeClosedRecords = new ArrayList<ParentATRow>();
            HashMap<String, Boolean> jettyStatus = new HashMap<String, Boolean>();

            try {
                // Matches only rows whose stop time is null, that is, servers not yet recorded as
                // stopped.
                atRowFilter.forColumnNameEqualTo(FSStatusInfo.COL_STOP_TIME, null);

                Vector rows = atRowFilter.exec();

                for (int i=0; i<rows.size(); i++) {
                    ParentATRow atRow = (ParentATRow) rows.get(i);
                    FSStatusInfo info = new FSStatusInfo(atRow);
                    // Rows on the same host and port share the result of the first row's probe.
                    String key = info.getHostIp() + ":" + info.getJettyPort();
                    // Rows are probed once per host and port: with two rows keyed "h:8080", the
                    // first opens a connection and stores the Boolean, and the second reads it.
                    Boolean value = jettyStatus.get(key);
                    boolean isUp = false;

                    if (value == null) {
                        try {
                            isUp = isJettyServerUp(info);
                        } catch (NumberFormatException e) {
                            EventLog.writeError(e.getMessage());
                            // A row with an unparseable port is neither returned nor closed, and
                            // no result is stored for its key, so a later row with the same key is
                            // probed again.
                            continue;
                        }
                        jettyStatus.put(key, isUp);
                    } else {
                        isUp = value;
                    }

                    if (isUp) {
                        records.add(info);
                    } else {
                        shouldBeClosedRecords.add(atRow);
                    }
                }
            } catch (Exception e) {
                // An exception here ends the loop, but the rows already gathered for closing are
                // still closed below.
                EventLog.writeError(e.getMessage());
            }

            if (shouldBeClosedRecords.size() > 0) {
                // Close the records whose server is no longer reachable
                (new Thread()
                {
                    // Runs after this method has returned; the caller does not wait, so the closed
                    // rows may still be saving while the result is used.
                    public void run() {
                        for (ParentATRow atRow : shouldBeClosedRecords) {
                            try {
                                // The stop time excludes the row from the null-stop-time filter on
                                // later calls; each row is saved on its own, so one failure does
                                // not stop the rest.
                                atRow.setValue(FSStatusInfo.COL_STOP_TIME, new Date());
                                atRow.setPurgeStatus(true);
                                atRow.save(null, null, null);
                            } catch (Exception e) {
                                EventLog.writeError(e.getMessage());
                            }
                        }
                    }
                }).start();
            }
        }

        return records;
    }

    /**
     * Returns null for a null record, a record without a URL, or a proxy creation error; failures
     * are not cached, so the next call tries again.
     */
    public FSStatusService getService(FSStatusInfo record)
    {
        FSStatusService service = null;

        if (record != null) {
            String wsHashKey = record.getServiceHashKey();
            service = serviceMap.get(wsHashKey);

            if (service == null) {
                try {
                    // The service model comes from the FSStatusService interface and is built once
                    // for all proxies.
                    if (serviceModel == null) {
                        ObjectServiceFactory serviceFactory = new ObjectServiceFactory();
                        serviceModel = serviceFactory.create(FSStatusService.class);
                    }

                    if (factory == null) {
                        XFire xfire = XFireFactory.newInstance().getXFire();
                        factory = new XFireProxyFactory(xfire);
                    }

                    String sURL = record.getWebServiceUrl();

                    if (sURL != null) {
                        service = (FSStatusService) factory.create(serviceModel, sURL);
                        serviceMap.put(wsHashKey, service);
                    }
                } catch (Exception e) {
                    EventLog.writeError(e.getMessage());
                }
            }
        }

        return service;
    }

    /**
     * Like every wrapper below, this passes the record's foundation server name from the
     * EVT_CONTAINER_NAME column and returns null when no proxy is available; exceptions from the
     * remote call propagate except in getFunctionsStatus.
     */
    public String[] getFunctionNames(FSStatusInfo record)
    {
        String[] functionNames = null;
        FSStatusService service = getService(record);

        if (service != null) {
            functionNames = service.getFunctionNames(record.getFoundationServerName());
        }

        return functionNames;
    }

    public FSWTagInfo[] getApplicationTagInfo(FSStatusInfo record, String functionName)
    {
        FSWTagInfo[] tagInfo = null;
        FSStatusService service = getService(record);

        if (service != null) {
            tagInfo = service.getApplicationTagInfo(record.getFoundationServerName(), functionName);
        }

        return tagInfo;
    }

    public FSWTagInfo[] getRwTagInfo(FSStatusInfo record, String functionName)
    {
        FSWTagInfo[] tagInfo = null;
        FSStatusService service = getService(record);

        if (service != null) {
            tagInfo = service.getRwTagInfo(record.getFoundationServerName(), functionName);
        }

        return tagInfo;
    }

    public FSWTagInfo[] getTriggerTagInfo(FSStatusInfo record, String functionName)
    {
        FSWTagInfo[] tagInfo = null;
        FSStatusService service = getService(record);

        if (service != null) {
            tagInfo = service.getTriggerTagInfo(record.getFoundationServerName(), functionName);
        }

        return tagInfo;
    }

    public FSWData[] getConfiguration(FSStatusInfo record)
    {
        FSWData[] data = null;
        FSStatusService service = getService(record);

        if (service != null) {
            data = service.getConfiguration(record.getFoundationServerName());
        }

        return data;
    }

    public FSWData[] getDataContext(FSStatusInfo record, String functionName)
    {
        FSWData[] data = null;
        FSStatusService service = getService(record);

        if (service != null) {
            data = service.getDataContext(record.getFoundationServerName(), functionName);
        }

        return data;
    }

    public FSWFunctionStatus[] getFunctionsStatus(FSStatusInfo record)
    {
        FSWFunctionStatus[] functionsStatus = null;
        FSStatusService service = getService(record);

        if (service != null) {
            try {
                functionsStatus = service.getFunctionsStatus(record.getFoundationServerName());
            } catch (Exception e) {
                // Any remote failure is reported as null, the same result as having no service.
                return null;
            }
        }

        return functionsStatus;
    }

    /**
     * The dataType overloads of readLiveData and writeLiveData forward it to the service
     * unchanged; the overloads without it call the service's matching method.
     */
    public FSWTagInfo[] readLiveData(FSStatusInfo record, String functionName, int dataType, String[] tagList, long timeout)
    {
        FSWTagInfo[] wsTagInfo = null;
        FSStatusService service = getService(record);

        if (service != null) {
            wsTagInfo = service.readLiveData(record.getFoundationServerName(), functionName, dataType, tagList, timeout);
        }

        return wsTagInfo;
    }
    
    public FSWTagInfo[] readLiveData(FSStatusInfo record, String functionName, String[] tagList, long timeout)
    {
        FSWTagInfo[] wsTagInfo = null;
        FSStatusService service = getService(record);

        if (service != null) {
            wsTagInfo = service.readLiveData(record.getFoundationServerName(), functionName, tagList, timeout);
        }

        return wsTagInfo;
    }

    public FSWTagInfo[] writeLiveData(FSStatusInfo record, String functionName, int dataType, FSWTagInfo[] tagList, long timeout)
    {
        FSWTagInfo[] writtenTags = null;
        FSStatusService service = getService(record);

        if (service != null) {
            writtenTags = service.writeLiveData(record.getFoundationServerName(), functionName, dataType, tagList, timeout);
        }

        return writtenTags;
    }

    public FSWTagInfo[] writeLiveData(FSStatusInfo record, String functionName, FSWTagInfo[] tagList, long timeout)
    {
        FSWTagInfo[] writtenTags = null;
        FSStatusService service = getService(record);

        if (service != null) {
            writtenTags = service.writeLiveData(record.getFoundationServerName(), functionName, tagList, timeout);
        }

        return writtenTags;
    }

    public FSWStepHistory[] getFunctionHistory(FSStatusInfo record, String functionName)
    {
        FSWStepHistory[] functionStepHistory = null;
        FSStatusService service = getService(record);

        if (service != null) {
            functionStepHistory = service.getFunctionHistory(record.getFoundationServerName(), functionName);
        }

        return functionStepHistory;
    }

    public FSWMessageData getFunctionMessages(FSStatusInfo record, String functionName)
    {
        FSWMessageData functionMessages = null;
        FSStatusService service = getService(record);

        if (service != null) {
            functionMessages = service.getFunctionMessages(record.getFoundationServerName(), functionName);
        }

        return functionMessages;
    }

    public FSWFunctionStatistics[] getFunctionStatistics(FSStatusInfo record, String functionName)
    {
        FSWFunctionStatistics[] functionStatistics = null;
        FSStatusService service = getService(record);

        if (service != null) {
            functionStatistics = service.getFunctionStatistics(record.getFoundationServerName(), functionName);
        }

        return functionStatistics;
    }
}
