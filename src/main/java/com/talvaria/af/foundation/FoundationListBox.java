package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.ListBox;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * An extension of the ListBox control that enables notifications
 * when an item in the list has mouse over state.  This class uses 
 * {link IFoundationListBoxItem} to provide the mouse-over and tooltip
 * functionality.  It also provides convenience methods for changing the
 * visual style of a list cell.
 *
 */
public class FoundationListBox extends ListBox implements MouseListener, MouseMotionListener
{
  /**
   * The item that is currently being hovered over by the mouse..
   */
  protected IFoundationListBoxItem hoverItem = null;
  
  /**
   * Flags whether or not the list will watch for mouse-over events.
   * The default value is false.
   */
  protected boolean mouseOver = false;
  
  
  /**
   * Hover tracking ends up on after construction. The last call registers the list's mouse
   * listeners only because the field starts false.
   */
  protected FoundationListBox()
  {
    setSelectionMode(0);
    removeAll();
    setDock(5);
    setAutoResize(false);
    setBorderStyle(0);
    // This must come after the list is set up, because it adds this object as a listener on
    // getList().
    setMouseOver(true);
  }
  
  
  public int getFixedCellHeight()
  {
    return getList().getFixedCellHeight();
  }

  
  public JList getJList()
  {
    return getList();
  }
  
  
  /**
   * Returns the state of this type field.  A true value means that 
   * this type field will watch for mouse over events.
   * 
   * @return whether the field is watching for mouse-overs or not.
   */
  public boolean isMouseOver()
  {
    return mouseOver;
  }

  
  /* --------------------------------------------------------------------------
   * From MouseListener
   * --------------------------------------------------------------------------*/
  
  @Override
  public void mouseClicked(MouseEvent e)
  {/* do nothing */ }

  
  @Override
  public void mouseDragged(MouseEvent e)
  {/* do nothing */ }

  
  @Override
  public void mouseEntered(MouseEvent e)
  {/* do nothing */ }
  
  
  @Override
  public void mouseExited(MouseEvent e)
  {
    // Clears the hover state when the pointer leaves the list. Otherwise the last item would stay
    // highlighted and keep its tooltip.
    if (hoverItem != null)
    {
      hoverItem.setMouseOver(false);
      hoverItem = null;
      setToolTipText(null);
      repaint();
    }
  }
  

  public Object getElementAt(Point p)
  {
    // locationToIndex returns the nearest cell even for points below the last item, and -1 for an
    // empty list. So the cell bounds are checked too.
    int index = getList().locationToIndex(p); 
    
    if (index != -1)
    {
      Rectangle bounds = getList().getCellBounds(index,index);
      // A null bounds keeps the index, so the nearest cell is used.
      if ((bounds != null) && (!bounds.contains(p)))
      {
        index = -1;
      }
    }
    
    // Null means no cell lies under the point.
    return (index != -1) ? getItem(index) : null;    
  }
  
  
  /* --------------------------------------------------------------------------
   * From MouseMotionListener
   * --------------------------------------------------------------------------*/
  
  @Override
  public void mouseMoved(MouseEvent e)
  {
    Object object = getElementAt(e.getPoint());
    // This is an identity comparison. Moving within the same cell changes nothing and skips the
    // repaint.
    if (hoverItem == object)
    {
      return;
    }

    if (hoverItem != null)
    {
      hoverItem.setMouseOver(false);
      hoverItem = null;
      setToolTipText(null);
    }

    // Empty space and elements that are not IFoundationListBoxItem leave hoverItem null. The
    // repaint below still clears the old highlight.
    if (object instanceof IFoundationListBoxItem)
    {
      hoverItem = (IFoundationListBoxItem) object;
      hoverItem.setMouseOver(true);
      setToolTipText(hoverItem.getTooltip());
    }

    repaint();    
  }

  
  /* --------------------------------------------------------------------------
   * From MouseListener
   * --------------------------------------------------------------------------*/
  
  @Override
  public void mousePressed(MouseEvent e)
  {/* do nothing */ }

  
  @Override
  public void mouseReleased(MouseEvent e)
  {/* do nothing */ }
  
  
  /**
   * Sets the cell renderer used by this form field.
   * 
   * @param	cellRenderer
   * 					The ListCellRenderer to use to render cells,
   */
  public void setCellRenderer(ListCellRenderer cellRenderer)
  {
    getList().setCellRenderer(cellRenderer);
  }
  
  
  /**
   * Sets the height of every cell in this form field, in pixels.
   * 
   * @param fixedCellHeight
   * @see JList#setFixedCellHeight(int)
   */
  public void setFixedCellHeight(int fixedCellHeight)
  {
    getList().setFixedCellHeight(fixedCellHeight);
  }
  
  
  /**
   * Sets the state of this type field.  A true value means that 
   * this type field should watch for mouse over events.
   * 
   * @param mouseOver whether the field should watch for mouse overs.
   */
  public void setMouseOver(boolean mouseOver)
  {
    // The early return stops the same listener being added twice, which would deliver every event
    // twice.
    if (this.mouseOver == mouseOver)
    {
      return;
    }
    
    // Listeners are removed before the field changes, while it still tells whether they were
    // added.
    if (this.mouseOver)
    {
      getList().removeMouseListener(this);
      getList().removeMouseMotionListener(this);
    }
    
    this.mouseOver = mouseOver;
    
    if (this.mouseOver)
    {
      getList().addMouseListener(this);
      getList().addMouseMotionListener(this);
    }    
  }

}
