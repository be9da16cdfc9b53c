// Stand-in of the host platform: an object with named user-defined attributes.
package com.allevia.compatibility.client;

public interface INamedUDA {
    Object getUDA(String udaName) throws AlleviaException;
}
