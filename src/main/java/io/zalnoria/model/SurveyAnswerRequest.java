/*
 * Request body of answers to one survey, sent with survey, process, instance, state and user ids.
 * Each Answers entry ties a chosen choice to its question and group, with optional free text,
 * images and a location.
 */
package io.zalnoria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyAnswerRequest {

    @SerializedName("answers")
    public List<Answers> answers;
    @SerializedName("surveyId")
    public String surveyId;
    @SerializedName("processId")
    public String processId;
    @SerializedName("instanceId")
    public String instanceId;
    @SerializedName("stateId")
    public String stateId;
    @SerializedName("userId")
    public String userId;

    public static class Answers {
        @SerializedName("choiceTitle")
        public String choiceTitle;
        @SerializedName("choiceId")
        public String choiceId;
        /**
         * The JSON key "explain" fills choiceExplain, while the field named explain is written
         * under "description"; keep these crossed mappings when renaming.
         */
        @SerializedName("explain")
        public String choiceExplain;
        @SerializedName("questionNumber")
        public String questionNumber;
        @SerializedName("questionTitle")
        public String questionTitle;
        @SerializedName("choiceScore")
        public int choiceScore;
        @SerializedName("questionId")
        public String questionId;
        @SerializedName("groupId")
        public String groupId;
        @SerializedName("questionType")
        public String questionType;
        @SerializedName("description")
        public String explain;
        /**
         * A boxed Boolean, so it can stay null, and Gson by default omits null fields: an unset
         * value sends no "editable" key.
         */
        @SerializedName("editable")
        @Expose
        public Boolean editable;
        @SerializedName("type")
        public String type;
        @SerializedName("text")
        public String text;
        /**
         * Typed with the Location class nested in SurveyEvaluationRequest, not the one declared
         * below; both have coordinates and type, so the JSON shape is the same.
         */
        @SerializedName("location")
        public SurveyEvaluationRequest.Answers.Location location;
        @SerializedName("images")
        public List<String> images;

        public static class Location {
            @SerializedName("coordinates")
            public List<String> coordinates;
            @SerializedName("type")
            public String type;
        }
    }
}
