package com.talvaria.af.foundationserver.webservice;

/**
 * Carries tag data as strings and shorts. Unset fields read as null, except dataType, which reads
 * -1, and quality and lastChangedByLiveData, which read 0.
 */
public class FSWTagInfo
{
    private String absoluteTagPath = null;
    private String asVariableName = null;
    /**
     * A result of -1 from getDataType means no data type was set.
     */
    private short  dataType = -1; // indicate an invalid value
    private String ftException = null;
    /**
     * Stays 0 until setLastChangedByLiveData is called.
     */
    private long   lastChangedByLiveData;
    private short quality;
    private String tagDefinition = null;
    private String value = null;

    public FSWTagInfo(){}

    /**
    * Get the absolute tag path for this tag info object if available.
    * This field maybe set if setAbsoluteTagPath was called.
    * @return A String with the absolute tag path or null if not available.
    */
    public String getAbsoluteTagPath()
    {
        return absoluteTagPath;
    }

    /**
    * Get the variable name for this tag info object if available.
    * This field is set if setAsVariableName was called.
    * @return A String with the variable name or null.
    */
    public String getAsVariableName()
    {
        return asVariableName;
    }

    /**
    * Get the dataType of the tag for this tag info object if available.
    * This field is set if setDataType was called.
    * @return short with the variable type if available, otherwise -1.
    */
    public short getDataType()
    {
        return dataType;
    }

    /**
    * Get the ftException message associated with this tag info object if available.
    * This field is set if setFtException was called.
    * @return A String with the ftException message if available, otherwise null.
    */
    public String getFtException()
    {
        return ftException;
    }

    /**
    * Get the lastChangedByLiveData time associated with this tag info object.
    * This method may be called before setLastChangedByLiveData call.
    * 
    * @return A long with the lastChangedByLiveData time if available, otherwise 0.
    */
    public long getLastChangedByLiveData()
    {
        return lastChangedByLiveData;
    }

    /**
    * Get the tag internal quality associated with this tag info object.
    * @return A short with the tag internal quality.
    */
    public short getQuality()
    {
        return quality;
    }

    /**
    * Get the tag internal definition associated with the tag referenced
    * by this tag info object if available.
    * @return A String with the tag internal definition or null if not available.
    */
    public String getTagDefinition()
    {
        return tagDefinition;
    }

    /**
    * Get the value associated with the tag referenced
    * by this tag info object if available.
    * @return A String with the tag value or null if not available.
    */
    public String getValue()
    {
        return value;
    }

    /**
    * Set the absolute tag path for this tag info object.
    * @param absoluteTagPath A String with the absolute tag path, not null.
    */
    public void setAbsoluteTagPath(String absoluteTagPath)
    {
        // The value is stored as given, including null.
        this.absoluteTagPath = absoluteTagPath;
    }

    /**
     * Set the variable name as different than the absolute tag path.
     * 
     * @param asVariableName A String with the variable name.
     */
    public void setAsVariableName(String asVariableName)
    {
        // Kept separate from absoluteTagPath, so the two may differ.
        this.asVariableName = asVariableName;
    }

    /**
     * Set the data type to the specified type.
     * 
     * @param dataType short specifying the data type.
     */
    public void setDataType(short dataType)
    {
        this.dataType = dataType;
    }

    /**
     * Set the ft exception message to the specified message.
     * 
     * @param ftException A String with the ftException message.
     */
    public void setFtException(String ftException)
    {
        // The message is stored as text. No exception object is kept.
        this.ftException = ftException;
    }

    /**
     * Set the lastChangedByLiveData field to the specified time.
     * 
     * @param lastChangedByLiveData long specifying the time.
     */
    public void setLastChangedByLiveData(long lastChangedByLiveData)
    {
        this.lastChangedByLiveData = lastChangedByLiveData;
    }

    /**
     * Set the internal tag quality as specified by the specified value
     * @param quality A short with the internal tag quality.
     */
    public void setQuality(short quality)
    {
        this.quality = quality;
    }

    /**
     * Set the tag definition of the tag associated
     * with this TagInfo data.
     * 
     * @param tagDefinition String with the tag definition.
     */
    public void setTagDefinition(String tagDefinition)
    {
        this.tagDefinition = tagDefinition;
    }

    /**
     * Set the value string.
     * 
     * @param value String with the value of the tag referred by
     * this TagInfo object.
     */
    public void setValue(String value)
    {
        this.value = value;
    }
}
