/*
 * Static helpers for activity editors. Message lookups all funnel into the four-argument
 * getTextForLocale, which picks a locale and falls back to a default text. The create methods
 * build ItemDescriptor properties: three user-defined form names, each paired with its tab text
 * message ID, plus hide flags and an application name. The getItemDescriptors overloads assemble
 * these in a fixed order. Factory methods return preset tab pages, an embedded form and a set
 * list. setUserDefinedForm and controlTabControlSequence then add, remove and reorder those pages
 * by name. The only static field is an empty array, read only for its class.
 */
package com.talvaria.af.base;

import com.allevia.compatibility.client.DsMessages;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.compatibility.ui.CControl;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.MessageIdHolder;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.property.editor.FormNamePropertyEditor;
import com.allevia.plantops.property.editor.MessagePackAndIdEditor;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.ui.control.SetList23;

import java.awt.Point;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

public class ActivityUtility implements IBaseMessageID, IBaseProperties {
	/**
	 * Only values.getClass() is ever used, which yields String[].class as the property type of the
	 * three message-ID descriptors.
	 */
	static String[] values = new String[]{};

	/** 
	 * Return the message text formatted with the given values
	 * @param messages
	 * @param messageId
	 * @param listValue
	 * @return the formatted text, or an empty string if no text is found
	 */
	public static String getMessageText ( DsMessages messages, String messageId, String[] listValue){
		// Passes a null default so a missing text comes back as null, is logged, and yields an
		// empty string instead of a formatted "null".
		String s = getTextForLocale(messages, messageId, null, null);
		if ( s == null ) {
			EventLog.writeError(messageId + " not found in " + messages);
			return "";
		}
		// With text "Area {0} saved" and {"A1"} the result is "Area A1 saved"; single quotes in
		// the text act as MessageFormat quoting, and a null listValue leaves placeholders like {0}
		// as they are.
		return MessageFormat.format(s, (Object[]) listValue );
	}

	/**
	 * Return message text for the test, browser or default locale
	 * @param messages
	 * @param key
	 * @return
	 */
	public static String getMessageText ( DsMessages messages, String key ) {
		// Falls through to the three-argument overload, so a missing key yields "No text found"
		// rather than null.
		return getTextForLocale(messages, key, (Locale)null);
	}

	/**
	 * Return message text for the test, browser or default locale
	 * @param messages
	 * @param key
	 * @param defaultResult
	 * @return
	 */
	public static String getMessageText ( DsMessages messages, String key, String defaultResult ) {
		// A null pack, a null key or a missing value all return defaultResult.
		return getTextForLocale(messages, key, null, defaultResult);
	}

	/** 
	 * Get message text for the given locale.
	 *  
	 * @param messages
	 * @param messageId
	 * @param testLocale
	 * @return
	 */
	private static String getTextForLocale(DsMessages messages, String messageId,Locale testLocale){
		return getTextForLocale(messages, messageId, testLocale, "No text found");
	}

	/** 
	 * Get message text for the given locale, falling back to the test, browser or default locale.
	 *  
	 * @param messages
	 * @param messageId
	 * @param testLocale
	 * @param defaultResult
	 * @return
	 */
	private static String getTextForLocale(DsMessages messages, String messageId,Locale testLocale, String defaultResult){
		// If messages or messageId is null no lookup happens and defaultResult is returned
		// unchanged.
		String msg = defaultResult;
		if ( messages != null && messageId != null){
			try
			{
				if ( messages != null )
				{
					// The first non-null locale wins: the explicit testLocale, then the pack's
					// test locale, then its browser locale, then the JVM default.
					Locale lang = testLocale;
					if ( lang == null )
					{
						lang = messages.getTestLocale();
						if ( lang == null )
						{
							lang = messages.getBrowserLocale();
							if ( lang == null )
								lang = Locale.getDefault();
						}
					}
					msg = messages.getValue(messageId, lang);
				}
			}
			catch (Exception ex)
			{
				// A failing lookup returns the exception's message as the text, so callers may
				// display error text; a null message is replaced by the default on the next line.
				msg = ex.getMessage();
			}
			if ( msg == null ) msg = defaultResult;
			return msg;
		}
		return msg;
	}

	/** Return a message ID Holder
	 * 
	 * @param messagePack
	 * @param control
	 * @param key
	 * @return
	 */
	public static MessageIdHolder getMessageHolder ( String messagePack, CControl control, String key)
	{
		// The holder binds the message key to the given control under the named pack.
		MessageIdHolder holder = new MessageIdHolder(messagePack, control);
		holder.setMessageId(key);
		holder.setMessagesName(messagePack);
		return holder;
	}

	/** 
	 * Retrieve a messages pack by name, or null if it cannot be loaded.
	 * @param server
	 * @param ID
	 * @return
	 */
	public static DsMessages getMessagePack ( ServerImpl server, String ID ) {
		// Any exception from the manager is swallowed, so a missing or failing pack is
		// indistinguishable from a null result; callers must check for null.
		DsMessages messages = null;
		try {
			messages = (DsMessages) (Object) server.getMessagesManager().getObject(ID);
		}
		catch (Exception ex) {
		}
		return messages;
	}

	/**
	 * Find the given page in the array by identity
	 * @param tabChildren
	 * @param pageToFind
	 * @return the page, or null if it is not present
	 */
	public static TabPage findTabPage(TabPage[] tabChildren, TabPage pageToFind)
	{
		// Compares with ==, not equals, so only the same page object counts; a null or empty array
		// returns null.
		TabPage ret = null;
		if ( tabChildren != null && tabChildren.length > 0)
		{
			for ( int ii = 0; ii < tabChildren.length; ii++)
			{
				if ( tabChildren[ii] == pageToFind )
				{
					ret = tabChildren[ii];
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Boolean property whose description is CPG_ACTIVITY_HIDE_PARAM; it is added only by
	 * getItemDescriptors, never exposed directly.
	 */
	private static ItemDescriptor createHideParameters(Class cls)
	{
		return  ItemDescriptor.createItemDescriptor(cls, CFG_HIDE_PARAMETERS, Boolean.class, new Object[]
		                                                                                                 {	"shortDescription", CPG_ACTIVITY_HIDE_PARAM});

	}

	/** Return the ItemDescriptor
	 * 
	 * @param cls
	 * @return ItemDescriptor
	 */
	public static ItemDescriptor createApplicationName(Class cls)
	{
		return  ItemDescriptor.createItemDescriptor(cls, "ApplicationName", 
				String.class, new Object[]
						                                 		                                 {	"shortDescription", "Defines the Application Name."});

	} 


	/** Return the ItemDescriptor
	 * 
	 * @param cls
	 * @return ItemDescriptor
	 */
	public static ItemDescriptor createUDF1( Class cls )
	{
		// Form-name properties use FormNamePropertyEditor so the value is chosen as a form name;
		// the matching _MSG descriptor holds that tab's text.
		return  ItemDescriptor.createItemDescriptor(cls, CFG_UDF_FORM_NAME1, 
				String.class, new Object[]
						                                 		                                 {	"shortDescription", "Name of the Form to display in the User Defined Form tab1 in the editor.",
							"propertyEditorClass", FormNamePropertyEditor.class});

	}

	public static ItemDescriptor createUDF1_MSG( Class cls )
	{

		// The property type is String[], edited with MessagePackAndIdEditor.
		return  ItemDescriptor.createItemDescriptor(cls, CFG_UDF_MSGID1, 
				values.getClass(), new Object[]
						                               {"shortDescription", "MessageId for UDF1 Tab Text.","propertyEditorClass", MessagePackAndIdEditor.class 
				
				});

	}

	public static ItemDescriptor createUDF2( Class cls )
	{
		return  ItemDescriptor.createItemDescriptor(cls, CFG_UDF_FORM_NAME2, 
				String.class, new Object[]
						                                 		                                 {	"shortDescription", "Name of the Form to display in the User Defined Form tab2 in the editor.",
							"propertyEditorClass", FormNamePropertyEditor.class});

	} 

	public static ItemDescriptor createUDF2_MSG( Class cls )
	{

		return  ItemDescriptor.createItemDescriptor(cls, CFG_UDF_MSGID2, 
				values.getClass(), new Object[]
						                               {"shortDescription", "MessageId for UDF2 Tab Text.","propertyEditorClass", MessagePackAndIdEditor.class 
				
				});
	}

	public static ItemDescriptor createUDF3( Class cls )
	{
		return  ItemDescriptor.createItemDescriptor(cls, CFG_UDF_FORM_NAME3, 
				String.class, new Object[]
						                                 		                                 {	"shortDescription", "Name of the Form to display in the User Defined Form tab3 in the editor.",
							"propertyEditorClass", FormNamePropertyEditor.class});
	}

	public static ItemDescriptor createUDF3_MSG( Class cls )
	{
		return  ItemDescriptor.createItemDescriptor(cls, CFG_UDF_MSGID3, 
				values.getClass(), new Object[]
						                               {"shortDescription", "MessageId for UDF3 Tab Text.","propertyEditorClass", MessagePackAndIdEditor.class 

				});
	}



	/**
	 * Returns eight descriptors in fixed order: form 1 and its message ID, form 2 and its, form 3
	 * and its, hide parameters, application name.
	 */
	public static ItemDescriptor[] getItemDescriptors (Class cls)
	{
		ItemDescriptor hideParameters = createHideParameters(cls);
		ItemDescriptor hideForm1 = createUDF1(cls);
		ItemDescriptor hideForm1_MSG = createUDF1_MSG(cls);
		ItemDescriptor hideForm2 = createUDF2(cls);
		ItemDescriptor hideForm2_MSG = createUDF2_MSG(cls);
		ItemDescriptor hideForm3 = createUDF3(cls);
		ItemDescriptor hideForm3_MSG = createUDF3_MSG(cls);
		ItemDescriptor createApplicationName = createApplicationName(cls);
		return new ItemDescriptor[] {hideForm1, hideForm1_MSG, hideForm2, hideForm2_MSG, hideForm3, hideForm3_MSG, hideParameters, createApplicationName};
	}

	/**
	 * hideParam decides whether the hide-parameters property is offered at all, not its value.
	 * False gives seven entries, the same order minus that one.
	 */
	public static ItemDescriptor[] getItemDescriptors (Class cls, boolean hideParam)
	{
		ItemDescriptor hideForm1 = createUDF1(cls);
		ItemDescriptor hideForm1_MSG = createUDF1_MSG(cls);
		ItemDescriptor hideForm2 = createUDF2(cls);
		ItemDescriptor hideForm2_MSG = createUDF2_MSG(cls);
		ItemDescriptor hideForm3 = createUDF3(cls);
		ItemDescriptor hideForm3_MSG = createUDF3_MSG(cls);
		ItemDescriptor createApplicationName = createApplicationName(cls);
		if ( hideParam )
		{
			ItemDescriptor hideParameters = createHideParameters(cls);
			return new ItemDescriptor[] {hideForm1, hideForm1_MSG, hideForm2, hideForm2_MSG, hideForm3, hideForm3_MSG, hideParameters, createApplicationName};
		}
		return new ItemDescriptor[] {hideForm1, hideForm1_MSG, hideForm2, hideForm2_MSG, hideForm3, hideForm3_MSG, createApplicationName };
	}

	public static ItemDescriptor[] addHideUDADescription(ItemDescriptor[] currentItems, Class cls)
	{
		// Builds a new array one longer with the hide-UDA flag appended last, for example 7 items
		// become 8. currentItems must not be null and is left unchanged.
		ItemDescriptor hideUDA = ItemDescriptor.createItemDescriptor(cls, CFG_HIDE_UDA, Boolean.class, new Object[]
				                                                                                                  {	"shortDescription", CPG_ACTIVITY_HIDE_UDA } );
		ItemDescriptor[] ds = new ItemDescriptor[currentItems.length + 1];
		for ( int ii = 0; ii < currentItems.length; ii++)
			ds[ii] = currentItems[ii];
		ds[ds.length - 1] = hideUDA;
		return ds;
	}

	/**
	 * The name ends with "Parameters", so controlTabControlSequence places this page after the
	 * user form pages and before any UDA page.
	 */
	public static TabPage getParameterTabPage()
	{
		TabPage ret = new TabPage();
		ret.setLocation(new Point(2, 25));
		ret.setBorderStyle(0);
		ret.setText("Parameters");
		ret.setFont(IBaseProperties.DEFAULT_FONT);
		ret.setTabIndex(90);
		ret.setTabStop(true);
		ret.setDock(5);
		ret.setName("tabpageParameters");
		ret.setActivityName("tabpageParameters");
		return ret;
	}


	/**
	 * NAME becomes both name and activity name. Names ending in tabpageUserForm1, 2 or 3 are what
	 * controlTabControlSequence sorts on.
	 */
	public static TabPage getUDFTabPage( String NAME)
	{
		TabPage ret = new TabPage();
		ret.setLocation(new Point(2, 25));
		ret.setHgap(5);
		ret.setBorderStyle(0);
		ret.setVgap(5);
		ret.setTabIndex(0);
		ret.setLayoutStyle(0);
		ret.setAnchor(0);
		ret.setFont(IBaseProperties.DEFAULT_FONT);
		ret.setFlowAlignment(0);
		ret.setDock(5);
		ret.setTabStop(true);
		ret.setName(NAME);
		ret.setActivityName(NAME);
		return ret;
	}


	/**
	 * Same naming as the tab pages; setUserDefinedForm later sets the form this control shows.
	 */
	public static EmbeddedForm getEmbeddedUDF( String NAME)
	{
		EmbeddedForm embedForm = new EmbeddedForm();
		embedForm.setLocation(new Point(0, 0));
		embedForm.setTabIndex(0);
		embedForm.setInheritFunctions(true);
		embedForm.setScrollable(true);
		embedForm.setDock(5);
		embedForm.setName(NAME);
		embedForm.setActivityName(NAME);
		return embedForm;
	}

	/**
	 * The given types are passed straight to the set list; tab stop is off, so the control is
	 * skipped by tab navigation.
	 */
	public static SetList23 getSetList(Class[] types)
	{
		SetList23 setList1 = new SetList23( );
		setList1.setDock(5);
		setList1.setName("setList1");
		setList1.setActivityName("setList1");
		setList1.setTypes(types);
		setList1.setTabIndex(28);
		setList1.setTabStop(false);
		return setList1;
	}


	/**
	 * Shows the user defined form page with the given form, or removes the page if no form name is given
	 * @param formName
	 * @param parent
	 * @param page
	 * @param form
	 */
	public static void setUserDefinedForm(String formName, TabControl parent, TabPage page, EmbeddedForm form)
	{
		// An empty string is not null, so it still shows the page. Only null removes it.
		if ( formName != null )
		{
			try
			{ 
				// Adding only when the exact page object is absent keeps repeated calls from
				// duplicating the tab. Failures here are logged, not thrown.
				TabPage foundPage = ActivityUtility.findTabPage(parent.getTabs(), page);
				if ( foundPage == null )
					parent.add(page);
				form.setFormName(formName);
			}
			catch (Exception ex)
			{
				EventLog.logException(ex, ActivityUtility.class, "setUserDefinedForm(" + formName + ")");
			}
		}
		else
			parent.remove(page);
	}

	/** 
	 * Reorders the tabs so the user form, parameter and UDA pages come last
	 * @param tabControlRef
	 */
	public static void controlTabControlSequence ( TabControl tabControlRef )
	{

		// Every tab lands in exactly one bucket, so the rebuilt list has the same count. Tabs
		// [tabpageUDA, tabpageParameters, tabpageMain, tabpageUserForm1] become [tabpageMain,
		// tabpageUserForm1, tabpageParameters, tabpageUDA]. A page with a null name throws here.
		TabPage[] tabs = tabControlRef.getTabs();
		int tabSize = tabs.length;
		Vector viPagesChildren = new Vector();
		Vector tpPar = new Vector();
		Vector tpUda = new Vector();
		Vector tabpageUserForm1 = new Vector();
		Vector tabpageUserForm2 = new Vector();
		Vector tabpageUserForm3 = new Vector();
		for (int i = 0; i < tabs.length; i++) {
			// The suffixes are checked in this order, and a page goes to the first one it matches.
			// Pages with the same suffix keep their relative order.
			if (tabs[i].getName().endsWith("UDA"))
			{
				tpUda.add(tabs[i]);
				continue;
			}
			if (tabs[i].getName().endsWith("Parameters"))
			{
				tpPar.add(tabs[i]);
				continue;
			}
			if (tabs[i].getName().endsWith("tabpageUserForm3"))
			{
				tabpageUserForm3.add(tabs[i]);
				continue;
			}
			if (tabs[i].getName().endsWith("tabpageUserForm2"))
			{
				tabpageUserForm2.add(tabs[i]);
				continue;
			}
			if (tabs[i].getName().endsWith("tabpageUserForm1"))
			{
				tabpageUserForm1.add(tabs[i]);
				continue;
			}
			viPagesChildren.add(tabs[i]);
		}
		// Unmatched pages keep their original order at the front, followed by the form 1, form 2
		// and form 3 pages, then parameters, then UDA.
		viPagesChildren.addAll(tabpageUserForm1);
		viPagesChildren.addAll(tabpageUserForm2);
		viPagesChildren.addAll(tabpageUserForm3);
		viPagesChildren.addAll(tpPar);
		viPagesChildren.addAll(tpUda);
		// The array is sized to the original count, so toArray fills it exactly.
		TabPage[] newTabs = new TabPage[tabSize];
		// The old tabs are cleared first so setTabs installs only the reordered set.
		tabControlRef.removeAll();
		tabControlRef.setTabs((TabPage[]) viPagesChildren.toArray(newTabs));
	} 
}
