/*
 * Builds a sheet of four tappable rows under a grey caption and turns a tap into one listener
 * call. A choice row marks the dialog as chosen, runs its callback and then dismisses. The dismiss
 * listener set in the constructor reports onCancle whenever the dialog closes without such a
 * choice, by the cancel row or any other way. onShow clears the flag, so a reused dialog starts
 * undecided each time.
 */
package com.calvovo.ui.reminddialog.weekly;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.ui.reminddialog.BaseRemindDialog;

/**
 * A sheet at the bottom asking how much of a repeating item to remove: this day only, this day
 * and the later ones, or all of them; cancel (or closing it) keeps the item.
 */
public class WeeklyCancelRepeatDialog extends BaseRemindDialog implements IWeeklyCancelRepeatDialog {

    /**
     * Set through setListener; while it is null, taps only close the dialog and nothing is
     * reported.
     */
    private IWeeklyCancelRepeatDialogListener mListener;
    /**
     * True once a choice row has run its callback in this showing; the dismiss listener reads it
     * to tell a choice from a cancel.
     */
    private boolean chosen;

    public WeeklyCancelRepeatDialog(Context context) {
        super(context);
        // Runs after every dismiss, including the one each row triggers itself, so the flag is
        // what keeps a choice from also being reported as a cancel.
        setOnDismissListener(dialog -> {
            if (!chosen && mListener != null) {
                mListener.onCancle();
            }
        });
    }

    @Override
    protected void addContentView(ViewGroup root) {
        Context context = root.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // Radii go in pairs for the top-left, top-right, bottom-right and bottom-left corners, so
        // only the top corners round, by 12 dp, while the bottom sits on the screen edge.
        bg.setCornerRadii(new float[]{12 * density, 12 * density, 12 * density, 12 * density, 0, 0, 0, 0});
        content.setBackground(bg);
        // The caption is built by the four-argument option, so it gets no click listener and
        // tapping it does nothing.
        TextView title = option(context, "这是重复事项，要删除哪些？", Color.parseColor("#99232323"), 13);
        title.setClickable(false);
        content.addView(title);
        content.addView(option(context, "仅删除当天", Color.parseColor("#FF232323"), 16, () -> mListener.onDeleteCurrent()));
        content.addView(option(context, "删除当天及以后", Color.parseColor("#FF232323"), 16, () -> mListener.onDeleteToadyAfter()));
        content.addView(option(context, "删除全部", Color.parseColor("#FFFF4D4F"), 16, () -> mListener.onDeleteAll()));
        // A null action makes this row only dismiss, leaving chosen false so the dismiss listener
        // reports onCancle.
        content.addView(option(context, "取消", Color.parseColor("#FF232323"), 16, null));
        root.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView option(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        // Fixed row height of 52 dp, e.g. 156 px at density 3.
        int height = (int) (52 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private TextView option(Context context, String text, int color, int sizeSp, Runnable action) {
        TextView view = option(context, text, color, sizeSp);
        view.setOnClickListener(v -> {
            if (action != null && mListener != null) {
                // Set before the callback and the dismiss below, so the dismiss listener already
                // sees the choice.
                chosen = true;
                action.run();
            }
            dismiss();
        });
        return view;
    }

    @Override
    protected void onLayoutDialog(Window dialogWindow) {
        if (dialogWindow != null) {
            // A transparent window background lets the content's rounded top corners show instead
            // of the window's own background.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attrs = dialogWindow.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(attrs);
        }
    }

    @Override
    public void onShow() {
        // A call while visible is skipped, so the flag of the current showing is not reset.
        if (!isShowing()) {
            chosen = false;
            show();
        }
    }

    @Override
    public void setListener(IWeeklyCancelRepeatDialogListener listener) {
        mListener = listener;
    }
}
