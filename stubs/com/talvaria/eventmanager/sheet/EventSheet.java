// Stand-in of the host platform: an event sheet: a tree of containers, among them the activity
// containers that run activities on events. Stored as bytes in an EventSheetHolder.
package com.talvaria.eventmanager.sheet;

import com.allevia.compatibility.client.EventSheetHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class EventSheet extends EventContainer implements Serializable {
    private String name;
    private final EventContainer root = new EventContainer();
    private transient EventSheetHolder holder;

    /** The sheet is the container of its root container. */
    public EventSheet(String name) {
        this.name = name;
        add(root);
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public EventSheetHolder getEventSheetCategorical() { return holder; }
    public void setEventSheetCategorical(EventSheetHolder holder) { this.holder = holder; }
    public EventContainer getRoot() { return root; }

    /** The first container of the class in the sheet (depth first), or null. */
    public EventContainer getContainerForClass(Class<?> type) { return root.find(type); }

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
