package io.zalnoria.model.login;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One app of the user login result with the organizations the user can log in to.
 */
public class Apps {

    @SerializedName("app")
    public App app;

    @SerializedName("orgs")
    public List<Orgs> orgs;

    public static class App {

        @SerializedName("_id")
        public String _id;
    }

    public static class Orgs {

        @SerializedName("_id")
        public String _id;

        /**
         * Relative path; callers prefix the server address.
         */
        @SerializedName("imgUrl")
        public String imgUrl;
    }
}
