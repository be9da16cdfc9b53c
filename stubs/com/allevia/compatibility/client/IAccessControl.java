// Stand-in of the host platform: an object that can be checked out for editing.
package com.allevia.compatibility.client;

public interface IAccessControl {
}
