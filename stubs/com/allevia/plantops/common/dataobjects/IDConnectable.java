// Stand-in of the host platform: the inner data of a connectable object.
package com.allevia.plantops.common.dataobjects;

public interface IDConnectable {
    DPort[] getPorts();
    DConnection[] getConnections();
    DGraphInfo[] getGraphInfos();
}
