// Stand-in of the host platform: a weighing range of a scale (a value a data context may hold).
package com.talvaria.scales;

import java.io.Serializable;

public class Range implements Serializable {
}
