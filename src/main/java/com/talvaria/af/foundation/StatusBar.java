package com.talvaria.af.foundation;

import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.User;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.Time;
import com.allevia.compatibility.ui.Timer;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundation.laf.Theme;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

/**
 * Six labels in a grid, refreshed by the timer once start() runs and after each tick.
 */
public abstract class StatusBar extends Panel {
  /* Index definitions
   *
   * NONE - Used to move labels that are not in use
   * APPLICATION - Used to give developers a free indicator
   *
   */
  public static final int NONE  = -1;
  /**
   * USER..TIME double as indexes into DEFAULT_TITLE and IDS, so all three must stay in the same
   * order. doUpdate never touches an APPLICATION label, which leaves it for callers.
   */
  public static final int USER  = 0;
  public static final int STATION  = 1;
  public static final int LOCALE  = 2;
  public static final int DATABASE  = 3;
  public static final int DB_TIME  = 4;
  public static final int TIME  = 5;
  public static final int APPLICATION = 100;
  protected static final String[] DEFAULT_TITLE = {
    "User",
    "Station",
    "Locale",
    "Database",
    "Database Time",
    "Local Time"
  };
  protected static final String[] IDS = {
    "SB_USER",
    "SB_STATION",
    "SB_LOCALE",
    "SB_DATABASE",
    "SB_DBTIME",
    "SB_TIME"
  };

  protected static final String MESSAGE_PACK_NAME = "Foundation";
  protected static final int NUMBER_LABELS = 6;
  protected static final int UPDATE_RATE = 10000 ;
  protected static final int HEIGHT_PADDING = 10 ;
  protected static final int MAX_DELTA = 10 ;
  protected FoundationController controller = null;
  protected FlatLabel[] labels = null;
  protected Timer timer = null;
  protected int[] type_positions = new int[ NUMBER_LABELS ];
  protected String[] values = new String[ NUMBER_LABELS ];
  private String[] titles = new String[ NUMBER_LABELS ];

	/**
    * Default constructor
	 */
	public StatusBar() {
		super() ;
		setLayoutStyle( 1 ) ;
		setGridLayoutColumns( NUMBER_LABELS ) ;
		setGridLayoutRows( 0 ) ;
		setBorderStyle( 2 ) ;
		computeDimensions() ;
		// Make sure we start in a good state
		labels = new FlatLabel[ NUMBER_LABELS ];
		for( int index = 0; index < labels.length; index++ ) {
			labels[ index ] = createLabel() ;

			add( labels[ index ] ) ;

			// Initial order is identity: position i shows type i.
			type_positions[ index ] = index ;
		}
		timer = createTimer() ;
		add( timer ) ;
		// A font change is pushed to every label, and the bar height is recomputed from the new
		// font.
		addPropertyChangeListener( new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if( evt.getPropertyName().equals( "font" ) ) {
					setFonts() ;
					computeDimensions() ;
				}
			}
		} ) ;
	}

	protected void setFonts() {
		for( int index = 0; index < labels.length; index++ ) {
			labels[ index ].setFont( getFont() ) ;
		}
	}

	protected void computeDimensions() {
		JPanel panel = ( JPanel )getJComponent() ;
		FontMetrics metrics = panel.getFontMetrics( panel.getFont() ) ;
		// For example, a font line height of 16 gives a height of 26, with the maximum allowed
		// height at 36.
		int height = metrics.getHeight() + HEIGHT_PADDING ;
		setPreferredSize( new Dimension( 1500, height ) ) ;
		setHeight( height ) ;
		getJComponent().setMinimumSize( new Dimension( 50, height ) ) ;
		getJComponent().setMaximumSize( new Dimension( 2000, height + MAX_DELTA ) ) ;
	}

	protected FlatLabel createLabel() {
		FlatLabel label = new FlatLabel() ;
		label.setName( ControllerUtil.generateName( null ) ) ;
		label.setStyle( 1 ) ;
		label.setTextAlign( 18 ) ;
		label.setAutoResize( true ) ;
		label.setFont( getFont() ) ;
		return label ;
	}

	protected Timer createTimer() {
		Timer timer = new Timer() ;
		timer.setInterval( UPDATE_RATE ) ;
		// Stays off until start(), because getValue uses the controller without a null check, so
		// setController must come first.
		timer.setEnabled( false );
		timer.addCComponentEventListener(new CComponentEventListener() { 
			public Object ccomponentEventFired(CComponentEvent ccomponentevent) { 
				String event = ccomponentevent.getEvent(); 
				if (event.equals("fired")) {

					doUpdate() ;
				}
				return null; 
			} 
		});
		return timer ;
	}

	protected void doUpdate() {
		for (int index = 0; index < NUMBER_LABELS; index++) {
			int type = type_positions[ index ] ;

			// Built-in types get title and value. NONE and unknown types are blanked. APPLICATION
			// is left as the caller set it.
			if ((type >= 0) & (type <= TIME)) {
				setLabelText( index, getTitle( type ), getValue( type ) ) ;
			} else if (type != APPLICATION) {
				labels[ index ].setText( "<html> </html>" ) ; // Clear the text
				values[ index ] = null ;
			}
		}
	}

	protected String formatTime( com.allevia.compatibility.ui.Time time ) {
        return	time.formatShortTime() ;
	}

	/**
	 * Finds the controller associated with this status bar.
	 *
	 * @return	The controller.
	 */
	public final FoundationController getController()
	{
		return( controller ) ;
	}

	protected String getTitle( int type ) {
		String title = null ;
		// The message pack is tried first. The English default is used when there is no controller
		// or no message.
		if( ( type >= 0 ) && ( type < IDS.length ) && ( controller != null ) ) {
			title = controller.getFunctions().getMessage( MESSAGE_PACK_NAME, IDS[ type ] ) ;
		}
		if( ( title == null ) && ( type >= 0 ) && (type < DEFAULT_TITLE.length ) ) {
			title = DEFAULT_TITLE[ type ] ;
		}
		return title ;
	}

	/**
	 * Get the current type positions in the status bar.
	 *
	 * @return	an int[] cotaining the type and position (in order - left to right) of that type
	 * in the status bar<p>
	**/
	public int[] getTypePositions() {
		return type_positions ;
	}

	protected String getValue( int type ) {
		String value = null ;
		Object unused = null ;
		switch (type) {
			case	DB_TIME :
				value = formatTime( controller.getFunctions().getDBTime() ) ;
				break ;

			case	LOCALE :
				value = controller.getFunctions().getCurrentLocaleName() ;
				break ;

			case	STATION :
				Station station = controller.getFunctions().getStation();
				if (station != null)
					value = station.getName();
				else
					value = "unknown";
				break ;

			case	TIME :
				value = formatTime( controller.getFunctions().createTime() ) ;
				break ;

			case	USER :
				User user = controller.getFunctions().getCurrentUser();
				if (user != null)
					value = user.getName();
				else
					value = "unknown";
				break ;

			case	DATABASE :
				value = controller.getFunctions().getDBInfo().getActiveDBDatabaseName() ;
				break ;

			case	APPLICATION :
				// Not used
				break ;
		}
		return value ;
	}

	/**
	 * Sets the controller associated with this status bar.
	 *
	 * @param controller  The controller.
	 */
	public final void setController( FoundationController controller )
	{
		this.controller = controller ;
	}

	/**
	 * Sets the text for a given label. The label index must be within the proper range
	 * (0 - numberOfLabels - 1).
	 *
	 * If the label is master then the title may be null
	 *
	 * @param	label_index	an int containing the index of the label to modify
	 * @param	title	a String containing the title<p>
	 * @param	text	a String containing the actual text<p>
	 */
	public void setLabelText( int label_index, String title, String text ) {
		if ( ( label_index >= 0 ) && ( label_index < NUMBER_LABELS ) ) {
			// With no usable title or a null text, the text is shown raw and not cached, and a
			// null text shows as "null". Otherwise the cache skips an unchanged title and text.
			if ( ( title == null ) || ( title.trim().length() <= 0 ) || ( text == null ) ) {
				// This is a master/user label
				titles[ label_index ] = null ;
				labels[ label_index ].setText( "<html>" + text + "</html>" ) ;
			} else if ( !text.equals( values[ label_index ] ) || !title.equals( titles[ label_index ] ) ) {
				// Only change the text if it is differnet
				values[ label_index ] = text ;
				titles[ label_index ] = title ;
				StringBuffer buffer = new StringBuffer() ;
				buffer.append( "<html><body><nobr><b>" + title + ":  </b>" + text ) ;
				buffer.append( "</nobr></body></html>" ) ;
				labels[ label_index ].setText( buffer.toString() ) ;
			}
		}
	}

	/**
	 * Allows for manual ordering of labels. Consult the static types for
	 * types above.
	 *
	 * @param	positions	an int[] with the array length of the number of labels - use
	 * NONE to have the type ignored in the status bar.  This array is orders so that the
	 * first position in the array is the left most label.<p>
	 * @return	a boolean idicating if the operation was successful or not<p>
	*/
	public boolean setTypePositions( int[] positions ) {
		boolean okay = false ;
		// An array of the wrong length is rejected with false, and a null array throws. The array
		// is kept by reference, and getTypePositions returns that same array. NONE positions are
		// hidden.
		if ( positions.length == NUMBER_LABELS ) {
		// Set the order
			type_positions = positions ;
			for (int index = 0; index < type_positions.length; index++) {
				labels[ index ].setVisible( type_positions[ index ] != NONE ) ;
			}
			okay = true ;
		}
		return okay ;
	}

	protected void start() {
		// Updates once now so values appear without waiting for the first tick.
		timer.setEnabled( true ) ;
		doUpdate() ;
	}

	protected void stop() {
		timer.setEnabled( false ) ;
	}
	
	public final void updateUI( Theme theme )
	{
		// A null theme is ignored, and only CControl children are recolored.
		if( theme != null ) {
			setBackColor( theme.getMediumColor() ) ;
			CComponent[] components = this.getControls() ;
			for( int index = 0; index < components.length; index++ ) {
				if( components[ index ] instanceof CControl ) {
					(( CControl )components[ index ]).setBackColor( theme.getMediumColor() ) ;
				}
			}
		}
	}
}
