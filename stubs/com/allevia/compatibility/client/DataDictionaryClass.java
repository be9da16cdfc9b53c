// Stand-in of the host platform: a stored DataDictionaryClass object.
package com.allevia.compatibility.client;

public class DataDictionaryClass extends Categorical {
}
