// Stand-in of the host platform: a stored data dictionary.
package com.allevia.compatibility.client;

public class DataDictionary extends Categorical {
}
