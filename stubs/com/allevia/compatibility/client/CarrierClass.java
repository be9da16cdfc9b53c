// Stand-in of the host platform: a stored carrier class.
package com.allevia.compatibility.client;

public class CarrierClass extends Categorical {
}
