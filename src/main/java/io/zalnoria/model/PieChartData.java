/*
 * Gson shape of pie chart input: named datasets, each with color strings and x and y points kept
 * as strings.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PieChartData {


    @SerializedName("datasets")
    public List<Datasets> datasets;

    public static class Datasets {

        @SerializedName("name")
        public String name;

        /**
         * Null instead of empty when setColor or points is missing from a dataset.
         */
        @SerializedName("setColor")
        public List<String> setColor = null;

        @SerializedName("points")
        public List<Points> points = null;

        public static class Points {

            @SerializedName("x")
            public String x;

            @SerializedName("y")
            public String y;

        }

    }

}
