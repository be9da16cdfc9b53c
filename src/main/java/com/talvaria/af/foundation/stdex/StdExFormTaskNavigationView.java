/*
 * Builds a task's navigation panel: a collapsible panel holding a list whose entries switch cards
 * in a work area. runTask creates a fresh work area, adds one FormView per task item that names a
 * form plus an optional help view, wraps each in a list entry, and selects the first entry.
 * Selecting an entry deactivates the current form, shows the chosen card by name and activates the
 * new one. stopTask closes every embedded form and detaches both views from the layout. Entries
 * are drawn as rounded gradient pills sized by the touch-screen row height and themed colors;
 * runTask must run before stopTask or any selection, since both read workAreaView.
 */
package com.talvaria.af.foundation.stdex;

import com.allevia.compatibility.client.FormTask;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.ui.Card;
import com.allevia.compatibility.ui.Form;
import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.af.foundation.CardView;
import com.talvaria.af.foundation.CollapsablePanel;
import com.talvaria.af.foundation.FormTaskNavigationView;
import com.talvaria.af.foundation.FormView;
import com.talvaria.af.foundation.FoundationController;
import com.talvaria.af.foundation.FoundationLayout;
import com.talvaria.af.foundation.FoundationListBox;
import com.talvaria.af.foundation.HelpView;
import com.talvaria.af.foundation.IFoundationListBoxItem;
import com.talvaria.af.foundation.WorkAreaView;
import com.talvaria.af.foundation.laf.Theme;
import com.talvaria.af.foundation.standard.TaskItemWrapper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.AbstractBorder;

public class StdExFormTaskNavigationView extends FormTaskNavigationView
{

//  ******************************************************************
//  * Constants
//  ******************************************************************
  
  protected static final int LARGE_ROW_HEIGHT = 68;
  /**
   * Row heights chosen by isTouchScreen; the paddings and icon size are derived from them (48
   * gives pad left 12, pad right 24 and icon 24; 68 gives 17, 34 and 34).
   */
  protected static final int SMALL_ROW_HEIGHT = 48;

  
//  ******************************************************************
//  * Locals
//  ******************************************************************
  
  protected FoundationListBox formList = null;
  /**
   * Becomes true the first time initialize runs while a controller is present.
   */
  protected boolean initialized = false;
  protected CollapsablePanel mainPanel = null;
  /**
   * Guards addPanels so the panel and list are built once and reused by every later runTask.
   */
  protected boolean panelsAdded = false;
  /**
   * Replaced with a new work area on each runTask; read by the selection handler, the form
   * activation helpers and stopTask.
   */
  protected WorkAreaView workAreaView = null;

  
//  ******************************************************************
//  * Constructors
//  ******************************************************************
  
  public StdExFormTaskNavigationView()
  {
    setLayoutStyle(0);
    setBorderStyle(0);
  }

  
//  ******************************************************************
//  * Methods
//  ******************************************************************
  
  protected void addPanels()
  {
    if (!panelsAdded)
    {
      // Stays empty when the task has no message pack; it is passed with the message ids so the
      // panel can look up localized text.
      String packName = "";
      if (getTask().getMessagePack() != null)
        packName = getTask().getMessagePack().getName();
      
      // The title falls back to the task name when there is no short description.
      mainPanel = getController().createCollapsablePanel
          ((getTask().getShortDescription() != null) ? getTask().getShortDescription() : getTask().getName(),
          getTask().getToolTip(), packName, getTask().getShortDescriptionMsgId(), 
          getTask().getToolTipMsgId(), getController().getClassImage(FormTask.class, false), 
          5, false);
      formList = getController().createFoundationListBox();
      // The list takes the content panel's background so the rows blend into the panel.
      formList.setBackColor(mainPanel.getContentPanel().getBackColor());
      formList.setCellRenderer(new FormItemRenderer());
      formList.setFixedCellHeight(getController().isTouchScreen() ? LARGE_ROW_HEIGHT : SMALL_ROW_HEIGHT);
      formList.getJList().setDoubleBuffered(true);
      
      // Mouse motion listener
      formList.getJList().addMouseMotionListener(new MouseMotionAdapter() {
        public void mouseMoved(MouseEvent e) {
          // Hand cursor only while the pointer is over an entry; empty space below the last row
          // gets the default cursor.
          if (formList.getElementAt(e.getPoint()) != null) {
            formList.getJList().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          } else {
            formList.getJList().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
        }
      });
      
      // Event listener
      formList.addCComponentEventListener(new CComponentEventListener()
      {
        public Object ccomponentEventFired(CComponentEvent event)
        {
          // Only selection changes are handled; any other event is ignored and null is returned.
          if (event.getEvent().equals("selectedIndexChanged"))
          {
            Object item = formList.getSelectedItem();
            CardView view = null;
            
            // Both entry kinds carry the card to show; any other kind of item leaves view null, so
            // nothing changes.
            if (item instanceof TaskItemWrapper)
            {
              TaskItemWrapper wrapper = (TaskItemWrapper) item;
              view = wrapper.getView();
            }
            else if (item instanceof HelpItem)
            {
              HelpItem helpItem = (HelpItem) item;
              view = helpItem.getView();
            }
            
            if (view != null)
            {
              // The order matters: deactivate runs while getCurrentCard still returns the old
              // card, and activate runs after displayCard has made the chosen card current.
              deactivateFormOnHide();
              workAreaView.displayCard(view.getName());
              activateFormOnShow();
            }
          }
          return null;
        }
        
      });
      mainPanel.getContentPanel().add(formList);
      add(mainPanel);
      panelsAdded = true;
    }
  }  
  
  public void initialize() 
  {
    // Sets the flag only when a controller exists, so a call made before the controller is set has
    // no effect.
    if (!initialized && getController() != null)
    {
      initialized = true;
    }
  }
  
  public void runTask() 
  {
    // If null dependencies, no good
    if (getTask() == null || getController() == null || getLayout() == null)
      return;
    
    FoundationController controller = getController();
    FoundationLayout layout = getLayout();
    
    // Add collapsable panel if not there
    addPanels();
    // Entries of an earlier run point at views of its discarded work area
    formList.removeAll();
    
    // Create default work area view
    workAreaView = controller.createFormTaskWorkArea(this);
    // The work area is registered with the layout before the views are added to it.
    layout.setWorkAreaView(workAreaView);
    
    // Entries that are not TaskItem, or whose form name is null, are skipped and get no view or
    // list entry.
    Vector items = task.getTaskItems();
    // Create view for each item
    for (int i = 0; i < items.size(); i++)
    {
      if (items.get(i) instanceof TaskItem)
      {
        TaskItem taskItem = (TaskItem) items.get(i);
        if (taskItem.getFormName() != null)
        {
          Form form = controller.getFunctions().getForm(taskItem.getFormName()); 
          FormView formView = (FormView) controller.createFormView(); 
          formView.setManagedForm(form);
          workAreaView.add(formView);
          // Forwards the form view's hidden and shown events to the viewHidden and viewShown
          // hooks.
          formView.addCComponentEventListener(new CComponentEventListener()
          {
            public Object ccomponentEventFired(CComponentEvent event) {
              if (event.getEvent().equals("hidden")) {
                viewHidden();
              } else if (event.getEvent().equals("shown")) {
                viewShown();
              }
              return null;
            }
          });
          // The wrapper ties the list entry to its form view, which the selection handler reads
          // back through getView.
          TaskItemWrapper wrapper = new TaskItemWrapper(controller, formView, taskItem);
          formList.addItem(wrapper);
        }
      }
    }
    
    // Add help view
    if (task.getHelpDocument() != null)
    {
      // The help view is added after all form views, so its entry is always last in the list.
      HelpView helpView = (HelpView) controller.createHelpView();
      workAreaView.add(helpView);
      helpView.setHelpDocument(task.getHelpDocument());
      HelpItem helpItem = new HelpItem(controller, helpView); 
      formList.addItem(helpItem);    
    }
    
    layout.setTaskNavigationView(this);
    // With no form items and no help document the list stays empty and nothing is selected.
    if (formList.getItemCount() > 0) 
    {
      formList.setSelectedIndex(0);
    }
    // Applies the task's own flags for hiding the task panel and the navigator.
    layout.hidePanels(task.isHideTaskPanel(), task.isHideNavigator());
  }
  
  public boolean stopTask() 
  {
    Card[] cards = workAreaView.getCards();
    if (cards != null)
    {
      for (int s = 0; s < cards.length; s++)
      {
        Card card = cards[s];
        if (card instanceof FormView)
        {
          // Each close sits in its own try, so a form that throws is printed and the remaining
          // forms still get closed.
          try
          {
            ((FormView) card).getEmbeddedForm().closeForm();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    
    if (getLayout() != null) 
    {
      FoundationLayout layout = getLayout();
      layout.setTaskNavigationView(null);
      layout.setWorkAreaView(null);
    }
    // Always returns true, so the caller is never refused.
    return true;
  }
  
  /**
   * Empty hook called when any form view reports "hidden"; meant for subclasses.
   */
  protected void viewHidden() 
  {
  }
  
  /**
   * Empty hook called when any form view reports "shown".
   */
  protected void viewShown() 
  {
  }
  
  /**
   * Acts only when the current card is a FormView; help cards and an empty work area are skipped.
   * A failing activate is printed, not thrown.
   */
  private void activateFormOnShow()
  {
    // Activate form
    Card currentCard = workAreaView.getCurrentCard();
    if (currentCard != null)
    {
      if (currentCard instanceof FormView)
      {
        Form form = ((FormView) currentCard).getManagedForm();
        try
        {
          form.activate();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }    
  }
  
  private void deactivateFormOnHide()
  {
    // Deactivate form
    Card currentCard = workAreaView.getCurrentCard();
    if (currentCard != null)
    {
      if (currentCard instanceof FormView)
      {
        Form form = ((FormView) currentCard).getManagedForm();
        try
        {
          form.deactivate();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
  }
  
  /**
   * Top color of each entry's vertical gradient.
   */
  private Color getColor1()
  {
    return Color.WHITE;
  }
  
  private Color getColor2()
  {
    // A theme color is returned directly as a java.awt.Color; without a theme or a medium color,
    // light gray is the bottom color.
    com.allevia.compatibility.ui.Color medium = null;
    Theme theme = getController().getTheme();
    if (theme != null)
    {
      medium = theme.getMediumColor();
    }
    
    return (medium != null) ? medium : Color.LIGHT_GRAY;    
  }

  private Color getBorderColor()
  {
    com.allevia.compatibility.ui.Color dark = null;
    Theme theme = getController().getTheme();
    if (theme != null)
    {
      dark = theme.getDarkColor();
    }
    
    // Outline color for RoundedBorder, falling back to gray without a theme color.
    return (dark != null) ? dark : Color.GRAY;    
  }

//  ******************************************************************
//  * Inner Classes
//  ******************************************************************
  
  /** Renderer **/
  class FormItemRenderer extends DefaultListCellRenderer
  {
    FormItemRenderer()
    {
      super();
      setDoubleBuffered(true);
    }
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      ImageIcon image = null;
      String tooltip = null;
      // Values that are not IFoundationListBoxItem are drawn with the default text and no icon or
      // tooltip.
      if (value instanceof IFoundationListBoxItem)
      {
        IFoundationListBoxItem item = (IFoundationListBoxItem) value;
        String s = format(item, isSelected);
        if (s != null)
          value = s;
        
        // The icon is half the row height: 48 gives a 24 by 24 icon.
        int imageSize = list.getFixedCellHeight() >> 1;
        
        tooltip = item.getTooltip();
        image = FoundationController.createScaledImage(item.getImage(), new Dimension(imageSize, imageSize));
      }
      // Selection is passed as false so the default selection colors are never used; a selected
      // entry shows only as bold text from format.
      JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, false, cellHasFocus);
      // The layers, from outside in, are a 4/2 pixel margin, the rounded outline, and left/right
      // padding that keeps text and icon clear of the rounded ends.
      label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4, 2, 4, 2), 
      BorderFactory.createCompoundBorder(new RoundedBorder(), BorderFactory.createEmptyBorder(0, getPadLeft(), 0, getPadRight()))));
     
      if (image != null)
        label.setIcon(image);
      if (tooltip != null)
        label.setToolTipText(tooltip);
      
      return label;
    }

    /**
     * Fills the pill behind the label before super paints the icon and text. The insets include
     * the padding, so subtracting pad left and adding both pads back makes the fill match the
     * outline: with 48-pixel rows, insets left 14 and right 26 give x = 2 and width = w - 4, the
     * same as RoundedBorder.
     */
    protected void paintComponent(Graphics g)
    {
      int w = getWidth(), h = getHeight();
      Graphics2D g2d = (Graphics2D) g; 
      Object oldRH = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING); 
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,  
                           RenderingHints.VALUE_ANTIALIAS_ON); 
      Color color1 = getColor1();
      Color color2 = getColor2();
      
      // Cyclic vertical gradient from white at the top to the theme color at the bottom edge.
      g2d.setPaint(new GradientPaint(0, 0, color1, 0, h, color2, true));
      Insets insets = getInsets();
      int x = 0 + insets.left - getPadLeft();
      int y = 0 + insets.top;
      int width = w - (insets.left + insets.right) + getPadLeft() + getPadRight();
      int height = h - (insets.top + insets.bottom); 
      // An arc equal to the height gives fully round ends.
      g.fillRoundRect(x, y, width, height, height, height); 
      // Restores the previous antialiasing hint, because this Graphics is shared with the rest of
      // the painting.
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRH); 
  
      super.paintComponent(g);
      
    }
    
    private int getPadLeft()
    {
      return (getController().isTouchScreen() ? LARGE_ROW_HEIGHT : SMALL_ROW_HEIGHT) >> 2;
    }
    
    private int getPadRight()
    {
      return (getController().isTouchScreen() ? LARGE_ROW_HEIGHT : SMALL_ROW_HEIGHT) >> 1;      
    }
    
    /**
     * Wraps the text in HTML so nobr keeps it on one line and bold marks selection: "Orders"
     * selected becomes "<html><b><nobr>Orders</nobr></b></html>". Returns null for null text, and
     * the caller then keeps the raw value.
     */
    private String format(IFoundationListBoxItem item, boolean selected)
    {
      String s = null;
      
      String value = item.toString();
      if (value != null)
      {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<nobr>").append(value).append("</nobr>");
  
        if (selected)
          buffer.insert(0, "<b>").append("</b>");
        
        s = buffer.insert(0, "<html>").append("</html>").toString();
      }
      
      return s;
    }
  }
  
  /** Border **/
  class RoundedBorder extends AbstractBorder 
  { 
    /**
     * One-pixel outline stroke, shared by every paint.
     */
    final Stroke STROKE = new BasicStroke(1f); 
    
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) 
    { 
      // Works on a copy of the Graphics so the hint, color and stroke do not leak into other
      // painting; the copy is disposed after use.
      Graphics2D g2d = (Graphics2D) g.create(); 
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); 
      g2d.setColor(getBorderColor()); 
      g2d.setStroke(STROKE); 
      // Uses the same arc as the fill in paintComponent so outline and fill line up.
      g2d.drawRoundRect(x, y, width, height, height, height);
      g2d.dispose(); 
    } 
  } 
  
  /**
   * List entry for the help card; the selection handler reads its view just as it does for form
   * entries.
   */
  class HelpItem implements IFoundationListBoxItem 
  {
    
    protected FoundationController controller = null;
    protected ImageIcon image = null;
    protected boolean mouseOver = false;
    protected String text = null;
    protected CardView view = null;
    
    public HelpItem(FoundationController controller, CardView view)
    {
      this.controller = controller;
      this.view = view;
    }
    
    public ImageIcon getImage()
    {
      if (image == null)
      {
        // The help icon is loaded on first use and cached for later renders.
        image = controller.getFoundationImage("Help");
      }
      return image;
    }

    /**
     * The tooltip repeats the entry's label.
     */
    public String getTooltip()
    {
      return toString();
    }

    public CardView getView()
    {
      return view;
    }

    public boolean isBlank()
    {
      return false;
    }

    public boolean isMouseOver()
    {
      return mouseOver;
    }

    public void setMouseOver(boolean mouseOver)
    {
      this.mouseOver = mouseOver;
    }
    
    /**
     * The label is resolved once and cached; a NullPointerException from the message lookup is
     * swallowed, and a missing message falls back to "Help".
     */
    public String toString()
    {
      if (text == null)
      {
        String group = "Foundation";
        String label = "HELP";
        if (group != null && label != null)
        {
          try
          {
            text = controller.getFunctions().getMessage(group, label);
          } 
          catch (NullPointerException e){ }
        }
        if (text == null)
          text = "Help";
      }
      return text;
    }
  }
  
}
