/*
 * Hosts a run of an activity set inside a console control: a toolbar at the top of a split pane
 * holds a quit button and one button per step, and a deck below holds one card per step whose
 * activity is a control. setObject stops any previous run and either recovers a stored run found
 * by getPersisted or starts a fresh one. It then has setup walk the steps recursively to build the
 * cards, the buttons and the activity-to-button map. stateChanged receives step state changes,
 * shows or hides buttons and picks the card; when the run reaches an ending state, callbacks are
 * told and the control completes. Card switching, styling and toolbar resizing are deferred to the
 * Swing event thread, so a burst of calls leads to one scheduled run.
 */
package com.talvaria.af.opconsole.controls;

import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.client.ActivitySet;
import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.RuntimeActivitySet;
import com.allevia.compatibility.client.RuntimeActivitySetFilter;
import com.allevia.compatibility.client.RuntimeActivitySetStep;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Deck;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.FlatLabel;
import com.allevia.compatibility.ui.Panel;
import com.allevia.compatibility.ui.ScrollPane;
import com.allevia.compatibility.ui.SplitPane;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.property.editor.EnumPropertyEditor;
import com.talvaria.activity.ActivityStateChangeEvent;
import com.talvaria.activity.ActivityStateChangeEventListener;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.IActivity;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.activityset.ActivitySetContainer;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.utility.ConsoleUtilities;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Dimension;
import java.awt.Point;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The handler is registered by setup as the state listener of every step activity it finds, so
 * stateChanged here sees step events; events of the run as a whole go to the anonymous listener
 * created in setObject.
 */
public final class ActivitySetTaskHandler23 extends ActivityControl implements ITaskHandlerUIConstants, IActivitySetTaskHandlerMessages, IActivitySetTaskHandlerMessagesDefault, ActivityStateChangeEventListener {
	// Runtime foundation object reference
	public static final String FOUNDATION_OBJECT = "foundationObject";

	// configuration descriptors
	public static final String ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_THEME = "theme";
	public static final String ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_HIDE_TOOLBAR = "hideToolbar";
	public static final String ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT = "showQuit";
	public static final String ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_BUTTON_SIZE = "buttonSize";

	// definable inputs
	public static final String ACTIVITYSETTASKHANDLER_IN_TARGET = "target";

	static final String ACTIVITYSETTASKHANDLER_CFG_THEME_DESCRIPTION = "theme";
	static final String ACTIVITYSETTASKHANDLER_CFG_HIDE_TOOLBAR_DESCRIPTION = "If set, it will hide top toolbar";
	static final String ACTIVITYSETTASKHANDLER_CFG_SHOW_QUIT_DESCRIPTION = "showQuit";
	static final String ACTIVITYSETTASKHANDLER_CFG_BUTTON_SIZE_DESCRIPTION = "If set, it will show toolbar button with specified size";
	static final String ACTIVITYSETTASKHANDLER_IN_TARGET_DESCRIPTION = "source object";

	static final String ACTIVITY_DESCRIPTION = "- This is the activity set task handler activity";

	static final String BASE_NAME = "activitySetTaskHandler";
	/**
	 * Milliseconds added to the current time by resizeToolbar(long), so the resize waits until
	 * calls have stopped for this long.
	 */
	static final long DELAY = 200L;

	/**
	 * Stored before setObject can return early, so startup can replay it once the control is
	 * running.
	 */
	private ActivitySetTask target = null;
	/**
	 * The run currently shown; replaced, and the old one stopped, on every setObject with a
	 * non-null task.
	 */
	private ActivitySetContainer asContainer = null;
	/**
	 * Only steps that received a toolbar button are keys here, so stateChanged ignores events from
	 * all other activities.
	 */
	private Hashtable<IActivity, ToolbarButton> map = new Hashtable<IActivity, ToolbarButton>();

	/**
	 * Created on the first addCallback and emptied by finished, so each registration lasts for one
	 * run.
	 */
	private List<ITaskHandlerCallback> lCallbacks;

	private Theme theme = null;
	/**
	 * Number of applyStyle calls since the pending styling run was scheduled; zero means none is
	 * pending.
	 */
	private int applyStyle = 0;

	private boolean hideToolbar = false;

	/**
	 * Null means getButtonSize falls back to the default toolbar button constants.
	 */
	private Dimension buttonSize = null;

	/**
	 * Name of the card most recently requested through showCard; null asks for the first card of
	 * the deck.
	 */
	private String card = null;
	/**
	 * Number of showCard calls since the pending card switch was scheduled; zero means none is
	 * pending.
	 */
	private int showCard = 0;

	/**
	 * Card name saved by pause so that resume can show it again; cleared once shown.
	 */
	private String hold = null;

	/**
	 * Time in milliseconds before which the pending resize must not run; zero means no resize is
	 * scheduled.
	 */
	private long later = 0L;
	/**
	 * Buttons in the order their activities last entered state 1; the first one gives the fallback
	 * card when a step leaves that state.
	 */
	private List<ToolbarButton> visible = null;

	public ActivitySetTaskHandler23() {
		super();
		initialize();
		setDefaultValues();
	}

	/**
	 * setDefaultValues
	 */
	private void setDefaultValues() {
		// set default values
		setConfigurationItem(ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_HIDE_TOOLBAR, false);
		// Not cached by configurationItemSet; setObject reads this item each time it rebuilds the
		// toolbar.
		setConfigurationItem(ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT, false);
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * internal method used to activate the activity.
	 *
	 * @return com.allevia.compatibility.client.Response
	 */
	public Response activityExecute() {
		// Returns an empty response; the run itself is built by setObject from the target input.
		return getFunctions().createResponseObject(null);
	}

	/**
	 * Return a static array of ItemDescriptor objects for the configuration descriptors that can be configured to this activity type.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[] {
			ItemDescriptor.createItemDescriptor(
				this.getClass(),
				ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_THEME,
				Theme.class,
				new Object[] {
					"shortDescription",
					ACTIVITYSETTASKHANDLER_CFG_THEME_DESCRIPTION,
					"propertyEditorClass",
					EnumPropertyEditor.class,
					"enumerationValues",
					new Object[] {
						"Blue Theme", BLUE_THEME, "Blue Theme",
						"Brown Theme", BROWN_THEME, "Brown Theme",
						"Gray Theme", GRAY_THEME, "Gray Theme",
						"Green Theme", GREEN_THEME, "Green Theme"
					}
				}
			),
			ItemDescriptor.createItemDescriptor(
				this.getClass(),
				ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_HIDE_TOOLBAR,
				Boolean.class,
				new Object[] {
					"shortDescription",
					ACTIVITYSETTASKHANDLER_CFG_HIDE_TOOLBAR_DESCRIPTION
				}
			),
			ItemDescriptor.createItemDescriptor(
				this.getClass(),
				ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT,
				Boolean.class,
				new Object[] {
					"shortDescription",
					ACTIVITYSETTASKHANDLER_CFG_SHOW_QUIT_DESCRIPTION
				}
			),
			ItemDescriptor.createItemDescriptor(
				this.getClass(),
				ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_BUTTON_SIZE,
				Dimension.class,
				new Object[] {
					"shortDescription",
					ACTIVITYSETTASKHANDLER_CFG_BUTTON_SIZE_DESCRIPTION
				}
			),
			ItemDescriptor.createItemDescriptor(
				this.getClass(),
				"ApplicationName",
				String.class,
				new Object[] {
					"shortDescription",
					"Defines the Application Name."
				}
			)
		};
	}

	/**
	 * Method to respond to configuration items being set.
	 */
	protected void configurationItemSet(String name, Object value) {
		// Only theme, button size and hideToolbar are handled here; showQuit is read directly by
		// setObject.
		if (ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_THEME.equals(name)) {
			setTheme((Theme)value);
		} else if (ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_BUTTON_SIZE.equals(name)) {
			setButtonSize((Dimension)value);
		} else if (ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_HIDE_TOOLBAR.equals(name)) {
			// Read only at the end of setObject, so a change takes effect when the next target is
			// set.
			hideToolbar = ((Boolean)value).booleanValue();
		}
	}

	/**
	 * Method called when configuration loaded.
	 */
	protected void configurationLoaded() {
	}

	/**
	 * Method used to return a String that describes this activity.
	 */
	public String getActivityDescription() {
		return FoundationVersion.getBuildInfo() + ACTIVITY_DESCRIPTION;
	}

	/**
	 * Return an array of Strings for event names that can be generated
	 */
	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * base name
	 */
	public String getBaseName() {
		return BASE_NAME;
	}

	/**
	 * Return a static array of ItemDescriptor objects for the inputs that can be defined to this activity type.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return  new ItemDescriptor[] {
			ItemDescriptor.createItemDescriptor(
				this.getClass(),
				ACTIVITYSETTASKHANDLER_IN_TARGET,
				ActivitySetTask.class,
				new Object[] {
					"shortDescription",
					ACTIVITYSETTASKHANDLER_IN_TARGET_DESCRIPTION
				}
			)
		};
	}

	/**
	 * Method for activity to set an input value.
	 */
	protected void inputItemSet(String name, Object value) {
		if (ACTIVITYSETTASKHANDLER_IN_TARGET.equals(name)) {
			// A value of any other type is passed on as null, which rebuilds the toolbar with just
			// the quit button and leaves the current run as it is.
			setObject((value instanceof ActivitySetTask) ? (ActivitySetTask)value : null);
		}
	}

	/**
	 * Return a static array of ItemDescriptor objects for the outputs that can be generated by this activity type.
	 */
	public ItemDescriptor[] outputDescriptors() {
		return null;
	}

	/**
	 * Activities should perform shutdown functions from this method.
	 */
	protected void shutdown() {
		// Stops the current run, if any, without notifying callbacks itself.
		stop();
	}

	/**
	 * Activity should perform startup from this method.
	 */
	protected void startup() {
		// setObject returns early until a script listener exists, so the stored target is built
		// here on startup.
		if (target != null) {
			setObject(target);
		}
	}

	/**
	 * AfterExecute method.
	 */
	protected void updateAfterExecute() {
	}

	/**
	 * stateChanged
	 *
	 * @param event com.talvaria.activity.ActivityStateChangeEvent
	 */
	public void stateChanged(ActivityStateChangeEvent event) {
		// Events from steps with no toolbar button give null here and are ignored.
		ToolbarButton b = map.get(event.getSource());
		if (b != null) {
			switch (event.getState()) {
				// State 1 shows the step's button, puts it once into the visible list and brings
				// its card forward.
				case 1:
					b.setVisible(true);
					if (visible == null) {
						visible = new Vector<ToolbarButton>();
					}
					if (!visible.contains(b)) {
						visible.add(b);
					}
					showCard(b.view.getName());
					break;

				// Any other state hides the button and falls back to the card of the first
				// still-visible button, or to the first card of the deck if none is left.
				default:
					b.setVisible(false);
					if (visible != null) {
						visible.remove(b);
					}
					if (visible != null && !visible.isEmpty()) {
						showCard(visible.get(0).view.getName());
					} else {
						showCard(null);
					}
					break;
			}
			// The number of visible buttons has changed, so the toolbar height is recomputed after
			// the DELAY debounce.
			resizeToolbar(DELAY);
		}
	}

	/**
	 * @return int
	 */
	protected int getActivityState() {
		return asContainer.getState();
	}

	/**
	 * addCallback
	 *
	 * @param callback com.talvaria.af.opconsole.controls.ITaskHandlerCallback
	 */
	public void addCallback(ITaskHandlerCallback callback) {
		// Null is ignored and a callback already present is not added twice.
		if (callback != null) {
			if (lCallbacks == null) {
				lCallbacks = new Vector<ITaskHandlerCallback>();
			}
			if (!lCallbacks.contains(callback)) {
				lCallbacks.add(callback);
			}
		}
	}

	/**
	 * removeCallback
	 *
	 * @param callback com.talvaria.af.opconsole.controls.ITaskHandlerCallback
	 */
	public void removeCallback(ITaskHandlerCallback callback) {
		if (callback != null && lCallbacks != null) {
			lCallbacks.remove(callback);
		}
	}

	/**
	 * getCallbacks
	 *
	 * @return com.talvaria.af.opconsole.controls.ITaskHandlerCallback[]
	 */
	protected ITaskHandlerCallback[] getCallbacks() {
		if (lCallbacks != null) {
			// Returns a copy as an array, so finished can loop over it and then clear the list.
			return (ITaskHandlerCallback[])Utility.toArray(ITaskHandlerCallback.class, lCallbacks);
		}
		// Null rather than an empty array when no callback was ever added.
		return null;
	}

	/**
	 * finished
	 */
	private void finished() {
		// Clears the deck back to its first card before the callbacks run.
		showCard(null);
		ITaskHandlerCallback[] callbacks = getCallbacks();
		if (callbacks != null) {
			for (int i = 0; i < callbacks.length; i++) {
				// Each callback gets the task that produced the run.
				callbacks[i].onClose(target);
			}
			// Callbacks are dropped after one notification; a new run needs them added again.
			lCallbacks.clear();
		}
	}

	/**
	 * pause
	 */
	protected void pause() {
		if (asContainer != null) {
			// Remembers which card was showing so resume can return to it.
			hold = (dMain.getCurrentCard() != null) ? dMain.getCurrentCard().getName() : null;
			asContainer.activityHold();
		}
	}

	/**
	 * resume
	 */
	protected void resume() {
		if (asContainer != null) {
			// The run is restarted first; the saved card is shown on the event thread after a 100
			// ms wait.
			asContainer.activityRestart();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (hold != null) {
						try {
							Thread.sleep(100L);
						} catch (Throwable t) {
						}
						showCard(hold);
						// Cleared so that a later resume without a pause does not switch cards.
						hold = null;
					}
				}
			});
		}
	}

	/**
	 * stop
	 */
	private void stop() {
		// No effect before the first run has been created.
		if (asContainer != null) {
			asContainer.activityStop();
		}
	}

	/**
	 * setObject
	 *
	 * @param target com.allevia.compatibility.client.ActivitySetTask
	 */
	public void setObject(ActivitySetTask target) {
		this.target = target;
		// Without a script listener only the target is stored; startup calls this method again.
		if (getScriptListener() == null) {
			return;
		}
		// The toolbar is rebuilt on every call, and the visible list is reset with it.
		pToolbar.removeAll();
		visible = null;
		Object bq = getConfigurationItem(ACTIVITYSETTASKHANDLER_CFG_DESCRIPTOR_SHOW_QUIT);
		// The quit button is added when showQuit is true, and always when there is no target, so
		// the user can leave an empty handler.
		if (bq instanceof Boolean && ((Boolean)bq).booleanValue()) {
			pToolbar.add(btnQuit);
		} else if (target == null) {
			pToolbar.add(btnQuit);
		}
		if (target != null) {
			// The previous run is stopped after it is let go, so its listener below ignores its end.
			ActivitySetContainer previous = asContainer;
			asContainer = null;
			if (previous != null) {
				previous.activityStop();
			}
			// Buttons of the previous run are gone from the toolbar, so their map entries are
			// dropped too.
			map.clear();
			// Only the activity set of the first task item is used; with no task items the lookup
			// of a stored run is skipped.
			ActivitySet as = (target.getTaskItems().size() > 0) ? ((TaskItem)target.getTaskItems().get(0)).getActivitySet() : null;
			RuntimeActivitySet ras = (as != null) ? getPersisted(as) : null;
			if (ras != null) {
				// A stored run found by getPersisted is recovered into a container in place of a
				// fresh one.
				asContainer = new ActivitySetContainer(ras);
				asContainer.activityRecover(getEnvironment(), 4);
			} else {
				asContainer = new ActivitySetContainer(as);
				asContainer.setEnvironment(getEnvironment());
			}
			// The wait cursor covers the building of cards and buttons in setup.
			getFunctions().cursorWait();
			setup(asContainer);
			getFunctions().cursorDefault();
			// Registered after setup, so this listener watches the run as a whole while step
			// events go to this handler.
			asContainer.addActivityStateChangeEventListener(new ActivityStateChangeEventListener() {
				public void stateChanged(ActivityStateChangeEvent event) {
					if (event.getSource() != asContainer) {
						return;
					}
					// States 2, 7, 9 and 10 of the current run each reset the deck, notify and
					// drop the callbacks, and complete this control.
					switch (event.getState()) {
						case 2:
						case 7:
						case 9:
						case 10:
							finished();
							complete();
							break;
					}
				}
			});
			// The task's foundation object is placed into the run between beginUpdate and
			// endUpdate, before the run is started.
			Object o = ConsoleUtilities.getFoundationObject(target);
			if (o != null) {
				asContainer.beginUpdate();
				asContainer.setValue(FOUNDATION_OBJECT, o);
				asContainer.endUpdate();
			}
			if (ras != null) {
				// A recovered run in state 3 or 4 is restarted, and the container of its first
				// active step is started as well; in any other state it is left as recovered.
				switch (asContainer.getState()) {
					case 3:
					case 4:
						asContainer.activityRestart();
						((RuntimeActivitySetStep)asContainer.getActiveSteps().get(0)).getActivityContainer().activityStart();
						break;
					default:
						// don't need to restart it
						break;
				}
			} else {
				// A fresh run is started only after setup and the foundation object are in place.
				asContainer.activityStart();
			}
		}
		// The toolbar content changed above, so it is laid out and painted again.
		pToolbar.validate();
		pToolbar.repaint();
		// Hiding is deferred to the event thread, after the rebuilt split pane has been laid out.
		if (hideToolbar) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					hideToolbar();
				}
			});
		}
	}

	/**
	 * getPersisted
	 *
	 * @param as com.allevia.compatibility.client.ActivitySet
	 * @return com.allevia.compatibility.client.RuntimeActivitySet
	 */
	private RuntimeActivitySet getPersisted(ActivitySet as) {
		// Matches stored runs of this activity set in state 4 or state 1, joined by addOr.
		RuntimeActivitySetFilter rasf1 = getFunctions().createRuntimeActivitySetFilter();
		rasf1.forActivitySetKeyEqualTo(as.getKey());
		rasf1.forStateEqualTo(4);

		RuntimeActivitySetFilter rasf2 = getFunctions().createRuntimeActivitySetFilter();
		rasf2.forActivitySetKeyEqualTo(as.getKey());
		rasf2.forStateEqualTo(1);
		rasf2.addOr(rasf1);

		Vector rases = getFunctions().getFilteredRuntimeActivitySets(rasf2);
		// The first match is taken; null when no stored run matches.
		return ((rases != null) && !rases.isEmpty()) ? (RuntimeActivitySet)rases.get(0) : null;
	}

	/**
	 * setup
	 *
	 * @param container com.talvaria.activityset.ActivitySetContainer
	 */
	private void setup(ActivitySetContainer container) {
		ActivitySet as = container.getActivitySet();
		try {
			Iterator i = as.getSteps().iterator();
			while (i.hasNext()) {
				ActivitySetStep step = (ActivitySetStep)i.next();
				IActivity activity = container.getActivityContainer(step);
				// A nested activity set gets the environment and is walked recursively; it gets no
				// card or button of its own.
				if (activity instanceof ActivitySetContainer) {
					ActivitySetContainer asc = (ActivitySetContainer)activity;
					asc.setEnvironment(getEnvironment());
					setup(asc);
				} else {
					// Activities that are not controls share the empty card, so their buttons show
					// the N/A label.
					Card view = cNull;
					if (activity instanceof ActivityControl) {
						view = new ActivityControlView((ActivityControl)activity);
						// The hash code keeps the name unique when the same step name appears more
						// than once.
						view.setName(step.getParent().getName() + '_' + step.getName() + '_' + view.hashCode());
						view.setActivityName(view.getName());
						// The button for this view is looked up by view when the card is hidden or
						// shown, so its button state follows the card.
						view.addCComponentEventListener(new CComponentEventListener() {
							public Object ccomponentEventFired(CComponentEvent event) {
								ActivityControlView acv = (ActivityControlView)event.getSource();
								if ("hidden".equals(event.getEvent())) {
									CommonUIUtilities.setButtonState(getToolbarButton(acv), false);
								} else if ("shown".equals(event.getEvent())) {
									CommonUIUtilities.setButtonState(getToolbarButton(acv), true);
								}
								return null;
							}
						});
						applyStyle(view);
						// The view is added to the deck, and showCard finds it by the name set
						// above.
						dMain.add(view);
						CommonUIUtilities.applySplitDivideTheme(view, theme);
					}
					// Every step activity, including those without a button, reports to
					// stateChanged.
					activity.addActivityStateChangeEventListener(this);
					// Steps of type 1 or 2 get no toolbar button and no map entry.
					switch (step.getType()) {
						case 1:
						case 2:
							break;
						default:
							ToolbarButton b = new ToolbarButton(step, view);
							pToolbar.add(b);
							map.put(activity, b);
							break;
					}
				}
			}
		} catch (Throwable t) {
			// Any failure ends the walk, so the remaining steps get no card or button.
			EventLog.logException(t, this, "setup(" + as.getName() + ")");
		}
	}

	/**
	 * applyStyle
	 */
	private synchronized void applyStyle(final CControl control) {
		// Calls made while a run is pending only raise the counter. The scheduled run styles the
		// control from the call that scheduled it, or this whole handler (which holds the controls
		// of all those calls) when several calls came, then resets the counter.
		if (applyStyle++ == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						if (theme != null) {
							// With several calls pending, the whole handler is styled, since it
							// contains every control passed in.
							CControl styled = (applyStyle > 1) ? ActivitySetTaskHandler23.this : control;
							StyleSheet ss = theme.getStyleSheet();
							if (ss != null) {
								ProductionCentreStyleUtility.style(ss, styled);
							} else {
								ProductionCentreStyleUtility.style(new StringReader(theme.getStyle()), styled);
							}
							// The toolbar, the split pane and its divider take the theme's medium
							// color after each styling.
							pToolbar.setBackColor(theme.getMediumColor());
							vSplitPane.setBackColor(theme.getMediumColor());
							((BasicSplitPaneUI)((JSplitPane)vSplitPane.getJComponent()).getUI()).getDivider().setBackground(theme.getMediumColor());
						}
					} catch (Throwable t) {
						EventLog.logException(t, this, "applyStyle()");
					} finally {
						// Reset in finally, so a failure in styling still lets the next call
						// schedule a new run.
						applyStyle = 0;
					}
				}
			});
		}
	}

	/**
	 * getButtonSize
	 *
	 * @return java.awt.Dimension
	 */
	private Dimension getButtonSize() {
		if (buttonSize != null) {
			return buttonSize;
		}
		// A new Dimension is returned each time when no size is configured.
		return new Dimension(TOOLBAR_BUTTON_WIDTH, TOOLBAR_BUTTON_HEIGHT);
	}

	/**
	 * setButtonSize
	 *
	 * @param buttonSize java.awt.Dimension
	 */
	private void setButtonSize(Dimension buttonSize) {
		this.buttonSize = buttonSize;
		Dimension bs = getButtonSize();
		btnQuit.setPreferredSize(bs);
		// The toolbar viewport is made one button high plus a gap above and below; with a 50-pixel
		// button and 5-pixel gaps that is 60, and the divider goes to 61.
		int height = bs.height + (pToolbar.getVgap() << 1);
		spToolbar.setPreferredSize(new Dimension(spToolbar.getPreferredSize().width, height));
		// One pixel below the toolbar height, so the whole row of buttons stays visible.
		vSplitPane.setDividerLocation(height + 1);
	}

	/**
	 * getTheme
	 *
	 * @return com.talvaria.af.foundation.laf.Theme
	 */
	public Theme getTheme() {
		return theme;
	}

	/**
	 * setTheme
	 *
	 * @param theme java.lang.Object
	 */
	public void setTheme(Object theme) {
		// Any non-Theme value clears the theme, and the scheduled styling then does nothing.
		this.theme = (theme instanceof Theme) ? (Theme)theme : null;
		applyStyle(this);
		// Publishes the toolbar under the activity set task key of the console's theme map; each
		// call overwrites the same entry.
		Map m = (Map)OperatorConsole23.CONTAINER_FOR_THEME;
		m.put(OperatorConsole23.ACTIVITYSET_TASK, pToolbar);
	}

	/**
	 * resizeToolbar
	 *
	 * @param delay long
	 */
	private synchronized void resizeToolbar(long delay) {
		// Only the first call while none is pending schedules a run; later calls just move the
		// deadline.
		final boolean startTimer = later == 0L;
		// For example, calls at 0 ms and 150 ms with DELAY 200 leave the deadline at 350 ms, and
		// one resize follows.
		later = Calendar.getInstance().getTimeInMillis() + delay;
		if (startTimer) {
			// schedule the delayed resize
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						// Waits in 100 ms steps until no call has moved the deadline.
						while (later > Calendar.getInstance().getTimeInMillis()) {
							Thread.sleep(100L);
						}
					} catch (Throwable t) {
					}
					resizeToolbar();
					// Reset after the resize, so the next call schedules a fresh run.
					later = 0;
				}
			});
		}
	}

	/**
	 * resizeToolbar
	 */
	private void resizeToolbar() {
		// Skipped while the toolbar viewport has no size yet, such as before the first layout.
		if (spToolbar.getHeight() > 0 && spToolbar.getWidth() > 0) {
			int bw = getButtonSize().width;
			int bh = getButtonSize().height;
			// Counts only visible step buttons; the quit button is not included.
			int bc = ((visible != null) ? visible.size() : 0);
			// The width is at least one button plus two gaps, so the buttons per row computed next
			// is never below one.
			int width = Math.max(spToolbar.getWidth(), bw + (pToolbar.getHgap() << 1));
			// Buttons that fit in one row; a width of 500 with 60-pixel buttons and 5-pixel gaps
			// gives 495 / 65 = 7.
			int bpl = (width - pToolbar.getHgap()) / (bw + pToolbar.getHgap());
			// Rows are rounded up: 10 buttons at 7 per row give 2 rows, and with 50-pixel buttons
			// and 5-pixel gaps the height is 2 * 55 + 5 = 115.
			int height = ((bc / bpl) + ((bc % bpl > 0) ? 1 : 0)) * (bh + pToolbar.getVgap()) + pToolbar.getVgap();
			pToolbar.setSize(width, height);
		}
	}

	/**
	 * hideToolbar
	 */
	private void hideToolbar() {
		// Clicks the first child of the split pane divider, one of the one-touch expand buttons
		// enabled in initialize, to collapse the toolbar; failures are only logged.
		try {
			((JButton)((BasicSplitPaneUI)((JSplitPane)vSplitPane.getJComponent()).getUI()).getDivider().getComponent(0)).doClick();
		} catch (Throwable t) {
			EventLog.logException(t, this, "hideToolbar");
		}
	}

	/**
	 * showCard
	 *
	 * @param card java.lang.String
	 */
	private synchronized void showCard(String card) {
		// Only the last name requested before the pending run executes is shown.
		this.card = card;
		// The first call in a burst schedules the switch; the others only update the card name.
		if (showCard++ == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						// sleep a bit
						Thread.sleep(100L);
					} catch (Throwable t) {
					}
					// A null name falls to the else branch.
					if (ActivitySetTaskHandler23.this.card instanceof String) {
						dMain.displayCard(ActivitySetTaskHandler23.this.card);
					} else {
						// Index 0 is the N/A card added first by initialize.
						dMain.displayCard(0);
					}
					// Reset after displaying, so the next call schedules a new switch.
					showCard = 0;
				}
			});
		}
	}

	/**
	 * isEmpty
	 *
	 * @param s java.lang.String
	 * @return boolean
	 */
	private boolean isEmpty(String s) {
		return (s == null || s.length() == 0);
	}

	/**
	 * getToolbarButton
	 *
	 * @param acv com.talvaria.af.opconsole.controls.ActivitySetTaskHandler23.ActivityControlView
	 * @return com.talvaria.af.opconsole.controls.ActivitySetTaskHandler23.ToolbarButton
	 */
	private ToolbarButton getToolbarButton(ActivityControlView acv) {
		// Searches the toolbar by view identity; null when the view's step has no button.
		CComponent[] comps = pToolbar.getControls();
		if (comps != null) {
			for (int i = 0; i < comps.length; i++) {
				if ((comps[i] instanceof ToolbarButton) && (acv == ((ToolbarButton)comps[i]).view)) {
					return (ToolbarButton)comps[i];
				}
			}
		}
		return null;
	}

	/**
	 * A card that puts one activity control at the origin of its own scroll pane.
	 */
	class ActivityControlView extends Card {
		ScrollPane scrollPane = new ScrollPane();

		ActivityControlView(ActivityControl ac) {
			super();
			initialize(ac);
		}

		private void initialize(ActivityControl ac) {
			ac.setLocation(new Point(0, 0));
			ac.setAnchor(5);
			ac.setDock(0);
			// The hash code keeps names of several views' scroll panes apart.
			scrollPane.setName("scrollPane" + scrollPane.hashCode());
			scrollPane.setActivityName(scrollPane.getName());
			scrollPane.setDock(5);
			scrollPane.add(ac);
			add(scrollPane);
		}
	}

	/**
	 * A toolbar button tied to one step and the card that step shows.
	 */
	class ToolbarButton extends FlatButton {
		Card view;

		ToolbarButton(ActivitySetStep step, Card view) {
			super();
			this.view = view;
			try {
				setName(step.getName() + hashCode());
				setActivityName(getName());
				// The display name is used for text and tooltip when not null or empty, otherwise
				// the step name.
				if (!isEmpty(step.getDisplayName())) {
					setText(step.getDisplayName());
				} else {
					setText(step.getName());
				}
				if (!isEmpty(step.getDisplayName())) {
					setToolTipText(step.getDisplayName());
				} else {
					setToolTipText(step.getName());
				}
				// The step's own image is used when present, otherwise the default image for
				// activity set steps.
				if (step.getImage() != null) {
					setImageHolder(step.getImage().getImageHolder());
				} else {
					setImage((ImageIcon)IconFactory.getDefaultImage(ActivitySetStep.class));
				}
				// Starts hidden; stateChanged shows it when its activity enters state 1.
				setVisible(false);
				addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						// A click brings this step's card forward through the same deferred
						// showCard path.
						if ("click".equals(event.getEvent())) {
							showCard(ToolbarButton.this.view.getName());
						}
						return null;
					}
				});
				// Sized with the handler's current button size, configured or default.
				CommonUIUtilities.initToolbarButtonLaF(this, ActivitySetTaskHandler23.this.getButtonSize());
			} catch (Throwable t) {
				// A failure is logged and leaves the button partly set up but still added by
				// setup.
				EventLog.logException(t, this, "ToolbarButton(" + step + ", " + view.getName() + ")");
			}
		}
	}

	FlatButton btnQuit = new FlatButton();
	Panel pToolbar = new Panel();
	ScrollPane spToolbar = new ScrollPane();
	FlatLabel lNA = new FlatLabel();
	/**
	 * First card of the deck; the fallback for a null card name and the shared view of non-control
	 * steps.
	 */
	Card cNull = new Card();
	Deck dMain = new Deck();
	/**
	 * Holds the toolbar viewport as top component and the deck as bottom component.
	 */
	SplitPane vSplitPane = new SplitPane();

	/**
	 * initialize
	 */
	private void initialize() {
		lNA.setName("lNA" + lNA.hashCode());
		lNA.setActivityName(lNA.getName());
		lNA.setDock(5);
		lNA.setMessages(UIUtilities.getMessagesHolder(lNA, "FS_ACTIVITY_MESSAGES"));
		// The literal text is shown when the message id cannot be resolved through the messages
		// holder.
		lNA.setText("N/A");
		lNA.setTextId(UIUtilities.getMessageIdHolder(lNA, "ACTIVITY_SET_TASK_HANDLER_NA"));
		lNA.setTextAlign(18);
		lNA.setPreferredSize(new Dimension(100, 25));
		cNull.setName("cNull" + cNull.hashCode());
		cNull.setActivityName(cNull.getName());
		cNull.add(lNA);
		dMain.setName("dMain" + dMain.hashCode());
		dMain.setActivityName(dMain.getName());
		dMain.setDock(5);
		// Added before any step card, which makes it index 0 for showCard.
		dMain.add(cNull);
		btnQuit.setName("btnQuit" + btnQuit.hashCode());
		btnQuit.setActivityName(btnQuit.getName());
		btnQuit.setMessages(UIUtilities.getMessagesHolder(btnQuit, "FS_ACTIVITY_MESSAGES"));
		btnQuit.setText("Quit");
		btnQuit.setTextId(UIUtilities.getMessageIdHolder(btnQuit, "ACTIVITY_SET_TASK_HANDLER_QUIT"));
		btnQuit.setToolTipText("Quit");
		btnQuit.setToolTipId(UIUtilities.getMessageIdHolder(btnQuit, "ACTIVITY_SET_TASK_HANDLER_QUIT_TT"));
		btnQuit.setImageHolder(UIUtilities.getImage(ActivitySetTaskHandler23.class, "images/quit.gif"));
		btnQuit.addCComponentEventListener(new CComponentEventListener() {
			public Object ccomponentEventFired(CComponentEvent event) {
				// Quit stops the run and completes this control directly.
				if ("click".equals(event.getEvent())) {
					stop();
					complete();
				}
				return null;
			}
		});
		CommonUIUtilities.initToolbarButtonLaF(btnQuit);
		pToolbar.setName("pToolbar" + pToolbar.hashCode());
		pToolbar.setActivityName(pToolbar.getName());
		pToolbar.setHgap(TOOLBAR_HGAP);
		pToolbar.setVgap(TOOLBAR_VGAP);
		pToolbar.setLayoutStyle(3);
		// The initial toolbar holds only the quit button until setObject rebuilds it.
		pToolbar.add(btnQuit);
		spToolbar.setName("spToolbar" + spToolbar.hashCode());
		spToolbar.setActivityName(spToolbar.getName());
		spToolbar.add(pToolbar);
		spToolbar.setPreferredSize(new Dimension(0, TOOLBAR_HEIGHT));
		vSplitPane.setName("vSplitPane" + vSplitPane.hashCode());
		vSplitPane.setActivityName(vSplitPane.getName());
		vSplitPane.setDock(5);
		vSplitPane.setOrientation(0);
		// Enables the divider buttons that hideToolbar clicks.
		vSplitPane.setOneTouchExpandable(true);
		vSplitPane.setTopComponent(spToolbar);
		vSplitPane.setBottomComponent(dMain);
		vSplitPane.setResizeWeight(0.0d);
		// Initial divider position; setButtonSize moves it when a button size is configured.
		vSplitPane.setDividerLocation(61);
		vSplitPane.getJComponent().addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent e) {
				// A moved divider changes the toolbar width available, so the button rows are
				// recomputed after the debounce.
				if (JSplitPane.LAST_DIVIDER_LOCATION_PROPERTY.equals(e.getPropertyName())) {
					resizeToolbar(DELAY);
				}
			}
		});
		add(vSplitPane);
		setPreferredSize(new Dimension(970, 600));
	}
}
