package com.talvaria.af.filtereditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ATColumnDefinition;
import com.allevia.compatibility.client.DataCollectionItem;
import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSearchConstraint;
import com.allevia.compatibility.client.FilterSortConstraint;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.NamedFilter;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.STADefinitionItem;
import com.allevia.compatibility.client.SubFilter;
import com.allevia.compatibility.client.UDADefinitionItem;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.ComboBox;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.FlatButton;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.compatibility.ui.Time;
import com.allevia.compatibility.ui.TreeNode;
import com.allevia.compatibility.ui.TreeView;
import com.allevia.compatibility.ui.grid.DsGrid;
import com.allevia.core.eventlog.EventLog;
import com.allevia.core.utility.Utility;
import com.allevia.plantops.common.constants.filtering.IFilterComparisonOperators;
import com.allevia.plantops.common.constants.filtering.IFilterSortOrders;
import com.allevia.plantops.common.utility.DataTypeMapper;
import com.allevia.plantops.common.utility.FilterAttributeMapFactory;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.base.IBaseProperties;
import com.talvaria.smartedit.SmartEdit;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public final class FilterEditor23 extends ActivityControl implements IFilterEditorMessages, CComponentEventListener,  IBaseProperties, KeyedStatusListener {

	NamedFilter filter = null;
	private boolean enableChangeEvents = false;
	
	/**
	 * Name of the input item that carries the filter object.
	 */
	
	public static String FILTER_OBJECT = "Filter Object";
	private TreeView treeViewFilter = null;
	private TabControl tabControl = null;
	private DsGrid dsGridSearch = null;
	private DsGrid dsGridOrder = null;
	private FlatButton buttonDelete = null;
	private SmartEdit smartEditIsMaxNumber = null;
	private SmartEdit smartEditIsDistinct = null;
	private SmartEdit smartEditMaxNumber = null;

	private TabPage tabpageUserForm1 = null;
	private TabPage tabpageUserForm2 = null;
	private TabPage tabpageUserForm3 = null;
	
	private EmbeddedForm embeddedFormUserDefined1 = null;
	private EmbeddedForm embeddedFormUserDefined2 = null;
	private EmbeddedForm embeddedFormUserDefined3 = null;

	private String formName1 = null;
	private String formName2 = null;
	private String formName3 = null;
	
	private String[] udfMessage1= null;
	private String[] udfMessage2= null;
	private String[] udfMessage3= null;

	
	private TreeNode rootNode = null; 


	/**
	 * Built per instance when the control is constructed.
	 */
	Field[] fields = IFilterComparisonOperators.class.getFields();

	Hashtable<String, Object> mapSortOrder = getEnumConstants(IFilterSortOrders.class);

	Hashtable<String, Object> mapRelation = getEnumConstants(IFilterComparisonOperators.class);

	Hashtable<String, Object> mapColumn = null;

	final static Hashtable<Short, short[]> MAP = new Hashtable<Short, short[]>();

	
	Filter selectedFilter = null;
	
	private void setDefaultValues() {
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * Gets the base name for the resource bundle of this activity control.
	 * @return - base name string
	 */
	public String getBaseName()
	{
		return "filterEditor";
	}

	/**
	 * Creates and returns the descriptors of the activity configuration items.
	 */
	public ItemDescriptor[] configurationDescriptors() {
		return new ItemDescriptor[] {
				ActivityUtility.createUDF1(this.getClass()),
				ActivityUtility.createUDF1_MSG(this.getClass()),

				ActivityUtility.createUDF2(this.getClass()),
				ActivityUtility.createUDF2_MSG(this.getClass()),

				ActivityUtility.createUDF3(this.getClass()),
				ActivityUtility.createUDF3_MSG(this.getClass()),

				ActivityUtility.createApplicationName(this.getClass())
		};
	}

	/**
	 * Execute method. Returns an empty response.
	 */
	public Response activityExecute() {
		Object status = null;
		return getFunctions().createResponseObject(status);
	}

	/**
	 * Called when a configuration item is changed; applies the matching user defined tab form or tab text.
	 * @param name - configuration item name
	 * @param value - new value
	 */
	protected void configurationItemSet(String name, Object value) {
		if(name.equals("UDF-1 Tab Form")){
			formName1 = (String)configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1,tabControl, tabpageUserForm1, embeddedFormUserDefined1);
		}

		if(name.equals("UDF-1 Tab Text")){
			udfMessage1= (String[])(String[]) configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1,udfMessage1,"UDF-1");
		}

		if (name.equals("UDF-2 Tab Form")) {
			formName2 = (String) configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2,tabControl, tabpageUserForm2, embeddedFormUserDefined2);
		}

		if (name.equals("UDF-2 Tab Text")) {
			udfMessage2 = (String[])(String[])configurationItems.get("UDF-2 Tab Text");
			setUpMessageForTabPage(tabpageUserForm2,udfMessage2,"UDF-2");
		}

		if (name.equals("UDF-3 Tab Form")) {
			formName3 = (String) configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3,tabControl, tabpageUserForm3, embeddedFormUserDefined3);
		}

		if (name.equals("UDF-3 Tab Text")) {
			udfMessage3 = (String[])(String[])configurationItems.get("UDF-3 Tab Text");
			setUpMessageForTabPage(tabpageUserForm3,udfMessage3,"UDF-3");
		}
	}

	/**
	 * This is the notification method that is called after a configuration (or property sheet) has been set.
	 */
	protected void configurationLoaded() {
		// One try block covers all three pages, so an exception on one page skips the pages after
		// it.
		try {
			formName1 = (String)configurationItems.get("UDF-1 Tab Form");
			ActivityUtility.setUserDefinedForm(formName1,tabControl, tabpageUserForm1, embeddedFormUserDefined1);
			udfMessage1 = (String[])(String[])configurationItems.get("UDF-1 Tab Text");
			setUpMessageForTabPage(tabpageUserForm1,udfMessage1,"UDF-1");

			formName2 = (String)configurationItems.get("UDF-2 Tab Form");
			ActivityUtility.setUserDefinedForm(formName2,tabControl, tabpageUserForm2, embeddedFormUserDefined2);
			udfMessage2 = (String[])(String[])configurationItems.get("UDF-2 Tab Text");

			setUpMessageForTabPage(tabpageUserForm2,udfMessage2,"UDF-2");

			formName3 = (String)configurationItems.get("UDF-3 Tab Form");
			ActivityUtility.setUserDefinedForm(formName3,tabControl, tabpageUserForm3, embeddedFormUserDefined3);
			udfMessage3 = (String[])(String[])configurationItems.get("UDF-3 Tab Text");

			setUpMessageForTabPage(tabpageUserForm3,udfMessage3,"UDF-3");

		} catch (Exception ex){
			EventLog.logException(ex, this, "configurationLoaded()");
		}
	}

	/**
	 * Returns the design-time events; this control has none.
	 */
	protected String[] getActivityEvents() {
		return null;
	}

	/**
	 * This is the notification method that is called when an input item is changed.
	 * @param name - input item name.
	 * @param value - new value
	 */
	protected void inputItemSet(String name, Object value) {
		// Only NamedFilter values are taken, and the filter is read back through getInputItem.
		if (name.equals(FILTER_OBJECT) && value instanceof NamedFilter){
			setObject((NamedFilter) getInputItem(FILTER_OBJECT));
			refreshObject(filter);
		}
	}
	
	private void setObject(NamedFilter filter) {
		this.filter  = filter;
		this.selectedFilter = filter.getFilter();
	}
	
	private void refresh(NamedFilter filter) {
		// A null filter leaves the control as it was; the control is not disabled.
		if (filter != null){
			setEnabled(true);
			populateValues(filter.getFilter());
			populateProperties(filter);
			populateSearchProperties(filter.getFilter());
			populateTree(filter.getFilter());			
		}
		
	}
	
	private void populateValues(Filter filter) {
		// Must run before the grid and tree are filled, since both read mapColumn.
		mapColumn  = getColumns(filter);
		
	}

	private void populateSearchProperties(Filter filter){
		// Kept false while cells are filled and set to true only at the end, once the grid is
		// complete.
		enableChangeEvents = false;

		List rows = getRows();

		deleteDsGridData(dsGridSearch);

		// getRow(i) and getType(i) rebuild the row list on every call; rows is used here only for
		// its size.
		for(int i=0; i<rows.size(); i++){
			FilterSearchConstraint row = getRow(i);
			ComboBox combo1 = new ComboBox();
			combo1.setItems(toSortedStringArray(mapColumn.keys()));

			// The attribute identifier takes precedence. Without one, the column name is found
			// from the attribute code by reverse lookup.
			combo1.setSelectedItem(row.getAttributeIdentifier()!=null?row.getAttributeIdentifier():getKey(mapColumn, row.getAttribute()));
			dsGridSearch.setCellControl(i,0, combo1);
			dsGridSearch.setRowObject(i, (Object)row);

			String relation = getRelationNameByType(row.getRelation());
			ComboBox combo2 = new ComboBox();
			combo2.setItems(getValidRelation(getType(i)));
			combo2.setSelectedItem(relation);
			dsGridSearch.setCellControl(i,1, combo2);


			if(relation.equals("IN")){
				Vector valueHolder = new Vector();
				// An IN value holds a String array. It is copied into a Vector so createSmartEdit
				// picks the vector editor, which takes precedence over the column type.
				String[] vals = (String[])(String[]) row.getValue();
				for(int j=0;j<vals.length;j++){
					valueHolder.add(vals[j]);
				}

				SmartEdit smartEdit2 = createSmartEdit(getType(i), valueHolder);

				dsGridSearch.setCellControl(i,2, smartEdit2);
				smartEdit2.setValue(valueHolder);
				dsGridSearch.setCellValue(i,2, valueHolder);
			}else{
				Object value = row.getValue();
				SmartEdit smartEdit2 = createSmartEdit(getType(i), value);

				short type = row.getAttribute();
				String udaID = row.getAttributeIdentifier();
				// 1: UDA attribute
				if(type==1){
					short objectType = ((UDADefinitionItem)mapColumn.get(udaID)).getObjectType();
					// A non-zero object type makes the value the key of an object. The cell
					// becomes a combo of every object of that type (read with no filter), with an
					// empty first entry, and its text shows the matching object's name.
					if(objectType!=0){
						//combo display for UDA-Object
						ComboBox combo = new ComboBox(true);

						Filter noFilter = null;
						try {
							List list = (List)getServer().getObjectManager(objectType).getObjects(noFilter);
							Keyed keyed = null;
							// Stays -1 unless the value is a non-empty string, in which case no
							// object matches. A key of 0 never matches either.
							Long keyVal = -1L;

							for(int index=0; index<list.size(); index++){
								Object obj = list.get(index);
								if(value instanceof String && !value.equals("")) {
									keyVal = Long.parseLong((String)value);
								}
								if(obj!=null && obj instanceof Keyed && ((Keyed)obj).getKey()==keyVal.longValue() && ((Keyed)obj).getKey()!=0){
									keyed = (Keyed)obj;
								}
							}
							list.add(0,"");
							combo.setItems(list.toArray());
							dsGridSearch.setCellControl(i,2, combo);
							combo.setSelectedItem(value);
							dsGridSearch.setCellText(i, 2, keyed!=null?keyed.getName():"");
							// Skips the SmartEdit set below. If loading the objects throws, the
							// row falls back to that editor instead.
							continue;

						} catch (AlleviaException e) {
							e.printStackTrace();
						}
					}
				}
				dsGridSearch.setCellControl(i,2, smartEdit2);
			}
		}

		// A max row count of 0 is shown as unchecked, with the count editor disabled.
		smartEditIsMaxNumber.setValue(filter.getMaxRows()!=0);

		smartEditMaxNumber.setEnabled(filter.getMaxRows()!=0);
		smartEditMaxNumber.setValue(filter.getMaxRows());
		smartEditIsDistinct.setValue(filter.isDistinctOnly());

		buttonDelete.setEnabled(false);

		enableChangeEvents = true;
	}

	
	/**
	 * Always deletes row 0 because the remaining rows move up after each delete. The count is read
	 * once before the loop, so every row goes.
	 */
	private static void deleteDsGridData(DsGrid dsGrid)
	{
		int num = dsGrid.getNumberOfRows();
		for (int i=0 ; i<num; i++)
			dsGrid.deleteGridRow(0);
	}
	
	private void populateOrderProperties(){

		enableChangeEvents = false;
		List orderList = filter.getFilter().getOrderBy();

		deleteDsGridData(dsGridOrder);

		for(int i=0; i<orderList.size(); i++){

			FilterSortConstraint fsConstraint = (FilterSortConstraint) orderList.get(i);

			ComboBox combo1 = new ComboBox();
			combo1.setItems(toSortedStringArray(mapColumn.keys()));
			// Unlike the search grid, the code lookup comes first here and the identifier is only
			// the fallback.
			String op1 = getKey(mapColumn, fsConstraint.getAttribute());
			if (op1 == null){
				op1 = fsConstraint.getAttributeIdentifier();
			}
			combo1.setSelectedItem(op1);
			dsGridOrder.setCellControl(i,0, combo1);
			dsGridOrder.setRowObject(i,fsConstraint);

			short sortOrder = fsConstraint.getSortOrder();

			String op2 = getKey(mapSortOrder,  sortOrder);
			ComboBox combo2 = new ComboBox();
			combo2.setItems(toSortedStringArray(mapSortOrder.keys()));
			combo2.setSelectedItem(op2);
			dsGridOrder.setCellControl(i,1, combo2);
		}

		enableChangeEvents = true;
	} 
	
	// Picks the property editor of the value cell by the column data type.
	private SmartEdit createSmartEdit(short type, Object value){
		// A Vector value always gets the vector editor. A null value becomes the current time for
		// type 6 and 0 for types 1 and 2; non-numeric text for type 1 or 2 throws
		// NumberFormatException. Types 9, 12 and 3 get an editor but no value here, and unlisted
		// types get a plain SmartEdit.
		SmartEdit smartEdit2 = new SmartEdit();
		if (value instanceof Vector)
		{
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.VectorPropertyEditor");
		} else if(type == 4)
		{
			smartEdit2.setValue(value);
		}
		else if(type == 9){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.BooleanPropertyEditor");
		}else if(type == 6
				){
			if(value == null){
				value = new Time().toString();
			}

			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.DateTimePropertyEditor");
			smartEdit2.setValue(new Time(value.toString()));
		}else if(type == 1
				){
			if(value ==null){
				value =0;
			}
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.IntegerPropertyEditor");
			smartEdit2.setValue(Integer.parseInt(value.toString()));
		}else if(type == 12){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.DoublePropertyEditor");
		}else if(type == 3){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.FloatPropertyEditor");
		}else if(type == 2){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.LongPropertyEditor");
			if(value == null)
			{
				value = 0;
			}
			smartEdit2.setValue(Long.parseLong(value.toString()));
		}else if(type == 8){
			smartEdit2.setEditorSupportClass("com.allevia.plantops.property.editor.EnumPropertyEditor");
			smartEdit2.setValueOnly(value);
		}

		return smartEdit2;
	}
	
	
	
	/**
	 * Returns -1 when there is no row at that index. With an identifier, the type comes from the
	 * column definition for attribute kinds 7, 1, 6 and 17; any other kind, or a missing
	 * definition, gives 4. Without an identifier, the type is looked up by the filter's object
	 * type and attribute code.
	 */
	private short getType(int resource){
		FilterSearchConstraint fs = getRow(resource);
		if (fs == null){
			return -1;
		}
		short type;
		if (fs.getAttributeIdentifier() != null){
			switch (fs.getAttribute()){
			case 7:
				ATColumnDefinition atDefinition = (ATColumnDefinition)mapColumn.get(fs.getAttributeIdentifier());
				if (atDefinition != null){
					type = atDefinition.getDataType();
					return type;
				}
				break;
			case 1:
				UDADefinitionItem udaDefinition = (UDADefinitionItem)mapColumn.get(fs.getAttributeIdentifier());
				if (udaDefinition != null){
					type = udaDefinition.getType();
					return type;
				}
				break;
			case 6:
				STADefinitionItem staDefinition = (STADefinitionItem)mapColumn.get(fs.getAttributeIdentifier());
				if (staDefinition != null){
					type = staDefinition.getDataType();
					return type;
				}
				break;
			case 17:
				DataCollectionItem dataItem = (DataCollectionItem)mapColumn.get(fs.getAttributeIdentifier());
				if (dataItem != null){
					type = (short)dataItem._getType();
					return type;
				}
				break;
			}
			return 4;
			
		} else {
			type = FilterAttributeMapFactory.getDataType(selectedFilter.getObjectType(), fs.getAttribute());
			return type;
		}
	}

	

	
	private FilterSearchConstraint getRow(int resource){
		List searchList = getRows();
		if (resource < searchList.size()){
			return (FilterSearchConstraint) searchList.get(resource);
		} else {
			return null;
		}
	}

	/**
	 * Constraints that carry a sub-filter are left out, since they appear only as tree nodes. So
	 * grid row i is the i-th plain constraint, not the i-th entry of getSearchBy. The list is
	 * empty when no filter is selected.
	 */
	private List<FilterSearchConstraint> getRows(){
		List rv = new Vector<FilterSearchConstraint>();
		if (selectedFilter != null){
			ListIterator lit = selectedFilter.getSearchBy().listIterator();
			while (lit.hasNext()){
				FilterSearchConstraint fs = (FilterSearchConstraint) lit.next();
				if (fs.getSubFilter() == null){
					rv.add(fs);
				}
			}
		}
		return rv;
	}

	private Filter getFilter(){
		return this.filter.getFilter();
	}
	
	/**
	 * Reverse lookup over the public constants of IFilterComparisonOperators. The first field
	 * whose short value matches wins, a field that can't be read as a short is logged and skipped,
	 * and null means no match.
	 */
	private String getRelationNameByType(Short relation)
	{
		for(int i = 0 ;i < fields.length;i++)
		{
			try
			{
				if (fields[i].getShort(null)!=relation.shortValue())
					continue;
				return fields[i].getName();
			}catch(Exception ex)
			{
				EventLog.logException(ex, this, "init relation()");
			}
		}
		return null;
	}
	
	/**
	 * Values that are not Numbers are skipped. If two keys share a value, which one is returned
	 * depends on Hashtable enumeration order. Returns null when none match.
	 */
	private  String getKey(Hashtable<String, Object> map, short val)
	{
		Enumeration enumeration = map.keys();
		while (enumeration.hasMoreElements())
		{
			Object key = enumeration.nextElement();
			Object mapVal = map.get(key);

			if (!(mapVal instanceof Number))
				continue;
			
			if (val==((Number)mapVal).shortValue())
				return (String)key;
		}
		return null;
	} 
	
	/**
	 * MAP gives the allowed operator codes for each data type; a type without an entry yields an
	 * empty list. Names come back sorted.
	 */
	private String[] getValidRelation(short key){
		short[] relations = (short[]) MAP.get(new Short(key));
		String[] rv = new String[relations != null ? relations.length : 0];
		for (int i = 0; i < rv.length; i++){
			rv[i] = getKey(mapRelation, relations[i]);
		}
		return (String[]) Utility.sort(rv);
	}
	
	private void populateTree(Filter filter) {
		enableChangeEvents = false;
		
		// Top node without text. The root filter node and its OR filters are its children.
		TreeNode objectNode = new TreeNode();
		objectNode.setIcon(UIUtilities.getImage(NamedFilter.class,false));
	
		rootNode = createTreeNode(filter,  DataTypeMapper.getClassNameByType(filter.getObjectType())+ "Filter", UIUtilities.getImage(NamedFilter.class,false));
		
		treeViewFilter.removeAll();
		treeViewFilter.addNode(objectNode);
		objectNode.addNode(rootNode);
		
		addSearchConstraintFilter(rootNode, filter);
		addOrFilter(rootNode, filter);
		
		treeViewFilter.expandAll();
		enableChangeEvents = true;
		// Runs after the flag is back to true, so this selection is not made with change events
		// off.
		treeViewFilter.setSelectedNode(rootNode);
	}

	private void addOrFilter(TreeNode parentNode, Filter filter) {
		Vector orFiles = filter.getOrFilters();
		if (orFiles.size()>0){
			for (int i = 0;i< orFiles.size();i++){
				Filter orFilter = (Filter)orFiles.get(i);
				String objectID = "";
				if ( orFilter.getObjectIdentifier() != null ) {
					objectID = "[" + orFilter.getObjectIdentifier() + "]";
				}
				TreeNode subNode = createTreeNode(orFilter, Utility.stripClassName(orFilter.getClass().getName())+objectID, UIUtilities.getImage(FilterEditor23.class,"images/btnAddOrQuery.gif").getImageIcon());
				// The user object is the filter that owns the OR list, not the OR filter itself.
				subNode.setUserObject(filter);
				subNode.setText(Utility.stripClassName(orFilter.getClass().getName())+objectID);
				// OR filters are attached beside the node, under its parent
				TreeNode orNode = (TreeNode)parentNode.getParent();
				orNode.addNode(subNode);

				if (orFilter.getSearchBy().size()>0){
					addSearchConstraintFilter(subNode, orFilter);
				}
				if (orFilter.getOrFilters().size()>0){
					addOrFilter(subNode, orFilter);
				}
			}
		}

	}

	private void addSearchConstraintFilter(
			TreeNode parentNode, Filter filter) {
		List filterList = filter.getSearchBy();
		
		for(int i=0; i<filterList.size(); i++){
			
			FilterSearchConstraint fConstraint = (FilterSearchConstraint)filterList.get(i);
			SubFilter subFilter = fConstraint.getSubFilter();
			if (subFilter != null){
				
				String objectID = "";
				if ( subFilter.getFilter().getObjectIdentifier() != null ) {
					objectID = "[" + subFilter.getFilter().getObjectIdentifier() + "]";
				}

				TreeNode node = createTreeNode(fConstraint, Utility.stripClassName(subFilter.getFilter().getClass().getName())+objectID, UIUtilities.getImage(NamedFilter.class,false));
				parentNode.addNode(node);
				if (subFilter.getSearchBy().size()>0){
					addSearchConstraintFilter(node, subFilter.getFilter());
				}
				if (subFilter.getOrFilters().size()>0){
					addOrFilter(node, subFilter.getFilter());
				}
				
			}
		}
		
	}

}
