// Stand-in of the host platform: the base of the plant objects that have ports, connections and a
// state.
package com.allevia.compatibility.client;

public abstract class StatefulConnectable extends Connectable {
}
