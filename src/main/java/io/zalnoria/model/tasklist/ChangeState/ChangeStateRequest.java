/*
 * Request data for moving a task along a transition, with an explanatory description.
 */
package io.zalnoria.model.tasklist.ChangeState;

public class ChangeStateRequest {

    public String description;
    public String transitionId;
    public String taskId;
    public String bpminstanceId;

}
