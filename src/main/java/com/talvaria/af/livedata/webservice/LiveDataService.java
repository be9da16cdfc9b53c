package com.talvaria.af.livedata.webservice;

/**
 * Handles calls from the webservice to LiveData group, read,
 * write calls
 *
 */
public  interface LiveDataService {
        
        /**
         * Creates a LiveData Group.  These all must
         * exist before read/write
         * @param serverPath
         * @param groupName
         * @param ldTagSetDefName
         * @param ldTagSetName 
         * @param ldTemplateName 
         * @param PLC 
         * @param productionLine 
         * @param workCenter 
         * @param objectName 
         * @return LDGroup - a status without error represents success
         */
        public  LDGroup 
                createLiveDataGroup( String serverPath, 
                                     String groupName,
                                     String ldTagSetDefName,
                                     String ldTagSetName,
                                     String ldTemplateName,
                                     String PLC,
                                     String productionLine,
                                     String workCenter,
                                     String objectName );
        /**
         * Reads LD data from the specified group.
         * Only defined by items added to the group
         * @param serverPath
         * @param groupName
         * @param tagIds
         * @return LDReadResult - item values are Strings
         */
        public  LDReadResult 
                readLiveData (  String serverPath,
                                String groupName,
                                String[] tagIds);
        
        /**
         * Writes specified data to the LiveData data
         * base
         * @param serverPath
         * @param groupName
         * @param tagIds
         * @param writeData
         * @return LDException[] - returns an array to describe problems
         * that have occurred.
         */
        public  LDException[]
                writeLiveData (  String serverPath,
                                 String groupName,
                                 String[] tagIds,
                                 String[] writeData);
        
        /**
         * Retrieves a live data group
         * @param serverPath
         * @param groupName
         * @return com.talvaria.af.livedata.webservice.LDGroup
         */
        public LDGroup getLiveDataGroup(String serverPath, String groupName);
}
