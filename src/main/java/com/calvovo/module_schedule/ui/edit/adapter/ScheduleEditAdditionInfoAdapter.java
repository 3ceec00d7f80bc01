/*
 * Supplies a single-row vlayout section for viewing and editing a schedule's extra info: a
 * description field, a location label, an add-image button and a horizontal picture strip that can
 * be reordered by dragging. The outer adapter holds one ScheduleAdditionalInfoBean and shows a row
 * only while it is non-null. Each bind hands that bean to the view holder, which fills the views
 * and forwards user actions to the OnScheduleAdditionalInfoChangedListener given at construction.
 * The holder reports touches on the description and changes in its focus through
 * EditTouchListener, which writes the adapter's interceptKeyboard and editFocus flags;
 * onInterceptKeyboard and hasEditFocus return those flags. Taps on link or phone spans in the
 * description are found by a GestureDetector, which maps the touch point to a text offset.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.widget.MyClassifyTouchCallBack;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleAdditionalInfoBean;
import com.calvovo.module_schedule.ui.edit.adapter.pic.ScheduleEditPicDisplayAdapter;
import com.calvovo.module_schedule.ui.edit.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Fixed viewtype 显示附加信息
public class ScheduleEditAdditionInfoAdapter extends DelegateAdapter.Adapter<ScheduleEditAdditionInfoAdapter.EditScheduleAdditionInfoViewHolder>
        implements SoftKeyboardListener.InterceptKeyboardListener {
    /**
     * Data for the only row; while null, getItemCount returns 0 and nothing is bound.
     */
    private ScheduleAdditionalInfoBean additionalInfoBean;

    /**
     * Passed to every view holder this adapter creates, and from there to the picture adapter, so
     * one listener receives all callbacks.
     */
    private OnScheduleAdditionalInfoChangedListener schedulePicUploadedListener;

    /**
     * Connects the holders to this adapter's state: the holder passes true to onTouch on every
     * touch on the description and false when the description loses focus.
     */
    private EditTouchListener editTouchListener = new EditTouchListener() {
        @Override
        public void onTouch(boolean iskeaybordHide) {
            interceptKeyboard = iskeaybordHide;
        }

        @Override
        public void onFocusChange(boolean isEdit) {
            editFocus = isEdit;
        }
    };
    /**
     * Returned by onInterceptKeyboard; it stays true from the first touch on the description until
     * the description loses focus.
     */
    public boolean interceptKeyboard = false;
    public boolean editFocus = false;

    public Activity mActivity;

    public ScheduleEditAdditionInfoAdapter(OnScheduleAdditionalInfoChangedListener listener, Activity context) {
        this.schedulePicUploadedListener = listener;
        this.mActivity = context;
    }

    /**
     * Index sent to onImageClicked, together with -1 as the schedule id, when the add-image icon
     * is tapped rather than a picture.
     */
    public static final int POSITION_ADD_SCHEDULE_IMAGE = -10;

    /**
     * Passing null hides the row, because getItemCount then returns 0.
     */
    public void setData(ScheduleAdditionalInfoBean additionalInfoBean) {
        this.additionalInfoBean = additionalInfoBean;
        notifyDataSetChanged();
    }

    /**
     * Works the same way as setData: it swaps the reference and refreshes the whole section, with
     * no per-item diff.
     */
    public void updateData(ScheduleAdditionalInfoBean additionalInfoBean){
        this.additionalInfoBean = additionalInfoBean;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public EditScheduleAdditionInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder shares the same editTouchListener, so all holders write the same two
        // adapter flags.
        return new EditScheduleAdditionInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_addition_info_display_edit_item_layout, parent, false), editTouchListener, schedulePicUploadedListener,mActivity);
    }

    @Override
    public void onBindViewHolder(EditScheduleAdditionInfoViewHolder holder, int position) {
        holder.bindData(additionalInfoBean);
    }

    @Override
    public int getItemCount() {
        return additionalInfoBean == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type for this section; the classify section uses 1.
        return 4;
    }

    public boolean hasEditFocus() {
        return editFocus;
    }

    @Override
    public boolean onInterceptKeyboard() {
        return interceptKeyboard;
    }

    public interface EditTouchListener {
        void onTouch(boolean interceptTouch);

        void onFocusChange(boolean has);
    }

    /**
     * Binds one bean to the description, location, add-icon and picture views, and turns clicks,
     * drags and span taps into listener calls.
     */
    public static class EditScheduleAdditionInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, SpannableUtils.LinkifyClickListener {
        private EditText edtDiscription;

        private TextView tvLocation;

        private ImageView imgIcon;

        private View dividerIamge;

        private RecyclerView rvImageContainer;

        private ScheduleEditPicDisplayAdapter editPicDisplayAdapter;

        private OnScheduleAdditionalInfoChangedListener additionalInfoChangedListener;

        private KeyboardPatch keyboardPatch;

        private View viewBottom;

        private ItemTouchHelper mItemTouchHelper;

        private Activity mActivity;

        private EditTouchListener editTouchListener;

        private TextWatcher remarkWatcher;

        /**
         * The listener fields must be assigned before initView runs, because initView gives
         * additionalInfoChangedListener to the picture adapter; reversing the order would hand it
         * null.
         */
        public EditScheduleAdditionInfoViewHolder(View itemView, EditTouchListener editTouchListener, OnScheduleAdditionalInfoChangedListener changedListener, Activity context) {
            super(itemView);
            this.additionalInfoChangedListener = changedListener;
            this.mActivity = context;
            this.editTouchListener = editTouchListener;
            initView(itemView);

            // The detector is created after initView. This is fine because it is only used inside
            // the description's touch listener, which cannot fire until later.
            gestureDetector= new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
                @Override

                public boolean onSingleTapUp(MotionEvent e) {
                    // With empty text there is no span to hit, so the offset lookup is skipped.
                    if (TextUtils.isEmpty(edtDiscription.getText())) {
                        return false;
                    }
                    int offset = getTextOffset(edtDiscription, edtDiscription.getText(), e);
                    // Looks for spans covering the single character under the finger, from offset
                    // up to offset + 1.
                    SpannableUtils.PatternLinkifySpan[] clickableSpans = edtDiscription.getText().getSpans(offset, offset + 1, SpannableUtils.PatternLinkifySpan.class);
                    if (clickableSpans != null && clickableSpans.length > 0) {
                        // Only the first matching span receives the click.
                        clickableSpans[0].onClick(edtDiscription);
                    }
                    // The touch listener ignores this result, so returning false has no effect on
                    // event handling.
                    return false;
                }


                @Override
                public void onLongPress(MotionEvent e) {
                }
            });

        }

        /**
         * This initializer runs right after super() and before the constructor body, so the null
         * does not overwrite the detector assigned in the constructor.
         */
        GestureDetector gestureDetector = null;

        /**
         * Turns view-relative touch coordinates into layout coordinates by removing the total
         * padding and adding the scroll, then finds the line and the character offset. Example: a
         * touch at x=120 with left padding 20 and scrollX 0 gives layout x=100. getLayout must be
         * non-null, which means the view has already been laid out.
         */
        public static int getTextOffset(TextView textView, Spannable text, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            return layout.getOffsetForHorizontal(line, x);
        }

        public void initView(View itemView) {
            edtDiscription = itemView.findViewById(R.id.edt_description);
            tvLocation = itemView.findViewById(R.id.tv_location);
            imgIcon = itemView.findViewById(R.id.edt_img_btn);
            dividerIamge = itemView.findViewById(R.id.view_divider);
            rvImageContainer = itemView.findViewById(R.id.rv_picture_container);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            // Casts the item view's context to Activity, so the view must be inflated with an
            // Activity context.
            keyboardPatch = new KeyboardPatch((Activity) itemView.getContext(), itemView, viewBottom);
            editPicDisplayAdapter = new ScheduleEditPicDisplayAdapter(additionalInfoChangedListener);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rvImageContainer.setLayoutManager(layoutManager);
            rvImageContainer.setAdapter(editPicDisplayAdapter);
            // Drag callback for the picture strip. It reorders the picture adapter's list in place
            // and then notifies the move.
            MyClassifyTouchCallBack intemTouchCallBack = new MyClassifyTouchCallBack(new MyClassifyTouchCallBack.OnItemTouchListener() {
                @Override
                public boolean onMove(int fromPosition, int toPosition) {
                    // Drops onto the last adapter position are refused, so no item can be moved
                    // into that slot.
                    if (toPosition == editPicDisplayAdapter.getItemCount() - 1) {
                        return false;
                    }
                    // Moves the item one step at a time so the rest of the list shifts by one, as
                    // with a remove followed by an insert. Example: moving 0 to 2 runs swap(0,1)
                    // and then swap(1,2); the first item ends at index 2 and the old items 1 and 2
                    // move to 0 and 1.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(editPicDisplayAdapter.getPicUploadList(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(editPicDisplayAdapter.getPicUploadList(), i, i - 1);
                        }
                    }
                    editPicDisplayAdapter.notifyItemMoved(fromPosition, toPosition);
                    // This runs only when the same listener also implements
                    // OnSchedulePicPosChangeListener. In that case it receives the local file path
                    // of every item, in the new order.
                    if (additionalInfoChangedListener instanceof OnSchedulePicPosChangeListener) {
                        OnSchedulePicPosChangeListener picPosChangeListener = (OnSchedulePicPosChangeListener) additionalInfoChangedListener;
                        List<String> items = new ArrayList<>();
                        for (int i = 0; i < editPicDisplayAdapter.getItemCount(); i++) {
                            items.add(editPicDisplayAdapter.getPicUploadList().get(i).getLocalFilePath());
                        }
                        picPosChangeListener.onPosChange(items);
                    }

                    return true;
                }

                @Override
                public void onFingerUp() {

                }
            }) {
                @Override
                public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                    // Dragging is allowed left and right; swiping is allowed toward START.
                    return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                            ItemTouchHelper.START);
                }
            };
            mItemTouchHelper = new ItemTouchHelper(intemTouchCallBack);
            intemTouchCallBack.setSort(false);
            mItemTouchHelper.attachToRecyclerView(rvImageContainer);
            editPicDisplayAdapter.setItemTouchHelper(mItemTouchHelper);

            tvLocation.setOnClickListener(this);
            imgIcon.setOnClickListener(this);

            // Feeds each touch to the span-tap detector and sets the intercept flag. Returning
            // false lets the EditText still handle the cursor and the keyboard.
            edtDiscription.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    if (editTouchListener != null) {
                        editTouchListener.onTouch(true);
                    }
                    return false;
                }
            });
            // Reports the focus change to the host and to the adapter flags. Losing focus also
            // clears the intercept flag and disables the keyboard patch, and gaining focus enables
            // it.
            edtDiscription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (additionalInfoChangedListener != null) {
                        additionalInfoChangedListener.onDiscriptionFocus(hasFocus);
                    }
                    if (editTouchListener != null) {
                        editTouchListener.onFocusChange(hasFocus);
                        if (!hasFocus) {
                            editTouchListener.onTouch(false);
                        }
                    }
                    if (hasFocus) {
                        keyboardPatch.enable();
                    } else {
                        keyboardPatch.disable();
                    }
                }
            });
        }

        /**
         * The old watcher is removed before the text is set and the new one is added after.
         * Without this, the programmatic setText would fire onRemarkInfoChanged, and a rebound
         * holder would collect more and more watchers.
         */
        public void bindData(ScheduleAdditionalInfoBean bean) {
            if (remarkWatcher != null) {
                edtDiscription.removeTextChangedListener(remarkWatcher);
            }
            updateImage(bean.getScheduleID(), bean.getPicUploadList(), bean.isAddPic());
            updateRemarkInfo(bean.getEditedCommentInfo());

            remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (additionalInfoChangedListener == null) {
                        return;
                    }
                    // A null Editable is reported as an empty string.
                    String dscription = s == null ? "" : s.toString();
                    additionalInfoChangedListener.onRemarkInfoChanged(dscription, false);
                }
            };
            edtDiscription.addTextChangedListener(remarkWatcher);

        }

        private void updateRemarkInfo(String editedContent) {
            // An empty or null value does not clear the field, so the text already shown stays.
            if (!TextUtils.isEmpty(editedContent)) {
                edtDiscription.setText(editedContent);
                // Span detection runs after setText, on the new text, with this holder receiving
                // the span clicks.
                SpannableUtils.handlePatternLikifySpan(edtDiscription, this);
            }
        }

        private void updateImage(long scheduleID, ArrayList<PicUpload> picUploads, boolean isAddPic) {
            // When there is at least one picture, the add icon is hidden and the divider and strip
            // are shown; a null or empty list gives the reverse. The list is passed to the picture
            // adapter in both cases.
            imgIcon.setVisibility(picUploads != null && picUploads.size() > 0 ? View.GONE : View.VISIBLE);
            dividerIamge.setVisibility(picUploads != null && picUploads.size() > 0 ? View.VISIBLE : View.GONE);
            rvImageContainer.setVisibility(picUploads != null && picUploads.size() > 0 ? View.VISIBLE : View.GONE);
            editPicDisplayAdapter.setDataList(picUploads, scheduleID, isAddPic);
        }


        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == tvLocation.getId()) {
                if (additionalInfoChangedListener == null) {
                    return;
                }
                // Sends the text the location label currently shows, not a value taken from the
                // bean.
                additionalInfoChangedListener.onLocationChange(String.valueOf(tvLocation.getText()));
            } else if (id == imgIcon.getId()) {
                if (additionalInfoChangedListener == null) {
                    return;
                }
                additionalInfoChangedListener.onImageClicked(POSITION_ADD_SCHEDULE_IMAGE, -1);
            }
        }

        @Override
        public void onWebsiteClick(String text) {
            StringBuilder sb = new StringBuilder();
            // Wraps the link in double quotes, for example abc becomes "abc", and sends it as type
            // 0 with the URL title string and the raw text.
            sb.append("\"").append(text).append("\"");

            if (additionalInfoChangedListener != null) {
                additionalInfoChangedListener.onEditSpannableInfoClicked(0, sb.toString(), mActivity.getString(R.string.android_URL), text);
            }
        }

        @Override
        public void onPhoneClick(String phone) {
            StringBuilder sb = new StringBuilder();
            // The phone number is handled the same way but sent as type 1, with the phone-call
            // title string.
            sb.append("\"").append(phone).append("\"");

            if (additionalInfoChangedListener != null) {
                additionalInfoChangedListener.onEditSpannableInfoClicked(1, sb.toString(), mActivity.getString(R.string.android_phoneCall), phone);
            }

        }

        /**
         * Taps on email spans and on other spans trigger no action.
         */
        @Override
        public void onEmailClick(String email) {

        }

        @Override
        public void onOtherClick(String text) {

        }
    }

    /**
     * Implemented by the host; every call from the holder is made only after a null check on the
     * listener.
     */
    public interface OnScheduleAdditionalInfoChangedListener {
        public void onLocationChange(String location);

        public void onRemarkInfoChanged(String discription, boolean isFromUser);

        public void onImageClicked(int picIndex, long schedule_id);

        public void onUploade(List<String> strings);

        public void onSoftWareInfoChanged(boolean enableSoftWare);

        void onDiscriptionFocus(boolean focus);

        void onEditSpannableInfoClicked(int type, String sb, String title, String content);

        void onDiscriptionLongClick(View view);
    }

    /**
     * An optional extra role for the same listener object, detected with instanceof when the
     * pictures are reordered.
     */
    public interface OnSchedulePicPosChangeListener {
        public void onPosChange(List<String> unUploadedUrls);
    }
}
