/*
 * Response to a poll answer: a result flag, a message and an Id of unknown JSON type.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

public class PollAnswerResponse {

    @SerializedName("Result")
    public boolean Result;

    @SerializedName("Message")
    public String Message;

    /**
     * Declared Object, so Gson stores a JSON number as a Double, a string as a String and an
     * object as a map.
     */
    @SerializedName("Id")
    public Object Id;

}
