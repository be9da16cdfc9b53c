/*
 * Wraps a JTree in a borderless JScrollPane and adapts it to the CControl hooks. The tree comes
 * from createTree(), which a subclass can override to supply its own tree. The scroll pane is what
 * the host receives as the native component. Most underscore hooks forward the same setting to
 * both the scroll pane and the tree. Enabled state is tracked separately from what the widgets
 * show, because a disabled parent overrides it.
 */
package com.talvaria.af.foundation;

import com.allevia.compatibility.ui.CControl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * This class provides a convenient base class that handles the plumbing of 
 * a theme-able tree implementation.
 * <p>
 */
public class FoundationTree extends CControl {

    /**
     * Holds the state last requested through setEnabled_, which getEnabled_ reports even while a
     * disabled parent keeps the widgets off; disable() and enable() do not touch it.
     */
    protected boolean enabled = true;
    protected JTree jtree = null;
    protected JScrollPane scrollPane = null;
    
    public FoundationTree() {
        // createTree() runs inside this constructor, so a subclass override executes before that
        // subclass's own field initializers and must not depend on them; the tree has to exist
        // before the scroll pane below wraps it.
        this.jtree = createTree();
        this.scrollPane = new JScrollPane(this.jtree);
        // The scroll pane cannot take focus, so focus requests and getFocused_ only concern the
        // tree.
        this.scrollPane.setFocusable(false);

        this.scrollPane.setBorder(BorderFactory.createEmptyBorder());
        
        // Default size of 100 by 300 pixels until the host or a caller sets another.
        setPreferredSize(new Dimension(100, 300));
    }

    protected JTree createTree() {
        return new JTree();
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#disable()
     */
    protected void disable() {
        // Only the widgets change here, not the enabled field, so a later getEnabled_ still
        // returns the last requested value.
        this.scrollPane.setEnabled(false);
        this.jtree.setEnabled(false);
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#enable()
     */
    protected void enable() {
        this.scrollPane.setEnabled(true);
        this.jtree.setEnabled(true);
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#focus_()
     */
    protected boolean focus_() {
        // The result is read straight after the request; Swing does not promise that focus has
        // moved by then, so this can be false even when focus arrives later.
        this.jtree.requestFocus();
        return this.jtree.hasFocus();
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#getBaseName()
     */
    public String getBaseName() {
        return "foundationTree";
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#getEnabled_()
     */
    protected boolean getEnabled_() {
        return this.enabled;
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#getEvents()
     */
    public String[] getEvents() {
        // no events by default.
        return new String[0];
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#getFocused_()
     */
    protected boolean getFocused_() {
        // Only the tree is asked, since the scroll pane is made non-focusable in the constructor.
        return this.jtree.hasFocus();
    }

	/**
	 * @return Returns the inner tree.
	 */
	public JTree getJTree() {
		return this.jtree;
	}
	
    /**
     * @see com.allevia.compatibility.ui.CControl#getNativeComponent()
     */
    @Override
    public Object getNativeComponent() {
        // The host gets the scroll pane rather than the bare tree; code that needs the tree itself
        // should use getJTree().
        return this.scrollPane;
    }
        
    /**
     * @see com.allevia.compatibility.ui.CControl#getText_()
     */
    protected String getText_() {
        // no text by default.
        return null;
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#repaint_()
     */
    protected void repaint_() {
        this.jtree.repaint();
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#select_()
     */
    protected void select_() {
        this.jtree.requestFocus();
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#setBackColor_(java.awt.Color)
     */
    protected void setBackColor_(Color color) {
        // Both components get the colour, so the scroll pane shows the same colour wherever the
        // tree does not cover it.
        this.scrollPane.setBackground(color);
        this.jtree.setBackground(color);
        this.jtree.repaint();
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#setEnabled_(boolean)
     */
    protected void setEnabled_(boolean enabled) {
        this.enabled = enabled;
        
        // Example: setEnabled_(true) while the parent is disabled stores true but still disables
        // both widgets, so the widgets stay off while getEnabled_ reports true.
        if (isParentEnabled()) {
            this.scrollPane.setEnabled(enabled);
            this.jtree.setEnabled(enabled);
        } else {
            this.scrollPane.setEnabled(false);
            this.jtree.setEnabled(false);
        }
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#setFont_(java.awt.Font)
     */
    protected void setFont_(Font font) {
        this.scrollPane.setFont(font);
        this.jtree.setFont(font);
        this.jtree.repaint();
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#setForeColor_(java.awt.Color)
     */
    protected void setForeColor_(Color color) {
        this.scrollPane.setForeground(color);
        this.jtree.setForeground(color);
        this.jtree.repaint();
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#setText_(java.lang.String)
     */
    protected void setText_(String text) {
        // do nothing.
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#setToolTipText_(java.lang.String)
     */
    protected void setToolTipText_(String text) {
        // Set on both components, so the tip appears whether the pointer is over the tree or over
        // the scroll pane around it.
        this.scrollPane.setToolTipText(text);
        this.jtree.setToolTipText(text);
    }

    /**
     * @see com.allevia.compatibility.ui.CControl#setVisible_(boolean)
     */
    protected void setVisible_(boolean visible) {
        this.scrollPane.setVisible(visible);
        this.jtree.setVisible(visible);
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#start_(boolean)
     */
    protected void start_(boolean isStart) throws Exception {
        // do nothing.
    }
    
    /**
     * @see com.allevia.compatibility.ui.CControl#stop_()
     */
    protected void stop_() {
        // do nothing.
    }
}
