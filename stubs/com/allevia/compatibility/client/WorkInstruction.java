// Stand-in of the host platform: a stored work instruction.
package com.allevia.compatibility.client;

public class WorkInstruction extends Categorical {
    private byte[] file;

    /** The instruction's file (null when it has none). */
    public byte[] retrieveFile() { return file; }
    public void storeFile(byte[] content) { changed("file", file, file = content); }
}
