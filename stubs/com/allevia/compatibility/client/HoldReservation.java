// Stand-in of the host platform: a stored HoldReservation object.
package com.allevia.compatibility.client;

public class HoldReservation extends Keyed {
}
