/*
 * Models a Gson-mapped reply whose "res" array holds app entries, alongside "ok" and "err"
 * strings. Each AppoObject carries one app's id and version, an "appo" string, XML text and an
 * output type. Callers can build an entry from just id and version, or also from appo and mode.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RetrivedAppObject {

    public RetrivedAppObject(ArrayList<AppoObject> res, String ok, String err) {
        this.res = res;
        this.ok = ok;
        this.err = err;
    }

    @SerializedName("res")
    public ArrayList<AppoObject> res;

    @SerializedName("ok")
    public String ok;

    @SerializedName("err")
    public String err;

    public static class AppoObject {
        @SerializedName("xml")
        public String xml;

        @SerializedName("appo")
        public String appo;

        @SerializedName("outputType")
        public String outputType;

        @SerializedName("appId")
        public String appId;

        @SerializedName("versionId")
        public String versionId;

        /**
         * The JSON key "tmode" fills developerMode; as a primitive int it reads 0 when the key is
         * absent.
         */
        @SerializedName("tmode")
        public int developerMode;

        public AppoObject(String appId, String versionId) {
            this.appId = appId;
            this.versionId = versionId;
        }

        public AppoObject(String appId, String versionId, String appo, int developerMode) {
            this.appId = appId;
            this.versionId = versionId;
            this.appo = appo;
            this.developerMode = developerMode;
        }

        /**
         * The empty constructor leaves every String null and developerMode at 0.
         */
        public AppoObject() {
        }

    }

}
