// Stand-in of the host platform: the designer's default images of the object classes.
package com.allevia.compatibility.buildtime;

public class IconFactory {
}
