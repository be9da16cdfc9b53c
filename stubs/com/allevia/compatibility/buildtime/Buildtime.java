// Stand-in of the host platform: the designer (build time) program; the project names only the
// class, to load its icons (Icons/..., placeholders under src/main/resources).
package com.allevia.compatibility.buildtime;

public class Buildtime {
}
