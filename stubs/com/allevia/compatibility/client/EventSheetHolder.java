// Stand-in of the host platform: a stored event sheet holder.
package com.allevia.compatibility.client;

public class EventSheetHolder extends Categorical {
    private byte[] eventSheet;

    /** The event sheet as bytes (EventSheet.fromByteArray). */
    public byte[] getEventSheet() { return eventSheet; }
    public void setEventSheet(byte[] bytes) { changed("eventSheet", eventSheet, eventSheet = bytes); }
    /** Keeps the sheet as its bytes (the seed's form). */
    public void setEventSheet(com.talvaria.eventmanager.sheet.EventSheet sheet) { setEventSheet(sheet.toByteArray()); }
}
