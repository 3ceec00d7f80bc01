/*
 * Gives fragments the same title bar as the activity base. After the parent fragment creates its
 * view, the bar's views are looked up inside that view and the back button finishes the host
 * activity. The theme methods recolor the bar for light or dark backgrounds, and fields may be
 * null when the inflated layout lacks an ID.
 */
package com.calvovo.library.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.R;
import com.calvovo.widget.base.util.QCStatusBarHelper;

public abstract class BaseTitleFragment extends BasePostDelayFragment {
	public ImageView back, rightButton, rightLeftButton;
	public TextView mTitle, rightText, leftText;
	public ViewGroup title;
	protected View line;
	protected View rightLayout;
	protected View mQcVRightBg;
	protected View rightDividerView;
	protected ImageView leftMenuIv,moreIv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding runs on the view returned by the parent, so that view must already hold the
		// title bar views; they are searched only inside it.
		View layoutView = super.onCreateView(inflater, container, savedInstanceState);
		initTitleBar(layoutView);
		return layoutView;
	}

	private void initTitleBar(View layoutView) {
		title = layoutView.findViewById(R.id.base_titleBar);
		back = layoutView.findViewById(R.id.back_button);

		mTitle = layoutView.findViewById(R.id.title_text);
		rightText = layoutView.findViewById(R.id.right_text);
		leftText = layoutView.findViewById(R.id.left_text);
		rightButton = layoutView.findViewById(R.id.right_button);
		rightLeftButton = layoutView.findViewById(R.id.right_button2);
		line = layoutView.findViewById(R.id.line);

		moreIv = layoutView.findViewById(R.id.more_button);
		leftMenuIv = layoutView.findViewById(R.id.menu_iv);
		rightLayout=layoutView.findViewById(R.id.right_layout);
		rightDividerView=layoutView.findViewById(R.id.right_divider_view);
		mQcVRightBg=layoutView.findViewById(R.id.qc_v_right_bg);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Finishes the activity returned by getLifecycleActivity, which closes the
					// whole screen hosting this fragment.
					getLifecycleActivity().finish();
				}
			});
		}
	}

	protected void setWhiteTheme() {
		// No null checks here, unlike the activity version, so title, mTitle, rightText, back and
		// line must all exist; the status bar is left unchanged.
		title.setBackgroundColor(getResources().getColor(android.R.color.white));
		mTitle.setTextColor(getResources().getColor(R.color.one_text_color));
		rightText.setTextColor(getResources().getColor(R.color.one_text_color));
		back.setImageResource(R.drawable.btn_back__black_selector);
		line.setVisibility(View.VISIBLE);
	}

	protected void setTitleBarWhiteTheme() {
		// The status bar is changed through the inherited context field.
		QCStatusBarHelper.setStatusBarLightMode(context);
		if (mTitle != null) {
			((SkinCompatTextView) mTitle).setTextColorResId(R.color.qc_littleprogram_title_color);
		}
		if (leftMenuIv != null) {
			leftMenuIv.setImageResource(R.drawable.common_btn_sidebar_black);
		}
		if (back != null) {
			back.setImageResource(R.drawable.common_icon_close_black);
		}
		if (moreIv != null) {
			moreIv.setImageResource(R.drawable.common_icon_more_black);
		}
		// The right background is applied to mQcVRightBg; rightLayout is bound but neither theme
		// method here recolors it.
		if (mQcVRightBg != null) {
			mQcVRightBg.setBackgroundResource(R.drawable.shape_lit_pg_main_titlebar_bg_white);
		}
		if (rightDividerView != null) {
			rightDividerView.setBackgroundColor(Color.parseColor("#3d000000"));
		}
	}

	protected void setTitleBarBlackTheme() {
		// Dark counterpart: dark status bar mode, white title color resource and icons, and the
		// same 24% alpha divider in white.
		QCStatusBarHelper.setStatusBarDarkMode(context);
		if (mTitle != null) {
			((SkinCompatTextView) mTitle).setTextColorResId(R.color.qc_text_white);
		}
		if (leftMenuIv != null) {
			leftMenuIv.setImageResource(R.drawable.common_btn_sidebar_white);
		}
		if (back != null) {
			back.setImageResource(R.drawable.common_icon_close_white);
		}
		if (moreIv != null) {
			moreIv.setImageResource(R.drawable.common_icon_more_white);
		}
		if (mQcVRightBg != null) {
			mQcVRightBg.setBackgroundResource(R.drawable.shape_lit_pg_main_titlebar_bg);
		}
		if (rightDividerView != null) {
			rightDividerView.setBackgroundColor(Color.parseColor("#3dffffff"));
		}
	}
}
