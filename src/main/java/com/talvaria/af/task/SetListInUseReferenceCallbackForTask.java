/*
 * Gathers the distinct non-null objects a Task refers to. It starts with the task's message pack,
 * permitted privilege and two images, then takes the filter, form, activity set, two images and
 * three access privileges of each task item, and ends with the image of each display item. Entries
 * keep first-seen order and are de-duplicated with List.contains, which compares using equals. Any
 * input that is not a Task yields an empty list.
 */
package com.talvaria.af.task;

import com.allevia.compatibility.client.DisplayItem;
import com.allevia.compatibility.client.Task;
import com.allevia.compatibility.client.TaskItem;
import com.talvaria.af.ui.control.ISetListInUseReferenceCallback;

import java.util.List;
import java.util.Vector;

public class SetListInUseReferenceCallbackForTask implements
        ISetListInUseReferenceCallback {


    /**
     * Duplicates across these groups collapse: if a task item uses the task's small image, that
     * image appears once, at the position where the task first added it.
     */
    public List getReferences(Object entityObject) {
        List result = new Vector();


        if (entityObject instanceof Task) {

            Task task = (Task)entityObject;
            Object[] objList =
            { task.getMessagePack(), task.getTaskPermittedPrivilege(),
              task.getSmallImage(), task.getLargeImage() };

            for (int i = 0; i < objList.length; i++) {
                if (objList[i] != null && !result.contains(objList[i]))
                    result.add(objList[i]);
            }

            Vector taskItems = task.getTaskItems();
            for (int i = 0; i < taskItems.size(); i++) {
                // Each element of getTaskItems is cast to TaskItem, and its getters are called
                // without a null check.
                TaskItem taskItem = (TaskItem)taskItems.get(i);

                objList = new Object[]
                          {
                          taskItem.getFilter(), taskItem.getForm(),
                          taskItem.getActivitySet(), taskItem.getLargeImage(),
                          taskItem.getSmallImage(),
                          taskItem.getAccessPrivilege1(),
                          taskItem.getAccessPrivilege2(),
                          taskItem.getAccessPrivilege3() };

                for (int j = 0; j < objList.length; j++) {
                    if (objList[j] != null && !result.contains(objList[j]))
                        result.add(objList[j]);
                }


            }

            Vector dispItems = task.getDisplayItems();
            for (int i = 0; i < dispItems.size(); i++) {
                DisplayItem dispItem = (DisplayItem)dispItems.get(i);
                // Unlike task items, display items are checked for null before their image is
                // read.
                if (dispItem != null && dispItem.getImage() != null &&
                    !result.contains(dispItem.getImage()))
                    result.add(dispItem.getImage());
            }

        }
        return result;
    }


    /**
     * Returns a fixed true whatever entity the references were built for.
     */
    public boolean noReferencesCaching() {
        return true;
    }

}
