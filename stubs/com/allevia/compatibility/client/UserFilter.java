// Stand-in of the host platform: a filter of the stored User objects.
package com.allevia.compatibility.client;

public class UserFilter extends Filter {
    public UserFilter(Server server) { super(server, User.class); }
}
