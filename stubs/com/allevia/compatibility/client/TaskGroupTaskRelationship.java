// Stand-in of the host platform: a task of a task group with its place in the group's order.
package com.allevia.compatibility.client;

public class TaskGroupTaskRelationship {
    private final Task task;
    private final int taskOrder;

    TaskGroupTaskRelationship(Task task, int taskOrder) {
        this.task = task;
        this.taskOrder = taskOrder;
    }
    public Task getTask() { return task; }
    public int getTaskOrder() { return taskOrder; }
}
