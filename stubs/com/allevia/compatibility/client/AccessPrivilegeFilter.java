// Stand-in of the host platform: a filter of the stored AccessPrivilege objects.
package com.allevia.compatibility.client;

public class AccessPrivilegeFilter extends Filter {
    public AccessPrivilegeFilter(Server server) { super(server, AccessPrivilege.class); }
}
