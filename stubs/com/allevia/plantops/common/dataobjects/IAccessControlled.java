// Stand-in of the host platform: the inner data of an object under access control.
package com.allevia.plantops.common.dataobjects;

public interface IAccessControlled {
    Object getAccessControlInfo();
    void setAccessControlInfo(Object info);
}
