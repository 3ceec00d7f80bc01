// Stand-in for the chart library's PieEntry: a slice value with its label; this fork also lets a
// slice hide its value, show a text of its own instead of the number, and carry an id.
package com.qcchart.mikephil.charting.data;

public class PieEntry extends Entry {

    private String label;
    private boolean drawValue = true;
    private String valueString;
    private String id;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isDrawValue() {
        return drawValue;
    }

    public void setDrawValue(boolean drawValue) {
        this.drawValue = drawValue;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }
}
