package com.talvaria.af.ui.control;

import com.allevia.compatibility.client.ATRow;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;

import java.util.List;

import javax.swing.ImageIcon;

/**
 * A set list is a configurable set of objects of one object type.
 * <p>
 * The interface needs to be implemented for an object type in order to be managed as a set list.
 * It provides filtering, retrieval of objects by key, filter or name, the values shown for an object,
 * the images used in the tree, and access to the persisted set list settings of an object.
 */
public interface ISetListSupport {
	/**
	 * Defines the default operator for Name.
	 */
	public static final short DEFAULT_NAME_OPERATOR = 8;
	/**
	 * Defines the default operator for Description.
	 */
	public static final short DEFAULT_DESCRIPTION_OPERATOR = 10;
	/**
	 * Defines the default operator for Category.
	 */
	public static final short DEFAULT_CATEGORY_OPERATOR = 1;
	/**
	 * Defines the AT of the SetList settings.
	 */
	public static final String AT_SETLIST = "CPG_SetList";
	/**
	 * Defines the parameter of the SetList settings as obtainable through getSetting.
	 */
	public static final String SETLIST_PARAMETER = AT_SETLIST;
	/**
	 * Creates a new, default filter. Name, description and category criteria are to be added
	 * through forName, forDescription and forCategory.
	 * @return Filter A new, default filter. 
	 */
	public Filter createFilter();
	/**
	 * Combines the filter for Name using this name and operator.
	 * @param filter The filter to which the new filter for Name is to be added.
	 * @param op The operator.
	 * @param name The name to use as an operand for the operator.
	 * @return Filter The filter with added Name critera.
	 * @see #getNameConstraint
	 * @see #getNameOperator
	 */
	public Filter forName(Filter filter, short op, String name);
	/**
	 * Combines the filter for Description using this description and operator.
	 * @param filter The filter to which the new filter for Description is to be added.
	 * @param op The operator.
	 * @param desc The description to use as an operand for the operator.
	 * @return Filter The filter with added Description critera.
	 * @see #getDescriptionConstraint
	 * @see #getDescriptionOperator
	 */
	public Filter forDescription(Filter filter, short op, String desc);
	/**
	 * Combines the filter for Category using this category and operator.
	 * @param filter The filter to which the new filter for Category is to be added.
	 * @param op The operator.
	 * @param category The category to use as an operand for the operator.
	 * @return Filter The filter with added Category critera.
	 * @see #getCategoryConstraint
	 * @see #getCategoryOperator
	 */
	public Filter forCategory(Filter filter, short op, String category);
	/**
	 * Gets the constraint (e.g. foo) for the Name criteria in the filter (e.g. Name startsWith foo).
	 * @param filter The filter with the Name criteria.
	 * @return String The constraint for the Name criteria in the filter.
	 * @see #forName
	 * @see #getNameOperator
	 */
	public String getNameConstraint(Filter filter);
	/**
	 * Gets the constraint (e.g. foo) for the Description criteria in the filter (e.g. Description startsWith foo).
	 * @param filter The filter with the Description criteria.
	 * @return String The constraint for the Description criteria in the filter.
	 * @see #forDescription
	 * @see #getDescriptionOperator
	 */
	public String getDescriptionConstraint(Filter filter);
	/**
	 * Gets the constraint (e.g. foo) for the Category criteria in the filter (e.g. Category startsWith foo).
	 * @param filter The filter with the Category criteria.
	 * @return String The constraint for the Category criteria in the filter.
	 * @see #forCategory
	 * @see #getCategoryOperator
	 */
	public String getCategoryConstraint(Filter filter);
	/**
	 * Gets the operator (e.g. startsWith) of the Name criteria in the Filter (e.g. Name startsWith foo).
	 * @param filter The filter with the Name criteria.
	 * @return short The operator used to filter the Name criteria.
	 * @see #forName
	 * @see #getNameConstraint
	 */
	public short getNameOperator(Filter filter);
	/**
	 * Gets the operator (e.g. startsWith) of the Description criteria in the Filter (e.g. Description startsWith foo).
	 * @param filter The filter with the Description criteria.
	 * @return short The operator used to filter the Description criteria.
	 * @see #forDescription
	 * @see #getDescriptionConstraint
	 */
	public short getDescriptionOperator(Filter filter);
	/**
	 * Gets the operator (e.g. startsWith) of the Category criteria in the Filter (e.g. Category startsWith foo).
	 * @param filter The filter with the Category criteria.
	 * @return short The operator used to filter the Category criteria.
	 * @see #forCategory
	 * @see #getCategoryConstraint
	 */
	public short getCategoryOperator(Filter filter);
	/**
	 * Gets the key (i.e. unique identifier) for an object.
	 * @param object The object whose unique identifier is queried.
	 * @return long The key (i.e. unique identifier) for this object.
	 */
	public long getKey(Object object);
	/**
	 * Gets the name value for an object.
	 * @param object The object whose name is queried.
	 * @return String The value of the name parameter for this object.
	 */
	public String getNameValue(Object object);
	/**
	 * Gets the description value for an object.
	 * @param object The object whose description is queried.
	 * @return String The value of the description parameter for this object.
	 */
	public String getDescriptionValue(Object object);
	/**
	 * Gets the category value for an object.
	 * @param object The object whose category is queried.
	 * @return String The value of the category parameter for this object.
	 */
	public String getCategoryValue(Object object);
	/**
	 * Gets the Objects for all the specified keys.
	 * @param keys The keys of the Objects to retrieve.
	 * @return List The Objects for all the specified keys.
	 * @throws AlleviaException If there is a problem retrieving objects.
	 */
	public List getObjects(long[] keys) throws AlleviaException;
	/**
	 * Gets the Objects that meet the criteria defined by the specified Filter.
	 * @param filter The filter defining the criteria.
	 * @return List The objects for the filter.
	 * @throws AlleviaException If there is a problem retrieving the objects.
	 */
	public List getObjects(Filter filter) throws AlleviaException;
	/**
	 * Gets the Object by the name.
	 * @param name The name of the object to retrieve.
	 * @return Object The object with this name.
	 * @throws AlleviaException If there is a problem retrieving the object.
	 */
	public Object getObject(String name) throws AlleviaException;
	/**
	 * Gets the image to use for the SetList tree. There are two images: open and collapsed.
	 * @param collapsed The flag to indicate whether the collapsed or open image is used.
	 * @return ImageIcon The image for the implementing type.
	 */
	public ImageIcon getImage(boolean collapsed);
	/**
	 * Gets the SetList setting of the Object.
	 * @param object The object whose setting is queried.
	 * @return ATRow The settings persisted for the object.
	 */
	public ATRow getSetting(Object object);
	/**
	 * Saves the SetList setting for the object.
	 * @param object The object.
	 * @param settings The new setting for the Object; must have been retrieved with getSetting.
	 */
	public void setSetting(Object object, ATRow settings);
}
