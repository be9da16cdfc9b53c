// Stand-in of the host platform: the designer's display names of the object classes.
package com.allevia.compatibility.buildtime;

public class ClassUtility {
}
