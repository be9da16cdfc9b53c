// Stand-in of the host platform: a stored account.
package com.allevia.compatibility.client;

public class Account extends Categorical {
}
