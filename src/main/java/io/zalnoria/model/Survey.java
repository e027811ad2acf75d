/*
 * Describes a survey as Gson reads it: top-level metadata and a list of groups, each holding
 * questions, each holding choices. Questions also have fields with no @SerializedName (answer,
 * localImages, latitude, longitude), which Gson's default settings still map under their own
 * names. Choices hold answer tallies split by male, female, single and couple, alongside score,
 * grade and percentage.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.database.entity.LocalImage;

import java.util.List;

public class Survey {

    /**
     * Nested lists stay null when the key is missing, so walking groups, questions or choices
     * needs a null check at each level.
     */
    @SerializedName("groups")
    public List<Groups> groups;
    /**
     * The count fields are primitive ints and read 0 when absent, so a missing count cannot be
     * told apart from a real zero.
     */
    @SerializedName("totalQuestions")
    public int totalQuestions;
    @SerializedName("totalRequireQuestions")
    public int totalRequireQuestions;
    @SerializedName("creationDate")
    public String creationDate;
    @SerializedName("totalAnswers")
    public int totalAnswers;
    @SerializedName("from")
    public String from;
    @SerializedName("multiAnswers")
    public boolean multiAnswers;
    @SerializedName("description")
    public String description;
    @SerializedName("to")
    public String to;
    @SerializedName("title")
    public String title;
    @SerializedName("category")
    public String category;
    @SerializedName("_id")
    public String _id;
    @SerializedName("countToAnswer")
    public int countToAnswer;
    @SerializedName("isEnable")
    public boolean isEnable;

    /**
     * Count, answerCount and answeredQuestions are taken straight from the JSON; nothing here
     * recomputes them from the questions list.
     */
    public static class Groups {
        @SerializedName("title")
        public String title;
        @SerializedName("answeredQuestions")
        public int answeredQuestions;
        @SerializedName("count")
        public int count;
        @SerializedName("questions")
        public List<Questions> questions;
        @SerializedName("answerCount")
        public int answerCount;
        @SerializedName("id")
        public String id;
        @SerializedName("selected")
        public boolean selected;

        /**
         * The kind of a question comes in two separate strings, type and questionType, and nothing
         * here ties them together.
         */
        public static class Questions {
            @SerializedName("score")
            public int score;
            @SerializedName("info")
            public String info;
            @SerializedName("description")
            public String description;
            @SerializedName("groupId")
            public String groupId;
            @SerializedName("choices")
            public List<Choices> choices;
            @SerializedName("editable")
            public boolean editable;
            @SerializedName("explain")
            public String explain;
            @SerializedName("type")
            public String type;
            @SerializedName("answered")
            public boolean answered;
            @SerializedName("id")
            public String id;
            @SerializedName("answerCount")
            public int answerCount;
            @SerializedName("readOnly")
            public boolean readOnly;
            @SerializedName("requireQuestion")
            public boolean requireQuestion;
            @SerializedName("text")
            public String text;
            /**
             * A String, so comparing two numbers compares text: "10" sorts before "2".
             */
            @SerializedName("questionNumber")
            public String questionNumber;
            @SerializedName("questionType")
            public String questionType;
            @SerializedName("explainable")
            public boolean explainable;
            /**
             * Server-side image strings live here, while localImages holds LocalImage entities;
             * the two lists are separate and nothing here keeps them in step.
             */
            @SerializedName("images")
            public List<String> images;
            @SerializedName("hasImage")
            public boolean hasImage;
            @SerializedName("removeClass")
            public boolean removeClass;
            @SerializedName("minimized")
            public boolean minimized;
            @SerializedName("hasGeo")
            public boolean hasGeo;


            /**
             * No JSON key is named for it, but with Gson defaults it is still read and written
             * under the key "answer".
             */
            public String answer;
            public List<LocalImage> localImages;

            /**
             * Coordinates are kept as strings, so any numeric use has to parse them first.
             */
            public String latitude;

            public String longitude;

            public static class Choices {
                @SerializedName("score")
                public int score;
                @SerializedName("grade")
                public int grade;
                @SerializedName("maleAnswer")
                public int maleAnswer;
                @SerializedName("percentage")
                public int percentage;
                @SerializedName("coupleAnswer")
                public int coupleAnswer;
                @SerializedName("singleAnswer")
                public int singleAnswer;
                public String explain;
                @SerializedName("femaleAnswer")
                public int femaleAnswer;
                @SerializedName("id")
                public String id;
                @SerializedName("answerCount")
                public int answerCount;
                @SerializedName("text")
                public String text;
                @SerializedName("explainable")
                public boolean explainable;
                @SerializedName("selected")
                public boolean selected;
            }
        }
    }
}
