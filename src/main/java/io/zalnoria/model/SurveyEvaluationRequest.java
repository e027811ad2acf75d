/*
 * Request carrying survey answers for evaluation, identified by survey, process, instance and user
 * ids. Each Answers entry has the choice, question details, a numeric score, free text, images and
 * a location.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyEvaluationRequest {

    @SerializedName("answers")
    public List<Answers> answers;
    @SerializedName("surveyId")
    public String surveyId;
    @SerializedName("processId")
    public String processId;
    @SerializedName("instanceId")
    public String instanceId;
    @SerializedName("userId")
    public String userId;

    public static class Answers {
        @SerializedName("choiceId")
        public String choiceId;
        @SerializedName("questionNumber")
        public String questionNumber;
        @SerializedName("questionTitle")
        public String questionTitle;
        @SerializedName("score")
        public int score;
        @SerializedName("questionId")
        public String questionId;
        @SerializedName("questionType")
        public String questionType;
        @SerializedName("explain")
        public String explain;
        /**
         * A wildcard list gives Gson no element type, so strings stay strings, JSON numbers become
         * Double and objects become maps.
         */
        @SerializedName("images")
        public List<?> images;
        @SerializedName("text")
        public String text;
        @SerializedName("location")
        public Location location;

        /**
         * SurveyAnswerRequest's answers also use this type for their location.
         */
        public static class Location {
            @SerializedName("coordinates")
            public List<String> coordinates;
            @SerializedName("type")
            public String type;
        }
    }
}
