// Stand-in of the host platform: an editor of one object.
package com.allevia.core;

public interface IEditor {
    void setObject(Object object);
}
