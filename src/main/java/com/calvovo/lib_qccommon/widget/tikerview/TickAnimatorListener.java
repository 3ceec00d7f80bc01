/*
 * Callbacks that receive the tick view when its animations start or end; the empty adapter lets a
 * listener override only one of them.
 */
package com.calvovo.lib_qccommon.widget.tikerview;

import android.view.View;

public interface TickAnimatorListener {
    void onAnimationStart(View v);

    void onAnimationEnd(View v);

    abstract class TickAnimatorListenerAdapter implements TickAnimatorListener {
        @Override
        public void onAnimationStart(View v) {

        }

        @Override
        public void onAnimationEnd(View v) {

        }
    }
}
