/*
 * Mutable record of a control's id, type and value, with getters and setters. Neither constructor
 * assigns ctrlId, so it stays 0 until setCtrlId runs. The no-argument constructor leaves the type
 * and value null.
 */
package io.zalnoria.model;

public class Control {
    public int ctrlId;
    public String ctrlType;
    public String ctrlValue;

    public Control(String ctrlType, String ctrlValue) {
        this.ctrlType = ctrlType;
        this.ctrlValue = ctrlValue;
    }

    public int getCtrlId() {
        return ctrlId;
    }

    public String getCtrlType() {
        return ctrlType;
    }

    public String getCtrlValue() {
        return ctrlValue;
    }

    public void setCtrlId(int ctrlId) {
        this.ctrlId = ctrlId;
    }

    public void setCtrlType(String ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setCtrlValue(String ctrlValue) {
        this.ctrlValue = ctrlValue;
    }

    public Control() {

    }
}
