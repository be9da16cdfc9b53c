package com.talvaria.af.foundation.controls;

import com.allevia.compatibility.ui.BorderStyle;
import com.allevia.compatibility.ui.CComponent;
import com.allevia.compatibility.ui.CContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/* ScrollPanel is a container control based on a JScrollPane that holds a single child control */
public class ScrollPanel extends CContainer {
	
	//Static Variables
	protected static final String[] events = new String[] { };
	public static final int HORIZONTAL_SCROLLBAR_ALWAYS = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS;
	public static final int HORIZONTAL_SCROLLBAR_AS_NEEDED = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED;
	public static final int HORIZONTAL_SCROLLBAR_NEVER = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
	public static final int VERTICAL_SCROLLBAR_ALWAYS = ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS;
	public static final int VERTICAL_SCROLLBAR_AS_NEEDED = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED;
	public static final int VERTICAL_SCROLLBAR_NEVER = ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
	
	//Variables
	protected boolean enabled = true;
	protected JScrollPane jscrolPane;
	
	// The view is the only child control for the scroll panel
	protected transient CComponent view = null;
	
	//STANDARD SCROLLPANEL CONSTRUCTOR
	public ScrollPanel() {
		// One empty border is shared by the pane and its viewport, so no frame is drawn around the
		// content.
		EmptyBorder emptyBorder = new EmptyBorder(0,0,0,0);
		jscrolPane = new JScrollPane();
		jscrolPane.setBorder(emptyBorder);
		jscrolPane.setViewportBorder(emptyBorder);
		jscrolPane.setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jscrolPane.setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_AS_NEEDED);
		// The viewport starts empty. add puts the single view into it.
		jscrolPane.getViewport().removeAll();
		super.setPreferredSize(new Dimension(75,150));
	}
	
	// ADD CONTROL WITHOUT INDEX
	public void add(CComponent control) {
		// Only one view is allowed. A second add throws until the current view is removed.
		if(this.view == null) {
			// The Swing component goes into the viewport, which makes the child scrollable.
			jscrolPane.getViewport().add(control.getJComponent());
			addInternal(control, -1);
			setChildEnabled(control, enabled);
			this.view = control;
		} else {
			throw(new IllegalArgumentException("only one control can be added"));
		}
	}
	
	//ADD CONTROL WITH INDEX
	@Override
	public void add(CComponent control, int i) {
		// The only valid position is 0, the slot of the single view. Any other index throws.
		if( i == 0) {
			add(control);
		} else {
			throw(new IllegalArgumentException("Invalide index"));
		}
	}

    /**
     * Checks if <code>LayoutStyle</code> value is valid.
     * @param startStyle the style to check
     * @exception IllegalArgumentException thrown if startStyle value is not valid
     */
    protected void checkValidLayoutStyle(int startStyle) {
        // Accepts exactly the values 0 to 3.
        if (startStyle != 0 && startStyle != 1 &&
                startStyle != 2 && startStyle != 3) {
            throw new IllegalArgumentException("Invalid LayoutStyle value");
        }
    }
    
    //DISABLE CONTROL
    @Override
	protected void disable() {
		jscrolPane.getViewport().setEnabled(false);
		super.setChildrenEnabled(false);
    }
	
	// ENABLE CONTROL
    @Override
	protected void enable() {
        jscrolPane.getViewport().setEnabled(true);
        super.setChildrenEnabled(true);
    }
	
    //FOCUS SCROLLPANEL
	@Override
	protected boolean focus_() {
		jscrolPane.getViewport().requestFocus();
		return this.jscrolPane.getViewport().hasFocus();
	}
	
	//GET THE NAME
	@Override
	public String getBaseName() {
		return "scrollPanel";
	}
	
	/**
     * getBorderStyle.
     * @return int which represents the BorderStyle.
     */
    public final int getBorderStyle() {
        // Codes are 0 empty, 1 line, 2 lowered bevel and 3 raised bevel. Any other border type
        // reports 0.
        int result = 0;

        Border border = this.jscrolPane.getBorder();
        
        if(border instanceof EmptyBorder) result = 0;
        else if(border instanceof LineBorder) result = 1;
        else if(border instanceof BevelBorder) {
        	BevelBorder bevelBorder = (BevelBorder) border;
			if(bevelBorder.getBevelType() == BevelBorder.LOWERED) result = 2;
			else if(bevelBorder.getBevelType() == BevelBorder.RAISED) result = 3;
        }
        return result;
    }
	
	@Override
	protected boolean getEnabled_() {
		return enabled;
	}
	
	@Override
	public String[] getEvents() {
		return events;
	}
	
	// GET THE FOCUS STATE
	@Override
	protected boolean getFocused_() {
		return this.jscrolPane.getViewport().hasFocus();
	}
	
	/**
     * Get the horizontal scrollbar policy.
     * @return One of the following constants defined in ScrollPaneConstants: HORIZONTAL_SCROLLBAR_AS_NEEDED,
     * HORIZONTAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_ALWAYS
     */
	public int getHorizontalScrollBarPolicy() {
        return jscrolPane.getHorizontalScrollBarPolicy();
    }
	
	@Override
	public Object getNativeComponent() {
		return jscrolPane;
	}
	
	/**
	 * Checks if removal is allowed and removes control.
	 * @param control - CComponent to remove
	 */
	@Override
	public void remove(CComponent control) {
		// Any control other than the current view is ignored and the panel stays unchanged.
		if (control == view){
			view = null;
                        //Now let's remove the child from the scroll pane
                        jscrolPane.setViewportView(null);
                        super.remove(control);
		}
	}

        /**
	 * Checks if removal is allowed and removes control.
	 * @param controlIndex - index of the control to remove
	 * @return the removed control, or null if nothing was removed
	 */
	@Override
	public CComponent removeControlAt(int controlIndex) {
		CComponent result = null;
                // Only index 0 with a view present removes anything. Otherwise null is returned
                // and nothing changes.
                if ( (controlIndex==0) && view!=null ){
                        view = null;
                        //Now let's remove the child from the scroll pane
                        jscrolPane.setViewportView(null);
                        result = super.removeControlAt(controlIndex);
		}
                return result;
	}

        	/** 
	 * Checks if removal is allowed and removes all controls.
	 * @see #remove
	 */
	@Override
	public void removeAll() {
		// Does nothing when there is no view.
		if (view != null){
			view = null;
                        //Now let's remove the child from the scroll pane
                        jscrolPane.setViewportView(null);
                        super.removeAll();
		}
	}
        
	
	@Override
	protected String getText_() {
		return null;
	}
	
	@Override
	protected void repaint_() {
		this.jscrolPane.getViewport().repaint();
	}

	@Override
	protected void select_() {
		this.jscrolPane.getViewport().requestFocus();
	}

	@Override
	protected void setBackColor_(Color c) {
		// Both are set because the viewport paints its own background over the centre of the pane.
		this.jscrolPane.setBackground(c);
        this.jscrolPane.getViewport().setBackground(c);
	}
	
	/**
     * Set the border style.
     * @param borderStyle an int used to define the border style.
     * @exception IllegalArgumentException thrown if borderStyle is not valid.
     * @see BorderStyle
     */
    public final void setBorderStyle(int borderStyle) {
        // Validated first, so an invalid code throws before the border or the change event is
        // touched.
        BorderStyle.checkValid(borderStyle);

        // Read before the switch so the event carries the previous style.
        int oldVal = this.getBorderStyle();
        switch (borderStyle) {
            case 0:
                jscrolPane.setBorder(BorderFactory.createEmptyBorder());
                break;
            case 1:
            	jscrolPane.setBorder(BorderFactory.createLineBorder(Color.black));
                break;
            case 2:
            	jscrolPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
                break;
            case 3:
            	jscrolPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
                break;
        }
        firePropertyChange("borderStyle", oldVal, borderStyle);
    }
    
	@Override
	protected void setEnabled_(boolean b) {
		enabled = b;
        // The requested state is kept while the parent is disabled, so it can be restored when the
        // parent is re-enabled. The viewport stays off meanwhile.
        if (super.isParentEnabled()) {
        	this.jscrolPane.getViewport().setEnabled(b);
        } else {
        	this.jscrolPane.getViewport().setEnabled(false);
        }
        super.setChildrenEnabled(b);
	}
	
	@Override
	protected void setFont_(Font f) {
		this.jscrolPane.getViewport().setFont(f);
	}
	
	@Override
	protected void setForeColor_(Color c) {
		this.jscrolPane.getViewport().setForeground(c);
	}
	
	/**
     * Set the horizontal scrollbar policy.
     * @param policy One of the following constants defined in ScrollPaneConstants: HORIZONTAL_SCROLLBAR_AS_NEEDED,
     * HORIZONTAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_ALWAYS
     */    
    public void setHorizontalScrollBarPolicy(int policy) {
        // Captured before the change so listeners receive both the old and the new policy.
        int oldVal = this.getHorizontalScrollBarPolicy();
        jscrolPane.setHorizontalScrollBarPolicy(policy);
        firePropertyChange("horizontalScrollBarPolicy", oldVal, policy);
    }
    
	@Override
	protected void setText_(String s) {
		// ScrollPanel does not support Text attribute
	}
	
	@Override
	protected void setToolTipText_(String s) {
		this.jscrolPane.getViewport().setToolTipText(s);
	}
	
	/**
     * Set the vertical scrollbar policy.
     * @param policy One of the following constants defined in ScrollPaneConstants: VERTICAL_SCROLLBAR_AS_NEEDED,
     * VERTICAL_SCROLLBAR_NEVER, VERTICAL_SCROLLBAR_ALWAYS.
     */
    public void setVerticalScrollBarPolicy(int policy) {
        int oldVal = this.getVerticalScrollBarPolicy();
        jscrolPane.setVerticalScrollBarPolicy(policy);
        firePropertyChange("verticalScrollBarPolicy", oldVal, policy);
    }
    
	@Override
	protected void setVisible_(boolean b) {
		jscrolPane.setVisible(b);
	}
	
	/**
     * Set the wheelScrollingEnabled property.
     * @param wheelScrollingEnabled if true the scroll wheel of the mouse will cause scrolling.
     */
    public void setWheelScrollingEnabled(boolean wheelScrollingEnabled) {
        boolean oldVal = this.isWheelScrollingEnabled();
        jscrolPane.setWheelScrollingEnabled(wheelScrollingEnabled);
        firePropertyChange("wheelScrollingEnabled", oldVal, wheelScrollingEnabled);
    }
    
    /**
     * Get the vertical scrollbar policy.
     * @return One of the following constants defined in ScrollPaneConstants: VERTICAL_SCROLLBAR_AS_NEEDED,
     * VERTICAL_SCROLLBAR_NEVER, VERTICAL_SCROLLBAR_ALWAYS.
     */
    public int getVerticalScrollBarPolicy() {
        return jscrolPane.getVerticalScrollBarPolicy();
    }

	/**
	 * Checks if wheel scrolling is enabled.
	 * @return true if scrollPane viewport accepts mouse wheel events, false if not
	 */
	public boolean isWheelScrollingEnabled() {
	    return jscrolPane.isWheelScrollingEnabled();
	}
	
	@Override
	protected void start_(boolean isWeb) {
		// Starting only records the web flag. This control registers no listeners.
		setWeb(isWeb);
	}
	@Override
	protected void stop_() {
		return;
	}

}
