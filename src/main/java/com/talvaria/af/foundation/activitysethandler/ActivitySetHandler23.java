/*
 * Runs a named ActivitySet inside an activity control, showing a toolbar panel above a deck that
 * holds one card per step. activityExecute reads the configuration, finds the set, and either
 * resumes a saved runtime instance that matches foDbKey and instanceId or starts a new one with
 * data-context values. It then polls the container every 50 ms until the container leaves its
 * running-like states. setupActivitySetContainer and manageActivity create each step's card and
 * toolbar button, and each pair is wired through an ActivityHandler. The pause button holds or
 * restarts the container and tells ASStateChangedListeners about the change on a separate thread.
 */
package com.talvaria.af.foundation.activitysethandler;

import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.manager.ObjectManager;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.pnuts.FormEnvironment;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.af.foundation.laf.BlueTheme;
import com.talvaria.af.foundation.laf.BrownTheme;
import com.talvaria.af.foundation.laf.GrayTheme;
import com.talvaria.af.foundation.laf.GreenTheme;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.af.utility.RtActivitySetComparator;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.io.StringReader;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JScrollPane;

/**
 * One instance owns one toolbar, one deck and at most one ActivitySetContainer at a time.
 * cardNumber, the deck and the toolbar keep growing across setups until updateAfterExecute or
 * shutdown clears them.
 */
public final class ActivitySetHandler23
				extends
					ActivityControl {

		/**
		 * The other constructors chain through this one, so every instance gets its default
		 * configuration before the layout is built.
		 */
		public ActivitySetHandler23() {
			super();

			setDefaultValues();
			_initializeLayout();
		}

		/**
		 * The one-argument form leaves foDbKey at 0, and getPersistedInstance then matches saved
		 * runs against that 0.
		 */
		public ActivitySetHandler23(String instanceId) {
			this();
			this.instanceId = instanceId;
		}

		/**
		 * foDbKey and instanceId are the pair saved as the FO_KEY and FUNCTION_NAME UDAs after a
		 * start, and getPersistedInstance looks for the same pair.
		 */
		public ActivitySetHandler23(long foDbKey, String instanceId) {
			this();
			this.instanceId= instanceId;
			this.foDbKey = foDbKey;
		}

		public String getInstanceId() {
			return instanceId;
		}
		/**
		 * Defaults: activities fill their cards, the navigation toolbar is shown, the pause button
		 * is hidden and no theme is applied.
		 */
		private void setDefaultValues() {
			setConfigurationItem(DESCRIPTOR_FILL_ACTIVITIES, true);
			setConfigurationItem(DESCRIPTOR_SHOW_NAVIGATION, true);
			setConfigurationItem(SHOW_PAUSE_BUTTON, false);
			setConfigurationItem(DESCRIPTOR_STYLE_THEME, THEME_NONE);
			setConfigurationItem("ApplicationName", "Customer_Application");
		}
		/**
		 * Border width in points used to round the corners of a button
		 */
		public static final int BUTTON_ROUND_BORDER_SIZE = 10;

		/**
		 * Activity description
		 */
		public static final String ACTIVITY_DESCRIPTION = "- This Activity is used to manage the display of an ActivitySet 'mostly' composed of ActivityControls.";

		public static final Color BACKGROUND_COLOR = new Color(221, 221, 227);

		public static final Color BUTTON_ROLLOVER_COLOR = new Color(224, 224, 224);

		public static final Color FOREGROUND_COLOR = new Color(0, 0, 64);

		/**
		 * Used as the preferred size of the control itself, the deck, every card and every card's
		 * scroll pane.
		 */
		public static final Dimension CONTROL_SIZE = new Dimension(800, 600);

		public static final Dimension TOOLBAR_BUTTON_SIZE = new Dimension(75, 25);

		public static final Point LOCATION_ZERO = new Point(0, 0);

		/**
		 * Its height also places the deck below the toolbar: 35 + 5 puts the deck at y = 40.
		 */
		public static final Dimension TOOLBAR_SIZE = new Dimension(800, 35);

		public static final Font DEFAULT_FONT = new Font("Arial Unicode MS", Font.PLAIN, 12);

		public static final int TOOLBAR_HGAP = 5;

		public static final int TOOLBAR_VGAP = 5;

		/* ActivitySet input */
		/**
		 * The Name of the ActivityDescriptor Input property that specifies the ActivitySet Name
		 */
		public static final String DESCRIPTOR_ACTIVITY_SET_NAME = "ActivitySetName";

		/* Runtime UDAs */
		/*Foreign Object database key*/
		public static final String RT_AS_UDA_FO_KEY = "FO_KEY";
		/*Function instance name*/
		public static final String RT_AS_UDA_FUNCTION_NAME = "FUNCTION_NAME";


		/**
		 * The Name of the ActivitySet Hash Table Input property that specifies the Data Context values to set on the
		 * ActivitySetContainer.
		 */
		public static final String DESCRIPTOR_DATA_CONTEXT_VALUES = "DataContextValues";

		/* ActivitySetHandler Configuration Items */
		/**
		 * The Name of the Configuration Item property that specifies whether the provided Activities should fill the
		 * ActivitySet space, or whether they should be placed into the containing ScrollPane in their default size.
		 */
		public static final String DESCRIPTOR_FILL_ACTIVITIES = "FillActivities";

		/**
		 * The Name of the Configuration Item property that specifies whether the ActivitySet control has a toolbar that
		 * is used to navigate between ActivitySet tasks.
		 */
		public static final String DESCRIPTOR_SHOW_NAVIGATION = "ShowNavigation";

		/**
		 * The Name of the Configuration Item property that specifies whether the navigation toolbar has a button that
		 * is used to pause the ActivitySet enabling the current user to continue other work before resuming at a later
		 * point in time.
		 */
		public static final String SHOW_PAUSE_BUTTON = "ShowPauseButton";

		/**
		 * The Name of the Configuration Item property that specifies the theme style to apply to the ActivitySet control
		 */
		public static final String DESCRIPTOR_STYLE_THEME = "StyleTheme";

		/**
		 * Identifiers for the format to apply to the ActivitySet control (dictated by style sheet application)
		 */
		public static final String THEME_NONE = "None";

		public static final String THEME_BLUE = "Blue";

		public static final String THEME_BROWN = "Brown";

		public static final String THEME_GRAY = "Gray";

		public static final String THEME_GREEN = "Green";

		/**
		 * Incremented before each card is named, so managed cards are "card1", "card2" and so on.
		 * The current value also becomes the new toolbar button's tab index, while the pause
		 * button keeps index 0.
		 */
		private int cardNumber = 0;

		/**
		 * Holds the blank card plus one card per managed step. ActivityHandlers and pauseBtClicked
		 * switch between cards by name.
		 */
		private Deck deckActivitySetSteps = null;

		private Panel pnlToolbar = null;

		protected String styleSheet = null;

		protected Theme theme = null;
		private FlatButton completeButton;

		/**
		 * Read from the ActivitySetName input in activityExecute and used in the hold and restart
		 * failure messages.
		 */
		private String activitySetName;

		/**
		 * Null until activityExecute creates it. pauseBtClicked, resumeActivitySet and
		 * getActivitySetState check for null before using it.
		 */
		private ActivitySetContainer activitySetContainer;

		private FlatButton pauseBt = null;

		/**
		 * Name of the empty card shown while the set is held, so no step's UI stays visible.
		 */
		private String blankCardName = "blank";

		/**
		 * Shared with ASStateChangedNotifier threads, which walk this list while listeners are
		 * being called.
		 */
		private Vector<ASStateChangedListener> asStateChangedListeners = new Vector<ASStateChangedListener>();

		private String instanceId;

		private long foDbKey;

		/**
		 * startup, activityExecute and inputItemSet all write these flags from Booleans, and a
		 * missing value always counts as false.
		 */
		private boolean showNavToolBar;

		private boolean showPauseBt;

		private boolean fillActivity;


		/**
		 * Binds one step's activity to its card and toolbar button. The constructor registers the
		 * handler with both, so creating it is enough to keep it alive; manageActivity drops the
		 * reference.
		 */
		class ActivityHandler
						implements
							CComponentEventListener,
							ActivityStateChangeEventListener {

			private IActivity activity = null;

			private FlatButton button = null;

			private Card card = null;

			/**
			 * All three arguments are required, otherwise IllegalArgumentException is thrown. An
			 * empty or null button text falls back to the step name, and the button stays hidden
			 * until the activity reports state 1.
			 */
			public ActivityHandler(IActivity activity, Card card, FlatButton button) {

				if (activity != null && card != null && button != null) {
					this.card = card;
					this.button = button;
					this.activity = activity;

					if ((this.button.getText() == null) || "".equals(this.button.getText())) {
						this.button.setText(this.activity.getActivitySetStep().getName());
					}

					this.button.addCComponentEventListener(this);
					this.activity.addActivityStateChangeEventListener(this);
					
					this.button.setVisible(false);
				}
				else {
					throw new IllegalArgumentException("Cannot provide null arguments to ActivityHandler");
				}
			}

			// CComponentEventListener
			public Object ccomponentEventFired(CComponentEvent event) {

				Object source = event.getSource();

				// Only a "click" from this handler's own button brings its card to the front;
				// other sources or event names are ignored.
				if (source instanceof FlatButton) {
					if ("click".equals(event.getEvent()) && source.equals(button)) {
						deckActivitySetSteps.displayCard(card.getName());
					}
				}

				return null;
			}

			public void stateChanged(ActivityStateChangeEvent stateEvent) {

				switch (stateEvent.getState()) {
					// Every listed state other than 1 hides the button but leaves the deck on its
					// current card. States outside 0–10 change nothing.
					case 0 :
						this.button.setVisible(false);
						break;

					case 1 :
						// only the executing step shows its button and card
						this.button.setVisible(true);
						deckActivitySetSteps.displayCard(card.getName());
						break;

					case 2 :
						this.button.setVisible(false);
						break;

					case 3 :
						this.button.setVisible(false);
						break;

					case 4 :
						this.button.setVisible(false);
						break;

					case 5 :
						this.button.setVisible(false);
						break;

					case 6 :
						this.button.setVisible(false);
						break;

					case 7 :
						this.button.setVisible(false);
						break;

					case 8 :
						this.button.setVisible(false);
						break;

					case 9 :
						this.button.setVisible(false);
						break;

					case 10 :
						this.button.setVisible(false);
						break;

					default :
						break;
				}
			}

		}

		/**
		 * Builds the pause button, the toolbar and the deck, then adds the toolbar and the deck to
		 * the control. The pause button is always the toolbar's first child, and shutdown and
		 * updateAfterExecute both keep it there.
		 */
		protected void _initializeLayout() {

			// btnPause
			pauseBt = new FlatButton();
			pauseBt.setName("btnPause111");
			pauseBt.setActivityName("btnPause111");
			pauseBt.setStyle(3);
			pauseBt.setRoundBorderSize(BUTTON_ROUND_BORDER_SIZE);
			pauseBt.setLocation(LOCATION_ZERO);
			pauseBt.setAutoResize(false);
			pauseBt.setPreferredSize(TOOLBAR_BUTTON_SIZE);
			pauseBt.setMinimumSize(TOOLBAR_BUTTON_SIZE);
			pauseBt.setMaximumSize(TOOLBAR_BUTTON_SIZE);
			pauseBt.setTabIndex(0);
			pauseBt.setTabStop(true);
			pauseBt.setTextAlign(18);
			pauseBt.setBackColor(BACKGROUND_COLOR);
			pauseBt.setRolloverColor(BUTTON_ROLLOVER_COLOR);
			pauseBt.setForeColor(FOREGROUND_COLOR);
			pauseBt.setDock(0);
			pauseBt.setFont(DEFAULT_FONT);
			pauseBt.setText("Pause"); //$NON-NLS-1$
			pauseBt.setToolTipText("Pause the ActivitySet");
			pauseBt.setEnabled(true);
			// Stays hidden until activityExecute finds both the navigation and the pause flags
			// set, and activityExecute hides it again when it returns.
			pauseBt.setVisible(false);
			// Only "click" events reach pauseBtClicked, and the listener always returns null.
			pauseBt.addCComponentEventListener(new CComponentEventListener() {
				public Object ccomponentEventFired(CComponentEvent paramCComponentEvent) {
					if (paramCComponentEvent.getEvent().equals("click")) {
						ActivitySetHandler23.this.pauseBtClicked();
					}

					return null;
				}
			});
			// During construction theme and styleSheet are still null, so this styles nothing.
			// startup later styles the control itself with the chosen theme.
			applyStyle(pauseBt);
			// End btnPause

			// pnlToolbar
			pnlToolbar = new Panel();
			pnlToolbar.setName("pnlToolbar");
			pnlToolbar.setActivityName("pnlToolbar");
			pnlToolbar.setLocation(LOCATION_ZERO);
			pnlToolbar.setBorderStyle(0);
			pnlToolbar.setPreferredSize(TOOLBAR_SIZE);
			pnlToolbar.setHgap(TOOLBAR_HGAP);
			pnlToolbar.setVgap(TOOLBAR_VGAP);
			pnlToolbar.setLayoutStyle(3);
			pnlToolbar.setFlowAlignment(0);
			pnlToolbar.setForeColor(FOREGROUND_COLOR);
			pnlToolbar.setBackColor(BACKGROUND_COLOR);
			pnlToolbar.setEnabled(true);
			pnlToolbar.setAnchor(0);
			pnlToolbar.setDock(1);

			pnlToolbar.setTabStop(false);
			// End pnlToolbar

			// pnlToolbar children
			pnlToolbar.add(pauseBt);
			// End pnlToolbar children

			// deckActivitySetSteps
			deckActivitySetSteps = new Deck();
			deckActivitySetSteps.setName("deckActivitySetSteps");
			deckActivitySetSteps.setActivityName("deckActivitySetSteps");
			// y = TOOLBAR_SIZE.height + 5 = 40, just below the 35-point toolbar.
			deckActivitySetSteps.setLocation(0, (TOOLBAR_SIZE.height + 5));
			deckActivitySetSteps.setPreferredSize(CONTROL_SIZE);
			deckActivitySetSteps.setAnchor(0);
			deckActivitySetSteps.setDock(5);
			deckActivitySetSteps.setEnabled(true);

			deckActivitySetSteps.setTabStop(false);
			// End deckActivitySetSteps

			// fnd_l_ActivitySetHandler
			this.setBackColor(Color.WHITE);
			this.setForeColor(FOREGROUND_COLOR);
			this.setEnabled(true);
			this.setPreferredSize(CONTROL_SIZE);
			this.setLayoutStyle(0);
			this.setName("fnd_l_ActivitySetHandler");
			this.setActivityName("fnd_l_ActivitySetHandler");
			this.setAnchor(0);
			this.setDock(5);

			this.setBorderStyle(0);

			this.setTabStop(false);

			// End fnd_l_ActivitySetHandler

			// fnd_l_ActivitySetHandler children
			this.add(pnlToolbar);
			this.add(deckActivitySetSteps);
			// End fnd_l_ActivitySetHandler children
		}

		public Response activityExecute() {

			// The flags are re-read on every execution, so configuration changes made after
			// startup take effect here. A missing item means false.
			Boolean showNavToolBarConfigItem = (Boolean)getConfigurationItem(DESCRIPTOR_SHOW_NAVIGATION);
			showNavToolBar = (showNavToolBarConfigItem != null) ? showNavToolBarConfigItem.booleanValue() : false;

			Boolean showPauseConfigItem = (Boolean)getConfigurationItem(SHOW_PAUSE_BUTTON);
			showPauseBt = (showPauseConfigItem != null) ? showPauseConfigItem.booleanValue() : false;

			Boolean fillActivityConfigItem = (Boolean)getConfigurationItem(DESCRIPTOR_FILL_ACTIVITIES);
			fillActivity = (fillActivityConfigItem != null) ? fillActivityConfigItem.booleanValue() : false;

			pnlToolbar.setVisible(showNavToolBar);
			// When the toolbar is hidden, the pause button's visibility is left untouched; after
			// construction it is false.
			if(showNavToolBar)
			{
				pauseBt.setVisible(showPauseBt);
			}
			try {
				activitySetName = (String)getInputItem(DESCRIPTOR_ACTIVITY_SET_NAME);

				if (null != activitySetName) {
					// An unknown name throws a RuntimeException, which the outer catch logs. The
					// method still returns a normal response.
					ActivitySet as = getFunctions().getActivitySetByName(activitySetName);

					if (as != null) {
						RuntimeActivitySet rtas = null;
						boolean executed = false;
						if(as != null)
							rtas = getPersistedInstance(foDbKey, instanceId, as);
						if (rtas != null) {
							// For a resumed run, each active step's activity gets this control's
							// environment before any cards are built.
							activitySetContainer = new ActivitySetContainer(rtas);

							Vector<RuntimeActivitySetStep> steps = activitySetContainer.getActiveSteps();
							for (RuntimeActivitySetStep s : steps) {
								IActivity a = (IActivity)s.getActivityContainer();
								if (a != null) {
									a.setEnvironment(getEnvironment());
								}
							}
						}
						else {
							activitySetContainer = new ActivitySetContainer(as);
						}

						// The cards, buttons and ActivityHandlers must exist before recovery or
						// start, so that the first state events already find listeners to show
						// cards and buttons.
						activitySetContainer.setEnvironment(getEnvironment());
						setupActivitySetContainer(activitySetContainer);
						if (null != rtas) {
							// Recovery is followed by a restart only when the container ends in
							// state 4 or 3. In any other state, executed stays false and the
							// method returns without waiting.
							activitySetContainer.activityRecover(getEnvironment(), 4);

							int asState = activitySetContainer.getState();
							if ((asState == 4) || (asState == 3)) {
								executed = activitySetContainer.activityRestart();
							}
							repaint();
						}
						else {
							// Set up the DataContext Values in the ActivitySetContainer here
							Map dataContextValues = (Map)getInputItem(DESCRIPTOR_DATA_CONTEXT_VALUES);
							if (dataContextValues != null) {
								activitySetContainer.beginUpdate();
								Set keys = dataContextValues.keySet();
								Iterator keysIterator = keys.iterator();
								while (keysIterator.hasNext()) {
									Object key = keysIterator.next();
									Object value = dataContextValues.get(key);
									activitySetContainer.setValue((String)key, value);
								}
								activitySetContainer.endUpdate();
							}
							executed = activitySetContainer.activityStart();
						}
						// Only a successful start or restart leads to the UDA save and the wait
						// loop.
						if (executed) {
							pause(50);
							// Save uda values into the runtime object
							try {
								// Saving FO_KEY and FUNCTION_NAME lets a later execution with the
								// same pair find this run through getPersistedInstance. A save
								// failure is logged, and the wait continues.
								RuntimeActivitySet runtimeActivity = (RuntimeActivitySet)activitySetContainer.getRuntimeActivitySet();
								runtimeActivity.setUDA(new Long(foDbKey), RT_AS_UDA_FO_KEY);
								runtimeActivity.setUDA(instanceId, RT_AS_UDA_FUNCTION_NAME);
								runtimeActivity.save();
							} catch (Exception ex) {
								EventLog.writeError(ex.getMessage());
							}
							// Polls every 50 ms while the container state is 1, 3, 4, 5 or 6. For
							// example, a held container in state 4 keeps this loop running until
							// it is restarted and finishes, or until this control reaches state 6
							// and the container is stopped.
							while ((activitySetContainer.getState() == 1)
											|| (activitySetContainer.getState() == 6)
											|| (activitySetContainer.getState() == 3)
											|| (activitySetContainer.getState() == 4)
											|| (activitySetContainer.getState() == 5)) {
								// If this control reaches state 6 while the container is still in
								// state 1 or 4, activityStop is called on the container so the wait
								// can end.
								if ((getState() == 6)
												&& ((activitySetContainer.getState() == 1)
												|| (activitySetContainer.getState() == 4))) {
									activitySetContainer.activityStop();
								}
								pause(50);
							}
						}
					}
					else {
						throw new RuntimeException("ActivitySet " + activitySetName + " not found");
					}
				}
				else {
					EventLog.writeError("ActivitySetHandler::activityExecute Input Item ActivitySetName is NULL.......");
				}
			} catch (Exception ex) {
				EventLog.logException(ex, this, "activityExecute"); //$NON-NLS-1$
			}
			// Runs on every path, including failures, and the response always carries a null
			// result.
			pauseBt.setVisible(false);
			return getFunctions().createResponseObject(null);

		}

		/**
		 * Creates a card that wraps a scroll pane, adds the card to the deck itself and returns
		 * it. With a null control the pane stays empty with both scroll bars off; otherwise the
		 * fill setting is read at that moment, defaulting to false.
		 */
		protected Card createCard(String cardName, CControl control) {

			Card card = new Card();
			card.setLocation(LOCATION_ZERO);
			card.setBorderStyle(0);
			card.setPreferredSize(CONTROL_SIZE);
			card.setBackColor(BACKGROUND_COLOR);
			card.setLayoutStyle(0);
			card.setEnabled(true);
			card.setForeColor(FOREGROUND_COLOR);
			card.setAnchor(0);
			card.setDock(5);
			card.setTabStop(false);
			card.setName(cardName);

			ScrollPane pane = new ScrollPane();
			pane.setLocation(LOCATION_ZERO);
			pane.setPreferredSize(CONTROL_SIZE);
			pane.setBackColor(BACKGROUND_COLOR);
			pane.setAnchor(0);
			pane.setEnabled(true);

			pane.setWheelScrollingEnabled(true);
			pane.setForeColor(FOREGROUND_COLOR);
			pane.setDock(5);

			pane.setTabStop(false);

			if (control == null) {
				pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
				pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			}
			else {
				Boolean fillActivities = (Boolean)getConfigurationItemWithDefault(DESCRIPTOR_FILL_ACTIVITIES,
								Boolean.FALSE);

				control.setLocation(LOCATION_ZERO);
				// In fill mode the control is docked to fill the pane and scroll bars never
				// appear. Otherwise the control keeps its own size and the pane scrolls as needed.
				if (fillActivities.booleanValue()) {
					pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
					pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
					control.setAnchor(0);
					control.setDock(5);
				}
				else {
					pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
					control.setAnchor(5);
					control.setDock(0);
				}
				pane.add(control);
			}

			card.add(pane);

			applyStyle(card);

			deckActivitySetSteps.add(card);

			return card;
		}

		/**
		 * Appends the step's button after the buttons already on the toolbar, with the pause
		 * button first. Its name is "btn" plus the step name, and its text and tooltip are the
		 * step's display name.
		 */
		protected FlatButton createToolbarButton(ActivitySetStep step) {

			String buttonName = "btn" + step.getName();

			FlatButton button = new FlatButton();
			button.setName(buttonName);
			button.setActivityName(buttonName);
			button.setLocation(LOCATION_ZERO);
			button.setAutoResize(false);
			button.setPreferredSize(TOOLBAR_BUTTON_SIZE);
			button.setMinimumSize(TOOLBAR_BUTTON_SIZE);
			button.setMaximumSize(TOOLBAR_BUTTON_SIZE);
			button.setStyle(3);
			button.setRoundBorderSize(BUTTON_ROUND_BORDER_SIZE);
			button.setTabIndex(cardNumber);
			button.setTextAlign(18);
			button.setBackColor(BACKGROUND_COLOR);
			button.setEnabled(true);
			button.setRolloverColor(BUTTON_ROLLOVER_COLOR);
			button.setForeColor(FOREGROUND_COLOR);
			button.setFont(DEFAULT_FONT);
			button.setDock(0);
			button.setTabStop(true);

			String text = step.getDisplayName();
			button.setText(text);
			button.setToolTipText(text);
			applyStyle(button);

			pnlToolbar.add(button);

			return button;
		}

		/**
		 * A non-null styleSheet takes precedence. Otherwise the current theme's style text is
		 * parsed, and with neither set nothing happens. Styling exceptions are logged and never
		 * propagate to callers.
		 */
		protected void applyStyle(CControl control) {

			if (styleSheet != null) {
				try {
					ProductionCentreStyleUtility.style(control);
				} catch (Exception ex) {
					EventLog.logException(ex, this, "applyStyle"); //$NON-NLS-1$
				}
			}
			else {
				try {
					if (getTheme() != null) {
						ProductionCentreStyleUtility.style(new StringReader(getTheme().getStyle()), control);
					}
				} catch (Exception ex) {
					EventLog.logException(ex, this, "applyStyle"); //$NON-NLS-1$
				}
			}
		}

		public ItemDescriptor[] configurationDescriptors() {

			// Five groups, one per THEME_ constant, each holding the theme name twice followed by
			// null.
			Object[] themeValues = new Object[]{THEME_NONE, THEME_NONE, null, THEME_BLUE, THEME_BLUE, null,
							THEME_BROWN, THEME_BROWN, null, THEME_GRAY, THEME_GRAY, null, THEME_GREEN, THEME_GREEN,
							null

			};

			ItemDescriptor[] descriptors = {
							ItemDescriptor.createItemDescriptor(ActivitySetHandler23.class,
											DESCRIPTOR_SHOW_NAVIGATION, Boolean.class, new Object[]{
															"shortDescription", "Show the Navigation tool bar"}),

							ItemDescriptor.createItemDescriptor(ActivitySetHandler23.class,
											DESCRIPTOR_FILL_ACTIVITIES, Boolean.class, new Object[]{
															"shortDescription", "Fill rather than anchoring components"}),

							ItemDescriptor.createItemDescriptor(ActivitySetHandler23.class,
											DESCRIPTOR_STYLE_THEME, String.class, new Object[]{
															"enumerationValues", themeValues, "shortDescription",
															"The theme style to apply."}),
							ItemDescriptor.createItemDescriptor(ActivitySetHandler23.class,
											SHOW_PAUSE_BUTTON, Boolean.class, new Object[]{
															"shortDescription", "Show the Pause button"}),
							ItemDescriptor.createItemDescriptor(ActivitySetHandler23.class,
											"ApplicationName", String.class, new Object[]{
															"shortDescription", "Defines the Application Name."}),

			};

			return descriptors;
		}

		protected void configurationItemSet(String name, Object value) {

		}

		protected void configurationLoaded() {

		}

		/**
		 * Build info comes directly before the fixed description text, with no separator added
		 * here.
		 */
		public String getActivityDescription() {

			StringBuffer description = new StringBuffer();

			description.append(FoundationVersion.getBuildInfo());
			description.append(ACTIVITY_DESCRIPTION);

			return description.toString();
		}

		protected String[] getActivityEvents() {

			return null;
		}

		/**
		 * Only null is replaced by the default, so a stored Boolean.FALSE is returned as is.
		 */
		protected Object getConfigurationItemWithDefault(String itemName, Object defaultItem) {

			Object value = getConfigurationItem(itemName);

			if (value == null) {
				value = defaultItem;
			}

			return value;
		}

		protected Theme getTheme() {

			return theme;
		}

		public ItemDescriptor[] inputDescriptors() {

			ItemDescriptor[] descriptors = {
							ItemDescriptor.createItemDescriptor(ActivitySetHandler23.class,
											DESCRIPTOR_ACTIVITY_SET_NAME, String.class,
											new Object[]{"shortDescription", "The name of the ActivitySet to execute."}),

							ItemDescriptor.createItemDescriptor(ActivitySetHandler23.class,
											DESCRIPTOR_DATA_CONTEXT_VALUES, Map.class,
											new Object[]{"shortDescription",
															"A Hashtable containting Data Context values to "
																			+ "set into the ActivitySet before starting execution."}),

			};

			return descriptors;
		}

		/**
		 * Names are compared ignoring case. A null value leaves the flag unchanged, and a
		 * non-Boolean value throws a ClassCastException.
		 */
		protected void inputItemSet(String name, Object value) {

			if(DESCRIPTOR_SHOW_NAVIGATION.equalsIgnoreCase(name) && (value!= null)){
				Boolean showNavToolBarBool = (Boolean)value;
				showNavToolBar = (showNavToolBarBool != null) ? showNavToolBarBool.booleanValue() : false;
			}
			if(SHOW_PAUSE_BUTTON.equalsIgnoreCase(name) && (value!= null)){
				Boolean showPauseBoolean = (Boolean)value;
				showPauseBt = (showPauseBoolean != null) ? showPauseBoolean.booleanValue() : false;
			}
			if(DESCRIPTOR_FILL_ACTIVITIES.equalsIgnoreCase(name) && (value!= null)){
				Boolean fillActivityBool = (Boolean)value;
				fillActivity = (fillActivityBool != null) ? fillActivityBool.booleanValue() : false;
			}
		}

		/**
		 * Creates the card and button before the ActivityHandler checks its arguments. With a null
		 * activity the handler throws, the callers log it, and the card and button stay in the
		 * deck and toolbar. A non-ActivityControl activity gets an empty Panel on its card.
		 */
		protected void manageActivity(ActivitySetStep step, IActivity activity) {

			cardNumber++;

			String cardName = "card" + cardNumber;

			Card card = null;
			FlatButton button = null;

			if (activity instanceof ActivityControl) {
				card = createCard(cardName, (ActivityControl)activity);
			}
			else {
				card = createCard(cardName, new Panel());
			}

			button = createToolbarButton(step);

			new ActivityHandler(activity, card, button);
		}

		public ItemDescriptor[] outputDescriptors() {

			return null;
		}

		/**
		 * The interrupt is swallowed, so interrupting the thread shortens one sleep but does not
		 * end the polling loop in activityExecute.
		 */
		private void pause(int ms) {

			try {
				Thread.sleep(ms);
			} catch (InterruptedException iex) {}
		}

		protected void setTheme(Theme style) {

			theme = style;
		}

		/**
		 * Adds the blank card, then the "start" step, then every other step in order, skipping any
		 * name equal to "start" ignoring case. A nested ActivitySetContainer gets the environment
		 * and its own recursive setup instead of a card. Each step's exception is logged and the
		 * loop moves on.
		 */
		protected void setupActivitySetContainer(ActivitySetContainer asc) {

			Card blankCard = createCard(blankCardName, new Panel());
			deckActivitySetSteps.add(blankCard);

			ActivitySet as = asc.getActivitySet();
			Vector steps = as.getSteps();
			// Make sure to add the start step first
			ActivitySetStep s = as.getStepByName("start");
			try {
				manageActivity(s, asc.getActivityContainer(s));
			} catch (Exception ex) {
				EventLog.logException(ex, this, "setupActivitySetContainer"); //$NON-NLS-1$
			}

			for (int i = 0; i < steps.size(); i++) {
				ActivitySetStep step = null;
				IActivity a = null;
				try {
					step = (ActivitySetStep)steps.get(i);
					if (!step.getName().equalsIgnoreCase("start")) {
						a = asc.getActivityContainer(step);
						if (a instanceof ActivitySetContainer) {
							((ActivitySetContainer)(a)).setEnvironment(getEnvironment());
							setupActivitySetContainer((ActivitySetContainer)a);
						}
						else {
							manageActivity(step, a);
						}
					}
				} catch (Exception ex) {
					EventLog.logException(ex, this, "setupActivitySetContainer"); //$NON-NLS-1$
				}
			}
		}

		/**
		 * Removes only the step buttons and compares by name to keep the pause button. The cards
		 * stay in the deck.
		 */
		protected void shutdown() {
			CComponent [] comp=pnlToolbar.getControls() ;
			for (int i=0; i< comp.length; i ++)
			{
				if(comp[i] instanceof FlatButton && !pauseBt.getName().equals(comp[i].getName()))
					pnlToolbar.remove(comp[i]);
			}
		}

		/**
		 * Refreshes the three flags, then picks a theme by exact name match; "None" or any unknown
		 * value clears it. Styling the control itself uses that theme.
		 */
		protected void startup() {
			Boolean showNavToolBarConfigItem = (Boolean)getConfigurationItem(DESCRIPTOR_SHOW_NAVIGATION);
			showNavToolBar = (showNavToolBarConfigItem != null) ? showNavToolBarConfigItem.booleanValue() : false;

			Boolean showPauseConfigItem = (Boolean)getConfigurationItem(SHOW_PAUSE_BUTTON);
			showPauseBt = (showPauseConfigItem != null) ? showPauseConfigItem.booleanValue() : false;

			Boolean fillActivityConfigItem = (Boolean)getConfigurationItem(DESCRIPTOR_FILL_ACTIVITIES);
			fillActivity = (fillActivityConfigItem != null) ? fillActivityConfigItem.booleanValue() : false;



			String styleName = (String)getConfigurationItemWithDefault(DESCRIPTOR_STYLE_THEME, THEME_NONE);

			if (THEME_BLUE.equals(styleName)) {
				setTheme(new BlueTheme());
			}
			else if (THEME_BROWN.equals(styleName)) {
				setTheme(new BrownTheme());
			}
			else if (THEME_GRAY.equals(styleName)) {
				setTheme(new GrayTheme());
			}
			else if (THEME_GREEN.equals(styleName)) {
				setTheme(new GreenTheme());
			}
			else {
				setTheme(null);
			}

			applyStyle(this);
		}

		/**
		 * Removes all cards, the blank one included, and every toolbar control, then puts the
		 * pause button back.
		 */
		protected void updateAfterExecute() {
			deckActivitySetSteps.removeAll();
			pnlToolbar.removeAll();
			pnlToolbar.add(pauseBt);
		}

		/**
		 * In state 1 a successful hold shows the blank card and relabels the button "Resume". In
		 * state 4 a successful restart relabels it "Pause". Any other state, or a failed call,
		 * leaves the code at NONE, so no listener is notified.
		 */
		private void pauseBtClicked() {
			if(activitySetContainer != null) {
				ASStateChangedNotifier notifier = new ASStateChangedNotifier();
				switch (activitySetContainer.getState()) {
					case 1:
						if (activitySetContainer.activityHold()){
							pauseBt.setText("Resume"); //$NON-NLS-1$
							pauseBt.setToolTipText("Resume the ActivitySet");
							deckActivitySetSteps.displayCard(blankCardName);

							notifier.setCode(ASStateChangedNotifier.STATE_CHANGED_TO_PAUSED);
						} else {
							EventLog.writeError("Invoking " + activitySetName + "::activityHold() FAILED");
						}
						break;
					case 4:
						if (activitySetContainer.activityRestart()){
							pauseBt.setText("Pause"); //$NON-NLS-1$
							pauseBt.setToolTipText("Pause the ActivitySet");

							notifier.setCode(ASStateChangedNotifier.STATE_CHANGED_TO_RESUMED);
						} else {
							EventLog.writeError("Invoking " + activitySetName + "::activityRestart() FAILED");
						}
						break;
					default:
						break;
				}
				// Listeners run on a new thread, so this click handler returns without waiting for
				// them.
				if(notifier.code != ASStateChangedNotifier.STATE_CHANGED_NONE)
					notifier.start();
			}
		}

		public void addASStateChangedListener(ASStateChangedListener listener) {

			asStateChangedListeners.add(listener);
		}

		public void removeASStateChangedListener(ASStateChangedListener listener) {

			asStateChangedListeners.remove(listener);
		}

		/**
		 * A one-shot thread: setCode must be called before start, since run reads code only once
		 * per listener call.
		 */
		class ASStateChangedNotifier extends Thread {
			private static final int STATE_CHANGED_NONE = 0;
			private static final int STATE_CHANGED_TO_PAUSED = 1;
			private static final int STATE_CHANGED_TO_RESUMED = 2;
			private int code = STATE_CHANGED_NONE;
			void setCode(int code) {
				this.code = code;
			}

			public void run() {
				for (ASStateChangedListener listener : asStateChangedListeners) {
					switch (code) {
						case STATE_CHANGED_TO_PAUSED:
							listener.onActivitySetPaused();
							break;
						case STATE_CHANGED_TO_RESUMED:
							listener.onActivitySetResumed();
							break;
						default:
							break;
					}
				}
			}
		}

		/**
		 * Restarts without checking the current state and changes no card. Unlike the pause
		 * button, it notifies no ASStateChangedListeners, and only a successful restart resets the
		 * label.
		 */
		public void resumeActivitySet()
		{
			if(activitySetContainer != null) {
				if (activitySetContainer.activityRestart()){
							pauseBt.setText("Pause"); //$NON-NLS-1$
							pauseBt.setToolTipText("Pause the ActivitySet");
						}
			}
		}

		public String getActivitySetName()
		{
			return activitySetName;
		}

		public int getActivitySetState()
		{
			// Returns -1 until activityExecute has created a container.
			int asState = -1;
			if(activitySetContainer != null) {
				asState = activitySetContainer.getState();
			}
			return asState;
		}
		public FormEnvironment _getEnvironment() {

			return getEnvironment();
		}

		public String getBaseName() {
			return "ActivitySetHandler";
		}
		/**
		 * Asks for runs of this ActivitySet in state 1 OR state 4, sorts them with
		 * RtActivitySetComparator, and returns the first unfinished one whose FO_KEY equals
		 * foDbKey and whose FUNCTION_NAME matches functionInstanceName ignoring case. A null
		 * result comes from no match, from filters that are not RuntimeActivitySetFilter, or from
		 * a logged query exception.
		 */
		private RuntimeActivitySet getPersistedInstance(long foDbKey, String functionInstanceName, ActivitySet as) {
			RuntimeActivitySet as2Resume = null;

	    	ServerImpl server = ServerImpl.getDefaultServer();
	    	Filter filter1 = FilterSupport.createFilter(RuntimeActivitySet.class, server);
	    	Filter filter2 = FilterSupport.createFilter(RuntimeActivitySet.class, server);
	    	if((filter1 != null) && (filter1 instanceof RuntimeActivitySetFilter) &&
	    		(filter2 != null) && (filter2 instanceof RuntimeActivitySetFilter)) {

	    		RuntimeActivitySetFilter asFilter1 = (RuntimeActivitySetFilter)filter1;
	    		asFilter1.forActivitySetKeyEqualTo(as.getKey());
	    		asFilter1.forStateEqualTo(1);

				RuntimeActivitySetFilter asFilter2 = (RuntimeActivitySetFilter)filter2;
				asFilter2.forActivitySetKeyEqualTo(as.getKey());
				asFilter2.forStateEqualTo(4);

				asFilter1.addOr(asFilter2);

				ObjectManager objMgr = server.getObjectManager(RuntimeActivitySet.class);
				Vector runningActivitySets = null;
				try {
					runningActivitySets = (Vector)objMgr.getObjects(asFilter1);
					if((null != runningActivitySets) && (runningActivitySets.size() > 0)) {
						Collections.sort(runningActivitySets, new RtActivitySetComparator());

						for(int index = 0; index < runningActivitySets.size(); index ++) {
							Object obj = runningActivitySets.get(index);
							if(obj instanceof RuntimeActivitySet) {
								RuntimeActivitySet rtas = (RuntimeActivitySet)obj;
								if(!rtas.isFinished()) {
									Long runtimefoDbKey = (Long)rtas.getUDA(RT_AS_UDA_FO_KEY);
									String runtimeFunctionName = (String)rtas.getUDA(RT_AS_UDA_FUNCTION_NAME);
									// A run saved without a FO_KEY UDA never matches. A null
									// functionInstanceName throws inside the try, so it is logged
									// and null is returned.
									if(((runtimefoDbKey != null) && (runtimefoDbKey.longValue() == foDbKey)) &&
										(functionInstanceName.equalsIgnoreCase(runtimeFunctionName))) {
											// The loop breaks on the first match, so as2Resume is
											// still null whenever this check runs.
											if(as2Resume == null) {//If there are more than one return just one
												as2Resume = rtas;
												break;
											}
									}
								}
							}
						}
					}
				} catch (Exception e) {
					EventLog.logException(e, this, "getPersistedInstance");
				}
	    	}
			return as2Resume;
		}
	}
