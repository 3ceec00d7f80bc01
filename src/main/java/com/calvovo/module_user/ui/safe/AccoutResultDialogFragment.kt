/*
 * Binds each AccountType row of a list dialog. It sets the platform name, loads the icon URL with
 * Glide, hides the check mark, and fills a per-row copy of the item background with the item's own
 * color.
 */
package com.calvovo.module_user.ui.safe

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.calvovo.module_user.R
import com.calvovo.module_user.bean.AccountType

class AccoutResultDialogFragment : ListDialogFragment<AccountType>() {

    override fun <S : BaseViewHolder?> bindData(item: AccountType, helper: S?) {
        helper!!.setText(R.id.tv_platform_name, item.name)
        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        Glide.with(ivPic).load(item.iconUrl).into(ivPic)
        // The check mark is hidden on every row, so this dialog shows no selection state.
        helper.getView<View>(R.id.iv_check).visibility = View.GONE
        val bgView = helper.getView<View>(R.id.v_bg)
        // When the fragment has no context, this block is skipped and v_bg keeps the background
        // from its layout.
        context?.let {
            // mutate() gives this row its own drawable state, so setColor below does not recolor
            // the shared drawable used by other rows.
            val bgDrawable = (it.getDrawable(R.drawable.user_bg_item_import_accout_detail)
                    ?.mutate() as GradientDrawable)
            // Color.parseColor throws on a malformed or null string such as "#12GG34"; the catch
            // then leaves the drawable's default fill.
            try {
                bgDrawable.setColor(Color.parseColor(item.iconColor))
            } catch (ignored: Exception) {
            }
            bgView.background = bgDrawable
        }
    }
}
