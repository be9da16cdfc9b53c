// Stand-in of the host platform: a filter of the stored UserSequence objects.
package com.allevia.compatibility.client;

public class UserSequenceFilter extends Filter {
    public UserSequenceFilter(Server server) { super(server, UserSequence.class); }
}
