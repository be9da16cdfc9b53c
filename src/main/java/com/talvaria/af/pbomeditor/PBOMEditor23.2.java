package com.talvaria.af.pbomeditor;
import com.allevia.client.event.KeyedStatusListener;
import com.allevia.compatibility.client.ProcessBillOfMaterials;
import com.allevia.compatibility.ui.ActivityControl;
import com.allevia.compatibility.ui.EmbeddedForm;
import com.allevia.compatibility.ui.TabControl;
import com.allevia.compatibility.ui.TabPage;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.af.activity.ui.UIUtilities;
import com.talvaria.af.app.constants.ICPGSchema;
import com.talvaria.af.base.ActivityUtility;
import com.talvaria.af.utility.CPGVersionInfoHelper;

/**
 * Activity control that edits a process bill of materials on two tab controls, one for the BOM and
 * one for a BOM item. Each has a parameter tab, a UDA tab and up to three UDF tabs holding
 * embedded forms, all shown or hidden by configuration items.
 */
public final class PBOMEditor23 extends ActivityControl implements CComponentEventListener,
		KeyedStatusListener, IPBOMEditor, ICPGSchema {
	/**
	 * Each UDF slot pairs a form name with an optional text array. A null form name means that
	 * slot's tab is taken off its tab control.
	 */
	private String bomFormName1 = null;
	private String[] bomUdfMessage1 = null;
	private String bomFormName2 = null;
	private String[] bomUdfMessage2 = null;
	private String bomFormName3 = null;
	private String[] bomUdfMessage3 = null;

	/**
	 * These defaults are published by initConfig, so parameter and UDA tabs start hidden and the
	 * extended revision starts shown.
	 */
	private Boolean hideExtRev = false;
	private Boolean bomHideParameterTab = true;
	private Boolean bomHideUDATab = true;
	private String bomiFormName1 = null;
	private String[] bomiUdfMessage1 = null;
	private String bomiFormName2 = null;
	private String[] bomiUdfMessage2 = null;
	private String bomiFormName3 = null;
	private String[] bomiUdfMessage3 = null;
	private Boolean bomiHideParameterTab = true;
	private Boolean bomiHideUDATab = true;

	/**
	 * Tab pages stay referenced while detached so a later configuration change can attach them
	 * again.
	 */
	private TabControl tabcontrolBOM = null;
	private TabPage tabpageBOMParam = null;
	private TabPage tabpageBOMUDF1 = null;
	private TabPage tabpageBOMUDF2 = null;
	private TabPage tabpageBOMUDF3 = null;
	private TabPage tabpageBOMUDA = null;
	private EmbeddedForm embeddedFormBOMUDF1 = null;
	private EmbeddedForm embeddedFormBOMUDF2 = null;
	private EmbeddedForm embeddedFormBOMUDF3 = null;
	private TabControl tabcontrolBOMI = null;
	private TabPage tabpageBOMIParam = null;
	private TabPage tabpageBOMIUDF1 = null;
	private TabPage tabpageBOMIUDF2 = null;
	private TabPage tabpageBOMIUDF3 = null;
	private TabPage tabpageBOMIUDA = null;
	private EmbeddedForm embeddedFormBOMIUDF1 = null;
	private EmbeddedForm embeddedFormBOMIUDF2 = null;
	private EmbeddedForm embeddedFormBOMIUDF3 = null;

	/**
	 * Applies one changed configuration item. The value is read back from configurationItems, not
	 * from aValue, and each name matches at most one block below.
	 */
	protected void configurationItemSet(String aName, Object aValue) {
		Object value = null;
		if (aName.equals("BOM UDF-1 Form")) {
			bomFormName1 = (String) configurationItems.get("BOM UDF-1 Form");
			if (bomFormName1 != null) {
				try {
					// The presence check keeps the same page from being attached twice.
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null) {
						tabcontrolBOM.add(tabpageBOMUDF1);
						tabcontrolBOM.add(tabpageBOMUDF1, 1);
					}
					// If setting the form fails after the tab was attached, the tab stays shown
					// and the exception is only logged.
					embeddedFormBOMUDF1.setFormName(bomFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				// Only the tab is detached; its label text and embedded form keep their last
				// values.
				tabcontrolBOM.remove(tabpageBOMUDF1);
			}
		} // BOM UDF-1 Form

		// Text can arrive before or after the form name, because the label is set on the page
		// whether or not it is attached.
		if (aName.equals("BOM UDF-1 Text")) {
			bomUdfMessage1 = (String[]) configurationItems.get("BOM UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMUDF1, bomUdfMessage1, "UDF-1");
		} // BOM UDF-1 Text

		if (aName.equals("BOM UDF-2 Form")) {
			bomFormName2 = (String) configurationItems.get("BOM UDF-2 Form");
			if (bomFormName2 != null) {
				try {
					// Index 1 sits right after the first tab. It moves to 2 when UDF-1 is present,
					// keeping the order UDF-1, UDF-2.
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) == null) {
						if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null) {
							tabcontrolBOM.add(tabpageBOMUDF2, 1);
						} else {
							tabcontrolBOM.add(tabpageBOMUDF2, 2);
						}
					}
					embeddedFormBOMUDF2.setFormName(bomFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF2);
			}
		} // BOM UDF-2 Form

		if (aName.equals("BOM UDF-2 Text")) {
			bomUdfMessage2 = (String[]) configurationItems.get("BOM UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMUDF2, bomUdfMessage2, "UDF-2");
		} // BOM UDF-2 Text

		if (aName.equals("BOM UDF-3 Form")) {
			bomFormName3 = (String) configurationItems.get("BOM UDF-3 Form");
			if (bomFormName3 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF3) == null) {
						// Index is 1 plus the number of UDF-1 and UDF-2 tabs present: none gives
						// 1, both give 3, exactly one gives 2.
						if ((ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null)
								&& (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) == null)) {
							tabcontrolBOM.add(tabpageBOMUDF3, 1);
						} else if ((ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) != null)
								&& (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) != null)) {
							tabcontrolBOM.add(tabpageBOMUDF3, 3);
						} else {
							tabcontrolBOM.add(tabpageBOMUDF3, 2);
						}
					}
					embeddedFormBOMUDF3.setFormName(bomFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF3);
			}
		} // BOM UDF-3 Form

		if (aName.equals("BOM UDF-3 Text")) {
			bomUdfMessage3 = (String[]) configurationItems.get("BOM UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMUDF3, bomUdfMessage3, "UDF-3");
		} // BOM UDF-3 Text

		if (aName.equals("BOMItem UDF-1 Form")) {
			bomiFormName1 = (String) configurationItems.get("BOMItem UDF-1 Form");
			if (bomiFormName1 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF1);
						tabcontrolBOMI.add(tabpageBOMIUDF1, 1);
					}
					embeddedFormBOMIUDF1.setFormName(bomiFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF1);
			}
		} // BOMItem UDF-1 Form

		if (aName.equals("BOMItem UDF-1 Text")) {
			bomiUdfMessage1 = (String[]) configurationItems.get("BOMItem UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMIUDF1, bomiUdfMessage1, "UDF-1");
		} // BOMItem UDF-1 Text

		if (aName.equals("BOMItem UDF-2 Form")) {
			bomiFormName2 = (String) configurationItems.get("BOMItem UDF-2 Form");
			if (bomiFormName2 != null) {
				try {
					// Same positioning rule as the BOM UDF-2 tab.
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) == null) {
						if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null) {
							tabcontrolBOMI.add(tabpageBOMIUDF2, 1);
						} else {
							tabcontrolBOMI.add(tabpageBOMIUDF2, 2);
						}
					}
					embeddedFormBOMIUDF2.setFormName(bomiFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF2);
			}
		} // BOMItem UDF-2 Form

		if (aName.equals("BOMItem UDF-2 Text")) {
			bomiUdfMessage2 = (String[]) configurationItems.get("BOMItem UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMIUDF2, bomiUdfMessage2, "UDF-2");
		} // BOMItem UDF-2 Text

		if (aName.equals("BOMItem UDF-3 Form")) {
			bomiFormName3 = (String) configurationItems.get("BOMItem UDF-3 Form");
			if (bomiFormName3 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF3) == null) {
						// Same positioning rule as the BOM UDF-3 tab: 1, 2 or 3 by how many
						// earlier UDF tabs are present.
						if ((ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null)
								&& (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) == null)) {
							tabcontrolBOMI.add(tabpageBOMIUDF3, 1);
						} else if ((ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) != null)
								&& (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) != null)) {
							tabcontrolBOMI.add(tabpageBOMIUDF3, 3);
						} else {
							tabcontrolBOMI.add(tabpageBOMIUDF3, 2);
						}
					}
					embeddedFormBOMIUDF3.setFormName(bomiFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF3);
			}
		} // BOMItem UDF-3 Form

		if (aName.equals("BOMItem UDF-3 Text")) {
			bomiUdfMessage3 = (String[]) configurationItems.get("BOMItem UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMIUDF3, bomiUdfMessage3, "UDF-3");
		} // BOMItem UDF-3 Text

		if (aName.equals("BOM Hide Parameter Tab")) {
			value = configurationItems.get("BOM Hide Parameter Tab");
			// A missing value counts as false and shows the tab. A value that is not a Boolean
			// throws ClassCastException, which nothing here catches.
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMParam) == null) {
					tabcontrolBOM.add(tabpageBOMParam);
				}
			}
		} // BOM Hide Parameter Tab

		if (aName.equals("BOM Hide UDA Tab")) {
			value = configurationItems.get("BOM Hide UDA Tab");
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDA) == null) {
					tabcontrolBOM.add(tabpageBOMUDA);
				}
			}
		} // BOM Hide UDA Tab

		if (aName.equals("BOM Hide Extended Revision")) {
			hideExtRev = (Boolean) configurationItems.get("BOM Hide Extended Revision");
			hideExtendedRev(hideExtRev);
		}

		if (aName.equals("BOMItem Hide Parameter Tab")) {
			value = configurationItems.get("BOMItem Hide Parameter Tab");
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIParam) == null) {
					tabcontrolBOMI.add(tabpageBOMIParam);
				}
			}
		} // BOMItem Hide Parameter Tab

		if (aName.equals("BOMItem Hide UDA Tab")) {
			value = configurationItems.get("BOMItem Hide UDA Tab");
			if ((value != null) && ((Boolean) value).booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDA) == null) {
					tabcontrolBOMI.add(tabpageBOMIUDA);
				}
			}
		} // BOMItem Hide UDA Tab
	}

	/**
	 * Applies every configuration item at once. UDF tabs are appended in UDF-1, UDF-2, UDF-3
	 * order, so keeping this sequence is what keeps their order, unlike configurationItemSet,
	 * which inserts by index. An exception outside the inner try blocks skips all remaining steps.
	 */
	protected void configurationLoaded() {
		try {
			bomFormName1 = (String) configurationItems.get("BOM UDF-1 Form");
			if (bomFormName1 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF1) == null) {
						tabcontrolBOM.add(tabpageBOMUDF1);
					}
					embeddedFormBOMUDF1.setFormName(bomFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF1);
			}
			bomUdfMessage1 = (String[]) configurationItems.get("BOM UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMUDF1, bomUdfMessage1, "UDF-1");

			bomFormName2 = (String) configurationItems.get("BOM UDF-2 Form");
			if (bomFormName2 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF2) == null) {
						tabcontrolBOM.add(tabpageBOMUDF2);
					}
					embeddedFormBOMUDF2.setFormName(bomFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF2);
			}
			bomUdfMessage2 = (String[]) configurationItems.get("BOM UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMUDF2, bomUdfMessage2, "UDF-2");

			bomFormName3 = (String) configurationItems.get("BOM UDF-3 Form");
			if (bomFormName3 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDF3) == null) {
						tabcontrolBOM.add(tabpageBOMUDF3);
					}
					embeddedFormBOMUDF3.setFormName(bomFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOM.remove(tabpageBOMUDF3);
			}
			bomUdfMessage3 = (String[]) configurationItems.get("BOM UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMUDF3, bomUdfMessage3, "UDF-3");

			bomiFormName1 = (String) configurationItems.get("BOMItem UDF-1 Form");
			if (bomiFormName1 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF1) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF1);
					}
					embeddedFormBOMIUDF1.setFormName(bomiFormName1);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF1);
			}
			bomiUdfMessage1 = (String[]) configurationItems.get("BOMItem UDF-1 Text");
			setUpMessageForTabPage(tabpageBOMIUDF1, bomiUdfMessage1, "UDF-1");

			bomiFormName2 = (String) configurationItems.get("BOMItem UDF-2 Form");
			if (bomiFormName2 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF2) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF2);
					}
					embeddedFormBOMIUDF2.setFormName(bomiFormName2);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF2);
			}
			bomiUdfMessage2 = (String[]) configurationItems.get("BOMItem UDF-2 Text");
			setUpMessageForTabPage(tabpageBOMIUDF2, bomiUdfMessage2, "UDF-2");

			bomiFormName3 = (String) configurationItems.get("BOMItem UDF-3 Form");
			if (bomiFormName3 != null) {
				try {
					if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDF3) == null) {
						tabcontrolBOMI.add(tabpageBOMIUDF3);
					}
					embeddedFormBOMIUDF3.setFormName(bomiFormName3);
				} catch (Exception e) {
					EventLog.logException(e, this, "configurationItemSet()");
				}
			} else {
				tabcontrolBOMI.remove(tabpageBOMIUDF3);
			}
			bomiUdfMessage3 = (String[]) configurationItems.get("BOMItem UDF-3 Text");
			setUpMessageForTabPage(tabpageBOMIUDF3, bomiUdfMessage3, "UDF-3");

			// If the item is missing, the field becomes null and the tab is shown, replacing the
			// true default.
			bomHideParameterTab = (Boolean) configurationItems.get("BOM Hide Parameter Tab");
			if ((bomHideParameterTab != null) && bomHideParameterTab.booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMParam) == null) {
					tabcontrolBOM.add(tabpageBOMParam);
				}
			}

			bomHideUDATab = (Boolean) configurationItems.get("BOM Hide UDA Tab");
			if ((bomHideUDATab != null) && bomHideUDATab.booleanValue()) {
				tabcontrolBOM.remove(tabpageBOMUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOM.getTabs(), tabpageBOMUDA) == null) {
					tabcontrolBOM.add(tabpageBOMUDA);
				}
			}

			// hideExtRev is null here when the item is missing.
			hideExtRev = (Boolean) configurationItems.get("BOM Hide Extended Revision");
			hideExtendedRev(hideExtRev);

			bomiHideParameterTab = (Boolean) configurationItems.get("BOMItem Hide Parameter Tab");
			if ((bomiHideParameterTab != null) && bomiHideParameterTab.booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIParam);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIParam) == null) {
					tabcontrolBOMI.add(tabpageBOMIParam);
				}
			}

			bomiHideUDATab = (Boolean) configurationItems.get("BOMItem Hide UDA Tab");
			if ((bomiHideUDATab != null) && bomiHideUDATab.booleanValue()) {
				tabcontrolBOMI.remove(tabpageBOMIUDA);
			} else {
				if (ActivityUtility.findTabPage(tabcontrolBOMI.getTabs(), tabpageBOMIUDA) == null) {
					tabcontrolBOMI.add(tabpageBOMIUDA);
				}
			}
		} catch (Exception e) {
			EventLog.logException(e, this, "configurationLoaded()");
		}
	}

	/**
	 * Sets a UDF tab's label. The array needs at least two entries: [0] selects the message set
	 * and [1] the message id, with defValue as the fallback text. A null array or one with a
	 * single entry, such as {"X"}, gives the plain label defValue.
	 */
	protected void setUpMessageForTabPage(TabPage aTabPage, String[] udfMessage, String defValue) {
		if ((udfMessage != null) && (udfMessage.length > 1)) {
			aTabPage.setMessages(UIUtilities.getMessagesHolder(aTabPage, udfMessage[0]));
			aTabPage.setTextId(UIUtilities.getMessageIdHolder(aTabPage, udfMessage[1]));
			aTabPage.setText(UIUtilities.getMessage(aTabPage, udfMessage[1], defValue, (Object[]) null));
		} else {
			aTabPage.setText(defValue);
		}
	}

	protected void initConfig() {
		// Registers the default values so the hide items exist before any configuration is loaded.
		setConfigurationItem("BOM Hide Extended Revision", hideExtRev);
		setConfigurationItem("BOM Hide Parameter Tab", bomHideParameterTab);
		setConfigurationItem("BOM Hide UDA Tab", bomHideUDATab);
		setConfigurationItem("BOMItem Hide Parameter Tab", bomiHideParameterTab);
		setConfigurationItem("BOMItem Hide UDA Tab", bomiHideUDATab);
		setConfigurationItem("ApplicationName", "Customer_Application");
	}

	/**
	 * One input, the ProcessBillOfMaterials to edit.
	 */
	public ItemDescriptor[] inputDescriptors() {
		return new ItemDescriptor[] { ItemDescriptor.createItemDescriptor(getClass(), "BOM Object",
				ProcessBillOfMaterials.class, new Object[] { "shortDescription",
						"The Bill Of Material Object to edit" }) };
	}

	public ItemDescriptor[] outputDescriptors() {
		// Null means the activity declares no outputs.
		return null;
	}

	public String getActivityDescription() {
		return CPGVersionInfoHelper.getVersionInfo()
				+ "- This Activity is an editor for FTPC Process Bill of Materials Objects.";
	}
}
