package com.calvovo.widget.timetable.ui.layout;

/** How a layout rect is changed: grown on every side, moved, or cut at one edge. */
public interface IResetLayout {

    interface IExtend {
        float extendSize();
    }

    interface Imove {
        float moveHorization();

        float moveVertical();
    }

    interface Ireduce {
        float reduceSize();
    }
}
