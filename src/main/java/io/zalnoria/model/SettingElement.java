/*
 * Stores one setting value keyed by service version, form id and control id, with the control type
 * kept alongside. The constructor sets everything but id, which stays 0 until setId is called.
 * Getters and setters read and write the fields with no checks.
 */
package io.zalnoria.model;

public class SettingElement {
    public int id;
    public String formId;
    public String serviceVersion;
    public String ctrlId;
    public String ctrlType;
    public String value;

    /**
     * Argument order puts serviceVersion before formId, the reverse of the field declarations;
     * both are Strings, so a call with the two swapped still compiles.
     */
    public SettingElement(String serviceVersion, String formId, String ctrlId, String ctrlType, String value) {
        this.serviceVersion = serviceVersion;
        this.formId = formId;
        this.ctrlId = ctrlId;
        this.ctrlType = ctrlType;
        this.value = value;
    }

    public String getCtrlId() {
        return ctrlId;
    }

    public String getCtrlType() {
        return ctrlType;
    }

    public String getFormId() {
        return formId;
    }

    public int getId() {
        return id;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public String getValue() {
        return value;
    }

    public void setCtrlId(String ctrlId) {
        this.ctrlId = ctrlId;
    }

    public void setCtrlType(String ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
