// Stand-in of the host platform: a stored work instruction: the path (or URL) of its file, the
// file's type (IWorkInstructionFileTypes) and whether the file is only linked.
package com.allevia.compatibility.client;

public class WorkInstruction extends Categorical {
    private String file;
    private int fileType = 1;
    private Boolean link = Boolean.FALSE;

    /** The path or URL of the instruction's file (null when it has none). */
    public String retrieveFile() { return file; }
    public void setFile(String path) { changed("file", file, file = path); }
    public String getFilePath() { return retrieveFile(); }
    public void setFilePath(String path) { setFile(path); }
    public Integer getFileType() { return Integer.valueOf(fileType); }
    public void setFileType(int type) { changed("fileType", fileType, fileType = type); }
    public Boolean isLink() { return link; }
    public void setLink(Boolean link) { changed("link", this.link, this.link = link); }
}
