package com.calvovo.widget.drawmark.bean;

/**
 * What a list row's completion mark shows: the finished and unfinished colours, the percent done
 * (above 100 means given up), the row type (2 is a sub-item) and the image drawn when done
 * (-1: none, the mark draws its own hook).
 */
public class Status {
    private final int finishColor;
    private final int unfinishColor;
    private final int finishPercent;
    private final int type;
    private final int finishImg;

    public Status(int finishColor, int unfinishColor, int finishPercent, int type) {
        this(finishColor, unfinishColor, finishPercent, type, -1);
    }

    public Status(int finishColor, int unfinishColor, int finishPercent, int type, int finishImg) {
        this.finishColor = finishColor;
        this.unfinishColor = unfinishColor;
        this.finishPercent = finishPercent;
        this.type = type;
        this.finishImg = finishImg;
    }

    public int getFinishColor() {
        return finishColor;
    }

    public int getUnfinishColor() {
        return unfinishColor;
    }

    public int getFinishPercent() {
        return finishPercent;
    }

    public int getType() {
        return type;
    }

    public int getFinishImg() {
        return finishImg;
    }
}
