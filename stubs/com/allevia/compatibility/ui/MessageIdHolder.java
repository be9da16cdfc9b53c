// Stand-in of the host platform: a message id together with the name of its message pack.
package com.allevia.compatibility.ui;

import java.io.Serializable;

public class MessageIdHolder implements Serializable {
    private String messagesName;
    private String messageId;

    public MessageIdHolder() { }
    public MessageIdHolder(String messagesName, CComponent owner) {
        this.messagesName = messagesName;
    }
    public String getMessagesName() { return messagesName; }
    public void setMessagesName(String messagesName) { this.messagesName = messagesName; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
    public String toString() { return messageId; }
}
