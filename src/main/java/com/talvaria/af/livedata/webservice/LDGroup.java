package com.talvaria.af.livedata.webservice;

/**
 * Data bean. The setters store references without copying, so an array passed to setItems is the
 * same one getItems returns, and changes to it are visible through both.
 */
public class LDGroup {
	
	private String groupName;

	/**
	 * Null until setItems is called. Callers must handle null as well as an empty array.
	 */
	private LDItem[] items;

	private String ldTagSetDefName;

	private String ldTagSetName;

	private String ldTemplateName;

	private String objectName;

	private String plc;

	private String productionLine;

	private String workCenter;

	private String serverPath;

	/**
	 * Null until setStatus is called. It holds an error flag and text; it is not thrown.
	 */
	private LDException status;

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return this.groupName;
	}

	/**
	 * @return the items
	 */
	public LDItem[] getItems() {
		return this.items;
	}

	/**
	 * @return the ldTagSetDefName
	 */
	public String getLdTagSetDefName() {
		return this.ldTagSetDefName;
	}

	/**
	 * @return the ldTagSetName
	 */
	public String getLdTagSetName() {
		return this.ldTagSetName;
	}

	/**
	 * @return the ldTemplateName
	 */
	public String getLdTemplateName() {
		return this.ldTemplateName;
	}

	/**
	 * @return the objectName
	 */
	public String getObjectName() {
		return this.objectName;
	}

	/**
	 * @return the plc
	 */
	public String getPlc() {
		return this.plc;
	}

	/**
	 * @return the productionLine
	 */
	public String getProductionLine() {
		return this.productionLine;
	}

	/**
	 * @return the workCenter
	 */
	public String getWorkCenter() {
		return this.workCenter;
	}

	/**
	 * @return the serverPath
	 */
	public String getServerPath() {
		return this.serverPath;
	}

	/**
	 * @return the status
	 */
	public LDException getStatus() {
		return this.status;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(LDItem[] items) {
		this.items = items;
	}

	/**
	 * @param ldTagSetDefName the ldTagSetDefName to set
	 */
	public void setLdTagSetDefName(String ldTagSetDefName) {
		this.ldTagSetDefName = ldTagSetDefName;
	}

	/**
	 * @param ldTagSetName the ldTagSetName to set
	 */
	public void setLdTagSetName(String ldTagSetName) {
		this.ldTagSetName = ldTagSetName;
	}

	/**
	 * @param ldTemplateName the ldTemplateName to set
	 */
	public void setLdTemplateName(String ldTemplateName) {
		this.ldTemplateName = ldTemplateName;
	}

	/**
	 * @param objectName the objectName to set
	 */
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	/**
	 * @param plc the plc to set
	 */
	public void setPlc(String plc) {
		this.plc = plc;
	}

	/**
	 * @param productionLine the productionLine to set
	 */
	public void setProductionLine(String productionLine) {
		this.productionLine = productionLine;
	}

	/**
	 * @param workCenter the workCenter to set
	 */
	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	/**
	 * @param serverPath the serverPath to set
	 */
	public void setServerPath(String serverPath) {
		this.serverPath = serverPath;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(LDException status) {
		this.status = status;
	}
}
