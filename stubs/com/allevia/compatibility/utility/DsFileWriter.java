// Stand-in of the host platform: writes a text file line by line.
package com.allevia.compatibility.utility;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class DsFileWriter {
    private String fileName;
    private BufferedWriter writer;

    public void setFileName(String fileName) { this.fileName = fileName; }
    public void writeLine(String line) throws IOException {
        if (writer == null) writer = new BufferedWriter(new FileWriter(fileName));
        writer.write(line);
        writer.newLine();
    }
    public void close() throws IOException {
        if (writer == null) writer = new BufferedWriter(new FileWriter(fileName));
        writer.close();
    }
}
