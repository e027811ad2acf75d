/*
 * Gson shape of radar chart input: named datasets with fill and border color strings, plus x and y
 * points as strings.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadarChartData {


    @SerializedName("datasets")
    public List<Datasets> datasets;

    public static class Datasets {

        @SerializedName("name")
        public String name;

        @SerializedName("fillColor")
        public String fillColor;

        @SerializedName("borderColor")
        public String borderColor;

        /**
         * Null if a dataset omits points, so drawing code must check before looping.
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
