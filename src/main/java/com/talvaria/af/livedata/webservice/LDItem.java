package com.talvaria.af.livedata.webservice;

/**
 * dataType and dataTypeString are set independently, and nothing here keeps them in agreement.
 */
public class LDItem {

	/**
	 * Defaults to 0 until setDataType is called.
	 */
	private int dataType;

	private String dataTypeString;

	private String ldTagName;

	private String tagPath;

	/**
	 * Held as a String whatever dataType says. Any conversion happens outside this class.
	 */
	private String value;

	/**
	 * @return the dataType
	 */
	public int getDataType() {
		return this.dataType;
	}

	/**
	 * @return the dataTypeString
	 */
	public String getDataTypeString() {
		return this.dataTypeString;
	}

	/**
	 * @return the ldTagName
	 */
	public String getLdTagName() {
		return this.ldTagName;
	}

	/**
	 * @return the tagPath
	 */
	public String getTagPath() {
		return this.tagPath;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	/**
	 * @param dataTypeString the dataTypeString to set
	 */
	public void setDataTypeString(String dataTypeString) {
		this.dataTypeString = dataTypeString;
	}

	/**
	 * @param ldTagName the ldTagName to set
	 */
	public void setLdTagName(String ldTagName) {
		this.ldTagName = ldTagName;
	}

	/**
	 * @param tagPath the tagPath to set
	 */
	public void setTagPath(String tagPath) {
		this.tagPath = tagPath;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
