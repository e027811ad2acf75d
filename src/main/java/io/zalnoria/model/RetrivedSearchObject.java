/*
 * Wraps a list of SearchAppObj results with ok and err strings; the fields are public and also
 * reachable through getters and setters that neither copy nor check.
 */
package io.zalnoria.model;

import java.util.ArrayList;

public class RetrivedSearchObject {

    public RetrivedSearchObject(ArrayList<SearchAppObj> res, String ok, String err) {
        this.res = res;
        this.ok = ok;
        this.err = err;
    }

    public String getErr() {
        return err;
    }

    public String getOk() {
        return ok;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public ArrayList<SearchAppObj> getRes() {
        return res;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setRes(ArrayList<SearchAppObj> res) {
        this.res = res;
    }


    public ArrayList<SearchAppObj> res;

    public String ok;

    public String err;
}
