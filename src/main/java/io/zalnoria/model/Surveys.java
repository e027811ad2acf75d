/*
 * List reply: TaxResult's status fields plus "result.surveys", an array of Survey objects that is
 * null if the key is absent.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Surveys extends TaxResult {

    @SerializedName("result")
    public Result result;

    public static class Result {
        @SerializedName("surveys")
        public List<Survey> surveys;
    }
}
