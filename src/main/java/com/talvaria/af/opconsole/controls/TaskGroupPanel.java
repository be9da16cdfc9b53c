/*
 * Shows a task group as a strip of task buttons beside a deck of task views, inside a one-touch
 * split pane. setTaskGroup reads the group's tasks, keeps only activity set and form tasks, sorts
 * them by relationship order and rebuilds the buttons. A button click calls doSelect, which swaps
 * the deck to a handler panel for that task. A running activity set task is paused and its panel
 * kept in a map when another task is chosen, so selecting it again resumes it rather than building
 * a new one. Handlers report closing through a callback that returns the deck to the placeholder
 * card.
 */
package com.talvaria.af.opconsole.controls;

import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TaskGroupTaskRelationship;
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
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Dimension;
import java.io.StringReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * TaskGroupPanel displays all tasks for the selected TaskGroup in buttons and
 * shows the content of each task when its button is selected.
 */
class TaskGroupPanel extends Card implements IOperatorConsoleMessages, IOperatorConsoleMessagesDefault,
		IOperatorConsoleUIConstants {

	////////// Members
	//
	// Declare all class level members here

	/** Panel */
	Panel pTasks = new Panel();

	/**
	 * Scrolls the task button panel; its preferred width sets the left side of the split pane.
	 */
	ScrollPane spTasks = new ScrollPane();

	FlatLabel lNoSelection = new FlatLabel();

	/**
	 * Placeholder card added first to dMain, so displayCard(0) in doSelect shows it.
	 */
	Card cNull = new Card();

	/**
	 * Holds the placeholder card, the current task's panel and any paused activity set panels.
	 */
	Deck dMain = new Deck();

	SplitPane hSplitPane = new SplitPane();

	FlatLabel lNA = new FlatLabel();

	/**
	 * Group last passed to setTaskGroup; passing null leaves the existing buttons in place.
	 */
	private TaskGroup target = null;

	/**
	 * Task whose panel is shown, or null while the placeholder shows; compared by identity in
	 * doSelect and doClose.
	 */
	private Task current = null;

	/**
	 * Paused activity set panels keyed by their task; an entry is removed when its task is
	 * selected again and the panel resumed.
	 */
	private Hashtable<Task, ActivitySetTaskPanel> map = new Hashtable<Task, ActivitySetTaskPanel>();

	private Theme theme = null;

	/**
	 * Count of applyStyle calls since the last styling run; only the call that finds it at zero
	 * schedules work, and the scheduled run resets it.
	 */
	private int applyStyle = 0;

	private boolean autoHideToolbar = false;

	private boolean showFormTaskQuit = false;

	private boolean showActivitySetTaskQuit = false;

	private boolean hideActivitySetTaskToolbar = false;

	/**
	 * Null means getButtonSize supplies the default toolbar button size.
	 */
	private Dimension buttonSize = null;

	////////// Constructors
	//
	// Add all contructors here
	TaskGroupPanel() {
		super();
		initialize();
	}

	////////// Methods
	//
	// Add all additional method here

	// Properties

	protected TaskGroup getTaskGroup() {
		return target;
	}

	protected void setTaskGroup(TaskGroup object) {
		this.target = object;
		if (target != null) {
			try {
				// Failures are logged, not thrown; a failure inside getTasks leaves the previous
				// buttons untouched.
				setTasks(getTasks(target));
			} catch (Throwable t) {
				EventLog.logException(t, this, "setTaskGroup(" + object + ")");
			}
		}
	}

	/**
	 * Returns the group's activity set and form tasks sorted by the order their group
	 * relationships give; other task types are dropped. If two relationships name the same task,
	 * the later one's order wins. Tasks with no order sort last at Integer.MAX_VALUE, so orders 3
	 * and 1 plus one unordered task give 1, 3, unordered. Collections.sort is stable, so unordered
	 * tasks keep their getTasks order.
	 */
	private List<Task> getTasks(TaskGroup taskGroup) {
		List<Task> tasks = new Vector<Task>();
		Hashtable<Task, Integer> taskOrders = new Hashtable<Task, Integer>();
		Vector<TaskGroupTaskRelationship> relationships = taskGroup.getTaskGroupTaskRelationships();
		for (TaskGroupTaskRelationship r : relationships) {
			taskOrders.put(r.getTask(), r.getTaskOrder());
		}
		for (Object o : taskGroup.getTasks()) {
			if (o instanceof ActivitySetTask || o instanceof FormTask) {
				tasks.add((Task) o);
			}
		}
		Collections.sort(tasks, new Comparator() {

			private int getOrder(Object o) {
				Integer i = (o instanceof Task) ? taskOrders.get(o) : null;
				return (i instanceof Integer) ? i.intValue() : Integer.MAX_VALUE;
			}

			public int compare(Object o1, Object o2) {
				return getOrder(o1) - getOrder(o2);
			}
		});
		return tasks;
	}

	/**
	 * Replaces every task button; for a null or empty list the panel is only emptied, and its
	 * sizes and the divider keep their previous values.
	 */
	private void setTasks(List<Task> tasks) {

		// Remove existing buttons
		pTasks.removeAll();

		// Add new buttons
		if (tasks != null && !tasks.isEmpty()) {

			// Adjust component size based on new buttons

			pTasks.setPreferredSize(new Dimension(getButtonSize().width + pTasks.getHgap() * 2,
					(getButtonSize().height + pTasks.getVgap()) * (Math.max(1, tasks.size())) + pTasks.getVgap()));

			// Adjust toolbar size (expand scrollPanel)

			spTasks.setPreferredSize(new Dimension(pTasks.getPreferredSize().width, spTasks.getPreferredSize().height));
			// The panel was sized to one button column plus a gap on each side, and one button
			// plus a gap per task plus a final gap. With 75x40 buttons, 10-pixel gaps and three
			// tasks that is 95 by 160. The scroll pane takes that width and the divider sits one
			// pixel past it, at 96.
			hSplitPane.setDividerLocation(spTasks.getPreferredSize().width + 1);

			// Add new buttons

			Iterator items = tasks.iterator();
			while (items.hasNext()) {
				pTasks.add(new TaskButton((Task) items.next()));
			}

			// Apply layout and style

			applyStyle(pTasks);
		}

		// Update display

		pTasks.validate();
		pTasks.repaint();
	}

	/**
	 * Styles the given control later on the event thread and coalesces calls: while a run is
	 * pending, further calls are ignored, so only the control passed first is styled. The theme's
	 * style sheet is used when present; otherwise its raw style text is parsed. With a null theme
	 * the run does nothing but reset the counter.
	 */
	private synchronized void applyStyle(final CControl control) {
		if (applyStyle++ == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						if (theme != null) {
							StyleSheet styleSheet = theme.getStyleSheet();
							if (styleSheet != null) {
								ProductionCentreStyleUtility.style(styleSheet, control);
							} else {
								ProductionCentreStyleUtility.style(new StringReader(theme.getStyle()), control);
							}
							// The task strip and placeholder label also get theme colors set
							// directly, whichever control was styled.
							pTasks.setBackColor(theme.getMediumColor());
							lNoSelection.setBackColor(theme.getVeryLightColor());
						}
					} catch (Throwable t) {
						EventLog.logException(t, this, "applyStyle()");
					} finally {
						// Resetting in finally lets the next call schedule a new run even if
						// styling threw.
						applyStyle = 0;
					}
				}
			});
		}
	}

	// Properties

	public Dimension getButtonSize() {
		// When unset, a fresh 75x40 default is built on each call; when set, the stored object
		// itself is returned.
		return (buttonSize != null) ? buttonSize : new Dimension(TOOLBAR_BUTTON_WIDTH, TOOLBAR_BUTTON_HEIGHT);
	}

	/**
	 * Affects only buttons and handler panels created afterwards; existing buttons keep their size
	 * until setTasks runs again.
	 */
	public void setButtonSize(Dimension buttonSize) {
		this.buttonSize = buttonSize;
	}

	public Theme getTheme() {
		return theme;
	}

	/**
	 * Anything that is not a Theme clears the theme. The whole panel is styled through the
	 * coalesced applyStyle, while the split pane gets the theme at once.
	 */
	public void setTheme(Object object) {
		theme = (object instanceof Theme) ? (Theme) object : null;
		applyStyle(this);
		CommonUIUtilities.applyTheme(hSplitPane, theme);
	}

	/**
	 * These flags are read when a task is selected or its panel is built, so changing them leaves
	 * panels already shown or paused as they are.
	 */
	public void setAutoHideToolbar(boolean set) {
		autoHideToolbar = set;
	}

	public void setShowFormTaskQuit(boolean set) {
		showFormTaskQuit = set;
	}

	public void setShowActivitySetTaskQuit(boolean set) {
		showActivitySetTaskQuit = set;
	}

	public void setHideActivitySetTaskToolbar(boolean set) {
		hideActivitySetTaskToolbar = set;
	}

	private boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	////////// Events
	//
	// Add all additional event handlers here

	private void doClose(final Task target) {
		// Deferred to the event thread; the close is ignored unless the closed task is still
		// current, in which case the placeholder is shown.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (target == current) {
					doSelect(null);
				}
			}
		});
	}

	/**
	 * Switches the deck from the current task to task; reselecting the current task does nothing,
	 * and null shows the placeholder.
	 */
	private synchronized void doSelect(Task task) {
		if (task != current) {

			// Save state

			if (current != null) {

				// Set false only when the outgoing panel is kept for resuming; any other outgoing
				// panel is removed from the deck.
				boolean hideContent = true;

				// If activity set task, pause and save state

				Card card = dMain.getCurrentCard();
				if (card instanceof ActivitySetTaskPanel) {
					// Only state 1 keeps the panel; in any other state an activity set panel is
					// dropped like a form panel, so selecting it again starts a fresh handler.
					switch (((ActivitySetTaskPanel) card).content.getActivityState()) {
					case 1: { // running
						((ActivitySetTaskPanel) card).content.pause();
						map.put(current, (ActivitySetTaskPanel) card);
						hideContent = false;

						// Change button image

						TaskButton button = getTaskButton(current);
						if (button != null) {
							// The button shows a resume image while its task is paused; the image
							// is restored when the task is resumed below.
							button.setImageHolder(UIUtilities.getImage(TaskGroupPanel.class, "images/resume.png"));
						}
					}
						break;
					}
				}

				// Hide current task content

				dMain.displayCard(0);

				// Hide/remove current task content

				if (hideContent) {
					// The placeholder was displayed first, so the outgoing card is no longer
					// visible when it is removed.
					dMain.remove(card);
				}
			}

			// Show current task

			current = task;
			// Cards are displayed by name, so each task panel takes its task's name.
			Card card = null;
			if (current instanceof ActivitySetTask) {
				// A paused panel is taken out of the map and resumed; otherwise a new handler
				// panel is built, added to the deck and themed.
				card = map.remove(current);
				if (card == null) {
					card = new ActivitySetTaskPanel((ActivitySetTask) current);
					card.setName(current.getName());
					card.setActivityName(card.getName());
					// The panel's hidden and shown events switch its task button's state, so the
					// button tracks which task is on screen.
					card.addCComponentEventListener(new CComponentEventListener() {
						public Object ccomponentEventFired(CComponentEvent event) {
							ActivitySetTask target = ((ActivitySetTaskPanel) event.getSource()).getTask();
							if ("hidden".equals(event.getEvent())) {
								CommonUIUtilities.setButtonState(getTaskButton(target), false);
							} else if ("shown".equals(event.getEvent())) {
								CommonUIUtilities.setButtonState(getTaskButton(target), true);
							}
							return null;
						}
					});
					dMain.add(card);
					// The theme goes to the container that OperatorConsole23 maps for activity set
					// tasks, not to this card directly.
					CommonUIUtilities.applyTheme(OperatorConsole23.CONTAINER_FOR_THEME
							.get(OperatorConsole23.ACTIVITYSET_TASK), theme);
				} else {
					((ActivitySetTaskPanel) card).content.resume();
					// Undoes the resume image set on pause, using the task's small image or else
					// the default image for its class.
					TaskButton button = getTaskButton(task);
					if (button != null) {
						if (task.getSmallImage() != null) {
							button.setImageHolder(task.getSmallImage().getImageHolder());
						} else {
							button.setImage((ImageIcon) IconFactory.getDefaultImage(current.getClass()));
						}
					}
				}
			} else if (current instanceof FormTask) {
				// Form tasks are never kept, so each selection builds a fresh panel and handler.
				card = new FormTaskPanel((FormTask) current);
				card.setName(current.getName());
				card.setActivityName(card.getName());
				card.addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						FormTask target = ((FormTaskPanel) event.getSource()).getTask();
						if ("hidden".equals(event.getEvent())) {
							CommonUIUtilities.setButtonState(getTaskButton(target), false);
						} else if ("shown".equals(event.getEvent())) {
							CommonUIUtilities.setButtonState(getTaskButton(target), true);
						}
						return null;
					}
				});
				dMain.add(card);
				CommonUIUtilities.applyTheme(OperatorConsole23.CONTAINER_FOR_THEME.get(OperatorConsole23.FORM_TASK),
						theme);
			}

			// Display what's available
			if (card != null) {
				// Shows the new panel, collapsing the task strip when auto-hide is on.
				dMain.displayCard(card.getName());
				if (autoHideToolbar) {
					hideToolbar();
				}
			} else if (((JSplitPane) hSplitPane.getJComponent()).getDividerLocation() <= ((JSplitPane) hSplitPane
					.getJComponent()).getInsets().left) {
				// Nothing is shown and the divider sits at or before the split pane's left inset,
				// so the collapsed task strip is reopened to let a task be chosen.
				showToolbar();
			}
		}
	}

	/**
	 * Matches a button by the identity of its task; returns null when the task has no button, such
	 * as after setTasks replaced them.
	 */
	private TaskButton getTaskButton(Task task) {
		CComponent[] items = pTasks.getControls();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] instanceof TaskButton && ((TaskButton) items[i]).target == task) {
					return (TaskButton) items[i];
				}
			}
		}
		return null;
	}

	/**
	 * Collapses the task strip by clicking the first one-touch arrow in the divider of Swing's
	 * BasicSplitPaneUI. This needs one-touch expansion on and that UI class in use; any failure is
	 * only logged.
	 */
	private void hideToolbar() {
		try {
			((JButton) ((BasicSplitPaneUI) ((JSplitPane) hSplitPane.getJComponent()).getUI()).getDivider()
					.getComponent(0)).doClick();
		} catch (Throwable t) {
			EventLog.logException(t, this, "hideToolbar");
		}
	}

	/**
	 * Clicks the second one-touch arrow, which reverses hideToolbar.
	 */
	private void showToolbar() {
		try {
			((JButton) ((BasicSplitPaneUI) ((JSplitPane) hSplitPane.getJComponent()).getUI()).getDivider()
					.getComponent(1)).doClick();
		} catch (Throwable t) {
			EventLog.logException(t, this, "showToolbar");
		}
	}

	// Declare inner classes here

	class TaskButton extends FlatButton {

		/**
		 * Task this button selects; getTaskButton matches on it by identity.
		 */
		Task target = null;

		TaskButton(Task task) {
			super();

			target = task;

			try {

				// Apply configuration and default settings

				setName(target.getName());
				setActivityName(getName());
				// Text falls back from the short description to the task name; message ids, when
				// present, are attached alongside the literal text and tooltip.
				if (target.getMessagePack() != null) {
					setMessages(UIUtilities.getMessagesHolder(this, target.getMessagePack().getName()));
				}

				if (!isEmpty(target.getShortDescription())) {
					setText(target.getShortDescription());
				} else {
					setText(target.getName());
				}
				if (!isEmpty(target.getShortDescriptionMsgId())) {
					setTextId(UIUtilities.getMessageIdHolder(this, target.getShortDescriptionMsgId()));
				}
				setToolTipText(target.getToolTip());
				if (!isEmpty(target.getToolTipMsgId())) {
					setToolTipId(UIUtilities.getMessageIdHolder(this, target.getToolTipMsgId()));
				}

				if (target.getSmallImage() != null) {
					setImageHolder(target.getSmallImage().getImageHolder());
				} else {
					setImage((ImageIcon) IconFactory.getDefaultImage(target.getClass()));
				}

				// Clicks select this button's task in the owning panel.
				addCComponentEventListener(new CComponentEventListener() {
					public Object ccomponentEventFired(CComponentEvent event) {
						if ("click".equals(event.getEvent())) {
							doSelect(target);
						}
						return null;
					}
				});

				// Apply configuration and default look and feel settings

				CommonUIUtilities.initToolbarButtonLaF(this, TaskGroupPanel.this.getButtonSize());

				// Apply style(s)

				if (TaskGroupPanel.this.theme != null) {
					// Only the background is set here; full styling comes from applyStyle after
					// setTasks adds the buttons.
					setBackColor(TaskGroupPanel.this.theme.getLightColor());
				}
			} catch (Throwable t) {
				// A failure leaves a partly configured button, which setTasks still adds to the
				// panel.
				EventLog.logException(t, this, "TaskButton(" + task + ")");
			}
		}
	}

	/**
	 * Card wrapping a form task handler for one form task; the handler's close callback routes to
	 * doClose.
	 */
	class FormTaskPanel extends Card {

		FormTask target = null;

		FormTaskHandler23 content = new FormTaskHandler23();

		FormTaskPanel(FormTask task) {
			super();

			target = task;

			// Initialize GUI

			initialize();

			// Apply style(s) and configuration

			content.setConfigurationItem("theme", TaskGroupPanel.this.getTheme());
			// Passes the raw field, which stays null unless setButtonSize was called, rather than
			// getButtonSize's default.
			content.setConfigurationItem("buttonSize", buttonSize);
			content.setConfigurationItem("showQuit", showFormTaskQuit);

			// Apply input "item(s)"

			content.setInputItem("target", task);
		}

		protected FormTask getTask() {
			return target;
		}

		private void initialize() {
			// The hash code ties the handler's name to this instance.
			content.setName("content" + content.hashCode());
			content.setActivityName(content.getName());
			content.setDock(5);
			content.addCallback(new ITaskHandlerCallback() {
				public void onClose(Task task) {
					doClose(task);
				}
			});
			add(content);
		}

	}

	/**
	 * Same as FormTaskPanel but for an activity set task, with the extra hideToolbar flag;
	 * doSelect pauses, stores and resumes this panel's handler.
	 */
	class ActivitySetTaskPanel extends Card {

		ActivitySetTask target = null;

		ActivitySetTaskHandler23 content = new ActivitySetTaskHandler23();

		ActivitySetTaskPanel(ActivitySetTask task) {
			super();

			target = task;

			// Initialize GUI

			initialize();

			// Apply style(s) and configuration

			content.setConfigurationItem("theme", TaskGroupPanel.this.getTheme());
			content.setConfigurationItem("buttonSize", buttonSize);
			content.setConfigurationItem("showQuit", showActivitySetTaskQuit);
			content.setConfigurationItem("hideToolbar", hideActivitySetTaskToolbar);

			// Apply input "item(s)"

			content.setInputItem("target", task);
		}

		protected ActivitySetTask getTask() {
			return target;
		}

		private void initialize() {
			content.setName("content" + content.hashCode());
			content.setActivityName(content.getName());
			content.setDock(5);
			content.addCallback(new ITaskHandlerCallback() {
				public void onClose(Task task) {
					doClose(task);
				}
			});
			add(content);
		}
	}

	/**
	 * Builds the layout: buttons in a scroll pane on the left of a horizontal split pane, and on
	 * the right a deck that starts with the placeholder card.
	 */
	private void initialize() {

		pTasks.setName("pTasks" + pTasks.hashCode());
		pTasks.setActivityName(pTasks.getName());

		// The strip starts 95 wide; setTasks resizes it once buttons exist.
		pTasks.setPreferredSize(new Dimension(TOOLBAR_WIDTH, TOOLBAR_HEIGHT));

		pTasks.setHgap(TOOLBAR_HGAP);
		pTasks.setVgap(TOOLBAR_VGAP);

		pTasks.setLayoutStyle(3);

		spTasks.setName("spTasks" + spTasks.hashCode());
		spTasks.setActivityName(spTasks.getName());
		spTasks.add(pTasks);
		// Zero preferred height leaves the height to the split pane; the width drives the divider
		// position.
		spTasks.setPreferredSize(new Dimension(pTasks.getPreferredSize().width, 0));

		lNoSelection.setName("lNoSelection" + lNoSelection.hashCode());
		lNoSelection.setActivityName(lNoSelection.getName());
		lNoSelection.setDock(5);
		lNoSelection.setMessages(UIUtilities.getMessagesHolder(lNoSelection, CONSOLE_MESSAGES));
		lNoSelection.setText(DEFAULT_CONSOLE_NO_TASK_SELECTED); // default if no
		// message

		lNoSelection.setTextId(UIUtilities.getMessageIdHolder(lNoSelection, CONSOLE_NO_TASK_SELECTED));
		lNoSelection.setTextAlign(18);

		lNoSelection.setPreferredSize(new Dimension(100, 25));

		cNull.setName("cNull" + cNull.hashCode());
		cNull.setActivityName(cNull.getName());
		cNull.add(lNoSelection);

		dMain.setName("dMain" + dMain.hashCode());
		dMain.setActivityName(dMain.getName());
		dMain.setDock(5);
		// Added first, so it is card 0 for doSelect.
		dMain.add(cNull);

		hSplitPane.setName("hSplitPane" + hSplitPane.hashCode());
		hSplitPane.setActivityName(hSplitPane.getName());
		hSplitPane.setDock(5);
		hSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		// One-touch expansion supplies the divider arrows that hideToolbar and showToolbar click.
		hSplitPane.setOneTouchExpandable(true);
		hSplitPane.setLeftComponent(spTasks);
		hSplitPane.setRightComponent(dMain);
		// Weight 0 gives all extra width to the deck, so the strip keeps its width.
		hSplitPane.setResizeWeight(0);
		// One pixel past the strip's preferred width, which is 96 at start.
		hSplitPane.setDividerLocation(spTasks.getPreferredSize().width + 1);

		add(hSplitPane);
	}
}
