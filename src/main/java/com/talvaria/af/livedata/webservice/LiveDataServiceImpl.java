/*
 * Web-service front end for LiveData group creation, lookup, reads and writes. Each call is
 * delegated to one static LiveDataHandler, created on first use from the LiveData user name and
 * password stored as properties. Each public method except getLiveDataGroup catches the handler's
 * exceptions and turns them into LDException statuses. As a result, callers receive status objects
 * instead of thrown errors.
 */
package com.talvaria.af.livedata.webservice;

import com.allevia.compatibility.pnuts.Functions;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.eventmanager.ws.UserService;

public class LiveDataServiceImpl extends UserService implements LiveDataService  {

    //Constants
    public static  final String _LD_PASSWORD_PROPERTY_NAME = "ld_password";
    /**
     * Property keys read through Functions.getProperty to get the LiveData credentials.
     */
    public static final String _LD_USERNAME_PROPERTY_NAME = "ld_username";

    //vars
        private static LiveDataHandler handler = null;
        
    /**
         * @param e
         * @return LDException
         */
        protected  static LDException exceptionConverter(Exception e)     {
            // A null exception yields a success status; otherwise the status is flagged as an
            // error and carries the exception's toString text.
            LDException status = new LDException();
            if (e == null){
                status.setError(false);
                status.setErrorString(null);                
            } else {
                status.setError(true);
                status.setErrorString(e.toString());                
            }
            return status;
        }

    /**
         * @param service
         * @return LiveDataHandler
         */
        synchronized private static LiveDataHandler getHandler(LiveDataServiceImpl service){
            // Created only on the first call, with the credentials of whichever instance calls
            // first; because the field is static, every instance shares this handler and the
            // groups it records.
            if (handler == null) {
                handler = new LiveDataHandler(service.getUserName(), service.getPassword());
            }
            return handler;
        }

    /**
         * @param isError
         * @param errorString
         * @return LDException
         */
        protected LDException createLDException(boolean isError, String errorString)   {
            LDException status = new LDException();
            status.setError(isError);
            status.setErrorString(errorString);
            return status;
        }

        public LDGroup
        createLiveDataGroup(String serverPath, String groupName, String ldTagSetDefName,
                String ldTagSetName, String ldTemplateName, String PLC, String productionLine,
                String workCenter, String objectName) 
        {
                LDGroup group = null;
                try {
                        // Any exception from the handler is replaced by a new LDGroup that carries
                        // only the error status, so the caller always gets a group object.
                        group = getHandler(this).createLiveDataGroup(
                                this,serverPath, groupName, ldTagSetDefName, ldTagSetName,
                                ldTemplateName, PLC, productionLine, workCenter, 
                                objectName);
                        group.setStatus(createLDException(false, null));
                        
                } catch (Exception e) {                 
                    group = new LDGroup();
                    group.setStatus(exceptionConverter(e));
                }
                return group;
        }

    /**
         * @return Functions
         */
        Functions functions(){
            // Lets LiveDataHandler look up templates and tag set definitions through the inherited
            // Functions.
            return this.getFunctions();
        }

        public  LDGroup getLiveDataGroup(String serverPath, String groupName) {
            LDGroup group = null;
            group = getHandler(this).getLDGroup(serverPath, groupName);
            // A missing group is reported as an empty LDGroup whose status has the error flag set.
            if (group == null) {
                group = new LDGroup();
                group.setStatus(createLDException(true, "The group has not been created"));
            }
            return group;
        }

    /**
         * @return String
         */
        protected String getPassword() {
            String password = null;
            try { 
                // A failed property read is logged and yields null, which the handler then uses as
                // the LiveData password.
                password = (String)getFunctions().getProperty(_LD_PASSWORD_PROPERTY_NAME);
            } catch (Exception e) {
                EventLog.logException(e, this, "getPassword");
            }
            return password;
        }

    /**
         * @return String
         */
        protected String getUserName() {
            String userName = null;
            try { 
                userName = (String)getFunctions().getProperty(_LD_USERNAME_PROPERTY_NAME);
            } catch (Exception e) {
                EventLog.logException(e, this, "getUserName");
            }
            return userName;
        }

    /**
         * @param serverPath
         * @param groupName
         * @param tagIds
         * @return LDReadResult
         */
        public LDReadResult 
        readLiveData( String serverPath, String groupName, String[] tagIds){
            LDReadResult result = null;
            try {
                // On failure, the result holds only the error status and no items.
                result  = getHandler(this).readLiveData( 
                        serverPath, groupName,tagIds);
            } catch (Exception e) {
                result = new LDReadResult();
                result.setStatus(exceptionConverter(e));
            }
            return result;
        }

    /**
         * @param serverPath
         * @param groupName
         * @param tagIds
         * @param writeData
         * @return LDException[]
         */
        public LDException[] 
        writeLiveData( String serverPath, String groupName, String[] tagIds, String[] writeData){
            LDException[] status = null;
            try {
                // Any exception becomes a one-element array holding the error status, the same
                // shape as a write without errors.
                status = getHandler(this).writeLiveData(serverPath, groupName,
                    tagIds,writeData);
            } catch (Exception e) {
                status = new LDException[1];
                status[0] = exceptionConverter(e);
            }
            return status;
        }
}
