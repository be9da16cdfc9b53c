/*
 * Operator console activity that lists the user's task groups as buttons in a bottom toolbar and,
 * when one is clicked, shows that group's panel in a deck above it. Startup maximizes the frame if
 * configured and prompts for a station when none is set. It then runs a SwingWorker that gathers
 * task groups from the user, their user groups or the station, plus groups built from station
 * data, and sorts them by display text. The worker hands the sorted array to setTaskGroups on the
 * event thread. Configuration flags are kept in fields and pushed into every existing
 * TaskGroupPanel; panels created later copy them in doSelect. Styling and toolbar resizing are
 * each coalesced through a counter and run later on the event thread.
 */
package com.talvaria.af.opconsole.controls;

import com.allevia.compatibility.buildtime.IconFactory;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.Station;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.UserGroup;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;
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
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.ActivityClassUtility;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.foundation.ChooserPanel;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.utility.ConsoleUtilities;
import com.talvaria.af.utility.FoundationVersion;
import com.talvaria.stylesheet.elements.StyleSheet;
import com.talvaria.stylesheet.productioncentresupport.ProductionCentreStyleUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicSplitPaneUI;

@SuppressWarnings("serial")
public final class OperatorConsole23 extends ActivityControl
  implements IOperatorConsoleMessages, IOperatorConsoleMessagesDefault, IOperatorConsoleUIConstants {
  public static final String CONSOLE_CFG_DESCRIPTOR_THEME = "theme";
  public static final String CONSOLE_CFG_DESCRIPTOR_FULL_SCREEN = "fullScreen";
  public static final String CONSOLE_CFG_DESCRIPTOR_AUTO_SELECT_SOLO_TASK_GROUP = "autoSelectSoloTaskGroup";
  public static final String CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_GROUP_TOOLBAR = "autoHideTaskGroupToolbar";
  public static final String CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_TOOLBAR = "autoHideTaskToolbar";
  public static final String CONSOLE_CFG_DESCRIPTOR_SHOW_FORM_TASK_QUIT = "showFormTaskQuit";
  public static final String CONSOLE_CFG_DESCRIPTOR_SHOW_ACTIVITY_SET_TASK_QUIT = "showActivitySetTaskQuit";
  public static final String CONSOLE_CFG_DESCRIPTOR_HIDE_ACTIVITY_SET_TASK_TOOLBAR = "hideActivitySetTaskToolbar";
  public static final String CONSOLE_CFG_DESCRIPTOR_BUILD_STATION_TASKGROUPS = "buildStationTaskGroups";
  public static final String CONSOLE_CFG_DESCRIPTOR_BUTTON_SIZE = "buttonSize";
  static final String CONSOLE_CFG_THEME_DESCRIPTION = "Theme";
  static final String CONSOLE_CFG_FULL_SCREEN_DESCRIPTION = "Show as full screen";
  static final String CONSOLE_CFG_AUTO_SELECT_SOLO_TASK_GROUP_DESCRIPTION = "If set, automatically select solo task group";
  static final String CONSOLE_CFG_AUTO_HIDE_TASK_GROUP_TOOLBAR_DESCRIPTION = "Hide bottom task group toolbar when a task group is selected";
  static final String CONSOLE_CFG_AUTO_HIDE_TASK_TOOLBAR_DESCRIPTION = "Hide left task toolbar when a task is selected";
  static final String CONSOLE_CFG_SHOW_FORM_TASK_QUIT_DESCRIPTION = "Show FormTask Quit button";
  static final String CONSOLE_CFG_SHOW_ACTIVITY_SET_TASK_QUIT_DESCRIPTION = "Show ActivitySetTask Quit button";
  static final String CONSOLE_CFG_HIDE_ACTIVITY_SET_TASK_TOOLBAR_DESCRIPTION = "Hide ActivitySetTask toolbar";
  static final String CONSOLE_CFG_BUILD_STATION_TASKGROUPS_DESCRIPTION = "If set, it will generate additional TaskGroups from Station configuration";
  static final String CONSOLE_CFG_BUTTON_SIZE_DESCRIPTION = "If set, it will show toolbar button with specified size";
  static final String ACTIVITY_DESCRIPTION = "- This is the Operator Console Activity";
  static final String BASE_NAME = "operatorConsole";
  /**
   * Station UDA keys read by BackgroundTask when buildStationTaskGroups is set; each value that is
   * a List is turned into extra task groups, and any other value is skipped.
   */
  static final String[] STATION_UDA_FOUNDATION_RESOURCES = {
    "FS_RESOURCES_PRODUCTIONLINE",
    "FS_RESOURCES_WORKCENTERS",
    "FS_RESOURCES_EQUIPMENT",
    "FS_RESOURCES_STORAGEUNITS",
    "FS_RESOURCES_STORAGEZONES",
    "FS_RESOURCES_CARRIERS"
  };
  /**
   * One TaskGroupPanel per TaskGroup, created lazily in doSelect and reused on later clicks;
   * configuration changes walk its values to update panels that already exist.
   */
  private Hashtable<TaskGroup, TaskGroupPanel> map = new Hashtable<TaskGroup, TaskGroupPanel>();
  private Theme theme = null;
  /**
   * Nonzero while a styling run is queued on the event thread; applyStyle schedules only when it
   * is zero, and the queued run resets it to 0.
   */
  private int applyStyle = 0;
  private boolean autoSelectSoloTaskGroup = false;
  private boolean autoHideToolbar = false;
  private boolean autoHideTask = false;
  private boolean showFormTaskQuit = false;
  private boolean showActivitySetTaskQuit = false;
  private boolean hideActivitySetTaskToolbar = false;
  private boolean buildStationTaskGroups = true;
  /**
   * Null means getButtonSize falls back to the TASK_GROUP_BUTTON_WIDTH and
   * TASK_GROUP_BUTTON_HEIGHT constants.
   */
  private Dimension buttonSize = null;
  /**
   * Same coalescing counter as applyStyle, used by resizeTaskGroups.
   */
  private int resizeTaskGroups = 0;
  static String ACTIVITYSET_TASK = "ActivitySetTask";
  static String FORM_TASK = "FormTask";
  static Map<String, CContainer> CONTAINER_FOR_THEME = new HashMap<String, CContainer>();
  /**
   * Starts out holding only the busy label lProgress; setTaskGroups removes it and fills the panel
   * with one TaskGroupButton per group.
   */
  Panel pTaskGroups = new Panel();
  ScrollPane spTaskGroups = new ScrollPane();
  FlatLabel lNoSelection = new FlatLabel();
  FlatLabel lProgress = new FlatLabel();
  Card cNull = new Card();
  /**
   * Card 0 is cNull with the "select a task group" label; doSelect appends one TaskGroupPanel card
   * per group the first time that group is chosen.
   */
  Deck dMain = new Deck();
  SplitPane vSplitPane = new SplitPane();

  public OperatorConsole23() {
    initialize();
    setDefaultValue();
  }

  public Response activityExecute() {
    return getFunctions().createResponseObject(null);
  }

  public ItemDescriptor[] configurationDescriptors() {
    // The theme entry's enumerationValues come in threes: a display name, the value, and a string
    // form, which is the layout bean property editors expect. Every other entry carries only a
    // short description.
    return new ItemDescriptor[] {
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_THEME, Theme.class,
                                               new Object[] {"shortDescription", CONSOLE_CFG_THEME_DESCRIPTION,
                                                             "propertyEditorClass", EnumPropertyEditor.class, "enumerationValues",
                                                             new Object[] {"Blue Theme", BLUE_THEME, "Blue Theme", "Brown Theme", BROWN_THEME,
                                                                           "Brown Theme", "Gray Theme", GRAY_THEME, "Gray Theme", "Green Theme", GREEN_THEME,
                                                                           "Green Theme"
                                                                          }
                                              }),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_FULL_SCREEN, Boolean.class,
                                               new Object[] {"shortDescription", CONSOLE_CFG_FULL_SCREEN_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_AUTO_SELECT_SOLO_TASK_GROUP,
                                               Boolean.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_AUTO_SELECT_SOLO_TASK_GROUP_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_GROUP_TOOLBAR,
                                               Boolean.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_AUTO_HIDE_TASK_GROUP_TOOLBAR_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_TOOLBAR,
                                               Boolean.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_AUTO_HIDE_TASK_TOOLBAR_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_SHOW_FORM_TASK_QUIT,
                                               Boolean.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_SHOW_FORM_TASK_QUIT_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_SHOW_ACTIVITY_SET_TASK_QUIT,
                                               Boolean.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_SHOW_ACTIVITY_SET_TASK_QUIT_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_HIDE_ACTIVITY_SET_TASK_TOOLBAR,
                                               Boolean.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_HIDE_ACTIVITY_SET_TASK_TOOLBAR_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_BUILD_STATION_TASKGROUPS,
                                               Boolean.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_BUILD_STATION_TASKGROUPS_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), CONSOLE_CFG_DESCRIPTOR_BUTTON_SIZE,
                                               Dimension.class,
                                               new Object[] {"shortDescription",
                                                             CONSOLE_CFG_BUTTON_SIZE_DESCRIPTION}),
           ItemDescriptor.createItemDescriptor(this.getClass(), "ApplicationName",
                                               String.class,
                                               new Object[] {"shortDescription", "Defines the Application Name."
                                                            })
    };
  }

  /**
   * Boolean keys are cast and unboxed directly, so a non-Boolean value throws ClassCastException
   * and a null throws NullPointerException. autoSelectSoloTaskGroup, autoHideToolbar and
   * buildStationTaskGroups are only stored. They affect later calls to setTaskGroups, doSelect and
   * the background task. The four task-panel flags are also pushed to every panel already in map.
   */
  protected void configurationItemSet(String key, Object value) {
    if (CONSOLE_CFG_DESCRIPTOR_THEME.equals(key)) {
      setTheme((Theme) value);
    } else if (CONSOLE_CFG_DESCRIPTOR_FULL_SCREEN.equals(key)) {
      // setFullScreen only maximizes; false or a non-Boolean value leaves the frame as it is.
      setFullScreen(value);
    } else if (CONSOLE_CFG_DESCRIPTOR_AUTO_SELECT_SOLO_TASK_GROUP.equals(key)) {
      autoSelectSoloTaskGroup = ((Boolean) value).booleanValue();
    } else if (CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_GROUP_TOOLBAR.equals(key)) {
      autoHideToolbar = ((Boolean) value).booleanValue();
    } else if (CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_TOOLBAR.equals(key)) {
      autoHideTask = ((Boolean) value).booleanValue();
      Enumeration<TaskGroupPanel> enumeration = map.elements();
      while (enumeration.hasMoreElements()) {
        enumeration.nextElement().setAutoHideToolbar(autoHideTask);
      }
    } else if (CONSOLE_CFG_DESCRIPTOR_SHOW_FORM_TASK_QUIT.equals(key)) {
      showFormTaskQuit = ((Boolean) value).booleanValue();
      Enumeration<TaskGroupPanel> enumeration = map.elements();
      while (enumeration.hasMoreElements()) {
        enumeration.nextElement().setShowFormTaskQuit(showFormTaskQuit);
      }
    } else if (CONSOLE_CFG_DESCRIPTOR_SHOW_ACTIVITY_SET_TASK_QUIT.equals(key)) {
      showActivitySetTaskQuit = ((Boolean) value).booleanValue();
      Enumeration<TaskGroupPanel> enumeration = map.elements();
      while (enumeration.hasMoreElements()) {
        enumeration.nextElement().setShowActivitySetTaskQuit(showActivitySetTaskQuit);
      }
    } else if (CONSOLE_CFG_DESCRIPTOR_HIDE_ACTIVITY_SET_TASK_TOOLBAR.equals(key)) {
      hideActivitySetTaskToolbar = ((Boolean) value).booleanValue();
      Enumeration<TaskGroupPanel> enumeration = map.elements();
      while (enumeration.hasMoreElements()) {
        enumeration.nextElement().setHideActivitySetTaskToolbar(hideActivitySetTaskToolbar);
      }
    } else if (CONSOLE_CFG_DESCRIPTOR_BUILD_STATION_TASKGROUPS.equals(key)) {
      // Read only by BackgroundTask, which startup runs once, so changing this afterwards does not
      // rebuild the toolbar.
      buildStationTaskGroups = ((Boolean) value).booleanValue();
    } else if (CONSOLE_CFG_DESCRIPTOR_BUTTON_SIZE.equals(key)) {
      // A null value is accepted and makes getButtonSize use the default constants; the toolbar
      // height is recomputed at once.
      setButtonSize((Dimension) value);
    }
  }

  /**
   * Replays each stored value through configurationItemSet in this fixed order, theme first. Keys
   * with no stored value are skipped, so their fields keep their current values. "ApplicationName"
   * is not part of the replay.
   */
  protected void configurationLoaded() {
    String[] keys = {
      CONSOLE_CFG_DESCRIPTOR_THEME,
      CONSOLE_CFG_DESCRIPTOR_FULL_SCREEN,
      CONSOLE_CFG_DESCRIPTOR_AUTO_SELECT_SOLO_TASK_GROUP,
      CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_GROUP_TOOLBAR,
      CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_TOOLBAR,
      CONSOLE_CFG_DESCRIPTOR_SHOW_FORM_TASK_QUIT,
      CONSOLE_CFG_DESCRIPTOR_SHOW_ACTIVITY_SET_TASK_QUIT,
      CONSOLE_CFG_DESCRIPTOR_HIDE_ACTIVITY_SET_TASK_TOOLBAR,
      CONSOLE_CFG_DESCRIPTOR_BUILD_STATION_TASKGROUPS,
      CONSOLE_CFG_DESCRIPTOR_BUTTON_SIZE
    };
    for (int i = 0; i < keys.length; i++) {
      Object value = configurationItems.get(keys[i]);
      if (value != null) {
        configurationItemSet(keys[i], value);
      }
    }
  }

  public String getActivityDescription() {
    return FoundationVersion.getBuildInfo() + ACTIVITY_DESCRIPTION;
  }

  protected String[] getActivityEvents() {
    return null;
  }

  public String getBaseName() {
    return BASE_NAME;
  }

  public ItemDescriptor[] inputDescriptors() {
    return null;
  }

  protected void inputItemSet(String key, Object value) {
  }

  public ItemDescriptor[] outputDescriptors() {
    return null;
  }

  /**
   * Only toolbar controls that are TaskGroupButtons have their TaskGroup passed to cleanup. The
   * busy label and the TaskGroupPanels in map are not touched here.
   */
  protected void shutdown() {
    CComponent[] controls = pTaskGroups.getControls();
    if (controls != null) {
      for (int i = 0; i < controls.length; i++) {
        if (controls[i] instanceof TaskGroupButton) {
          ConsoleUtilities.cleanup(((TaskGroupButton) controls[i]).target);
        }
      }
    }
  }

  /**
   * Steps run in order: maximize, make sure a station is set, start loading task groups off the
   * event thread, then set the title. The title is set while the worker may still be running.
   */
  protected void startup() {
    // Reads the raw configuration value; setFullScreen tolerates null and non-Boolean values.
    setFullScreen(configurationItems.get(CONSOLE_CFG_DESCRIPTOR_FULL_SCREEN));
    // Prompts for a station only when the environment has none. If the chooser returns null, the
    // station stays unset and getTaskGroups works with whatever the functions report.
    if (getEnvironment().getStation() == null) {
      Station station = (Station) select(Station.class);
      if (station != null) {
        getEnvironment().setStation(station.getName());
      }
    }
    // The worker gathers and sorts groups in the background; its done() fills the toolbar on the
    // event thread.
    new BackgroundTask().execute();
    // Any failure looking up or setting the localized title is swallowed, leaving the form title
    // unchanged.
    try {
      getFunctions().setFormTitle(UIUtilities.getMessage(getFunctions().getMessages("FS_ACTIVITY_MESSAGES"),
                                                         "CONSOLE_TITLE", "Operator Console"));
    } catch (Throwable e) {
    }
  }

  protected void updateAfterExecute() {
  }

  /**
   * Removes everything from the toolbar, including the busy label, before adding buttons. With a
   * null or empty array the toolbar is left empty and no styling or resize is scheduled.
   */
  private void setTaskGroups(TaskGroup[] groups) {
    pTaskGroups.removeAll();
    pTaskGroups.setLayoutStyle(3);
    pTaskGroups.setFlowAlignment(FlowLayout.LEFT);
    if (groups != null && groups.length > 0) {
      for (int i = 0; i < groups.length; i++) {
        pTaskGroups.add(new TaskGroupButton(groups[i]));
      }
      applyStyle(pTaskGroups);
      resizeTaskGroups();
    }
    pTaskGroups.validate();
    pTaskGroups.repaint();
    // With exactly one group and auto-select on, that group is shown at once. If auto-hide is also
    // on, the toolbar is collapsed to zero height and the divider is moved to the bottom edge
    // (location 1.0) with zero width.
    if (autoSelectSoloTaskGroup && (groups != null && groups.length == 1)) {
      doSelect(groups[0]);
      if (autoHideToolbar) {
        pTaskGroups.setPreferredSize(new Dimension(0, 0));
        spTaskGroups.setPreferredSize(new Dimension(0, 0));
        vSplitPane.setDividerSize(0);
        vSplitPane.setDividerLocation(1d);
        vSplitPane.validate();
        vSplitPane.repaint();
      }
    }
  }

  /**
   * Card names must be unique because getIndex matches cards by name. The group name is suffixed
   * with the new panel's hashCode, so a group named "Assembly" whose panel hashes to 12345 gets
   * the card "Assembly12345".
   */
  private void doSelect(TaskGroup group) {
    TaskGroupPanel panel = map.get(group);
    if (panel == null) {
      panel = new TaskGroupPanel();
      panel.setName(group.getName() + panel.hashCode());
      panel.setActivityName(panel.getName());
      panel.setTheme(theme);
      panel.setAutoHideToolbar(autoHideTask);
      panel.setShowFormTaskQuit(showFormTaskQuit);
      panel.setShowActivitySetTaskQuit(showActivitySetTaskQuit);
      panel.setHideActivitySetTaskToolbar(hideActivitySetTaskToolbar);
      panel.setButtonSize(buttonSize);
      panel.setTaskGroup(group);
      // Keeps the toolbar button's pressed state in step with the panel: "hidden" clears it and
      // "shown" sets it. The button is looked up by identity, so the same TaskGroup object must
      // back both.
      panel.addCComponentEventListener(new CComponentEventListener() {
        public Object ccomponentEventFired(CComponentEvent event) {
          @SuppressWarnings("synthetic-access")
          TaskGroup taskGroup = ((TaskGroupPanel) event.getSource()).getTaskGroup();
          if ("hidden".equals(event.getEvent())) {
            CommonUIUtilities.setButtonState(getTaskGroupButton(taskGroup), false);
          } else if ("shown".equals(event.getEvent())) {
            CommonUIUtilities.setButtonState(getTaskGroupButton(taskGroup), true);
          }
          return null;
        }
      });
      map.put(group, panel);
      dMain.add(panel);
    }
    // Switches cards only when the panel's card is not already shown. Clicking the current group
    // again therefore does not collapse the toolbar a second time.
    int index = getIndex(dMain, panel);
    if (index != -1 && dMain.getCurrentIndex() != index) {
      dMain.displayCard(index);
      if (autoHideToolbar) {
        hideToolbar();
      }
    }
  }

  /**
   * Synchronized so that only the first call schedules work; calls made before the queued run
   * resets the counter are dropped. Only the control from the first call is styled. For example,
   * setTheme(this) followed by applyStyle(pTaskGroups) before the run styles only the console.
   * Failures are logged, and the counter is reset in finally so later calls can schedule again.
   */
  private synchronized void applyStyle(final CControl control) {
    if (applyStyle++ == 0) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          try {
            // With no theme nothing is styled and the toolbar background is left unchanged.
            if (theme != null) {
              StyleSheet styleSheet = theme.getStyleSheet();
              // A parsed style sheet is preferred; otherwise the theme's raw style text is parsed
              // through a reader.
              if (styleSheet != null) {
                ProductionCentreStyleUtility.style(styleSheet, control);
              } else {
                ProductionCentreStyleUtility.style(new StringReader(theme.getStyle()), control);
              }
              pTaskGroups.setBackColor(theme.getMediumColor());
            }
          } catch (Throwable t) {
            EventLog.logException(t, this, "applyStyle()");
          } finally {
            applyStyle = 0;
          }
        }
      });
    }
  }

  private Dimension getButtonSize() {
    if (buttonSize != null) {
      return buttonSize;
    } else {
      return new Dimension(TASK_GROUP_BUTTON_WIDTH, TASK_GROUP_BUTTON_HEIGHT);
    }
  }

  /**
   * The toolbar height becomes one button row plus a gap above and below, and the current width is
   * kept. For example, a 75x40 button with a vgap of 5 gives 40 + 5 * 2 = 50. Buttons already
   * built keep the size they were given in their constructor.
   */
  private void setButtonSize(Dimension buttonSize) {
    this.buttonSize = buttonSize;
    int height = getButtonSize().height + pTaskGroups.getVgap() * 2;
    spTaskGroups.setPreferredSize(new Dimension(spTaskGroups.getPreferredSize().width, height));
  }

  private Theme getTheme() {
    return theme;
  }

  /**
   * Any value that is not a Theme clears the theme. applyStyle then does nothing, so existing
   * styling stays, while applyTheme receives null.
   */
  private void setTheme(Object theme) {
    this.theme = theme instanceof Theme ? (Theme) theme : null;
    applyStyle(this);
    CommonUIUtilities.applyTheme(this, this.theme);
  }

  /**
   * OR-ing MAXIMIZED_BOTH keeps the other extended-state bits already set on the frame.
   */
  private void setFullScreen(Object value) {
    if (value instanceof Boolean && (Boolean) value == true) {
      Frame frame = getFrame();
      if (frame != null) {
        frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
      }
    }
  }

  /**
   * First looks for an enclosing Frame in the component tree. Only when none is found and a script
   * listener is present does it fall back to the environment's host. Any failure there is logged
   * and null is returned.
   */
  private Frame getFrame() {
    Frame frame = (Frame) javax.swing.SwingUtilities.getAncestorOfClass(Frame.class, (Component) getNativeComponent());
    if (frame == null && getScriptListener() != null) {
      try {
        frame = getEnvironment().getHost();
      } catch (Throwable e) {
        EventLog.logException(e, this, "getFrame()");
      }
    }
    return frame;
  }

  /**
   * Matches by card name rather than identity, so the card must have a non-null name. Returns -1
   * when no card matches or the deck has no cards.
   */
  private int getIndex(Deck deck, Card card) {
    Card cards[] = deck.getCards();
    String name = card.getName();
    if (cards != null) {
      for (int i = 0; i < cards.length; i++) {
        if (name.equals(cards[i].getName())) {
          return i;
        }
      }
    }
    return -1;
  }

  private boolean isEmpty(String str) {
    return str == null || str.length() == 0;
  }

  /**
   * Compares targets by identity (==), not equals, and returns null when no button holds that
   * exact TaskGroup.
   */
  private TaskGroupButton getTaskGroupButton(TaskGroup group) {
    CComponent[] controls = pTaskGroups.getControls();
    if (controls != null) {
      for (int i = 0; i < controls.length; i++) {
        if (controls[i] instanceof TaskGroupButton && ((TaskGroupButton) controls[i]).target == group) {
          return ((TaskGroupButton) controls[i]);
        }
      }
    }
    return null;
  }

  /**
   * Skipped until the scroll pane has a non-zero size, since the row count depends on its width.
   * Calls made while a run is queued are dropped. The counter reset happens inside the queued run.
   */
  private synchronized void resizeTaskGroups() {
    if (spTaskGroups.getHeight() > 0 && spTaskGroups.getWidth() > 0 && resizeTaskGroups++ == 0) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          @SuppressWarnings("synthetic-access")
          int buttonWidth = getButtonSize().width;
          @SuppressWarnings("synthetic-access")
          int buttonHeight = getButtonSize().height;
          int count = pTaskGroups.getControlCount();
          // The width is at least one button plus a gap on each side, so the per-row count below
          // is always at least 1 and the division cannot be by zero.
          int width = Math.max(OperatorConsole23.this.spTaskGroups.getWidth(), buttonWidth + (OperatorConsole23.this.pTaskGroups.getHgap() << 1));
          // Buttons per row. For example, a width of 400, buttons 75 wide and an hgap of 5 give
          // (400 - 5) / 80 = 4.
          int size = (width - OperatorConsole23.this.pTaskGroups.getHgap()) / (buttonWidth + OperatorConsole23.this.pTaskGroups.getHgap());
          // Rows are count divided by size, rounded up, each row being buttonHeight + vgap tall,
          // plus one trailing vgap. For example, 10 controls at 4 per row make 3 rows; with height
          // 40 and vgap 5 that is 3 * 45 + 5 = 140. Making the panel this tall lets the scroll
          // pane scroll to the lower rows.
          int height = (count / size + (count % size > 0 ? 1 : 0)) * (buttonHeight + OperatorConsole23.this.pTaskGroups.getVgap()) + OperatorConsole23.this.pTaskGroups.getVgap();
          pTaskGroups.setSize(width, height);
          resizeTaskGroups = 0;
        }
      });
    }
  }

  /**
   * The dialog is owned by the enclosing frame when there is one, otherwise by this control's
   * Swing component. Its title is "Select a " followed by the type's display name.
   */
  private Object select(Class type) {
    return ChooserPanel.showDialog(getFrame() != null ? getFrame() : getJComponent(),
                                   "Select a " +
                                   ActivityClassUtility.getDisplayName(type),
                                   getEnvironment().getServer(), type);
  }

  /**
   * Relies on the split pane using a BasicSplitPaneUI whose divider holds a JButton at child index
   * 1. Any cast or lookup failure is logged and the toolbar stays visible.
   */
  private void hideToolbar() {
    try {
      // Clicks the divider's one-touch expand button to collapse the bottom toolbar
      ((JButton) ((BasicSplitPaneUI) ((JSplitPane) vSplitPane.getJComponent()).getUI()).getDivider().getComponent(1)).doClick();
    } catch (Throwable t) {
      EventLog.logException(t, this, "hideToolbar");
    }
  }

  /**
   * Builds the fixed layout: a vertical split (orientation 0) with the card deck on top and the
   * scrolling task-group toolbar below. A resize weight of 1 gives all extra space to the deck.
   */
  private void initialize() {
    lNoSelection.setName("lNoSelection");
    lNoSelection.setActivityName(lNoSelection.getName());
    lNoSelection.setDock(5);
    lNoSelection.setMessages(UIUtilities.getMessagesHolder(lNoSelection, "FS_ACTIVITY_MESSAGES"));
    lNoSelection.setText("Please select a task group");
    lNoSelection.setTextId(UIUtilities.getMessageIdHolder(lNoSelection, "CONSOLE_NO_TASKGROUP_SELECTED"));
    lNoSelection.setTextAlign(18);
    lNoSelection.setPreferredSize(new Dimension(100, 25));
    lProgress.setName("lProgress");
    lProgress.setActivityName("lProgress");
    lProgress.setDock(5);
    lProgress.setOpaque(false);
    lProgress.setImageAlign(18);
    lProgress.setImageHolder(UIUtilities.getImage(OperatorConsole23.class, "images/busy.gif"));
    lProgress.setPreferredSize(new Dimension(40, 40));
    cNull.setName("cNull");
    cNull.setActivityName(cNull.getName());
    cNull.add(lNoSelection);
    dMain.setName("dMain");
    dMain.setActivityName(dMain.getName());
    dMain.setDock(5);
    dMain.add(cNull);
    pTaskGroups.setName("pTaskGroups");
    pTaskGroups.setActivityName(pTaskGroups.getName());
    pTaskGroups.setHgap(TOOLBAR_HGAP);
    pTaskGroups.setVgap(TOOLBAR_VGAP);
    pTaskGroups.add(lProgress);
    spTaskGroups.setName("spTaskGroups");
    spTaskGroups.setActivityName(spTaskGroups.getName());
    spTaskGroups.add(pTaskGroups);
    // Width 0 leaves the width to the split pane; setButtonSize later replaces the height with one
    // based on the button size.
    spTaskGroups.setPreferredSize(new Dimension(0, TOOLBAR_HEIGHT));
    vSplitPane.setName("vSplitPane");
    vSplitPane.setActivityName(vSplitPane.getName());
    vSplitPane.setDock(5);
    vSplitPane.setOrientation(0);
    vSplitPane.setOneTouchExpandable(true);
    vSplitPane.setTopComponent(dMain);
    vSplitPane.setBottomComponent(spTaskGroups);
    vSplitPane.setResizeWeight(1d);
    vSplitPane.setDividerLocation(1920);
    // The split pane reports "lastDividerLocation" when the divider moves. The toolbar panel is
    // then resized so its rows fit the new width.
    vSplitPane.getJComponent().addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        if ("lastDividerLocation".equals(evt.getPropertyName())) {
          resizeTaskGroups();
        }
      }
    });
    add(vSplitPane);
    setPreferredSize(new Dimension(970, 600));
  }

  /**
   * These defaults only reach the fields once the values pass through configurationItemSet. The
   * field initializers above differ for fullScreen and showFormTaskQuit, which are true here.
   */
  private void setDefaultValue() {
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_FULL_SCREEN, Boolean.valueOf(true));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_AUTO_SELECT_SOLO_TASK_GROUP, Boolean.valueOf(false));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_GROUP_TOOLBAR, Boolean.valueOf(false));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_AUTO_HIDE_TASK_TOOLBAR, Boolean.valueOf(false));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_SHOW_FORM_TASK_QUIT, Boolean.valueOf(true));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_SHOW_ACTIVITY_SET_TASK_QUIT, Boolean.valueOf(false));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_HIDE_ACTIVITY_SET_TASK_TOOLBAR, Boolean.valueOf(false));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_BUILD_STATION_TASKGROUPS, Boolean.valueOf(true));
    setConfigurationItem(CONSOLE_CFG_DESCRIPTOR_BUTTON_SIZE, new Dimension(75, 40));
    setConfigurationItem("ApplicationName", "Customer_Application");
  }

  /**
   * Loads and sorts task groups off the event thread, then populates the toolbar from done() on
   * the event thread.
   */
  class BackgroundTask extends SwingWorker<TaskGroup[], Void> {
    /**
     * Sources are tried in order. The user's own groups come first; if there are none, the groups
     * of each of the user's user groups are used. If there are still none, the station's groups
     * are used. The work-center group and the resource-list groups are always appended when
     * enabled, even after role groups were found. Duplicates are not removed. Any exception is
     * logged, and whatever was collected so far is returned.
     */
    private TaskGroup[] getTaskGroups() {
      List roleTaskGroups = new Vector();
      try {
        ConsoleUtilities.addTaskGroups(getFunctions().getCurrentUser(), roleTaskGroups);
        if (roleTaskGroups.isEmpty()) {
          for (UserGroup userGroup : (List<UserGroup>) getFunctions().getCurrentUser().getUserGroups()) {
            ConsoleUtilities.addTaskGroups(userGroup, roleTaskGroups);
          }
        }
        Station station = getFunctions().getStation();
        if (roleTaskGroups.isEmpty()) {
          ConsoleUtilities.addTaskGroups(station, roleTaskGroups);
        }
        // Extra groups come from the station's work center and from each UDA list in
        // STATION_UDA_FOUNDATION_RESOURCES; these require a station to be set.
        if (buildStationTaskGroups && station != null) {
          TaskGroup workcenter = ConsoleUtilities.buildTaskGroup(station.getWorkCenter());
          if (workcenter != null) {
            roleTaskGroups.add(workcenter);
          }
          for (int i = 0; i < STATION_UDA_FOUNDATION_RESOURCES.length; i++) {
            Object value = station.getUDA(STATION_UDA_FOUNDATION_RESOURCES[i]);
            if (value instanceof List) {
              roleTaskGroups.addAll(ConsoleUtilities.buildTaskGroups((List) value));
            }
          }
        }
      } catch (Throwable t) {
        EventLog.logException(t, this, "getTaskGroups()");
      }
      return (TaskGroup[]) Utility.toArray(TaskGroup.class, roleTaskGroups);
    }

    /**
     * Sorts only when there are at least two groups. Each group is sorted case-insensitively by
     * its localized short description, then its plain short description, then its name. For
     * example, "assembly" sorts before "Packing".
     */
    @Override
    protected TaskGroup[] doInBackground() throws Exception {
      TaskGroup groups[] = getTaskGroups();
      if (groups != null && groups.length > 1) {
        Arrays.sort(groups, new Comparator() {
            private String toString(Object value) {
              if (value instanceof TaskGroup) {
                String str = null;
                TaskGroup temp = (TaskGroup) value;
                if (temp.getMessagePack() != null) {
                  str = temp.getMessagePack().getValue(temp.getShortDescriptionMsgId());
                }
                if (isEmpty(str)) {
                  str = temp.getShortDescription();
                }
                if (!isEmpty(str)) {
                  return str;
                } else {
                  return temp.getName();
                }
              } else {
                return String.valueOf(value);
              }
            }

            @SuppressWarnings("synthetic-access")
            public int compare(Object o1, Object o2) {
              return String.CASE_INSENSITIVE_ORDER.compare(toString(o1), toString(o2));
            }
          });
      }
      return groups;
    }

    /**
     * get() rethrows any failure from doInBackground; it is logged, and the toolbar then keeps
     * only its busy label.
     */
    @Override
    protected void done() {
      try {
        setTaskGroups(get());
        CommonUIUtilities.applyTheme(pTaskGroups, theme);
      } catch (Throwable t) {
        EventLog.logException(t, this, "done");
      }
    }
  }

  /**
   * Toolbar button for one TaskGroup; clicking it selects that group's panel through doSelect.
   */
  class TaskGroupButton extends FlatButton {
    /**
     * Identity key used by getTaskGroupButton and the object passed to cleanup in shutdown.
     */
    TaskGroup target;

    /**
     * The text falls back from short description to name. The icon falls back from the group's
     * small image to a default icon. That default is chosen by the class of the linked foundation
     * object when it is Keyed, else by the task group's own class. A failure part way through is
     * logged, and the button is still added, only partly set up.
     */
    TaskGroupButton(TaskGroup group) {
      target = group;
      try {
        setName(target.getName());
        setActivityName(getName());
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
          Object object = ConsoleUtilities.getFoundationObject(target);
          setImage((ImageIcon) IconFactory.getDefaultImage(object instanceof Keyed ? object.getClass() : target.getClass()));
        }
        addCComponentEventListener(new CComponentEventListener() {
            @SuppressWarnings({"synthetic-access"})
            public Object ccomponentEventFired(CComponentEvent event) {
              if ("click".equals(event.getEvent())) {
                OperatorConsole23.this.doSelect(target);
              }
              return null;
            }
          });
        // Uses the button size current at construction time, so buttons built before a later
        // setButtonSize keep the earlier size.
        CommonUIUtilities.initToolbarButtonLaF(this, getButtonSize());
      } catch (Throwable t) {
        EventLog.logException(t, this, "TaskGroupButton(" + group + ")");
      }
    }
  }
}
