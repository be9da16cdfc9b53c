package com.talvaria.af.foundation.object;

import com.talvaria.af.livedata.webservice.LDGroup;
import com.talvaria.af.livedata.webservice.LDReadResult;
import com.talvaria.af.livedata.webservice.LiveDataService;
import com.talvaria.af.livedata.wsclient.LiveDataServiceClient;

/**
 * Reads single tag values through the Live Data web service, using the names set on this object to
 * find or create the group the tag is read from.
 */
public class LDAdaptor {
    private transient LDGroup group;

    private String lDServiceURL;

    private String lDServicePath;

    private String ldTagSetDefinitionName;

    private String tsName;

    private String plc;

    private String ldTemplateName;

    private String workCenterName;

    private String foName;
    
    private String productionLineName;

    /**
     * The default prefix starts every group name; getTGValue builds a group name only while this
     * is non-null.
     */
    private String groupNamePrefix = "DataCollector";

    /**
     * Sets the value of the productionLineName.
     * 
     * @param productionLineName the productionLineName to set.
     */
    public void setProductionLineName(String productionLineName) {
        this.productionLineName = productionLineName;
    }
    
    /**
     * Returns the value of the productionLineName.
     * 
     * @return productionLineName the productionLineName set.
     */
    public String getProductionLineName() {
        return productionLineName;
    }
    /**
     * Returns the value of the foName.
     * 
     * @return foName the foName set.
     */
    public String getFoName() {
        return foName;
    }

    /**
     * Sets the value of the foName.
     * 
     * @param foName the foName to set.
     */
    public void setFoName(String foName) {
        this.foName = foName;
    }

    /**
     * Returns the value of the WorkCenterName.
     * 
     * @return WorkCenterName the WorkCenterName set.
     */
    public String getWorkCenterName() {
        return workCenterName;
    }

    /**
     * Sets the value of the WorkCenterName.
     * 
     * @param workCenterName the WorkCenterName to set.
     */
    public void setWorkCenterName(String workCenterName) {
        this.workCenterName = workCenterName;
    }

    /**
     * Returns the value of the LDTemplateName.
     * 
     * @return LDTemplateName the LDTemplateName set.
     */
    public String getLdTemplateName() {
        return ldTemplateName;
    }

    /**
     * Sets the value of the LDTemplateName.
     * 
     * @param lDTemplateName the lDTemplateName to set.
     */
    public void setLdTemplateName(String lDTemplateName) {
        this.ldTemplateName = lDTemplateName;
    }

    /**
     * Returns the value of the PLC.
     * 
     * @return PLC the PLC set.
     */
    public String getPlc() {
        return plc;
    }

    /**
     * Sets the value of the PLC.
     * 
     * @param PLC the PLC to set.
     */
    public void setPlc(String PLC) {
        this.plc = PLC;
    }

    /**
     * Getter for property lDServiceURL.
     * 
     * @return Value of property lDServiceURL.
     */
    public String getLDServiceURL() {
        return this.lDServiceURL;
    }

    /**
     * Setter for property lDServiceURL.
     * 
     * @param newLDServiceURL New value of property lDServiceURL.
     */
    public void setlDServiceURL(String newLDServiceURL) {
        this.lDServiceURL = newLDServiceURL;
    }

    /**
     * Getter for property LDServicePath.
     * 
     * @return Value of property LDServicePath.
     */
    public String getLDServicePath() {
        return this.lDServicePath;
    }

    /**
     * Setter for property LDServicePath.
     * 
     * @param newLDServicePath New value of property LDServicePath.
     */
    public void setLDServicePath(String newLDServicePath) {
        this.lDServicePath = newLDServicePath;
    }

    /**
     * Getter for property GroupNamePrefix.
     * 
     * @return Value of property GroupNamePrefix.
     */
    public String getGroupNamePrefix() {
        return this.groupNamePrefix;
    }

    /**
     * Setter for property GroupNamePrefix.
     * 
     * @param newGroupNamePrefix New value of property GroupNamePrefix
     */
    public void setGroupNamePrefix(String newGroupNamePrefix) {
        this.groupNamePrefix = newGroupNamePrefix;
    }

    /**
     * Getter for property LDTagSetDefinitionName.
     * 
     * @return Value of property LDTagSetDefinitionName.
     */
    public String getLdTagSetDefinitionName() {
        return this.ldTagSetDefinitionName;
    }

    /**
     * Setter for property LDTagSetDefinitionName.
     * 
     * @param newLDTagSetDefinitionName New value of property LDTagSetDefinitionName.
     */
    public void setLdTagSetDefinitionName(String newLDTagSetDefinitionName) {
        this.ldTagSetDefinitionName = newLDTagSetDefinitionName;
    }

    /**
     * Getter for property TSName.
     * 
     * @return Value of property TSName.
     */
    public String getTsName() {
        return this.tsName;
    }

    /**
     * Setter for property TSName.
     * 
     * @param newTSName New value of property TSName.
     */
    public void setTsName(String newTSName) {
        this.tsName = newTSName;
    }

    /**
     * Reads the value of a tag from the Live Data service, creating the live data
     * group first if it does not exist yet.
     * 
     * @param tagName
     *            String
     * @return java.lang.String
     * @exception java.lang.Exception
     *                if the connection, group creation or read fails.
     */
    public String getTGValue(String tagName) throws Exception {

        // Example: prefix "DataCollector", definition "Def1", tag set "TS1", PLC "P1" and tag "T"
        // give "DataCollectorDef1_TS1_P1_T", so each tag gets its own group per definition, tag
        // set and PLC.
        String groupName = null;

        if (this.getGroupNamePrefix() != null)
            groupName = this.getGroupNamePrefix() + this.getLdTagSetDefinitionName() + "_" + this.getTsName() + "_" + this.getPlc() 
                    + "_" + tagName;

        // Only one tag is requested, so item 0 of every read result is the value for tagName.
        final String tagNameList[] = { tagName };

        LiveDataService service;

        // A connection is looked up on every call; a null connection ends the call with an
        // exception before any group work.
        service = LiveDataServiceClient.getConnection(this.lDServiceURL);

        if (service == null) {
            throw new Exception("Couldn't get the connection to the Live Data server. Please check SOS and the path: "
                    + this.lDServiceURL + ".");
        }

        // An existing group is reused only when its status is not an error; otherwise a new group
        // is created under the same name.
        LDGroup group = service.getLiveDataGroup(lDServicePath, groupName);

        LDGroup returnedGroup;
        if (group == null || group.getStatus().isError()) {

            // Every configured name goes into the new group, so the setters must have run before
            // the first read of a tag.
            returnedGroup = service.createLiveDataGroup(this.lDServicePath, groupName, this.ldTagSetDefinitionName, this.tsName, 
                    this.ldTemplateName, this.plc, this.productionLineName, this.workCenterName, this.foName);

            // A failed create stops the read here, since reading a group that does not exist
            // cannot succeed.
            if (returnedGroup == null || returnedGroup.getStatus().isError()) {
                throw new Exception("Fail to create livedata group, please check setting: status of SOS, "
                        + "livedataWebServiceURL, serverPath and ldTagSetDefinition ");
            }
        }
        LDReadResult readResult;

        readResult = service.readLiveData(this.lDServicePath, groupName, tagNameList);

        // An error status is reported with the service's own error text instead of a value.
        if (readResult.getStatus().isError()) {
            throw new Exception(readResult.getStatus().getErrorString() + ", Please check serverPath and ldTag in recipeEditor");
        }

        // The text "NULL" is treated the same as a missing value, and either one triggers the
        // re-reads below.
        if ((readResult.getItems()[0].getValue() == null) || ("NULL".equals(readResult.getItems()[0].getValue())))
        {
            // Re-reads up to three times, stopping at the first value that is neither null nor
            // "NULL", pausing one second between empty results and failing after the third.
            for (int i = 0; i < 3; i++) {
                readResult = service.readLiveData(this.lDServicePath, groupName, tagNameList);

                if ((readResult.getItems()[0].getValue() != null) && (!"NULL".equals(readResult.getItems()[0].getValue()))) {
                    break;
                } else {
                    if (i < 2)// wait for 1 second between try
                    {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                            Thread.currentThread().interrupt();
                        }
                    } // End if
                    else {
                        throw new Exception("Invalid PLC Value");
                    }
                } // End if

            } // End for
        }// end if check null

        return readResult.getItems()[0].getValue();
    }

}
