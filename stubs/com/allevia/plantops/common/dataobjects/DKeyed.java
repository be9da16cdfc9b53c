// Stand-in of the host platform: the inner data of a stored object (Keyed.getInnerData): its
// fields. Written as bytes (Utility.toByteArray) it is a copy in which the other stored objects it
// refers to stay references; ClientUtility.setInnerData puts such a copy into another object.
package com.allevia.plantops.common.dataobjects;

import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.manager.ServerImpl;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DKeyed implements Serializable {
    private transient Keyed data;
    private long key;
    private short modificationFlag = 0;

    public DKeyed(Keyed owner) {
        data = owner;
        key = owner.getKey();
    }

    /** The object whose fields this is. */
    public Keyed getData() { return data; }
    public long getKey() { return key; }
    public void setKey(long key) { this.key = key; }
    public String getName() { return data.getName(); }
    public void setName(String name) { data.setName(name); }
    public short getModificationFlag() { return modificationFlag; }
    public void setModificationFlag(short flag) { modificationFlag = flag; }
    /** The object's parameters. */
    public DParameter[] getParameters() {
        com.allevia.compatibility.client.Parameter[] ps = data.getParameters();
        DParameter[] result = new DParameter[ps.length];
        for (int i = 0; i < ps.length; i++) result[i] = new DParameter(ps[i]);
        return result;
    }
    /** Keeps only these of the object's parameters. */
    public void setParameters(DParameter[] parameters) {
        java.util.List<com.allevia.compatibility.client.Parameter> keep = new java.util.ArrayList<com.allevia.compatibility.client.Parameter>();
        for (DParameter p : parameters) keep.add(p.getParameter());
        for (com.allevia.compatibility.client.Parameter p : data.getParameters()) if (!keep.contains(p)) data.removeParameter(p);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(data.getClass());
        out.writeObject(ServerImpl.getDefaultServer().store().snapshot(data));
    }
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Class<? extends Keyed> type = ((Class<?>) in.readObject()).asSubclass(Keyed.class);
        data = ServerImpl.getDefaultServer().store().restore((byte[]) in.readObject(), type);
    }
}
