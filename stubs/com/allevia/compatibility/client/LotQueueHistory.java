// Stand-in of the host platform: a stored LotQueueHistory object.
package com.allevia.compatibility.client;

public class LotQueueHistory extends Keyed {
}
