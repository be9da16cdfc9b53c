// Stand-in of the host platform: a stored data collection set.
package com.allevia.compatibility.client;

public class DataCollectionSet extends Categorical {
}
