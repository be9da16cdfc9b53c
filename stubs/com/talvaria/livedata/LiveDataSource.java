// Stand-in of the host platform: marks a source of live data for the live-data web service.
package com.talvaria.livedata;

public interface LiveDataSource {
}
