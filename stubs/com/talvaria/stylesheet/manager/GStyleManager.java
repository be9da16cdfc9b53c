// Stand-in of the host platform: the designer's style sheet manager.
package com.talvaria.stylesheet.manager;

public class GStyleManager {
}
