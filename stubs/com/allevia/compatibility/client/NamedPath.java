// Stand-in of the host platform: a stored named path.
package com.allevia.compatibility.client;

public class NamedPath extends Categorical {
    private boolean enabled = true;
    private Path path;

    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { changed("enabled", this.enabled, this.enabled = enabled); }
    public Path getPath() { return path; }
    public void setPath(Path path) { changed("path", this.path, this.path = path); }
    /** The segments of the path (none without one). */
    public java.util.Vector<PathSegment> getNamedPathSegments() { return path == null ? new java.util.Vector<PathSegment>() : path.getPathSegments(); }
    public IConnectable getSource() { return path == null ? null : path.getSource(); }
    public IConnectable getDestination() { return path == null ? null : path.getDestination(); }
}
