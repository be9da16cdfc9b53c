package com.talvaria.af.filtereditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATColumnDefinition;
import com.allevia.compatibility.client.ATDefinition;
import com.allevia.compatibility.client.ATRowFilter;
import com.allevia.compatibility.client.DCInstanceFilter;
import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.DataCollectionSet;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FlexibleStateModel;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.ObjectStateHistoryFilter;
import com.allevia.compatibility.client.STADefinition;
import com.allevia.compatibility.client.STADefinitionItem;
import com.allevia.compatibility.client.STAInstanceFilter;
import com.allevia.compatibility.client.UDADefinition;
import com.allevia.compatibility.client.UDADefinitionItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.CContainer;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.Edit;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.Form;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.filtering.IFilterComparisonOperators;
import com.allevia.plantops.common.utility.DataObjectUtility;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.IBaseProperties;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;

/**
 *	Acts as the core control for editing Filters.
 */
public final class FilterEditor23 
                      extends ActivityControl
                      implements IFilterEditorMessages, 
                                 CComponentEventListener,
                                 IBaseProperties,
                                 KeyedStatusListener {
  // UI Members
  NamedFilter           filter = null;

private boolean enableChangeEvents = false;
public static String FILTER_OBJECT = "Filter Object";

// controls on the Properties page
private ComboBox comboBoxCategory = null;
private Edit editName = null;
private Edit editDescription = null;
private EmbeddedForm embeddedFormUserDefined1 = null;
private EmbeddedForm embeddedFormUserDefined2 = null;
private EmbeddedForm embeddedFormUserDefined3 = null;
private String formName1 = null;
private String formName2 = null;
private String formName3 = null;

/** Reflection member to be initialized only once */
Field[] fields = IFilterComparisonOperators.class.getFields();

/**
 *  Column names to hide, keyed by filterable object type
 */
static final Hashtable<Short,String[]> CLOAKED=new Hashtable<Short,String[]>(); 



  @SuppressWarnings("unchecked")
	private Hashtable<String,Object> getEnumConstants(Class<?> clazz) {
    Hashtable<String,Object> columns = new Hashtable<String,Object>();
    try {
      Field[] declaredFields = clazz.getFields();
      for (int i=0;i<declaredFields.length;i++) {
        Field property = declaredFields[i];
        // Reads each public field statically. If any field throws, the loop stops there and the
        // constants collected so far are still returned.
        Object value=property.get((Object)null); 
        columns.put(property.getName(),value);
      } 
    }catch (Exception ex) {
      EventLog.dispatchException(ex,this,"getEnumConstants("+clazz.getName()+")");
    }
    
    return columns; 
  }
 
  /**
   * Get all eligible column keys for a filter; column keys may or may not 
   * indicate valid data type.
   * @param filter Filter
   * @return Column names and their constants or definitions.
   */
  @SuppressWarnings("rawtypes")
	private Hashtable<String,Object> getColumns(Filter filter) {
    // Return nothing if filter is null
    if (filter==null) return new Hashtable<String,Object>();
    
    Class<?> clazz=filter.getClass();
    short objectType=filter.getObjectType();
    Hashtable<String,Object> columns=getEnumConstants(clazz);
    
    // Exclusions and cloaking apply only to the reflected constants. Definition items added below
    // are put in afterwards, so one whose name matches an excluded or cloaked key is still listed.
    for (int i=0;i<EXCLUDE_COLUMNS.length;i++) columns.remove(EXCLUDE_COLUMNS[i]);
    
    
    // A missing entry means nothing is hidden for this object type. The boxed Short matches stored
    // keys by equals, so a new instance finds them.
    String[] cloakedColumns=(String[])CLOAKED.get(new Short(objectType));
    if (null!=cloakedColumns) {
      for (int i=0;i<cloakedColumns.length;i++) columns.remove(cloakedColumns[i]);
    }

    // The exact class is compared, so a subclass of these filters gets no definition columns.
    if (clazz==DCInstanceFilter.class) {
      try {
        DataCollectionSet dcs = (DataCollectionSet)
               getServer().getDcsManager().getObject(
                  filter.getObjectIdentifier());
        if (dcs!=null) {
          ListIterator iterator = dcs.getDataCollectionItems().listIterator();
          while (iterator.hasNext()) {
            DataCollectionItem item = (DataCollectionItem)iterator.next();
            if (isDataTypeSupported(item._getType())) 
              columns.put(item.getName(),item);
          }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          filter.getObjectIdentifier()+")");
      }
      
    }else if (clazz==ATRowFilter.class) {
      try {
        ATDefinition at = (ATDefinition)getServer().getATDefinitionManager().getObject(
          filter.getObjectIdentifier());
        if (at!=null) {
          ListIterator iterator = at.getATColumnDefinitions().listIterator();
          while (iterator.hasNext()) {
            ATColumnDefinition item = (ATColumnDefinition)iterator.next();
            if (isDataTypeSupported(item.getDataType())) 
              columns.put(item.getName(),item);
          }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          filter.getObjectIdentifier()+")");
      }

    }else if (clazz==STAInstanceFilter.class) {
      try {
        STADefinition sta = null;
        FlexibleStateModel model = (FlexibleStateModel)getServer().getFlexibleStateModelManager().getObject(
          filter.getObjectIdentifier());
        // A missing state model leaves sta null, so only the constant columns remain.
        if (model!=null) sta = model.getSTADefinition();
        if (sta!=null) {
          ListIterator iterator = sta.getSTADefinitionItems().listIterator();
          while (iterator.hasNext()) {
            STADefinitionItem item = (STADefinitionItem)iterator.next();
            if (isDataTypeSupported(item.getDataType())) 
              columns.put(item.getName(),item);
          }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          filter.getObjectIdentifier()+")");
      }

    }

    // This runs before the user defined attributes are added, so a UDA item named NAME would put
    // that key back.
    if (clazz==ObjectStateHistoryFilter.class) 
                     columns.remove("NAME");

    // add user defined attributes
    if (hasUDA(objectType)) {
      // Items are put by name, so a UDA item replaces any earlier column with the same name.
      try {
        UDADefinition uda = (UDADefinition)getServer().getUDAManager().getObject(objectType);
        if (uda!=null) {
            ListIterator iterator2 = uda.getItems().listIterator();
            while (iterator2.hasNext()) {
              UDADefinitionItem item = (UDADefinitionItem)iterator2.next();
              if (isDataTypeSupported(item.getType())) 
                columns.put(item.getName(),item);
            }
        }
      }catch (Exception ex) {
        EventLog.dispatchException(ex,this,"getColumns("+clazz+", "+
          objectType+")");
      }
    }
    
    return columns;
  }
  
  /**
   * @param type
   * @return <code>true</code> if the data type is supported (types 7 and 10 are not).
   */
  private boolean isDataTypeSupported(short type) {
    // Only types 7 and 10 are rejected; every other type is accepted.
    switch (type) {
      case 7 :
      case 10 :
      return false;
    }
    return true;
  }

  /**
   * Indicates if a persistent object of the given type can have user defined attributes
   * @param objectType
   * @return <code>true</code> if a persistent object of the given type can have user defined attributes
   */
  private boolean hasUDA(long objectType) {
  	// The short type codes are widened to long for the comparison, so any matching value returns
  	// true.
  	short[] udaDefinitionTypes = DataObjectUtility.getValidNamedUDADefinitionTypes();
  	for (int i = 0; i < udaDefinitionTypes.length; i++) {
			if (udaDefinitionTypes[i] == objectType){
				return true;
			}
		}
  	return false;
  }

  /**
   * Create a configured TreeNode.
   * @param obj Object associated with TreeNode
   * @param text a <code>String</code> that specifies display text
   * @param image an <code>ImageIcon</code> that specifies node image
   * @return a configured <code>TreeNode</code>
   */
  private TreeNode createTreeNode(Object obj, String text, ImageIcon image) {
    TreeNode node = createTreeNode(obj, text);
    node.setIcon(image);
    return node;
  }

  /**
   * Create a configured TreeNode.
   * @param obj Object associated with TreeNode
   * @param text a <code>String</code> that specifies display text
   * @return a configured <code>TreeNode</code>
   */
  private TreeNode createTreeNode(Object obj,String text) {
    // The object is passed to the constructor and also set as the node object.
    TreeNode node = new TreeNode(obj);
    node.setText(text);
    node.setNodeObject(obj);
    return node;
  }

  /**
   * Load values from a NamedFilter object into the UserInterface components
   * @param filter a <code>NamedFilter</code> that specifies object to read from
   */
  private void populateProperties(NamedFilter filter) {

    // Change events are off while the fields are loaded from the filter. They are turned back on
    // before the embedded forms are loaded.
    enableChangeEvents = false;

    // initialize UI components that have data only
    DsList list = getFunctions().getList("Category");
		// Without a Category list the combo box keeps its current items, but its text is still set
		// from the filter.
		if (list!=null) {
			comboBoxCategory.setItems(list.getItems().toArray());
		}    // initialize the UI
		editName.setText(filter.getName());

		comboBoxCategory.setText(filter.getCategory());
		editDescription.setText(filter.getDescription());

    enableChangeEvents = true;

		// If one form fails to load, the remaining setDsForm calls are skipped, but all three
		// embedded forms still get the filter and are reinitialized below.
		try {
			embeddedFormUserDefined1.setDsForm(
		        getFunctions().getForm(formName1));
			embeddedFormUserDefined2.setDsForm(
					getFunctions().getForm(formName2));
			embeddedFormUserDefined3.setDsForm(
					getFunctions().getForm(formName3));
		} catch (Exception ex) {
			EventLog.logException(ex, this, "populateProperties()");
		}

		embeddedFormUserDefined1.setFormProperty("object", filter);
		embeddedFormUserDefined1.reInitForm();
		embeddedFormUserDefined2.setFormProperty("object", filter);
		embeddedFormUserDefined2.reInitForm();
		embeddedFormUserDefined3.setFormProperty("object", filter);
		embeddedFormUserDefined3.reInitForm(); 
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void startup() {
    // The input is only set when the parent is a Form whose "object" property is a NamedFilter.
    // Otherwise nothing is set.
    CContainer parent = getParent();
    if (parent instanceof Form) {
	    Object obj = ((Form)parent).getProperty("object");
	    if ((obj != null) && (obj instanceof NamedFilter)) {
				setInputItem(FILTER_OBJECT,obj);
	    }
    }
  }

  /** {@inheritDoc} */
  @Override
  protected void shutdown() {
		// The listener is only removed when a filter has been set.
		if (filter != null) {
	    filter.removeKeyedStatusListener(this);    	
		}
  }

  /** {@inheritDoc} */
  @Override
  protected void updateAfterExecute() {

  } 

  /**
   * {@inheritDoc}
   */
  public ItemDescriptor[] inputDescriptors() {
    return new ItemDescriptor [] {
           ItemDescriptor.createItemDescriptor(FilterEditor23.class, 
              FILTER_OBJECT, NamedFilter.class, new Object[] {
                  "shortDescription",
                  "The Filter Object to edit"}
           )
     };
   }

  /**
   * {@inheritDoc}
   */
  public ItemDescriptor[] outputDescriptors() {
     // This activity declares no outputs.
     return null;
  }
  
  /** {@inheritDoc} */
  public String getActivityDescription() {
     return "This Activity is an editor for FTPC Filter Objects";
  }

	protected void setUpMessageForTabPage(TabPage tabPage, String[] names, String defaultText) {
    // Two entries are needed: the first names the messages holder and the second the message id.
    // With fewer, the plain default text is shown.
    if ((names==null) || (names.length<=1)) {
      tabPage.setText(defaultText);
    } else { 
	    tabPage.setMessages(UIUtilities.getMessagesHolder(tabPage,names[0]));
	    tabPage.setTextId(UIUtilities.getMessageIdHolder(tabPage,names[1]));
	    tabPage.setText(UIUtilities.getMessage(tabPage,names[1],defaultText,(Object[])null));
    }    
  }  
  
  /**
   * Helper routine for array conversions.
   */
  private String[] toArray(String parser) {
    Vector<String> v=new Vector();
    // Newline, space, tab and comma are all separators, and runs of them give no empty tokens. For
    // example "A, B\nC" yields {"A","B","C"}, and an empty string yields an empty array.
    StringTokenizer tok=new StringTokenizer(parser,"\n \t,"); 
    while (tok.hasMoreTokens()) {
      String value=(String)tok.nextElement();
      if (value!=null) value = value.trim();
      if (value.length()>0) v.addElement(value);
    }
    return (String[])Utility.toArray(String.class, v);
  }
}
