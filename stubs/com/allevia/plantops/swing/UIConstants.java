// Stand-in of the host platform: the host's UI constants.
package com.allevia.plantops.swing;

public interface UIConstants {
}
