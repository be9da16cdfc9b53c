// Stand-in of the host platform: an exception carrying the failed Response.
package com.allevia.compatibility.client;

public class AlleviaException extends Exception {
    private final Response response;

    public AlleviaException(Response response) {
        super(response == null ? null : response.getFirstErrorMessage());
        this.response = response;
    }
    public AlleviaException(String message) {
        this(Response.error(message));
    }
    public Response getResponse() { return response; }
}
