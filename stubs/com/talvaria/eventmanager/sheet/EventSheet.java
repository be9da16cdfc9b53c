// Stand-in of the host platform: an event sheet: its containers "ActivityEvents" (the activity
// containers, each running an activity) and "UserWebServiceEvents" (the user web services the
// event manager publishes). Stored as bytes in an EventSheetHolder.
package com.talvaria.eventmanager.sheet;

import com.allevia.compatibility.client.EventSheetHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EventSheet extends EventContainer implements Serializable {
    public static final String ACTIVITY_EVENTS = "ActivityEvents";
    public static final String USER_WEB_SERVICE_EVENTS = "UserWebServiceEvents";
    private final EventContainer root = new EventContainer(ACTIVITY_EVENTS);
    private final EventContainer userWebServices = new EventContainer(USER_WEB_SERVICE_EVENTS);
    private transient EventSheetHolder holder;

    /** A sheet named later (the seed's form). */
    public EventSheet() { this(null); }
    public EventSheet(String name) {
        setName(name);
        add(root);
        add(userWebServices);
    }

    public EventSheetHolder getEventSheetCategorical() { return holder; }
    public void setEventSheetCategorical(EventSheetHolder holder) { this.holder = holder; }
    /** The sheet's status listeners are those of its holder (saved, refreshed, deleted). */
    public void addEventListener(Class<?> type, java.util.EventListener listener) {
        if (holder != null && type == com.allevia.client.event.KeyedStatusListener.class) holder.addKeyedStatusListener((com.allevia.client.event.KeyedStatusListener) listener);
    }
    public void removeEventListener(Class<?> type, java.util.EventListener listener) {
        if (holder != null && type == com.allevia.client.event.KeyedStatusListener.class) holder.removeKeyedStatusListener((com.allevia.client.event.KeyedStatusListener) listener);
    }
    /** The container of the activity containers. */
    public EventContainer getRoot() { return root; }

    /** The container holding the parts of the class: activity containers and user web services
     * have theirs; else the first container holding one (depth first), or null. */
    public EventContainer getContainerForClass(Class<?> type) {
        if (ActivityEventContainer.class.isAssignableFrom(type)) return root;
        if (UserWebServiceEventContainer.class.isAssignableFrom(type)) return userWebServices;
        return find(type);
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
    public static EventSheet fromByteArray(byte[] bytes) {
        try {
            return (EventSheet) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
