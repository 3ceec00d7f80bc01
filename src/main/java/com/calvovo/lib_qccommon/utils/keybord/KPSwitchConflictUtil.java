package com.calvovo.lib_qccommon.utils.keybord;

import android.view.View;

/**
 * Lets a panel take turns with the keyboard under an input: each trigger shows its sub panel in the
 * keyboard's place, and tapping the trigger again (or the input) brings the keyboard back.
 */
public final class KPSwitchConflictUtil {

    /**
     * Told of each trigger tap: the trigger, whether the panel now shows, and whether the input had
     * the focus when it was tapped.
     */
    public interface SwitchClickListener {
        void onClickSwitch(View view, boolean switchToPanel, boolean focusViewFocused);
    }

    /**
     * A sub panel of the panel and the view that shows it.
     */
    public static class SubPanelAndTrigger {
        final View subPanelView;
        final View triggerView;

        public SubPanelAndTrigger(View subPanelView, View triggerView) {
            this.subPanelView = subPanelView;
            this.triggerView = triggerView;
        }
    }

    private KPSwitchConflictUtil() {
    }

    public static void attach(final View panelLayout, final View focusView, final SwitchClickListener listener,
                              final SubPanelAndTrigger... subPanelAndTriggers) {
        for (final SubPanelAndTrigger item : subPanelAndTriggers) {
            item.triggerView.setOnClickListener(v -> {
                boolean focused = focusView != null && focusView.isFocused();
                boolean switchToPanel;
                if (isPanelShowing(panelLayout) && item.subPanelView.getVisibility() == View.VISIBLE) {
                    showKeyboard(panelLayout, focusView);
                    switchToPanel = false;
                } else {
                    showPanel(panelLayout, focusView, item, subPanelAndTriggers);
                    switchToPanel = true;
                }
                if (listener != null) {
                    listener.onClickSwitch(v, switchToPanel, focused);
                }
            });
        }
        if (focusView != null) {
            focusView.setOnClickListener(v -> {
                if (isPanelShowing(panelLayout)) {
                    showKeyboard(panelLayout, focusView);
                } else {
                    KeyboardUtil.showKeyboard(focusView);
                }
            });
        }
    }

    private static boolean isPanelShowing(View panelLayout) {
        if (panelLayout instanceof IPanelConflictLayout) {
            return ((IPanelConflictLayout) panelLayout).isVisible();
        }
        return panelLayout.getVisibility() == View.VISIBLE;
    }

    private static void showPanel(View panelLayout, View focusView, SubPanelAndTrigger shown,
                                  SubPanelAndTrigger[] all) {
        for (SubPanelAndTrigger item : all) {
            item.subPanelView.setVisibility(item == shown ? View.VISIBLE : View.GONE);
        }
        if (focusView != null) {
            KeyboardUtil.hideKeyboard(focusView);
        }
        if (panelLayout instanceof IPanelConflictLayout) {
            ((IPanelConflictLayout) panelLayout).handleShow();
        } else {
            panelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The keyboard for the input, in the panel's place.
     */
    public static void showKeyboard(View panelLayout, View focusView) {
        KeyboardUtil.showKeyboard(focusView);
        hidePanel(panelLayout);
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        KeyboardUtil.hideKeyboard(panelLayout);
        hidePanel(panelLayout);
    }

    private static void hidePanel(View panelLayout) {
        if (panelLayout instanceof IPanelConflictLayout) {
            ((IPanelConflictLayout) panelLayout).handleHide();
        } else {
            panelLayout.setVisibility(View.GONE);
        }
    }
}
