// Stand-in of the host platform: a stored site.
package com.allevia.compatibility.client;

public class Site extends Connectable {
}
