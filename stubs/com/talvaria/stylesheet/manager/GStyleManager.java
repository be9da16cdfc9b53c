// Stand-in of the host platform: the designer's style sheet manager: the style sheet last applied.
package com.talvaria.stylesheet.manager;

import com.talvaria.stylesheet.elements.StyleSheet;

public class GStyleManager {
    public static StyleSheet lastStyleSheet = null;
}
