/*
 * Reply listing an instance's transitions under "result", each with its users, dates, state title
 * and duration. DurationTime is declared here and reused by the progress reply.
 */
package io.zalnoria.model.tasklist.TransitionList;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;

import java.util.List;

public class GetTransitionListResponse extends TaxResult {

    @SerializedName("result")
    public List<Transition> result;

    /**
     * Several first- and last-name pairs come from different keys (actionUser, userAction and
     * plain), and each is filled only from its own key.
     */
    public static class Transition {

        @SerializedName("_id")
        public String _id;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("actionUserFirstName")
        public String actionUserFirstName;
        @SerializedName("actionUserLastName")
        public String actionUserLastName;
        @SerializedName("userId")
        public String userId;
        @SerializedName("startDate")
        public String startDate;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("stateTitle")
        public String stateTitle;
        @SerializedName("transitionId")
        public String transitionId;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("userActionFirstName")
        public String userActionFirstName;
        @SerializedName("userActionLastName")
        public String userActionLastName;
        @SerializedName("durationTime")
        public DurationTime durationTime;

    }

    /**
     * A duration as a numeric val plus a time string; it is shared with
     * GetProgressListResponse.Progress.
     */
    public static class DurationTime {

        /**
         * A float, so it is 0 when the key is missing.
         */
        @SerializedName("val")
        public float val;
        @SerializedName("time")
        public String time;

    }

}
