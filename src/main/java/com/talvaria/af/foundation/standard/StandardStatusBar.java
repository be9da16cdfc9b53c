/*
 * Provides a status bar that adds no behaviour to StatusBar beyond its no-argument constructor.
 */
package com.talvaria.af.foundation.standard;

import com.talvaria.af.foundation.StatusBar;

public class StandardStatusBar extends StatusBar {

/** Constructors **/

  /** Default Constructor **/
  public StandardStatusBar() {
    // Super
    super();
  }
}
