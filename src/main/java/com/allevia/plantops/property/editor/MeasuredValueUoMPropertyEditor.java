/*
 * Shows a measured value as label text, with a button that opens a DlgMeasuredValue dialog whose
 * unit of measure combo is preselected with the unit given through setUnitOfMeasure and then
 * locked. The label text is the working state: setValue writes the value formatted in testLocale,
 * and getValue parses that text back with a MeasuredValueFormat for the same locale. setLocale
 * converts existing text from the old locale to the new one before recording the new locale, so
 * testLocale has to match the locale the label text was written in.
 */
package com.allevia.plantops.property.editor;

import com.allevia.compatibility.client.MeasuredValue;
import com.allevia.compatibility.client.MeasuredValueFormat;
import com.allevia.compatibility.utility.MeasuredValueUtility;
import com.allevia.core.eventlog.EventLog;
import com.allevia.plantops.common.measuredvalue.IUnitOfMeasure;
import com.allevia.plantops.swing.UIConstants;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MeasuredValueUoMPropertyEditor extends EditorSupport
{
	JLabel		lMeasuredValue;
	JButton		button;

	IUnitOfMeasure			uom = null;
	/**
	 * Locale in which the current label text is written; transient, so it is left out of
	 * serialization.
	 */
	transient Locale        testLocale = Locale.getDefault();

	public MeasuredValueUoMPropertyEditor()
	{
		super();

		lMeasuredValue = new JLabel();
		lMeasuredValue.setBorder(UIConstants.marginBorder);

		button = new JButton("...");
		button.setMargin(BUTTON_MARGIN);
		button.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					DlgMeasuredValue dlg =
						new DlgMeasuredValue(panel, (MeasuredValue)getValue(), getServer());

					// preselect and lock the unit of measure combo box inside the dialog
					try
					{
						// Reaches the unit combo by its position in the dialog's nested panels; if
						// the layout differs, the failing cast or index is swallowed and the
						// dialog stays unlocked.
						Component comp = ((JPanel)((JPanel)dlg.getContentPane().getComponent(0)).getComponent(0)).getComponent(5);
						if (comp instanceof JComboBox)
						{
							((JComboBox)comp).setSelectedItem(uom);
							((JComboBox)comp).setEnabled(false);
						}
					}
					catch (Throwable t) {}

					if (dlg.showDialog())
					{
						try
						{
							MeasuredValue val = dlg.getResult();
							// Only a result that differs from the current value is stored.
							if (!MeasuredValueUtility.isEquals((MeasuredValue)getValue(), val))
								setValue(val);
						}
						catch (Exception e)
						{
							EventLog.dispatchException(e, this, "actionPerformed()");
						}
					}
					// The dialog is disposed whether it was confirmed or cancelled.
					dlg.dispose();
				}
			}
		);

		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(lMeasuredValue, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
	}

	/** Sets measured value unit of measure.
	* @param uom unit of measure
	*/
	public void setUnitOfMeasure(IUnitOfMeasure uom)
	{
		this.uom = uom;
	}

	public void setFont(Font font)
	{
		lMeasuredValue.setFont(font);
		button.setFont(font);
	}

	public void setLocale(Locale newLocale)
	{
		String value = null;
		lMeasuredValue.setLocale(newLocale);
		value = lMeasuredValue.getText();

		// With no text there is nothing to convert, so only the locale is recorded.
		if (value == null || value.equals(""))
		{
			testLocale = newLocale;
			return;
		}
		try
		{
			String number = "";
			String unit = null;
			// The text is split at its first space into number and unit; with no space, or a space
			// at index 0, the whole text is the number. For "1.234,50 kg" the number is "1.234,50"
			// and the unit is "kg".
			int spaceIdx = value.indexOf(' ');
			if (spaceIdx > 0 )
			{
				unit = value.substring(spaceIdx, value.length()).trim();
				if (unit.length() <= 0)
					unit =null;
				number = value.substring(0,spaceIdx).trim();
			}
			else
			{
				number = value;
			}

			NumberFormat currNf = NumberFormat.getNumberInstance(testLocale);
			currNf.setGroupingUsed(true);
			// Parsing alone drops trailing zeros, for example 1234.50 parses to 1234.5, so the
			// scale determined from the original text is reapplied through BigDecimal.
			int scale = MeasuredValueUtility.determineScale((DecimalFormat)currNf,number);
			Number currNumber = currNf.parse(number);
			String numberStr = currNumber.toString();
			numberStr = new BigDecimal(numberStr).setScale(scale).toString();
			DecimalFormat engNf = (DecimalFormat)NumberFormat.getNumberInstance(Locale.ENGLISH);
			char engSeparator = engNf.getDecimalFormatSymbols().getDecimalSeparator();
			DecimalFormat newNf = (DecimalFormat)NumberFormat.getNumberInstance(newLocale);
			char newSeparator = newNf.getDecimalFormatSymbols().getDecimalSeparator();
			// BigDecimal.toString writes a period, as Locale.ENGLISH does, so swapping in the new
			// locale's separator gives "1234,50" for a comma locale.
			numberStr = numberStr.replace(engSeparator, newSeparator);
			if (unit != null)
			{
				// The converted number is parsed in the new locale, and the string form of the
				// result becomes the label text.
				value = (new MeasuredValueFormat(newLocale, getServer())).parse(numberStr,unit).toString();
			}
			else
			{
				value = (new MeasuredValueFormat(newLocale, getServer())).parse(numberStr).toString();
			}
			lMeasuredValue.setText(value);
			testLocale = newLocale;
		}
		catch (Exception e)
		{
			// On any failure the label text and testLocale stay as they were; the exception is
			// dispatched, and the component locale is still updated below.
			EventLog.dispatchException(e, this, "setLocale(" + newLocale.toString() + ")");
		}
		super.setLocale(newLocale);
	}

	public void setValue(Object obj)
	{
		// The label is written before the base class stores the value; any value that is not a
		// MeasuredValue, including null, empties it.
		if (obj instanceof MeasuredValue)
			lMeasuredValue.setText(((MeasuredValue)obj).toString(testLocale));
		else
			lMeasuredValue.setText(null);
		super.setValue(obj);
	}

	public Object getValue()
	{
		// The label text, not the stored value, is the source; blank text means no value.
		String str = lMeasuredValue.getText();
		if (str == null || str.trim().length() == 0)
			return null;
		try
		{
			return (new MeasuredValueFormat(testLocale, getServer())).parse(lMeasuredValue.getText());
		}
		catch (Exception e)
		{
			// If the text cannot be parsed, the label is cleared, the error is dispatched, and the
			// value last stored by the base class is returned instead.
			try
			{
				lMeasuredValue.setText("");
			}
			catch (IllegalStateException ise)
			{
				// interrupt the current thread and reissue the command
				Thread.currentThread().interrupt();
				lMeasuredValue.setText("");
			}
			EventLog.dispatchException(e, this, "getValue(" + str + ")");
			return super.getValue();
		}
	}

	public void setBorderStyle(int borderStyle)
	{
		// Values outside 0 to 3 keep the current border but are still stored.
		switch (borderStyle)
		{
			case 0:
				lMeasuredValue.setBorder(UIConstants.noneBorder);
				break;
			case 1:
				lMeasuredValue.setBorder(UIConstants.singleBorder);
				break;
			case 2:
				lMeasuredValue.setBorder(UIConstants.fixed3dBorder);
				break;
			case 3:
				lMeasuredValue.setBorder(UIConstants.raised3dBorder);
				break;
		}
		this.borderStyle = borderStyle;
	}


}
