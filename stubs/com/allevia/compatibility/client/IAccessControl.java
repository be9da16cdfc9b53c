// Stand-in of the host platform: an object that can be checked out for editing (with revisioning
// on; the in-memory store has none, see DBInfo).
package com.allevia.compatibility.client;

public interface IAccessControl {
    boolean isCheckedOut();
    User getCheckedOutBy();
    int getAccessLevel();
    void checkOut(boolean force, AccessPrivilege privilege) throws AlleviaException;
    void checkIn(boolean force, AccessPrivilege privilege) throws AlleviaException;
    void undoCheckOut(AccessPrivilege privilege) throws AlleviaException;
}
