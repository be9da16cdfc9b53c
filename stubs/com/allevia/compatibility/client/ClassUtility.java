// Stand-in of the host platform: the client's names of the object classes, the same as the
// designer's (buildtime.ClassUtility).
package com.allevia.compatibility.client;

public class ClassUtility extends com.allevia.compatibility.buildtime.ClassUtility {
}
