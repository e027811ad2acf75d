/*
 * Reply listing the recorded progress steps of an instance, one Progress per step under "result".
 * Each step describes the source and target states, the transition taken, the acting user and how
 * long the step lasted.
 */
package io.zalnoria.model.tasklist.ShowProgress;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;
import io.zalnoria.model.tasklist.TransitionList.GetTransitionListResponse;

import java.util.List;

public class GetProgressListResponse extends TaxResult {

    @SerializedName("result")
    public List<Progress> result;

    /**
     * Non-static inner class, so each Progress keeps a reference to an enclosing
     * GetProgressListResponse, and code outside the class needs outer.new Progress() to create
     * one.
     */
    public class Progress {

        @SerializedName("description")
        public String description;
        @SerializedName("creationDate")
        public String creationDate;
        /**
         * Boxed, so a missing key leaves it null rather than false.
         */
        @SerializedName("fromStateIsDone")
        public Boolean fromStateIsDone;
        @SerializedName("fromStateTitle")
        public String fromStateTitle;
        @SerializedName("fromStateColor")
        public String fromStateColor;
        @SerializedName("fromStateId")
        public String fromStateId;
        @SerializedName("fromStateType")
        public String fromStateType;
        @SerializedName("toStateType")
        public String toStateType;
        @SerializedName("toStateTitle")
        public String toStateTitle;
        @SerializedName("toStateColor")
        public String toStateColor;
        @SerializedName("toStateId")
        public String toStateId;
        @SerializedName("transitionId")
        public String transitionId;
        @SerializedName("transitionName")
        public String transitionName;
        /**
         * The JSON key is all lowercase, so it must stay exactly as written for the value to bind.
         */
        @SerializedName("transitiontitle")
        public String transitiontitle;

        @SerializedName("userActId")
        public String userActId;
        @SerializedName("userActFirstName")
        public String userActFirstName;
        /**
         * The field name and JSON key share this exact spelling, so renaming either one without
         * the other stops the value from binding.
         */
        @SerializedName("userActLasttName")
        public String userActLasttName;
        /**
         * Reuses the DurationTime type from GetTransitionListResponse, so any change to that class
         * also changes how this field is read.
         */
        @SerializedName("durationTime")
        public GetTransitionListResponse.DurationTime durationTime;
    }

}
