// Stand-in of the host platform: a row of an application table that has dependent rows.
package com.allevia.compatibility.client;

public class ParentATRow extends Keyed {
}
