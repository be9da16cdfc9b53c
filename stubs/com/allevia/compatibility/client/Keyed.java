// Stand-in of the host platform: the base of every stored object. An object has a key (0 until
// first saved), a name, description and category, its UDAs and parameters. save, delete and
// refresh work on the in-memory store of ServerImpl and tell the KeyedStatusListeners.
package com.allevia.compatibility.client;

import com.allevia.plantops.common.dataobjects.DKeyed;
import com.allevia.client.event.ClientObjectEvent;
import com.allevia.client.event.ClientObjectListener;
import com.allevia.client.event.KeyedStatusEvent;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.Time;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Keyed extends AbstractClient implements Serializable, INamedUDA {
    long key = 0;
    private String name;
    private String description;
    private String category;
    private final Map<String, Object> udas = new LinkedHashMap<String, Object>();
    private final List<Parameter> parameters = new ArrayList<Parameter>();
    private transient boolean changed = false;
    private transient Map<String, Object> transientProperties;
    private transient List<KeyedStatusListener> statusListeners;
    private transient List<ClientObjectListener> clientObjectListeners;
    private transient PropertyChangeSupport changeSupport;

    public long getKey() { return key; }
    public boolean isNew() { return key == 0; }
    public boolean isChanged() { return changed || isNew(); }
    public void forceChanged() { changed = true; }

    /** Marks the object changed and tells the property listeners. */
    protected void changed(String property, Object oldValue, Object newValue) {
        // Setting a plain value equal to the one held is no change.
        if ((oldValue instanceof String || oldValue instanceof Number || oldValue instanceof Boolean) && oldValue.equals(newValue)) return;
        changed = true;
        if (changeSupport != null) changeSupport.firePropertyChange(property, oldValue, newValue);
        if (clientObjectListeners != null) {
            ClientObjectEvent e = new ClientObjectEvent(this, property, newValue);
            for (ClientObjectListener l : new ArrayList<ClientObjectListener>(clientObjectListeners)) l.dispatch(e);
        }
    }

    public String getName() { return name; }
    public void setName(String name) { String old = this.name; this.name = name; changed("name", old, name); }
    public String getDescription() { return description; }
    public void setDescription(String d) { String old = description; description = d; changed("description", old, d); }
    public String getCategory() { return category; }
    public void setCategory(String c) { String old = category; category = c; changed("category", old, c); }

    /** The kind's short name, e.g. "User" for a User. */
    public String getClassType() { return getClass().getSimpleName(); }
    public String getTypeString() { return getClassType(); }
    public boolean isAudit() { return false; }
    public ServerImpl getServer() { return ServerImpl.getDefaultServer(); }
    public ServerImpl getServerImpl() { return ServerImpl.getDefaultServer(); }

    // ---- UDAs and parameters --------------------------------------------------------------------
    /** The UDA's value (null when not set); the host reads it from the database, hence the exception. */
    public Object getUDA(String udaName) throws AlleviaException { return udas.get(udaName); }
    /** Sets the UDA's value; the host writes it through the database, hence the exception (a whole number comes back a Long). */
    public void setUDA(Object value, String udaName) throws AlleviaException {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) value = ((Number) value).longValue();
        Object old = udas.put(udaName, value);
        changed(udaName, old, value);
    }
    public Map<String, Object> getUDAs() { return udas; }

    public boolean isParameterSupported() { return true; }
    public Parameter[] getParameters() { return parameters.toArray(new Parameter[parameters.size()]); }
    public Parameter[] getParameters(String parameterName) {
        List<Parameter> found = new ArrayList<Parameter>();
        for (Parameter p : parameters) if (p.getName().equals(parameterName)) found.add(p);
        return found.toArray(new Parameter[found.size()]);
    }
    public Parameter addParameter(String parameterName) {
        Parameter p = new Parameter(this, parameterName);
        parameters.add(p);
        changed("parameters", null, p);
        return p;
    }
    public void removeParameter(Parameter p) {
        if (parameters.remove(p)) changed("parameters", p, null);
    }

    public Object getTransientProperty(String propertyName) {
        return transientProperties == null ? null : transientProperties.get(propertyName);
    }
    public void setTransientProperty(String propertyName, Object value) {
        if (transientProperties == null) transientProperties = new HashMap<String, Object>();
        transientProperties.put(propertyName, value);
    }

    // ---- save, delete, refresh ----------------------------------------------------------------
    public Response save() { return save(null, null, null); }
    public Response save(Time time, String comment, AccessPrivilege privilege) {
        Response r = getServerImpl().store().save(this);
        if (r.isOk()) {
            changed = false;
            fireStatus(KeyedStatusEvent.SAVED);
        }
        return r;
    }
    public Response save(Time time, String comment) { return save(time, comment, null); }
    /** The host's other name of save: throws the response when the save fails. */
    public void Save(Time time, String comment, AccessPrivilege privilege) throws AlleviaException {
        Response r = save(time, comment, privilege);
        if (r.isError()) throw new AlleviaException(r);
    }
    /** The host's other name of delete. */
    public Response Delete(Time time, String comment, AccessPrivilege privilege) { return delete(time, comment, privilege); }
    public Response delete() { return delete(null, null, null); }
    public Response delete(Time time, String comment) { return delete(time, comment, null); }
    public Response delete(Time time, String comment, AccessPrivilege privilege) {
        Response r = getServerImpl().store().delete(this);
        if (r.isOk()) fireStatus(KeyedStatusEvent.DELETED);
        return r;
    }
    /** Throws away unsaved changes: the object takes back its last saved state. */
    public void refresh() throws AlleviaException {
        Response r = getServerImpl().store().refresh(this);
        if (r.isError()) throw new AlleviaException(r);
        changed = false;
        fireStatus(KeyedStatusEvent.REFRESHED);
    }

    // ---- listeners ----------------------------------------------------------------------------------
    public void addKeyedStatusListener(KeyedStatusListener l) {
        if (statusListeners == null) statusListeners = new ArrayList<KeyedStatusListener>();
        if (!statusListeners.contains(l)) statusListeners.add(l);
    }
    public void removeKeyedStatusListener(KeyedStatusListener l) {
        if (statusListeners != null) statusListeners.remove(l);
    }
    protected void fireStatus(int type) {
        if (statusListeners == null) return;
        KeyedStatusEvent e = new KeyedStatusEvent(this, type);
        for (KeyedStatusListener l : new ArrayList<KeyedStatusListener>(statusListeners)) {
            if (type == KeyedStatusEvent.SAVED) l.objectSaved(e);
            else if (type == KeyedStatusEvent.DELETED) l.objectDeleted(e);
            else l.objectRefreshed(e);
        }
    }
    public void addClientObjectListener(ClientObjectListener l) {
        if (clientObjectListeners == null) clientObjectListeners = new ArrayList<ClientObjectListener>();
        if (!clientObjectListeners.contains(l)) clientObjectListeners.add(l);
    }
    public void removeClientObjectListener(ClientObjectListener l) {
        if (clientObjectListeners != null) clientObjectListeners.remove(l);
    }
    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (changeSupport == null) changeSupport = new PropertyChangeSupport(this);
        changeSupport.addPropertyChangeListener(l);
    }
    public void removePropertyChangeListener(PropertyChangeListener l) {
        if (changeSupport != null) changeSupport.removePropertyChangeListener(l);
    }

    protected void firePropertyChange(String property, Object oldValue, Object newValue) { changed(property, oldValue, newValue); }

    /** Names are unique among the stored objects of a kind that this is true for (all of them, unless a kind names by more than its name). */
    public boolean sharesNamesWith(Keyed other) { return true; }

    public String toString() { return name; }

    /** The inner data (the fields) of this object; kinds with their own inner data type override it. */
    public DKeyed getInnerData() { return new DKeyed(this); }
}
