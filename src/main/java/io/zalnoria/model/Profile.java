/*
 * Mutable profile record for an email, unique id, token and numeric id. The accessors use
 * underscore names that map onto the camelCase fields. The constructors set different subsets of
 * fields. None of them sets the token, so prfToken stays null until setPrf_token.
 */
package io.zalnoria.model;

public class Profile {
    public String prfEmail;
    public String prfUniqueId;
    public String prfToken;
    public int prfId;

    public Profile() {
    }

    public String getPrf_email() {
        return prfEmail;
    }

    public int getPrf_id() {
        return prfId;
    }

    public String getPrf_token() {
        return prfToken;
    }

    public String getPrf_uniqueId() {
        return prfUniqueId;
    }

    public void setPrf_email(String prf_email) {
        this.prfEmail = prf_email;
    }

    public void setPrf_id(int prf_id) {
        this.prfId = prf_id;
    }

    public void setPrf_token(String prf_token) {
        this.prfToken = prf_token;
    }

    public void setPrf_uniqueId(String prf_uniqueId) {
        this.prfUniqueId = prf_uniqueId;
    }

    /**
     * Sets id, email and unique id, leaving the token null.
     */
    public Profile(int prf_id, String prf_email, String prf_uniqueId) {
        this.prfId = prf_id;
        this.prfEmail = prf_email;
        this.prfUniqueId = prf_uniqueId;
    }

    /**
     * Without an id argument prfId stays 0, so 0 here means not assigned.
     */
    public Profile(String prf_email, String prf_uniqueId) {
        this.prfEmail = prf_email;
        this.prfUniqueId = prf_uniqueId;
    }

    /**
     * Only the unique id is set; email and token stay null and prfId is 0.
     */
    public Profile(String prf_uniqueId) {
        this.prfUniqueId = prf_uniqueId;
    }
}
