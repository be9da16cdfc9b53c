// Stand-in of the host platform: turns an exception into an error response.
package com.allevia.compatibility.utility;

import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Server;

public class ErrorHandling {
    /** The exception's own response when it carries one, else a response with its error. */
    public static Response createResponse(Exception e, Server server) {
        if (e instanceof AlleviaException && ((AlleviaException) e).getResponse() != null) return ((AlleviaException) e).getResponse();
        return new Response(new com.allevia.compatibility.client.Error(e, server));
    }
}
