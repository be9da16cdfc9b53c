package com.talvaria.af.utility;

import com.allevia.compatibility.client.ActivitySetStep;
import com.allevia.compatibility.client.Application;
import com.allevia.compatibility.client.ApplicationLogItem;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.pnuts.Functions;
import com.talvaria.activity.IActivity;

import java.util.List;

/******************************************************************************************
 * The class <code>ApplicationLogger</code> is the companion class of the
 * <code>ApplicationLogging</code> data editor. The goal of this class to make it easier
 * to issue custom application messages that can be written to the establish Log
 * Items contained in the <code>ApplicationLogging</code> data editor. In order
 * log messages you have to simple perform the following: - Contruct and
 * ApplicationLogger instance - Call the write() method with the message
 * ********************************************************************************************
 */
public class ApplicationLogger {
	/**
	 * These names are path segments joined with DELIMITER. For example, an application "App" and
	 * production line "L1" give "App/ApplicationLogging/FoundationObjects/L1".
	 */
	public static final String APPLICATION_LOGGING = "ApplicationLogging";
	public static final String FOUNDATION_OBJECTS = "FoundationObjects";
	public static final String ORDER_MANAGEMENT = "OrderManagement";
	public static final String ORDER_EXECUTION = "OrderExecution";
	public static final String INVENTORY_MANAGEMENT = "InventoryManagement";
	public static final String EDITORS = "Editors";
	public static final String DELIMITER = "/";

	private String activityClassName;
	private String activitySetStepName;
	private ApplicationLogItem logItem;
	private Functions function;

	/******************************************************************************************
	 * 
	 * @param activity
	 *            - The activity that is logging the message
	 * @param function
	 *            - Give a function with a valid database connection
	 * @param applicationName
	 *            - The name of the MES application
	 * @param foundationObject
	 *            - The foundation object that should receive the message (a
	 *            valid application Log Item must have been established in the
	 *            ApplicationLogging data editor that maps the foundation object
	 *            to it's associated log item
	 ******************************************************************************************/
	public ApplicationLogger(IActivity activity, Functions function, String applicationName,
			Keyed foundationObject) {
		this.function = function;

		// The activity and function must be non-null: both are dereferenced here with no check.
		activityClassName = activity.getClass().getSimpleName();
		ActivitySetStep step = activity.getActivitySetStep();
		// The step is optional. Without one, write() leaves out the "Step = " prefix.
		if (step != null) {
			activitySetStepName = step.getName();
		}

		// Resolves the application log item
		Application application = function.getApplication(applicationName);
		// The log item stays null when the application or the foundation object is missing. Every
		// later write() then does nothing.
		if (application != null && foundationObject != null) {
			logItem = getApplicationLogItemByFO(application, foundationObject);
		}

	}

	/******************************************************************************************
	 * 
	 * @param activity
	 *            - The activity that is logging the message
	 * @param function
	 *            - Give a function with a valid database connection
	 * @param applicationName
	 *            - The name of the MES application
	 * @param topLevel
	 *            - The "Top Level" Application Log Item that the message should
	 *            be written to See the constants defined in this class
	 ******************************************************************************************/
	public ApplicationLogger(IActivity activity, Functions function, String applicationName,
			String topLevel) {
		this.function = function;

		activityClassName = activity.getClass().getSimpleName();
		ActivitySetStep step = activity.getActivitySetStep();
		if (step != null) {
			activitySetStepName = step.getName();
		}

		// Resolves the application log item
		Application application = function.getApplication(applicationName);
		// topLevel is not checked. A null value is concatenated as the text "null" into the lookup
		// path.
		if (application != null) {
			logItem = getTopLevelLogItem(application, topLevel);
		}

	}

	/******************************************************************************************
	 * Wites a message to the logging item (see constructors) enhancing the
	 * message up either an activityName/message pair, or if a step object is
	 * being used, then a step/activityName/message combination is used instead
	 * 
	 * @param message
	 *            - The message to be logged
	 ******************************************************************************************/
	public void write(String message) {
		// Null messages and a missing log item are dropped, and any exception is swallowed, so
		// logging never fails the caller.
		try {

			if (logItem != null && message != null) {
				String formattedMsg;

				if (activitySetStepName != null) {
					// For example, step "S1", activity "MyActivity" and message "hi" give "Step =
					// S1; ActivityName = MyActivity; Message = hi".
					formattedMsg = "Step = " + activitySetStepName+"; "+"ActivityName = " + activityClassName + "; " + "Message = " + message;
				} else {
					formattedMsg = "ActivityName = " + activityClassName + "; " + "Message = " + message;
				}
				
				function.writeApplicationLogMessage(logItem, formattedMsg);
				

			}

		} catch (Exception ex) {

			// Failures are ignored quietly

		}
	}

	/******************************************************************************************
	 * 
	 * @param application
	 *            - The MES application
	 * @param foundationObject
	 *            - The foundation object as its passed into the activity
	 * @return - The application Log Item that corresponds to the foundation
	 *         object or NULL if none can be found
	 ******************************************************************************************/
	private ApplicationLogItem getApplicationLogItemByFO(Application application,
			Keyed foundationObject) {

		if (application != null && foundationObject != null) {

			// "PathName" is the path syntax used within the Client Class Library
			// to reference the location
			// of a specific log item
			String pathName;

			// Base path "<application>/ApplicationLogging/FoundationObjects". Each level of the
			// plant hierarchy adds one segment below it.
			pathName = application.getName() + DELIMITER + APPLICATION_LOGGING + DELIMITER
					+ FOUNDATION_OBJECTS;

			// Test to see if the lower level child nodes exists
			if (foundationObject instanceof ProductionLine) {
				ProductionLine foProductionLine = (ProductionLine) foundationObject;

				return application.getApplicationLogItem(pathName + DELIMITER
						+ foProductionLine.getName());


			} else {
				if (foundationObject instanceof WorkCenter) {

					WorkCenter foWorkCenter = (WorkCenter) foundationObject;
					ProductionLine objProductionLine = foWorkCenter.getProductionLine();

					// A work center with no production line has no log item, so the method returns
					// null.
					if (objProductionLine != null) {

						return application.getApplicationLogItem(pathName + DELIMITER
								+ objProductionLine.getName() + DELIMITER +
								foWorkCenter.getName());

					}

				} else {

					if (foundationObject instanceof Equipment) {

						Equipment foEquipment = (Equipment) foundationObject;

						WorkCenter objWorkCenter = foEquipment.getWorkCenter();
						// This guards against equipment with no work center. Both the work center
						// and the line must exist to build the three-segment path.
						ProductionLine objProductionLine = (objWorkCenter == null) ? null
								: objWorkCenter.getProductionLine();

						if (objProductionLine != null) {

							return application.getApplicationLogItem(pathName + DELIMITER
									+ objProductionLine.getName() + DELIMITER +
									objWorkCenter.getName() + DELIMITER + foEquipment.getName());

						}
					}

				}
			}

		}

		return null;

	}

	/******************************************************************************************
	 * 
	 * @param application
	 *            - The MES application
	 * @return - The top level FoundationObjects application log item
	 ******************************************************************************************/
	private ApplicationLogItem getFoundationObjectsLogItem(Application application) {
		// Shortcut for the FoundationObjects top-level item under ApplicationLogging.
		return getTopLevelLogItem(application, FOUNDATION_OBJECTS);
	}

	/******************************************************************************************
	 * 
	 * @param application
	 *            - The MES application
	 * @param topLevelItem
	 *            - The name of the top level log item under ApplicationLogging
	 * @return - The top level application log item
	 ******************************************************************************************/
	private ApplicationLogItem getTopLevelLogItem(Application application, String topLevelItem) {
		if (application != null) {
			// For example, application "App" with topLevelItem "Editors" gives
			// "App/ApplicationLogging/Editors".
			String pathName = application.getName() + DELIMITER + APPLICATION_LOGGING + DELIMITER
					+ topLevelItem;
			return application.getApplicationLogItem(pathName);
		}

		return null;
	}

	/******************************************************************************************
	 * 
	 * @param parent
	 *            application log item
	 * @param logItemName
	 *            - The name of the immediate child logging item whom you wish
	 *            to return
	 * @return - The immediate child log item
	 ******************************************************************************************/
	private ApplicationLogItem getImmediateChildLogItemByName(ApplicationLogItem parent,
			String logItemName) {
		// The parent must be non-null. Children are scanned in list order, and the first whose
		// name equals logItemName exactly (case-sensitive) is returned. Null entries are skipped,
		// and the method returns null when nothing matches.
		List<?> applicationLogItems = parent.getApplicationLogItems();

		for (int i = 0; i < applicationLogItems.size(); i++) {
			ApplicationLogItem item = (ApplicationLogItem) applicationLogItems.get(i);

			if (item != null && item.getName().equals(logItemName)) {
				return item;
			}

		}

		return null;
	}

}
