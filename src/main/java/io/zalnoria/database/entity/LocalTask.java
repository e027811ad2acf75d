/*
 * A Room row for the "LocalTask" table holding one task, keyed by its string _id. It carries the
 * task's subject, deadline and unread flag, its owner, instance and process identifiers and
 * titles, location strings, seen and unseen alarm and comment counters, state, survey link and a
 * list of labels.
 */
package io.zalnoria.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "LocalTask")
public class LocalTask implements Serializable {

    /**
     * Room requires a non-null value for a String primary key, so every row must set _id before it
     * is inserted.
     */
    @PrimaryKey
    @NonNull
    public String _id;
    public String subject;
    public String deadline;
    public boolean unRead;
    public String userOwnerfirstName;
    public String userOwnerlastName;
    public String instanceId;
    public String instanceTitle;
    public String instanceDate;
    public String instanceChangeDate;
    public int instanceNo;
    public String userOwnerId;
    public String processId;
    public String processTitle;
    public String processVersionId;
    public String processVersionTitle;
    public String firstName;
    public String lastName;
    public String mlong;
    public String lat;
    public String userId;
    public int alarmUnSeenNo;
    public int alarmSeenNo;
    public int commentSeenNo;
    public int commentUnSeenNo;
    public String stateId;
    public String state;
    public String surveyId;
    /**
     * Starts as an empty list, so a newly built task has no labels rather than a null list.
     */
    public List<Label> labels = new ArrayList<>();

    /**
     * One label, made of two string lists, color and text. Both lists start empty.
     */
    public static class Label {
        public List<String> color = new ArrayList<>();
        public List<String> text = new ArrayList<>();
    }
}
