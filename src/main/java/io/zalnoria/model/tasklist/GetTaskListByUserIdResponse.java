/*
 * Reply for a task-list query: a total count plus one page of Task records, nested under "result".
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;

import java.util.ArrayList;
import java.util.List;

public class GetTaskListByUserIdResponse extends TaxResult {

    @SerializedName("result")
    public Result result;

    public static class Result {

        @SerializedName("count")
        public int count;
        /**
         * Initialized empty, so when the reply omits "data" the list is empty rather than null.
         */
        @SerializedName("data")
        public List<Task> data = new ArrayList<>();

    }

}
