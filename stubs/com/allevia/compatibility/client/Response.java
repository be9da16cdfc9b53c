// Stand-in of the host platform: the outcome of a server call: a result and any errors.
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response implements Serializable {
    private final List<Error> errors = new ArrayList<Error>();
    private Object result;

    public Response() { }
    public Response(Error error) { addError(error); }

    public static Response error(String message) { return new Response(new Error(message)); }

    public boolean isOk() { return errors.isEmpty(); }
    public boolean isError() { return !errors.isEmpty(); }
    public void addError(Error error) { errors.add(error); }
    public Error[] getErrors() { return errors.toArray(new Error[errors.size()]); }
    public String getFirstErrorMessage() { return errors.isEmpty() ? null : errors.get(0).getMessage(); }
    /** Takes over the errors of another response, and its result when this has none. */
    public void addResponse(Response other) {
        if (other == null) return;
        errors.addAll(other.errors);
        if (result == null) result = other.result;
    }
    public Object getResult() { return result; }
    public void setResult(Object result) { this.result = result; }
    public String toString() { return isOk() ? "OK " + result : "Error: " + getFirstErrorMessage(); }
}
