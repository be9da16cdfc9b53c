// Stand-in of the host platform: a part of an event sheet (the sheet's containers are parts).
package com.talvaria.eventmanager.sheet;

import java.io.Serializable;

public abstract class EventComponent implements Serializable {
}
