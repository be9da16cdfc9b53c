/*
 * Turns foundation objects into temporary task groups, gathers task groups listed in a UDA, and
 * removes the temporary groups again. buildTaskGroups checks each element's client type. The
 * matching overload wraps the element in its Foundation counterpart. The shared builder then
 * creates one task group plus one task per foundation function, each stamped with the TEMPORARY
 * category and carrying the original keyed object as a transient property. getFoundationObject
 * reads that property back from a group or task. cleanup deletes a group and its tasks only when
 * they carry TEMPORARY. Building and cleanup log failures to EventLog and report them only as a
 * missing or null result.
 */
package com.talvaria.af.utility;

import com.allevia.compatibility.client.ActivitySetTask;
import com.allevia.compatibility.client.Carrier;
import com.allevia.compatibility.client.Equipment;
import com.allevia.compatibility.client.INamedUDA;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.ProductionLine;
import com.allevia.compatibility.client.StorageUnit;
import com.allevia.compatibility.client.StorageZone;
import com.allevia.compatibility.client.TaskGroup;
import com.allevia.compatibility.client.TaskItem;
import com.allevia.compatibility.client.WorkCenter;
import com.allevia.compatibility.manager.ActivitySetTaskManager;
import com.allevia.compatibility.manager.TaskGroupManager;
import com.allevia.core.eventlog.EventLog;
import com.talvaria.af.foundation.object.AbstractFoundationObject;
import com.talvaria.af.foundation.object.FoundationCarrier;
import com.talvaria.af.foundation.object.FoundationEquipment;
import com.talvaria.af.foundation.object.FoundationFunction;
import com.talvaria.af.foundation.object.FoundationProductionLine;
import com.talvaria.af.foundation.object.FoundationStorageUnit;
import com.talvaria.af.foundation.object.FoundationStorageZone;
import com.talvaria.af.foundation.object.FoundationWorkCenter;

import java.util.List;
import java.util.Vector;

public class ConsoleUtilities
{
	/** this key is used to identify the tempoary TaskGroup from the permenate ones */
	static final String TEMPORARY = "D e l e t e O n S h u t d o w n";
	/**
	 * Transient property key under which each built group and task keeps its keyed object;
	 * getFoundationObject reads it back with the same key.
	 */
	static final String TRANSIENT_FOUNDATION_OBJECT = "FoundationObject";
	/** system UDA used to retrive task groups */
	static final String UDA_TASK_GROUPS = "FS_TASK_GROUPS";
	
// TASK GROUP UTILITIES _______________________________________________________________________
	/******************************************************************************************
	 * get task group uda of resource and append to list
	 * 
	 * @param objNamedUDA
	 * @param listTaskGroups
	 ******************************************************************************************/
	public static void addTaskGroups(INamedUDA objNamedUDA, List<TaskGroup> listTaskGroups)
	{
		// A null UDA holder leaves the list unchanged.
		if (objNamedUDA != null)
		{
			try
			{
				Object objResult = objNamedUDA.getUDA(UDA_TASK_GROUPS);
				
				// Only a List value is used; a missing UDA or any other value type adds nothing.
				if (objResult instanceof List<?>)
				{
					// Casts to Keyed to reach the server's task group manager; a holder that is
					// not Keyed throws here, and the catch below logs it without adding anything.
					TaskGroupManager objManager = ((Keyed)objNamedUDA).getServerImpl().getTaskGroupManager();
				
					for (Object objObject : (List<?>)objResult)
					{
						// Entries may be group names or TaskGroup objects. Names are resolved
						// through the manager, and anything that does not come back as a TaskGroup
						// is skipped by the check below.
						if (objObject instanceof String)
						{
							objObject = objManager.getObject((String)objObject);
						}
						
						// contains keeps the list free of duplicates by equals, so calling this
						// for several resources that share a group adds that group once.
						if (objObject instanceof TaskGroup && !listTaskGroups.contains(objObject))
						{
							listTaskGroups.add((TaskGroup)objObject);
						}
					}
				}
			}
			catch(Throwable objThrowable)
			{
				// An error midway keeps the groups already appended before it.
				EventLog.logException(objThrowable, ConsoleUtilities.class, "addTaskGroups(" + objNamedUDA + ")");
			}
		}
	}
	/******************************************************************************************
	 * determines which kind of node it is and provides a task group for that node
	 * This allows the input to be an object model of more than one node
	 * 
	 * @param listFoundationObjects
	 * @return
	 ******************************************************************************************/
	public static List<TaskGroup> buildTaskGroups(List<?> listFoundationObjects)
	{
		// Always returns a list, empty for null or empty input.
		List<TaskGroup> listResults = new Vector<TaskGroup>();
		
		if (listFoundationObjects != null)
		{
			for (Object objFoundationObject : listFoundationObjects)
			{
				TaskGroup objTaskGroup = null;
				
				// The first matching instanceof wins; elements of none of these six types, and
				// nulls, contribute nothing.
				if (objFoundationObject instanceof ProductionLine)
				{
					objTaskGroup = buildTaskGroup((ProductionLine)objFoundationObject);
				}
				else if (objFoundationObject instanceof WorkCenter)
				{
					objTaskGroup = buildTaskGroup((WorkCenter)objFoundationObject);
				}
				else if (objFoundationObject instanceof Equipment)
				{
					objTaskGroup = buildTaskGroup((Equipment)objFoundationObject);
				}
				else if (objFoundationObject instanceof StorageUnit)
				{
					objTaskGroup = buildTaskGroup((StorageUnit)objFoundationObject);
				}
				else if (objFoundationObject instanceof StorageZone)
				{
					objTaskGroup = buildTaskGroup((StorageZone)objFoundationObject);
				}
				else if (objFoundationObject instanceof Carrier)
				{
					objTaskGroup = buildTaskGroup((Carrier)objFoundationObject);
				}
				
				// Null comes back when the node has no functions or its build failed, so the
				// result can be shorter than the input and is not index-aligned with it.
				if (objTaskGroup != null)
				{
					listResults.add(objTaskGroup);
				}
			}
		}
		
		return listResults;
	}
	/******************************************************************************************
	 * 
	 * @param objFoundationObject
	 * @return
	 * @throws Exception 
	 ******************************************************************************************/
	private static TaskGroup buildTaskGroup(AbstractFoundationObject objFoundationObject) throws Exception
	{
		TaskGroup objResult = null;

		// No group is created for a null object or one with no functions; the caller then gets
		// null.
		if (objFoundationObject != null && !objFoundationObject.getFunctions().isEmpty())
		{
			Keyed objKeyedObject = objFoundationObject.getKeyedObject();
			ActivitySetTaskManager objActivitySetTaskManager = objKeyedObject.getServerImpl().getActivitySetTaskManager();
			// Tasks are created through the keyed object's server and the group through the
			// foundation object's server.
			TaskGroupManager objTaskGroupManager = objFoundationObject.getServerImpl().getTaskGroupManager();
			
			// The group name is the object name followed by its hash code. E.g. name "Line1" with
			// hash 4711 gives "Line14711", which keeps groups for same-named objects apart unless
			// their hashes match.
			objResult = objTaskGroupManager.creatTaskGroup(objKeyedObject.getName() + objKeyedObject.hashCode());
			
			objResult.setCategory(TEMPORARY);
			objResult.setShortDescription(objKeyedObject.getName());
			objResult.setToolTip(objKeyedObject.getName());
			// Stored so getFoundationObject can hand the keyed object back from the group.
			objResult.setTransientProperty(TRANSIENT_FOUNDATION_OBJECT, objKeyedObject);
			
			for (FoundationFunction objFoundationFunction : objFoundationObject.getFunctions())
			{
				// One task per foundation function, named the same way: the function name plus the
				// function object's hash code.
				ActivitySetTask objTask = objActivitySetTaskManager.createActivitySetTask(objFoundationFunction.getFunctionName() + objFoundationFunction.hashCode());
				
				objTask.setCategory(TEMPORARY);
				objTask.setShortDescription(objFoundationFunction.getFunctionName());
				objTask.setToolTip(objFoundationFunction.getFunctionName());
				objTask.setTransientProperty(TRANSIENT_FOUNDATION_OBJECT, objKeyedObject);
				
				// Uses the first task item the new task already holds; an empty item list throws,
				// which the calling overload logs before returning null.
				TaskItem objTaskItem = (TaskItem)objTask.getTaskItems().get(0);
				
				// map activity
				objTaskItem.setActivitySet(objFoundationFunction.getActivitySet());
				
				// Links the task to the group, which is how cleanup later reaches it through
				// getTasks.
				objResult.addTaskGroupTaskRelationship(objTask);
			}
		}

		return objResult;
	}
	/******************************************************************************************
	 * 
	 * @param objCarrier
	 * @return
	 ******************************************************************************************/
	private static TaskGroup buildTaskGroup(Carrier objCarrier)
	{
		TaskGroup objResult = null;
		
		if (objCarrier != null)
		{
			try
			{
				// Every per-type overload has this shape: wrap the client object with its
				// Foundation factory, build, and turn any Throwable into a log entry and null, so
				// one bad node does not stop buildTaskGroups.
				objResult = buildTaskGroup(FoundationCarrier.getFoundationCarrier(objCarrier));
			}
			catch(Throwable objThrowable)
			{
				EventLog.logException(objThrowable, ConsoleUtilities.class, "buildTaskGroup(" + objCarrier + ")");
			}
		}
		
		return objResult;
	}
	/******************************************************************************************
	 * 
	 * @param objEquipment
	 * @return
	 ******************************************************************************************/
	private static TaskGroup buildTaskGroup(Equipment objEquipment)
	{
		TaskGroup objResult = null;
		
		if (objEquipment != null)
		{
			try
			{
				objResult = buildTaskGroup(FoundationEquipment.getFoundationEquipment(objEquipment));
			}
			catch(Throwable objThrowable)
			{
				EventLog.logException(objThrowable, ConsoleUtilities.class, "buildTaskGroup(" + objEquipment + ")");
			}
		}
		
		return objResult;
	}
	/******************************************************************************************
	 * 
	 * @param objWorkCenter
	 * @return
	 ******************************************************************************************/
	public static TaskGroup buildTaskGroup(WorkCenter objWorkCenter)
	{
		TaskGroup objResult = null;
		
		if (objWorkCenter != null)
		{
			try
			{
				// Unlike its sibling overloads this one is public, so a single work center can be
				// built directly, with the same null-on-failure result.
				objResult = buildTaskGroup(FoundationWorkCenter.getFoundationWorkCenter(objWorkCenter));
			}
			catch(Throwable objThrowable)
			{
				EventLog.logException(objThrowable, ConsoleUtilities.class, "buildTaskGroup(" + objWorkCenter + ")");
			}
		}
		
		return objResult;
	}
	/******************************************************************************************
	 * 
	 * @param objProductionLine
	 * @return
	 ******************************************************************************************/
	private static TaskGroup buildTaskGroup(ProductionLine objProductionLine)
	{
		TaskGroup objResult = null;
		
		if (objProductionLine != null)
		{
			try
			{
				objResult = buildTaskGroup(FoundationProductionLine.getFoundationProductionLine(objProductionLine));
			}
			catch(Throwable objThrowable)
			{
				EventLog.logException(objThrowable, ConsoleUtilities.class, "buildTaskGroup(" + objProductionLine + ")");
			}
		}
		
		return objResult;
	}
	/******************************************************************************************
	 * 
	 * @param objStorageUnit
	 * @return
	 ******************************************************************************************/
	private static TaskGroup buildTaskGroup(StorageUnit objStorageUnit)
	{
		TaskGroup objResult = null;
		
		if (objStorageUnit != null)
		{
			try
			{
				objResult = buildTaskGroup(FoundationStorageUnit.getFoundationStorageUnit(objStorageUnit));
			}
			catch(Throwable objThrowable)
			{
				EventLog.logException(objThrowable, ConsoleUtilities.class, "buildTaskGroup(" + objStorageUnit + ")");
			}
		}
		
		return objResult;
	}
	/******************************************************************************************
	 * 
	 * @param objStorageZone
	 * @return
	 ******************************************************************************************/
	private static TaskGroup buildTaskGroup(StorageZone objStorageZone)
	{
		TaskGroup objResult = null;
		
		if (objStorageZone != null)
		{
			try
			{
				objResult = buildTaskGroup(FoundationStorageZone.getFoundationStorageZone(objStorageZone));
			}
			catch(Throwable objThrowable)
			{
				EventLog.logException(objThrowable, ConsoleUtilities.class, "buildTaskGroup(" + objStorageZone + ")");
			}
		}
		
		return objResult;
	}
	/******************************************************************************************
	 * 
	 * @param objTaskGroup
	 ******************************************************************************************/
	public static void cleanup(TaskGroup objTaskGroup)
	{
		// Only groups carrying the TEMPORARY category are deleted; null or any other category does
		// nothing.
		if (objTaskGroup != null && TEMPORARY.equals(objTaskGroup.getCategory()))
		{
			try
			{
				// The task list is read before the group is deleted, and the loop below works from
				// that list rather than from the deleted group.
				List<ActivitySetTask> listTasks = objTaskGroup.getTasks();
				
				objTaskGroup.Delete(null, null, null);
				
				for (ActivitySetTask objTask : listTasks)
				{
					// Tasks are deleted only when they also carry TEMPORARY, so a task linked into
					// this group from elsewhere survives.
					if (TEMPORARY.equals(objTask.getCategory()))
					{
						objTask.Delete(null, null, null);
					}
				}
			}
			catch(Throwable objThrowable)
			{
				// An error stops the loop, leaving any later tasks undeleted.
				EventLog.logException(objThrowable, ConsoleUtilities.class, "cleanup(" + objTaskGroup + ")");
			}
		}
	}
	/******************************************************************************************
	 * returns the transient object related to the task group or ask
	 * returns the actual object created by the system not the keyed saved in the database
	 *  
	 * @param objKeyed task group or task object
	 * @return
	 ******************************************************************************************/
	public static Object getFoundationObject(Keyed objKeyed)
	{
		// Only tasks and groups are checked; any other Keyed, or null, yields null.
		if (objKeyed instanceof ActivitySetTask || objKeyed instanceof TaskGroup)
		{
			return objKeyed.getTransientProperty(TRANSIENT_FOUNDATION_OBJECT);
		}
		
		return null;
	}
}
