// Stand-in for the chart library's Description: a text drawn in the chart's bottom right corner.
package com.qcchart.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
