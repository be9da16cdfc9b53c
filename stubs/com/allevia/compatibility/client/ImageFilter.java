// Stand-in of the host platform: a filter of the stored DsImage objects.
package com.allevia.compatibility.client;

public class ImageFilter extends Filter {
    public ImageFilter(Server server) { super(server, DsImage.class); }
}
