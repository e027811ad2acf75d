/*
 * Reply carrying one survey together with the answers already given to it, on top of TaxResult's
 * status fields. Each Answer links a person, survey, question and choice, and may carry
 * explanation text, images, a location and the answering mobile member.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyInfo extends TaxResult {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("answers")
        public List<Answer> answers;
        @SerializedName("survey")
        public Survey survey;
    }

    public static class Answer {
        @SerializedName("personId")
        public String personId;
        @SerializedName("creationDate")
        public String creationDate;
        @SerializedName("surveyId")
        public String surveyId;
        @SerializedName("choiceId")
        public String choiceId;
        @SerializedName("choiceExplain")
        public String choiceExplain;
        @SerializedName("questionId")
        public String questionId;
        /**
         * The server's "_id" key lands in id.
         */
        @SerializedName("_id")
        public String id;
        @SerializedName("mobile")
        public Mobile mobile;
        @SerializedName("explain")
        public String explain;
        /**
         * With no element type, Gson reads numbers here as Double and objects as maps.
         */
        @SerializedName("images")
        public List<?> images;
        @SerializedName("text")
        public String text;
        @SerializedName("location")
        public Location location;

        public static class Mobile {
            @SerializedName("memberId")
            public String memberId;
            @SerializedName("mobileNumber")
            public String mobileNumber;
        }

        /**
         * A separate Location with untyped coordinates: the same JSON numbers arrive as Double
         * here, but as strings in the request classes' List<String>.
         */
        public static class Location {
            @SerializedName("coordinates")
            public List<?> coordinates;
            @SerializedName("type")
            public String type;
        }
    }
}
