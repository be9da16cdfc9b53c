// Stand-in of the host platform: the inner data of a parameter of an object's inner data.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Parameter;

import java.io.Serializable;

public class DParameter implements Serializable {
    private final Parameter parameter;

    public DParameter(Parameter parameter) { this.parameter = parameter; }
    public Parameter getParameter() { return parameter; }
    public long getKey() { return parameter.getKey(); }
}
