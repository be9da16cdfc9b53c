package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.Panel;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A horizontal panel of docked buttons, labels and separators. Sizes switch between the small and
 * large sets depending on whether the controller reports a touch screen.
 */
public class Toolbar extends Panel
{
    /**
     * These sizes are static and not final. Changing one affects every toolbar and every later
     * call that reads it.
     */
    protected static Insets buttonInsets = new Insets( 0, 0, 0, 0 );

    // The width of a large separator
    protected static final int LARGE_SEPARATOR_WIDTH = 20;

    // The width of a separator used in touch screen toolbars
    protected static final int TOUCH_SCREEN_SEPARATOR = 20;

    // The preferred size of a large toolbar button
    protected static Dimension largeButtonSize = new Dimension( 48, 48 );

    // The preferred size of a large toolbar label
    protected static Dimension largeLabelSize = new Dimension( 180, 48 );

    // The width of a small separator
    protected static final int SMALL_SEPARATOR_WIDTH = 8;

    // The preferred size of a small toolbar button
    protected static Dimension smallButtonSize = new Dimension( 24, 24 );

    // The preferred size of a small toolbar label
    protected static Dimension smallLabelSize = new Dimension( 180, 24 );

    // The controller to use for generating views, reports, etc
    protected FoundationController controller = null;

    // The navigation view that contains this view
    protected TaskNavigationView navigationView = null;

    public Toolbar()
    {
        setLayoutStyle( 0 );
        setBorderStyle( 0 );
        // Four pixels are added to the small button height: 24 + 4 = 28.
        Dimension dim = new Dimension( 300, smallButtonSize.height + 4 );
        setSize( dim.width, dim.height );
        setPreferredSize( dim );

        // Add 2 pixels of padding on the left and right
        getJComponent().setBorder(
            BorderFactory.createEmptyBorder( 0, 2, 0, 2 ) );
    }

    public FoundationLabel addLabel( String labelText, String toolTipTextID,
        String textIDParam, String toolTipIDParam, ImageIcon labelIcon )
    {
        // Without an alignment flag, the label is docked as if alignRight were false.
        return addLabel( labelText, toolTipTextID, textIDParam, toolTipIDParam,
            labelIcon, false );
    }

    public FoundationLabel addLabel( String labelText, String toolTipTextID,
        String textIDParam, String toolTipIDParam, ImageIcon labelIcon,
        boolean alignRight )
    {
        // The controller must already be set. It creates the label and decides between the large
        // and small label size.
        FoundationLabel label = getController().createFoundationLabel();
        label.setBackColor( getBackColor() );
        label.setStyle( 0 );
        if ( getController().isTouchScreen() )
        {
            label.setSize( largeLabelSize.width, largeLabelSize.height );
            label.setPreferredSize( largeLabelSize );
        }
        else
        {
            label.setSize( smallLabelSize.width, smallLabelSize.height );
            label.setPreferredSize( smallLabelSize );
        }
        label.setAutoResize( false );
        label.setText( labelText );

        // Process the label's text and tooltip identifiers
        if ( toolTipTextID != null )
        {
            // Text and tooltip ids are applied only when a messages holder name is given.
            // textIDParam and toolTipIDParam are ignored if toolTipTextID is null.
            label.setMessages( getController().createMessagesHolder(
                toolTipTextID ) );
            if ( textIDParam != null )
                label.setTextId( getController().createMessageIdHolder(
                    textIDParam ) );
            if ( toolTipIDParam != null )
                label.setToolTipId( getController().createMessageIdHolder(
                    toolTipIDParam ) );
        }

        // Check the label's icon
        if ( labelIcon != null )
        {
            // With an icon, the image and the text get different alignment codes. Without one,
            // only the text alignment is set.
            label.setImage( getController().checkScale( labelIcon ) );
            label.setImageAlign( 17 );
            label.setTextAlign( 18 );
        }
        else
            label.setTextAlign( 17 );

        // Dock the label to the right or to the left
        if ( alignRight )
            label.setDock( 4 );
        else
            label.setDock( 3 );

        // Add the label to the panel
        add( label );

        // Return the new label
        return label;
    }

    public FoundationLabel addLabel( String labelText, String toolTipTextID,
        String textIDParam, String toolTipIDParam, ImageIcon labelIcon,
        boolean alignRight, boolean boldText )
    {
        // Bold is applied after the label has already been added to the panel.
        FoundationLabel label = addLabel( labelText, toolTipTextID, textIDParam,
            toolTipIDParam, labelIcon, alignRight );
        label.setBold( boldText );
        return label;
    }

    /**
     * Adds a regular size vertical separator to this panel.
     */
    public void addSeparator()
    {
        addSeparator( false );
    }

    /**
     * Adds a regular size vertical separator to this panel.
     * 
     * @param alignRight
     *            Whether or not the separator should be aligned to the
     *            right side of the parent panel.
     */
    public void addSeparator( boolean alignRight )
    {
        // Touch screens get the 20 pixel separator, all others 8 pixels.
        if ( getController().isTouchScreen() )
            addSeparator( TOUCH_SCREEN_SEPARATOR, alignRight );
        else
            addSeparator( SMALL_SEPARATOR_WIDTH, alignRight );
    }

    /**
     * Adds a specified size vertical separator to this panel.
     * 
     * @param width
     *            The width of the separator.
     */
    public void addSeparator( int width )
    {
        addSeparator( width, false );
    }

    /**
     * Adds a specified size vertical separator to this panel.
     * 
     * @param width
     *            The width of the separator.
     * @param alignRight
     *            Whether or not the separator should be aligned to the
     *            right side of the parent panel.
     */
    public void addSeparator( int width, boolean alignRight )
    {
        // The separator height is always the small button height of 24, even on touch screens
        // where buttons are 48.
        Panel separator = createSeparator( width );

        // Set the dock for the separator
        if ( alignRight )
            separator.setDock( 4 );
        else
            separator.setDock( 3 );

        // Add the separator to the panel
        add( separator );
    }

    /**
     * Adds a new button to the toolbar.
     * 
     * @param toolTipText
     *            The tool tip text of the button
     * @param toolTipTextID
     *            The name of the messages holder, or null
     * @param toolTipIDParam
     *            The message id of the tool tip, or null
     * @param buttonIcon
     *            The icon of the button, or null
     * @return The new button
     */
    public FoundationButton addToolbarButton( String toolTipText,
        String toolTipTextID, String toolTipIDParam, ImageIcon buttonIcon )
    {

        return addToolbarButton( toolTipText, toolTipTextID, toolTipIDParam,
            buttonIcon, false );
    }

    /**
     * Adds a new button to the toolbar.
     * 
     * @param toolTipText
     *            The tool tip text of the button
     * @param toolTipTextID
     *            The name of the messages holder, or null
     * @param toolTipIDParam
     *            The message id of the tool tip, or null
     * @param buttonIcon
     *            The icon of the button, or null
     * @param alignRight
     *            Whether or not the toolbar button should be aligned to the
     *            right side of the parent panel.
     * @return The new button
     */
    public FoundationButton addToolbarButton( String toolTipText,
        String toolTipTextID, String toolTipIDParam, ImageIcon buttonIcon,
        boolean alignRight )
    {

        // Create and initialize the button
        FoundationButton button = new FoundationButton();

        // Setup the back color of the button
        button.setBackColor( getBackColor() );

        // Assign a temporary name to the button
        button.setName( ControllerUtil.generateName( null ) );

        // Set the style and tool tip text for this button
        button.setStyle( 0 );
        // The plain tooltip text is always set. Message ids are added only when toolTipTextID is
        // non-null.
        button.setToolTipText( toolTipText );

        // -----------------------------------------------------
        // Set the tooltip id if it is specified
        // -----------------------------------------------------
        if ( toolTipTextID != null )
        {
            button.setMessages( getController().createMessagesHolder(
                toolTipTextID ) );
            if ( toolTipIDParam != null )
                button
                    .setToolTipId( getController().createMessageIdHolder(
                        toolTipIDParam ) );
        }

        // Setup button text
        button.setText( "" );

        // Assign a new name to the button
        button.setName( ControllerUtil.generateName( null ) );

        // Set the size of the button and its image size
        if ( getController().isTouchScreen() )
        {
            button.setSize( largeButtonSize.width, largeButtonSize.height );
            button.setPreferredSize( largeButtonSize );
        }
        else
        {
            button.setSize( smallButtonSize.width, smallButtonSize.height );
            button.setPreferredSize( smallButtonSize );
        }
        // Alignment is set even without an icon, so a null icon yields an empty 24 or 48 pixel
        // square.
        button.setTextAlign( 18 );
        button.setImageAlign( 18 );

        // Set the icon for the button
        if ( buttonIcon != null )
        {
            button.setImage( getController().checkScale( buttonIcon ) );
        }

        // Add in the margins
        ( (JButton)button.getJComponent() ).setMargin( buttonInsets );

        // Add the button to the panel
        if ( alignRight )
            button.setDock( 4 );
        else
            button.setDock( 3 );
        // On a touch screen, a 20 pixel separator is docked on the same side after every button. A
        // later explicit separator adds a second gap.
        add( button );

        // If this is a touch screen, add a separator between the buttons
        if ( getController().isTouchScreen() )
            addSeparator( TOUCH_SCREEN_SEPARATOR, alignRight );

        return button;
    }

    /**
     * Creates a vertical separator (panel) for use in the toolbar.
     * 
     * @param width
     *            The width of the separator.
     */
    protected Panel createSeparator( int width )
    {
        Panel seperator = new Panel();
        // Not opaque, so the toolbar background shows through the gap.
        seperator.setOpaque( false );
        seperator.setBorderStyle( 0 );
        Dimension dim = new Dimension( width, smallButtonSize.height );
        seperator.setSize( dim.width, dim.height );
        seperator.setPreferredSize( dim );
        seperator.setName( ControllerUtil.generateName( null ) );
        return seperator;
    }

    public final FoundationController getController()
    {
        return controller;
    }

    public final TaskNavigationView getTaskNavigationView()
    {
        return navigationView;
    }

    /**
     * Sets the controller for use by this toolbar. The controller may
     * be used to find reports, views, and various other UI elements.
     * 
     * @param controller
     *            The new value of the controller property.
     */
    public final void setController( FoundationController controller )
    {
        this.controller = controller;

        // If this is a touch screen controller, resize the toolbar to be large
        // enough to fit the toolbar buttons
        if ( getController().isTouchScreen() )
        {
            // Only touch screens change the size, to 48 + 4 = 52 pixels high. Otherwise the
            // constructor's 28 pixels stay. A null controller fails here.
            Dimension dim = new Dimension( 300, largeButtonSize.height + 4 );
            setSize( dim.width, dim.height );
            setPreferredSize( dim );
        }
    }

    public final void setTaskNavigationView( TaskNavigationView navigationView )
    {
        this.navigationView = navigationView;
    }

    /**
     * Applies the theme's medium color as the background color.
     * 
     * @param theme
     *            the theme to apply
     */
    public final void updateUI( Theme theme )
    {
        // A null theme leaves the background as it was.
        if ( theme != null )
            setBackColor( theme.getMediumColor() );
    }
}
