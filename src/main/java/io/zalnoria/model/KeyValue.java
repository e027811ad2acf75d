/*
 * A key and value string pair plus a string-to-string map that is null until assigned.
 */
package io.zalnoria.model;

import java.util.Map;

/**
 * Key Value Model
 */
public class KeyValue {
    public String key;
    public String value;
    public Map<String, String> data;
}
