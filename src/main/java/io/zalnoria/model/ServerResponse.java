/*
 * Minimal reply holding a boolean "res" and an integer "ok", which default to false and 0.
 */
package io.zalnoria.model;

public class ServerResponse {

    public boolean res;

    public int ok;

}
