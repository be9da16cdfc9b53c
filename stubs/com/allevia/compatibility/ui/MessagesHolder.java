// Stand-in of the host platform: names the message pack (DsMessages) a control reads its texts from.
package com.allevia.compatibility.ui;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.manager.ServerImpl;

import java.io.Serializable;

public class MessagesHolder implements Serializable {
    private String messagesName;

    public String getMessagesName() { return messagesName; }
    public void setMessagesName(String messagesName) { this.messagesName = messagesName; }

    /** The stored message pack of this name, or null. */
    public DsMessages getDsMessages() {
        return messagesName == null ? null : ServerImpl.getDefaultServer().manager(DsMessages.class).getObject(messagesName);
    }
    public String toString() { return messagesName; }
}
