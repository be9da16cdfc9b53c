// Stand-in of the host platform: the filter of the stored DsMessages objects.
package com.allevia.compatibility.client;

public class MessagesFilter extends Filter {
    public MessagesFilter(Server server) { super(server, DsMessages.class); }
}
