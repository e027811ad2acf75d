/*
 * Plain holder of a source state id, instance id and task id, sent to ask which transitions leave
 * that state.
 */
package io.zalnoria.model.tasklist.Action;

public class GetTransitionFromStateIdRequest {

    public String fromStateId;
    public String instanceId;
    public String taskId;

}
