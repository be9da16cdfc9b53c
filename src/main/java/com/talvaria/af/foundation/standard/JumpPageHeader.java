package com.talvaria.af.foundation.standard;

import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.MessagesHolder;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.PictureBox;
import com.talvaria.af.foundation.FoundationController;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * This class is a simple component that displays a title image
 * and a title at the top of a JumpPage.  This class is meant to be
 * an very easy to use class intended for customization.
 *
 * - only has a title and an image
 * - set title with a non-translatable string or a messagesName and messageId
 * - set image by passing in an ImageIcon
 */
public class JumpPageHeader extends Panel
{

    /**
     * Fixed header height in pixels. It sets the preferred height of the panel, the picture box
     * and the title, and the largest height an image may keep in setImage.
     */
    protected static final int HEADER_HEIGHT = 128;

    protected FoundationController controller = null;

    protected PictureBox pictureBox = null;
    protected FlatLabel title = null;

    /**
     * Creates an instance of the component.
     */
    public JumpPageHeader() {
        super();

        setPreferredSize(new Dimension(700, HEADER_HEIGHT));

        pictureBox = new PictureBox();
        pictureBox.setBorderStyle(0);
        // The picture box starts at zero width, so it takes no room until setImage gives it the
        // width of an image.
        pictureBox.setPreferredSize(new Dimension(0,HEADER_HEIGHT));
        pictureBox.setSizeMode(3); // stretch
        pictureBox.setDock(3); // left
        pictureBox.setName("pictureBox");
        add(pictureBox);

        title = new FlatLabel();
        title.setDock(5); // fill
        title.setPreferredSize(new Dimension(700, HEADER_HEIGHT));
        title.setText("");
        title.setTextAlign(18);
        title.setFont(new Font("Arial Unicode MS",1,32));
        title.setStyle(1); // bold
        title.setName("title");
        add(title);

    }

    /**
     * Provides a reference to the controller.
     *
     * @return FoundationController
     */
    public FoundationController getController() {
        return controller;
    }

    /**
     * Receives a reference to the controller.
     *
     * @param controller FoundationController
     */
    public void setController(FoundationController controller) {
        this.controller = controller;
    }

    /**
     * Provides a reference to the label component that displays the title.
     *
     * @return FlatLabel Label component that displays the title.
     */
    public FlatLabel getTitleLabel() {
        return this.title;
    }

    /**
     * Provides a reference to the PictureBox component that displays the image.
     *
     * @return PictureBox component that displays the image.
     */
    public PictureBox getPictureBox() {
        return this.pictureBox;
    }

    /**
     * Sets the image to be used for the header.  The image will be scaled 
     * if it is bigger than the header.
     *
     * @param image ImageIcon
     */
    public void setImage(ImageIcon image) {
        // A null image is ignored and the picture box keeps whatever image it had.
        if (image != null) {
            image = scaleImage(image,HEADER_HEIGHT);
            // The box width follows the scaled image, so the filled title gets the rest of the 700
            // pixel header.
            pictureBox.setPreferredSize(new Dimension(image.getIconWidth(),0));
            pictureBox.setImage(image);
        }
    }

    /**
     * Sets the title to be used
     *
     * @param text Title String
     * @param messagesName name of the message pack
     * @param messageId id of the message in the message pack
     */
    public void setTitle(String text, String messagesName, String messageId)
    {
        // The plain text is always set. The message pack and id are applied only when both are
        // non-null; otherwise the plain text stays as the title.
        title.setText(text);
        if( messagesName != null && messageId != null )
        {
            MessagesHolder msgPackHolder = new MessagesHolder();
                    msgPackHolder.setMessagesName(messagesName);
                    title.setMessages(msgPackHolder);

            MessageIdHolder textIdHolder = new MessageIdHolder();
                    textIdHolder.setMessageId(messageId);
                    title.setTextId(textIdHolder);
        }
    }

    /**
     * Scales the image down to the given height if it is taller.
     */
    private ImageIcon scaleImage(ImageIcon image, int maxHeight) {
        // Images at or below maxHeight come back unchanged and are never scaled up, so a null or
        // short image passes straight through.
        if (image != null && image.getImage() != null &&
            image.getIconHeight() > maxHeight) {
            // The width shrinks by the same factor as the height. For example, a 256x512 image
            // with maxHeight 128 gives factor 4.0 and width 64. The cast truncates, so 100x300
            // gives 42, not 42.67.
            double factor = (double)image.getIconHeight()/(double)maxHeight;
            int newWidth = (int)(image.getIconWidth()/factor);
            ImageIcon newImage = new ImageIcon(image.getImage().getScaledInstance(newWidth,maxHeight,Image.SCALE_AREA_AVERAGING));
            // If scaling yields no image, the original unscaled icon is returned.
            if (newImage != null && newImage.getImage() != null) {
                image = newImage;
            }
        }
        return image;
    }

}
