// Stand-in of the host platform: the common part of an electronic-signature definition of an
// access privilege: the comment rule (required; format 0 none, 1 text, 2 list; the comment message
// pack), the local message pack with the reason and description (and their message ids) and the
// mail flag. Modification flag 3 marks a definition to delete on the next save of its privilege.
package com.allevia.compatibility.client;

import java.io.Serializable;
import java.util.Objects;

public abstract class ESigDefinition implements Serializable, Cloneable {
    private boolean commentRequired, sendEmail;
    private int commentFormat;
    private long commentPackKey = -1, localMessagePack = -1;
    private String reason, reasonMessageID, description, descriptionMessageID;
    private short modificationFlag;

    public boolean isCommentRequired() { return commentRequired; }
    public void setCommentRequired(boolean required) { commentRequired = required; }
    public int getCommentFormat() { return commentFormat; }
    public void setCommentFormat(int format) { commentFormat = format; }
    public long getCommentPackKey() { return commentPackKey; }
    public void setCommentPackKey(long key) { commentPackKey = key; }
    /** The key of the local message pack (-1: none); the host reads it from the database, hence the exception. */
    public long getLocalMessagePack() throws AlleviaException { return localMessagePack; }
    public void setLocalMessagePack(long key) { localMessagePack = key; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getReasonMessageID() { return reasonMessageID; }
    public void setReasonMessageID(String id) { reasonMessageID = id; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDescriptionMessageID() { return descriptionMessageID; }
    public void setDescriptionMessageID(String id) { descriptionMessageID = id; }
    public boolean isSendEmail() { return sendEmail; }
    public void setSendEmail(boolean send) { sendEmail = send; }
    public short getModificationFlag() { return modificationFlag; }
    public void setModificationFlag(short flag) { modificationFlag = flag; }

    /** Definitions of the same kind are equal when all their values are (as the host's data objects compare). */
    public boolean equals(Object other) {
        if (other == null || other.getClass() != getClass()) return false;
        ESigDefinition d = (ESigDefinition) other;
        return commentRequired == d.commentRequired && sendEmail == d.sendEmail && commentFormat == d.commentFormat
                && commentPackKey == d.commentPackKey && localMessagePack == d.localMessagePack && modificationFlag == d.modificationFlag
                && Objects.equals(reason, d.reason) && Objects.equals(reasonMessageID, d.reasonMessageID)
                && Objects.equals(description, d.description) && Objects.equals(descriptionMessageID, d.descriptionMessageID);
    }
    public int hashCode() { return Objects.hash(reason, description, commentFormat, commentPackKey, localMessagePack); }

    /** A copy of this definition. */
    public Object copy() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
