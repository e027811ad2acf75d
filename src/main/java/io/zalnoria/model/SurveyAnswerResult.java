/*
 * Reply to an answer submission: TaxResult's status fields plus a "result" object with no fields,
 * so whatever it contains is dropped on read.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

public class SurveyAnswerResult extends TaxResult {

    @SerializedName("result")
    public Result result;

    public static class Result {
    }
}
