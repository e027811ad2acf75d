/*
 * Reply type whose JSON "result" array is read into a list of States, alongside whatever TaxResult
 * declares.
 */
package io.zalnoria.model.tasklist.Action;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;

import java.util.List;

public class GetTransitionFromStateIdResponse extends TaxResult {

    @SerializedName("result")
    public List<States> result;

}
