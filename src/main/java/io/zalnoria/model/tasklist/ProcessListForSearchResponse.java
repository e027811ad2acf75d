/*
 * Reply for a process search: a total count and one page of Process records, both under "result".
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;

import java.util.ArrayList;
import java.util.List;

public class ProcessListForSearchResponse extends TaxResult {

    @SerializedName("result")
    public Result result;

    public static class Result {

        @SerializedName("count")
        public int count;
        /**
         * Starts empty, so a missing "data" key leaves a usable list.
         */
        @SerializedName("data")
        public List<Process> data = new ArrayList<>();

    }

}
