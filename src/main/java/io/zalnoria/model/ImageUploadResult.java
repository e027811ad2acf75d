/*
 * Adds, to the fields inherited from TaxResult, a list of uploaded file records. Each record has a
 * stored and an original file name, a size in KB as a double, a service name and an id.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageUploadResult extends TaxResult{

    @SerializedName("result")
    public List<Result> result = null;

    public static class Result {

        @SerializedName("filename")
        public String filename;
        @SerializedName("originalfilename")
        public String originalfilename;
        @SerializedName("fileSizeKB")
        public double fileSizeKB;
        @SerializedName("serviceName")
        public String serviceName;
        /**
         * The JSON key is "_id", stored in the field id.
         */
        @SerializedName("_id")
        public String id;

    }
}
