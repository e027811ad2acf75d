/*
 * A Room row for the "appo" table that stores one app's settings as text, number and flag columns.
 * The profile, views and login columns hold XML text, and getProfile, getViews and getLogin parse
 * it with Simple XML each time they are called, with no caching. getViewById and getMainView both
 * work on a freshly parsed getViews result. Any parse failure prints its stack trace and returns
 * null instead of throwing, so callers get null both for absent data and for XML that could not be
 * read.
 */
package io.zalnoria.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import io.zalnoria.model.AppoInfo;
import io.zalnoria.model.pageType.MainView;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

@Entity(tableName = "appo")
public class LocalAppo implements Serializable {

    /**
     * Room generates this key at insert time when the object still holds 0, so new rows should
     * leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "appId")
    public String appId;

    @ColumnInfo(name = "appo")
    public String appo;

    /**
     * XML text for AppoInfo.Login; getLogin parses it on demand.
     */
    @ColumnInfo(name = "login")
    public String login;

    /**
     * XML text for AppoInfo.Views; getViews parses it, and getViewById and getMainView read it
     * through getViews.
     */
    @ColumnInfo(name = "views")
    public String views;

    /**
     * XML text for AppoInfo.Profile; getProfile parses it on demand.
     */
    @ColumnInfo(name = "profile")
    public String profile;

    @ColumnInfo(name = "access")
    public String access;

    @ColumnInfo(name = "versionId")
    public String versionId;

    @ColumnInfo(name = "versionTag")
    public String versionTag;

    @ColumnInfo(name = "lastVisitTime")
    public String lastVisitTime;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "xmlFile")
    public String xmlFile;

    @ColumnInfo(name = "lastMsgDate")
    public String lastMsgDate;

    @ColumnInfo(name = "disabled")
    public boolean disabled;

    @ColumnInfo(name = "location")
    public String location;

    @ColumnInfo(name = "vibrate")
    public String vibrate;

    @ColumnInfo(name = "developerMode")
    public int developerMode;

    @ColumnInfo(name = "apiKey")
    public String apiKey;

    @ColumnInfo(name = "jwtToken")
    public String jwtToken;

    @ColumnInfo(name = "webHookUrl")
    public String webHookUrl;

    @ColumnInfo(name = "botMessaging")
    public String botMessaging;

    @ColumnInfo(name = "botUrl")
    public String botUrl;

    @ColumnInfo(name = "ser_fake")
    public int ser_fake;

    @ColumnInfo(name = "ser_seen")
    public int ser_seen;

    @ColumnInfo(name = "ser_muteDate")
    public String ser_muteDate;

    @ColumnInfo(name = "ser_version")
    public String ser_version;

    @ColumnInfo(name = "ser_blocked")
    public int ser_blocked;

    @ColumnInfo(name = "ser_pinDate")
    public String ser_pinDate;

    @ColumnInfo(name = "ser_androidClient")
    public String ser_androidClient;

    @ColumnInfo(name = "ser_notification")
    public int ser_notification;

    @ColumnInfo(name = "ser_address")
    public String ser_address;

    @ColumnInfo(name = "ser_updateDate")
    public String ser_updateDate;

    @ColumnInfo(name = "link")
    public String link;

    /**
     * A null column returns null without creating a Persister. Otherwise a new Persister reads the
     * text with strict set to false, so XML elements or attributes that AppoInfo.Profile does not
     * map are tolerated rather than failing the read. Any exception is printed and null is
     * returned.
     */
    @Ignore
    public AppoInfo.Profile getProfile() {
        if (profile == null) {
            return null;
        } else {
            Serializer serializer = new Persister();
            AppoInfo.Profile profile_ = null;
            try {
                profile_ = serializer.read(AppoInfo.Profile.class, profile, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return profile_;
        }
    }

    /**
     * Parses the views column again on every call, then scans the views in document order and
     * returns the first one whose id equals viewId, so with duplicate ids the earlier view wins.
     * It returns null when nothing matches. The return type is Object, so callers cast to
     * MainView.
     */
    public Object getViewById(String viewId) {
        for (MainView mainView : this.getViews().views)
            if (mainView.id.equals(viewId))
                return mainView;
        return null;
    }

    /**
     * Returns the first parsed view with startPage set, or null when none is flagged. Example: for
     * views [a(startPage=false), b(true), c(true)], the result is b.
     */
    public Object getMainView() {
        for (MainView mainView : this.getViews().views)
            if (mainView.startPage)
                return mainView;
        return null;
    }

    /**
     * Reads the views column non-strictly with a new Persister on each call. Any exception from
     * the read is printed and null is returned.
     */
    @Ignore
    public AppoInfo.Views getViews() {
        AppoInfo.Views views_ = null;
        Serializer serializer = new Persister();

        try {
            views_ = serializer.read(AppoInfo.Views.class, views, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return views_;
    }

    /**
     * Same pattern as getViews, applied to the login column. A read exception is printed and null
     * is returned.
     */
    @Ignore
    public AppoInfo.Login getLogin() {
        AppoInfo.Login login_ = null;
        Serializer serializer = new Persister();

        try {
            login_ = serializer.read(AppoInfo.Login.class, login, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return login_;
    }
}
