/*
 * Holds one tag's identity and its latest read state as public fields: definition, absolute path,
 * optional variable name, data type, value, quality, error and last-change time. Instances are
 * serializable, can be cleared of read state with reset, and copied field by field with getCopy.
 */
package com.talvaria.af.foundationserver;

import com.allevia.compatibility.client.LDTagDefinition;
import com.allevia.core.eventlog.EventLog;

import java.io.Serializable;
import java.util.Date;

public class TagInfo implements Serializable {
  public static final long serialVersionUID = 123456789L;
  public String tagDefinition;
  public String absoluteTagPath;
  public String asVariableName;
  public Object value;
  public short quality;
  /**
   * -1 unless a constructor supplies a type; the two-argument constructor leaves it at -1.
   */
  public short dataType = -1;
  public Exception ftException;
  public Date lastChangedByLiveData;

  public TagInfo(String absoluteTagPath, Object value) {
    this.absoluteTagPath = absoluteTagPath;
    this.value = value;
  }

  public TagInfo(String tagDefinition, String absoluteTagPath, short dataType){
    this.tagDefinition = tagDefinition;
    this.absoluteTagPath = absoluteTagPath;
    this.dataType = dataType;
  }

  /**
   * Constructor used for ActivitySet variables.
   */
  public TagInfo(String tagDefinition, String absoluteTagPath, String variableName, short dataType){
    this.tagDefinition = tagDefinition;
    this.absoluteTagPath = absoluteTagPath;
    this.asVariableName = variableName;
    this.dataType = dataType;
  }

  /**
   * Used only by getCopy, which fills every field itself.
   */
  private TagInfo() {
  }

  /**
   * Returns "UNKNOWN" when the type conversion throws, after logging the variable name and type.
   */
  public String getDataTypeString(){
    String rval = "UNKNOWN";   
    try {
      rval = LDTagDefinition.typeShortToString(dataType);
    }
    catch (Exception x){
      EventLog.Write("ActivitySet variable "+asVariableName+" dataType "+dataType+" is invalid");
    }        
    return rval;
  }

  @Override
  public String toString() {
    return tagDefinition + ":" + absoluteTagPath +
        (asVariableName != null ? "::" + asVariableName : "");
  }

  /**
   * Clears only the read state; identity fields, data type and lastChangedByLiveData are kept.
   */
  public void reset(){
    ftException = null;
    value = null;
    quality = 0;
  }

  /**
   * Field-by-field copy: the value, exception and date objects are shared with the original, not
   * duplicated.
   */
  public TagInfo getCopy() {
    TagInfo rval = new TagInfo();
    rval.absoluteTagPath = absoluteTagPath;
    rval.asVariableName = asVariableName;
    rval.dataType = dataType;
    rval.ftException = ftException;
    rval.lastChangedByLiveData = lastChangedByLiveData;
    rval.quality = quality;
    rval.tagDefinition = tagDefinition;
    rval.value = value;
    return rval;
  }
}
