/*
 * Gson-mapped application configuration: release and beta version code and name pairs, beta and
 * app URLs, several plain string settings, and an admin value. Each field reads the JSON key given
 * in its SerializedName.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

public class ApplicationConfig {
    /**
     * When a key is missing, the int fields versionCode, betaVersionCode and adminPass keep Java's
     * default of 0, and the string fields stay null.
     */
    @SerializedName("versionCode")
    public int versionCode;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("betaVersionCode")
    public int betaVersionCode;
    @SerializedName("betaVersionName")
    public String betaVersionName;
    /**
     * Still mapped from JSON but marked deprecated; the beta code and name fields hold the numeric
     * and display parts separately.
     */
    @SerializedName("betaVersion")
    @Deprecated
    public String betaVersion;
    @SerializedName("betaUrl")
    public String betaUrl;
    @SerializedName("betaDescription")
    public String betaDescription;
    @SerializedName("appUrl")
    public String appUrl;
    @SerializedName("nearby")
    public String nearby;
    @SerializedName("socket")
    public String socket;
    @SerializedName("fcm")
    public String fcm;
    @SerializedName("search")
    public String search;
    @SerializedName("interval")
    public String interval;
    @SerializedName("number")
    public String number;
    @SerializedName("min")
    public String min;
    @SerializedName("adminPass")
    public int adminPass;
    @SerializedName("description")
    public String description;
}
