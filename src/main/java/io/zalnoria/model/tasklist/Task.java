/*
 * One task row in a task-list reply, combining instance, state, process, owner and assignee
 * details with comment and alarm counters, labels and a location. All values arrive under the JSON
 * keys named in the annotations, and most of them, dates included, are kept as strings.
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Task {

    @SerializedName("_id")
    public String _id;
    @SerializedName("body")
    public String body;
    @SerializedName("instanceId")
    public String instanceId;
    @SerializedName("instanceChangeDate")
    public String instanceChangeDate;
    @SerializedName("instanceDate")
    public String instanceDate;
    @SerializedName("deadline")
    public String deadline;
    @SerializedName("state")
    public String state;
    @SerializedName("stateId")
    public String stateId;
    @SerializedName("stateName")
    public String stateName;
    @SerializedName("processTitle")
    public String processTitle;
    @SerializedName("processVersionTitle")
    public String processVersionTitle;
    @SerializedName("instanceTitle")
    public String instanceTitle;
    /**
     * A primitive int, so a missing key leaves 0, which cannot be told apart from a real 0.
     */
    @SerializedName("instanceNo")
    public int instanceNo;
    @SerializedName("userOwnerfirstName")
    public String userOwnerfirstName;
    @SerializedName("userOwnerlastName")
    public String userOwnerlastName;
    @SerializedName("userOwnerId")
    public String userOwnerId;
    @SerializedName("subject")
    public String subject;
    /**
     * Starts empty, so an absent "labels" key gives an empty list instead of null.
     */
    @SerializedName("labels")
    public List<Label> labels = new ArrayList<>();
    @SerializedName("processVersionId")
    public String processVersionId;
    @SerializedName("processId")
    public String processId;
    /**
     * The four counters split comments and alarms into seen and unseen, and each one defaults to 0
     * when its key is absent.
     */
    @SerializedName("commentSeenNo")
    public int commentSeenNo;
    @SerializedName("commentUnSeenNo")
    public int commentUnSeenNo;
    @SerializedName("alarmSeenNo")
    public int alarmSeenNo;
    @SerializedName("alarmUnSeenNo")
    public int alarmUnSeenNo;
    @SerializedName("userId")
    public String userId;
    /**
     * Separate from the userOwner fields above, so the owner and this user can be different people
     * on the same task.
     */
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    /**
     * Primitive flags default to false when their keys are absent.
     */
    @SerializedName("unRead")
    public boolean unRead;
    @SerializedName("isDone")
    public boolean isDone;
    @SerializedName("isCanceled")
    public boolean isCanceled;
    @SerializedName("lat")
    public String lat;
    /**
     * The JSON key "long" is a Java keyword and cannot be a field name, so the annotation maps it
     * to mlong.
     */
    @SerializedName("long")
    public String mlong;
    @SerializedName("surveyId")
    public String surveyId;

    /**
     * Each label holds lists of texts and colors, unlike the single strings in the request's label
     * type.
     */
    public static class Label {

        @SerializedName("text")
        public List<String> text = new ArrayList<>();
        @SerializedName("color")
        public List<String> color = new ArrayList<>();

    }

}
