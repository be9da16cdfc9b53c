// Stand-in of the host platform: a style sheet of the designer.
package com.talvaria.stylesheet.elements;

public class StyleSheet {
}
