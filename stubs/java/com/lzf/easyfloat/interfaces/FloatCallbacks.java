/*
 * Stand-in for princekin-f EasyFloat (not served here): the callbacks a float reports to, set in
 * EasyFloat.Builder.registerCallback: each move of a drag, the end of a drag, and its dismissal.
 */
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FloatCallbacks {

    public Builder builder;

    public final class Builder {
        Function2<View, MotionEvent, Unit> drag;
        Function1<View, Unit> dragEnd;
        Function0<Unit> dismiss;

        public void drag(Function2<View, MotionEvent, Unit> action) {
            drag = action;
        }

        public void dragEnd(Function1<View, Unit> action) {
            dragEnd = action;
        }

        public void dismiss(Function0<Unit> action) {
            dismiss = action;
        }
    }

    public void registerListener(Function1<Builder, Unit> builderAction) {
        builder = new Builder();
        builderAction.invoke(builder);
    }

    public void onDrag(View view, MotionEvent event) {
        if (builder != null && builder.drag != null) {
            builder.drag.invoke(view, event);
        }
    }

    public void onDragEnd(View view) {
        if (builder != null && builder.dragEnd != null) {
            builder.dragEnd.invoke(view);
        }
    }

    public void onDismiss() {
        if (builder != null && builder.dismiss != null) {
            builder.dismiss.invoke();
        }
    }
}
