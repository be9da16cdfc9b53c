package com.talvaria.af.livedata.wsclient;

import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.livedata.webservice.LDException;
import com.talvaria.af.livedata.webservice.LDGroup;
import com.talvaria.af.livedata.webservice.LDReadResult;
import com.talvaria.af.livedata.webservice.LiveDataService;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

/**
 * Manages communication with the web services to get connection to 
 * Live Data gateway and read/write Live Data components.
 *
 */
public class LiveDataServiceClient implements LiveDataService {
    /**
     * The connection to the web services for live data.
     */
    private LiveDataService liveDataService = null;

    /**
     * Represents the connection to the web service for live data.
     * @param url The URL of the web service.
     * @return An instance of this class or null if unable to communicate with
     * the web service.
     */
    static public LiveDataServiceClient getConnection(String url) {
        // Returns null instead of throwing when the proxy cannot be built, so every caller must
        // check for null before use.
        LiveDataServiceClient client = null;
        try {
            client = new LiveDataServiceClient(url);
        } catch (Exception e) {
            EventLog.logException(e, LiveDataServiceClient.class, "getConnection");
        }
        return client;
    }

    /**
     * Constructor that does the actual work to get a connection to the web services.
     * 
     * @param url The URL of the web service.
     * @throws Exception If unable to get a connection to the web service
     */
    private LiveDataServiceClient(String url) throws Exception {
        // XFire creates the Service from the interface
        Service service = new ObjectServiceFactory().create(LiveDataService.class);

        // XFire returns a default XFire object (meaning, 
        // ready to service web service calls)
        XFire xFire = XFireFactory.newInstance().getXFire();

        // Create the factory for web services
        XFireProxyFactory xfireProxyFactory = new XFireProxyFactory( xFire );

        // Create the client for web services
        liveDataService = (LiveDataService)xfireProxyFactory.create(service, url);
    }

    /**
     * Builds an exception object to return to our client.
     * @param e Non-null Exception
     */
    private LDException convertException( Exception e )
    {
        // The whole exception text goes into the error string, so callers see its class name and
        // message but no stack trace.
        LDException error = new LDException();
        error.setError( true );
        error.setErrorString( e.toString() );
        return( error );
    }

    /**
     * Creates a Live Data group.
     * On failure, the returned group carries the error as its status.
     */
    @Override
    public LDGroup createLiveDataGroup(String siteName, String groupName,
        String description, String category, String extra1, String extra2, String extra3, String extra4, String extra5) {
        // None of these wrappers throws. A failed remote call is logged and returned as a group
        // whose status carries the error; a null from the service is passed on as is.
        LDGroup value = null;
        try {
            value = liveDataService.createLiveDataGroup(siteName, groupName, description, category, extra1, extra2, extra3, extra4, extra5);
        } catch (Exception e) {
            EventLog.logException(e, this, "createLiveDataGroup");
            value = new LDGroup();
            value.setStatus( convertException( e ) );
        }
        return value;
    }

    /**
     * Reads the named Live Data group.
     * @param siteName The name of the site to retrieve the group from.
     * @param groupName The name of the Live Data group you wish to retrieve
     * @return LDGroup, group of Live Tag components, or exception object
     */
    @Override
    public LDGroup getLiveDataGroup(String siteName, String groupName) {
        LDGroup value = null;
        try {
            value = liveDataService.getLiveDataGroup(siteName, groupName);
        } catch (Exception e) {
            EventLog.logException(e, this, "getLiveDataGroup");
            value = new LDGroup();
            value.setStatus( convertException( e ) );
        }
        return value;
    }
    
    /**
     * Reads multiple Live Data components from a given Live Data group.
     * @param siteName The name of the site to retrieve the group from.
     * @param groupName The name of the Live Data group that holds the 
     * component.
     * @param tagNames A list of tags to read.
     * @return LDReadResult with all tag values and status information,
     * or an exception object
     */
    @Override
    public LDReadResult readLiveData(String siteName, String groupName, 
        String[] tagNames) {
        LDReadResult value = null;
        try {
            value = liveDataService.readLiveData(siteName, groupName, tagNames);
        } catch (Exception e) {
            EventLog.logException(e, this, "readLiveData");
            value = new LDReadResult();
            value.setStatus( convertException( e ) );
        }
        return(value);
    }
    
    /**
     * Writes multiple Live Data components to a given Live Data Group.
     * On failure, a single-element array holding the error is returned.
     * @param siteName The name of the site to retrieve the group from.
     * @param groupName The name of the Live Data group that holds the 
     * component.
     * @param tagNames A list of tags to write.
     * @param valueNames The values to write to the tags.
     */
    @Override
    public LDException[] writeLiveData(String siteName, String groupName, 
        String[] tagNames, String[] valueNames) {
        // A failed call returns one LDException, not one per tag, so callers cannot tie the error
        // to a single tag by its position.
        LDException[] value = null;
        try {
            // The returned array comes from the service; this class neither checks nor changes its
            // length against tagNames.
            value = liveDataService.writeLiveData(siteName, groupName, tagNames, valueNames);
        } catch (Exception e) {
            EventLog.logException(e, this, "writeLiveData");
            value = new LDException[1];
            value[0] = convertException( e );
        }
        return( value );
    }
}
