package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

/**
 * Status fields shared by several responses: a Result flag, a Message, a Karmand flag, and err and
 * ok strings. The JSON keys match the capitalised names exactly.
 */
public class MainResult {

    /**
     * Booleans default to false when the key is missing, so an absent Result reads as failure.
     */
    @SerializedName("Result")
    public boolean Result;

    @SerializedName("Message")
    public String Message;

    @SerializedName("Karmand")
    public boolean Karmand;

    @SerializedName("err")
    public String err;

    @SerializedName("ok")
    public String ok;
}
