/*
 * One transition option: its id, source and target state ids, a title and an enabled flag.
 */
package io.zalnoria.model.tasklist.Action;

public class States {

    public String _id;

    public String fromStateId;

    public String toStateId;

    public String title;

    public boolean enable;

}
