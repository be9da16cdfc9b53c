// Stand-in of the host platform: a filter of the stored Account objects.
package com.allevia.compatibility.client;

public class AccountFilter extends Filter {
    public AccountFilter(Server server) { super(server, Account.class); }
}
