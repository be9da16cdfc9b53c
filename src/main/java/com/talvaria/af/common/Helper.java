package com.talvaria.af.common;

import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.DsList;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Filter;
import com.allevia.compatibility.client.FilterSupport;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.manager.ServerImpl;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.utility.DataTypeMapper;
import com.talvaria.activity.IActivity;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Static helpers of the foundation server and its editors: object types and objects for the
 * selectors, the target string, typed values, XML files and lists, activity set states.
 */
public class Helper
{
	/**
	 * The kinds a foundation server can run (FoundationObject), as the selector's type entries.
	 */
	public static Vector<KeyedWrapper> getSupportedKeyedTypes()
	{
		Class[] types = { Carrier.class, Equipment.class, ProductionLine.class, StorageUnit.class, WorkCenter.class };
		Vector<KeyedWrapper> result = new Vector<KeyedWrapper>();
		for (int i = 0; i < types.length; i++)
			result.add(new KeyedWrapper(DataTypeMapper.getObjectTypeByClassName(types[i].getName())));
		return result;
	}

	/**
	 * At most max stored objects of the class (0: all). A failure is logged and gives no objects.
	 */
	public static Vector<Keyed> getFoundationObjects(Class clazz, Component parent, int max)
	{
		Vector<Keyed> result = new Vector<Keyed>();
		Cursor cursor = parent != null ? parent.getCursor() : null;
		try
		{
			if (parent != null)
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Filter filter = FilterSupport.createFilter(clazz, ServerImpl.getDefaultServer());
			filter.setMaxRows(max);
			for (Iterator it = filter.exec().iterator(); it.hasNext(); )
				result.add((Keyed) it.next());
		}
		catch (Exception ex)
		{
			EventLog.logException(ex, Helper.class, "getFoundationObjects(" + clazz + ")");
		}
		finally
		{
			if (parent != null)
				parent.setCursor(cursor);
		}
		return result;
	}

	/**
	 * The value as the type: a Boolean from "1"/"0" or "true"/"false", a number from its text, or
	 * an object made from the text. Throws when the value is not one of the type.
	 */
	public static Object castType(Class type, Object value) throws Exception
	{
		if (value == null || type == null || type.isInstance(value))
			return value;
		String text = value.toString().trim();
		if (type == Boolean.class)
		{
			if ("1".equals(text) || "true".equalsIgnoreCase(text))
				return Boolean.TRUE;
			if ("0".equals(text) || "false".equalsIgnoreCase(text))
				return Boolean.FALSE;
			throw new IllegalArgumentException(text + " is not a Boolean");
		}
		if (Number.class.isAssignableFrom(type))
		{
			BigDecimal number = new BigDecimal(text);
			if (type == Long.class) return Long.valueOf(number.longValue());
			if (type == Integer.class) return Integer.valueOf(number.intValue());
			if (type == Short.class) return Short.valueOf(number.shortValue());
			if (type == Byte.class) return Byte.valueOf(number.byteValue());
			if (type == Double.class) return Double.valueOf(number.doubleValue());
			if (type == Float.class) return Float.valueOf(number.floatValue());
			if (type == BigInteger.class) return number.toBigInteger();
			return number;
		}
		if (type == String.class)
			return value.toString();
		return type.getConstructor(String.class).newInstance(text);
	}

	public static Document loadW3CDoc(String fileName) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
	}

	/**
	 * The stored object of the class and name, or null. Throws when the class cannot be loaded.
	 */
	public static Keyed loadObject(String className, String name) throws Exception
	{
		return ServerImpl.getDefaultServer().getObjectManager(Class.forName(className)).getObject(name);
	}

	/**
	 * Splits a target "className;objectName" (FOEditorSupport) at its first delimiter. Null when
	 * there is no class name before a delimiter.
	 */
	public static String[] parseTargetString(String target)
	{
		if (target == null || target.indexOf(Constants.DELEMITER) <= 0)
			return null;
		int index = target.indexOf(Constants.DELEMITER);
		return new String[] { target.substring(0, index).trim(), target.substring(index + 1).trim() };
	}

	/**
	 * The root element of the XML document the stored list holds, one line an item.
	 */
	public static Element readDsList(String dsListName) throws Exception
	{
		DsList list = (DsList) ServerImpl.getDefaultServer().getListManager().getObject(dsListName);
		if (list == null)
			throw new IllegalArgumentException("No list " + dsListName);
		return readDsList(list);
	}

	public static Element readDsList(DsList dsList) throws Exception
	{
		StringBuffer xml = new StringBuffer();
		for (Iterator it = dsList.getItems().iterator(); it.hasNext(); )
			xml.append(it.next()).append('\n');
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml.toString()))).getDocumentElement();
	}

	/**
	 * The name of an activity state (IActivity.STATE_...), STATE_UNKNOWN for another number.
	 */
	public static String translateASState(int state)
	{
		Field[] fields = IActivity.class.getFields();
		for (int i = 0; i < fields.length; i++)
		{
			try
			{
				if (fields[i].getName().startsWith("STATE_") && fields[i].getInt(null) == state)
					return fields[i].getName();
			}
			catch (Exception ex)
			{
				// not an int constant
			}
		}
		return "STATE_UNKNOWN";
	}

	/**
	 * A case-insensitive String.hashCode: 31 * h + each character in lower case.
	 */
	public static int hashIgnoreCase(String s)
	{
		int h = 0;
		for (int i = 0; i < s.length(); i++)
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
		return h;
	}
}
