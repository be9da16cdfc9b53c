// Stand-in of the host platform: the inner data of a connectable object: its ports, connections and drawing places.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Connectable;
import com.allevia.compatibility.client.Port;
import java.util.Vector;

public class DConnectable extends DKeyed implements IDConnectable {
    public DConnectable(Keyed owner) { super(owner); }
    public DPort[] getPorts() {
        Vector<Port> ports = ((Connectable) getData()).getPorts();
        DPort[] data = new DPort[ports.size()];
        for (int i = 0; i < data.length; i++) data[i] = new DPort(ports.get(i));
        return data;
    }
    public DConnection[] getConnections() { return new DConnection[0]; }
    public DGraphInfo[] getGraphInfos() { return new DGraphInfo[0]; }
}
