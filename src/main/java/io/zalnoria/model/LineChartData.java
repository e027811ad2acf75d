/*
 * Gson shape of line chart input: named datasets with start, end, border and circle color strings,
 * plus x and y points as strings.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LineChartData {


    @SerializedName("datasets")
    public List<Datasets> datasets;

    public static class Datasets {

        @SerializedName("name")
        public String name;

        @SerializedName("startColor")
        public String startColor;

        @SerializedName("endColor")
        public String endColor;

        @SerializedName("borderColor")
        public String borderColor;

        /**
         * Explicitly null, so a dataset without circleColor keeps null and drawing code must
         * supply its own fallback.
         */
        @SerializedName("circleColor")
        public String circleColor = null;

        /**
         * Null when the dataset has no points key.
         */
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
