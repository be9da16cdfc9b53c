// Stand-in of the host platform: a stored Queue object.
package com.allevia.compatibility.client;

public class Queue extends Keyed {
}
