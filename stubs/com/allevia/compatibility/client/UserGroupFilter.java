// Stand-in of the host platform: a filter of the stored UserGroup objects.
package com.allevia.compatibility.client;

public class UserGroupFilter extends Filter {
    public UserGroupFilter(Server server) { super(server, UserGroup.class); }
}
