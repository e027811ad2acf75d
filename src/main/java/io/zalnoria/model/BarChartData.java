/*
 * Gson shape of bar chart input: a list of named datasets, each with color strings and x and y
 * points. The points are kept as strings that the chart code must parse.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BarChartData {


    @SerializedName("datasets")
    public List<Datasets> datasets;

    public static class Datasets {

        @SerializedName("name")
        public String name;

        /**
         * Explicitly null, so a dataset without setColor or points in the JSON yields a null list,
         * not an empty one.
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
