package com.talvaria.af.utility;

import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.DependentATRow;
import com.allevia.compatibility.client.IBoundObject;
import com.allevia.compatibility.client.SublotFilter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Array;
import java.util.EventListener;

import javax.swing.event.EventListenerList;

/**
 * This class is responsible for SublotFilter to support IboundObject
 */
public class SublotFilterWrapper implements IBoundObject
{
	/** The SublotFilter */
	private SublotFilter sublotFilter = null;
	/**
	 * name of SublotFilter
	 */
	private String name = null;
	/**
	 * DependentATRow object
	 */
	private DependentATRow dATRow = null;
	/** Event handling structure for propertyChangeListener. */
	private transient EventListenerList eventListeners = new EventListenerList();
	/**
	 * Constructor
	 * @param sublotFilter
	 */
	public SublotFilterWrapper(SublotFilter sublotFilter) 
	{
		// sublotFilter must not be null. The name is copied once here and is not updated by
		// setSublotFilter. setName changes only this copy.
		this.sublotFilter = sublotFilter;
		this.name = sublotFilter.getName();
	}
	/**
	 * get SublotFilter
	 * @return SublotFilter
	 */
	public SublotFilter getSublotFilter()
	{
		return this.sublotFilter;
	}
	/**
	 * get name of sublotFilters
	 * @return name
	 */
	public String getName() 
	{
		return this.name;
	}
	/**
	 * get DependentATRow
	 * @return DependentATRow
	 */
	public DependentATRow getATRow() 
	{
		return this.dATRow;
	}
	
	/**
	 * Set name for SublotFilter
	 * @param name
	 */
	public void setName(String name) 
	{
		this.name = name;
	}
	/**
	 * Set DependentATRow
	 * @param dATRow
	 */
	public void setATRow(DependentATRow dATRow) 
	{
		// Stays null until set.
		this.dATRow = dATRow;	
	}
	
	/**
	 * Set sublotFilter
	 * @param sublotFilter
	 */
	public void setSublotFilter(SublotFilter sublotFilter) 
	{
		this.sublotFilter = sublotFilter;
	}
	
	/**
     * Get all instances for given element listening.
     * 
     * @param elementListener listener class object.
     * @return All listeners of the given type found.
     */
    final EventListener[] getListeners(final Class elementListener) 
    {
        // eventListeners is transient, so it is null after deserialization. In that case an empty
        // array of the requested type is returned.
        return this.eventListeners != null ? this.eventListeners.getListeners(elementListener) : (EventListener[]) Array.newInstance(elementListener, 0);
    }
    /**
     * Notifies all listeners that have registered interest for notification on this event type.
     * 
     * @param propertyName the property whose value has changed
     * @param oldValue the property's previous value
     * @param newValue the property's new value
     */
    private void onPropertyChange(String propertyName, Object oldValue, Object newValue) 
    {
        // Guaranteed to return a non-null array.
        Object[] localListeners = getListeners(PropertyChangeListener.class);
        // Notifies listeners from last to first, so the most recently added listener hears the
        // change first.
        if (localListeners.length > 0) 
        {
            // create one event and dispatch to all listeners
            PropertyChangeEvent pce = new PropertyChangeEvent(this, propertyName, oldValue, newValue);

            // Process the listeners last to first, notifying those
            // that are interested in this event.
            for (int i=localListeners.length-1; i>=0; i--) 
            	((PropertyChangeListener) localListeners[i]).propertyChange(pce);          
        }
    }

    
    /** Add a property change listener.
     * @param listener The Listener
     */
    public void addPropertyChangeListener( PropertyChangeListener listener )
    {
        // Adding the same listener twice notifies it twice. Each remove drops one registration.
        if (eventListeners == null)
            eventListeners = new EventListenerList();
        eventListeners.add( PropertyChangeListener.class, listener );
    }
    
    /** Remove a property change listener.
     * @param listener The Listener
     */
    public void removePropertyChangeListener( PropertyChangeListener listener )
    {
        if (eventListeners != null)
            eventListeners.remove( PropertyChangeListener.class, listener );
    }
    
    /** Keyed status listeners are not supported; does nothing. */
    public void addKeyedStatusListener( KeyedStatusListener listener )
    {
    }
    
    /** Keyed status listeners are not supported; does nothing.
     * @param listener The Listener
     */
    public void removeKeyedStatusListener( KeyedStatusListener listener )
    {
    }
}
