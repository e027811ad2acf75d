/*
 * Carries an app id and version id, optionally with appo and tmode strings, all public and
 * mutable.
 */
package io.zalnoria.model;

public class AppoObject {
   public String appId;
   public String versionId;
   public String appo;
   public String tmode;

    public AppoObject(String appId, String versionId, String appo, String tmode) {
        this.appId = appId;
        this.versionId = versionId;
        this.appo = appo;
        this.tmode = tmode;
    }


    /**
     * Leaves appo and tmode null, so callers reading them must allow for that.
     */
    public AppoObject(String appId, String versionId) {
        this.appId = appId;
        this.versionId = versionId;
    }
}
