// Stand-in of the host platform: a stored image.
package com.allevia.compatibility.client;

import javax.swing.ImageIcon;

public class DsImage extends Categorical {
    private byte[] content;

    public void setContent(byte[] content) { changed("content", this.content, this.content = content); }
    /** The image, or null when it has no content. */
    public ImageIcon getImage() { return content == null ? null : new ImageIcon(content); }
    public com.allevia.plantops.swing.ImageHolder getImageHolder() { return content == null ? null : new com.allevia.plantops.swing.ImageHolder(content); }
}
