// Stand-in of the host platform: a user transaction grouping saves. The in-memory store has no
// transactions: begin, commit and rollback succeed and change nothing (the callers restore the
// objects' data themselves on rollback).
package com.talvaria.transactiongrouping;

import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Server;

public class UserTransaction {
    private final transient Server server;

    public UserTransaction(Server server) { this.server = server; }
    public Response begin() { return new Response(); }
    public Response commit() { return new Response(); }
    public Response rollback() { return new Response(); }
}
