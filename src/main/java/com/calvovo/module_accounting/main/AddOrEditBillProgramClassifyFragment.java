/*
 * Lets the user add a new bill category or edit an existing one in a full-screen bottom sheet. The
 * arguments decide the mode: a passed BillTypeBean means edit, otherwise add. getTypeList loads
 * the icons and colours from the server, regroups the icons with filterBillTypeBean and preselects
 * an icon and a colour. Taps on an icon or a colour update selectItem and mSelectedColorBean and
 * redraw the preview through setSelectedIcon. Save sends an add or update request; on success the
 * sheet posts a refresh event on EventBus and closes.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.adapter.BillClassifyColorAdapter;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillClassifyColorBean;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.module_accounting.widget.BillClassifyManagerTypeView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.widget.toast.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//添加/编辑分类
public class AddOrEditBillProgramClassifyFragment extends BaseBottomSheetFragment {

	/**
	 * Argument key for the category kind; "expend" (any case) means expense, and any other value
	 * is treated as income.
	 */
	private static final String EXTRA_CLASSIFY_TYPE = "key_bill_classify_type";//记账支出还是收入分类
	private static final String EXTRA_ACCOUNT_BOOK_ID = "BILL_ACCOUNT_BOOK_ID";//账本id
	/**
	 * Argument key for a Serializable BillTypeBean; when one is present the sheet edits that
	 * category instead of adding a new one.
	 */
	private static final String EXTRA_BILL_TYPE = "key_bill_classify_type_bean";

	private TextView mTitle;

	private TextView rightText;
	private EditText contentEt;

	/**
	 * Icon list as shown in the grid; once colours are loaded it holds the output of
	 * filterBillTypeBean, including the synthetic group header entries.
	 */
	private List<BillTypeBean> billTypeBeans;

	private BillClassifyManagerTypeView classifyManagerTypeView;//分类icon gridview
	private BillClassifyColorAdapter billClassifyColorAdapter;//颜色列表adapter

	/**
	 * Stays null until getTypeList preselects a colour or the user taps one; setSelectedIcon draws
	 * nothing while it is null.
	 */
	private BillClassifyColorBean mSelectedColorBean;//选中的颜色
	/**
	 * Oval background behind the preview logo; it starts transparent, and each selection replaces
	 * its paint colour.
	 */
	private android.graphics.drawable.ShapeDrawable hotDrawable;
	private ImageView qc_img_logo;

	// 外部传进来的数据
	private BillTypeBean extra_bean;
	private String extra_classify;
	private String extra_accountbook_id;
	private RecyclerView recycle_color;
	/**
	 * The chosen icon; the cancel handler compares its id with the edited bean's icon id to decide
	 * whether there are unsaved changes.
	 */
	private BillTypeBean selectItem;
	/**
	 * A two-row horizontal GridLayoutManager for the colour list; it is kept as a field so
	 * getTypeList can scroll to the preset colour.
	 */
	private GridLayoutManager staggeredGridLayoutManager;
	/**
	 * Icon taps enable Save, remember the icon and redraw the preview with whatever colour is
	 * currently selected.
	 */
	private BillClassifyManagerTypeView.BillViewItemClickListener listener=new BillClassifyManagerTypeView.BillViewItemClickListener() {
		@Override
		public void itemClick(View view, CommenAdapter parent, BillTypeBean element) {
			rightText.setEnabled(true);
			rightText.setTextColor(Color.parseColor("#FF2899FB"));
			selectItem=element;
			setSelectedIcon(element,mSelectedColorBean);
		}
	};

	/**
	 * Closes the fragment once the sheet is dragged fully hidden, and hides the soft keyboard
	 * while it is being dragged; if the base class supplies no behavior, nothing is installed.
	 */
	@Override
	public void onStart() {
		super.onStart();
		BottomSheetBehavior<FrameLayout> behavior = getBehavior();
		if (behavior == null)
			return;
		behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				if (BottomSheetBehavior.STATE_HIDDEN == newState) {
					dismiss();
				}
			}
			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
				// onSlide fires repeatedly during a drag, so the keyboard is hidden as soon as
				// dragging starts.
				KeyboardUtil.hideKeyboard(bottomSheet);
			}
		});
	}

	@Override
	protected void setUpView(View view) {
		mTitle = view.findViewById(R.id.title_text);
		rightText = view.findViewById(R.id.right_text);
		contentEt = view.findViewById(R.id.bill_classify_add_et);
		qc_img_logo = view.findViewById(R.id.qc_img_logo);
		classifyManagerTypeView = view.findViewById(R.id.bill_classify_add_iconlist_bcmtv);
		recycle_color = view.findViewById(R.id.recycle_color);
		// Two rows that scroll horizontally, so the colours lie in a sideways strip.
		staggeredGridLayoutManager = new GridLayoutManager(getLifecycleActivity(), 2, GridLayoutManager.HORIZONTAL, false);

		recycle_color.setLayoutManager(staggeredGridLayoutManager);

		billClassifyColorAdapter = new BillClassifyColorAdapter();
		recycle_color.setAdapter(billClassifyColorAdapter);
		// The preview gets an oval background whose colour setSelectedIcon tints later.
		hotDrawable = new ShapeDrawable(new OvalShape());
		hotDrawable.getPaint().setColor(Color.TRANSPARENT);
		qc_img_logo.setBackground(hotDrawable);
	}

	@Override
	protected boolean isFullScreen() {
		return true;
	}

	/**
	 * Without arguments the sheet shows an error toast and closes. Save starts disabled and grey
	 * until text is typed or a selection is made. In edit mode the type list follows the bean's
	 * own iconType; in add mode it follows the passed kind, which defaults to "expend".
	 */
	@Override
	protected void setUpData(Bundle savedInstanceState) {
		// 获取外部传进来的数据
		Bundle extras = getArguments();
		if (extras != null) {
			extra_classify = extras.getString(EXTRA_CLASSIFY_TYPE, "expend");//分类
			if (extras.containsKey(EXTRA_ACCOUNT_BOOK_ID)) {
				extra_accountbook_id = extras.getString(EXTRA_ACCOUNT_BOOK_ID);//账本id
			}
			Serializable serializable = extras.getSerializable(EXTRA_BILL_TYPE);//分类到详情
			if (serializable instanceof BillTypeBean) {
				extra_bean = (BillTypeBean) serializable;
			}
		} else {
			ToastUtils.show("数据错误");
			dismiss();
			return;
		}
		rightText.setTextColor(Color.GRAY);
		rightText.setText("保存");
		rightText.setEnabled(false);
		if (extra_bean != null) {
			mTitle.setText("编辑分类");
			contentEt.setText(extra_bean.getName());
			// Puts the cursor after the prefilled name.
			if (contentEt.getText()!=null&&contentEt.getText().toString()!=null){
				contentEt.setSelection(contentEt.getText().toString().length());
			}
			if ("expend".equalsIgnoreCase(extra_bean.getIconType())) {
				getTypeList("expend");
			} else {
				getTypeList("income");
			}
		} else {
			mTitle.setText("添加分类");
			if ("expend".equalsIgnoreCase(extra_classify)) {
				getTypeList("expend");
			} else {
				getTypeList("income");
			}
		}
	}

	@Override
	protected void setListenner() {
		contentEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enables Save only while the name field holds text; icon and colour taps also
				// enable it, whatever the text.
				if (contentEt.length() > 0) {
					rightText.setEnabled(true);
					rightText.setTextColor(Color.parseColor("#FF2899FB"));
				} else {
					rightText.setEnabled(false);
					rightText.setTextColor(Color.GRAY);
				}
			}
		});

		// The length is checked again here because icon or colour taps can enable Save while the
		// name is empty.
		rightText.setOnClickListener((View v) -> {
			if (contentEt.length() == 0) {
				ToastUtils.showCenter("请输入分类名称!");
				return;
			}
			if (extra_bean == null) {
				addBillClassify();
			} else {
				modifyBillClassify();
			}
		});

		// In add mode Cancel closes at once. In edit mode it closes at once when no icon is
		// chosen, or when the icon id and the name (case-insensitive) match the original. A colour
		// change alone does not count as a change here.
		contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener((View v) -> {
			if (extra_bean == null) {
				dismiss();
			} else {
				if (selectItem == null || contentEt == null) {
					dismiss();
					return;
				}
				if (selectItem.getId() == extra_bean.getIconId()&&extra_bean.getName().equalsIgnoreCase(contentEt.getText().toString())) {
					dismiss();
					return;
				}
				// Asks whether to keep the changes: entry data "1" saves through
				// modifyBillClassify, and "2" closes both the dialog and the sheet.
				final LitPgWithTextApi api =
						(LitPgWithTextApi) DialogFactory.obtainDialog(getLifecycleActivity(),
								DialogType.LIT_PG_BOTTOM_MENU_LIST);
				api.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
					@Override
					public void onCancel() {
						api.onDismiss();
					}

					@Override
					public void onConfirmClick(IDialogBaseBean<String> o) {
						if ("1".equals(o.getData())){
							modifyBillClassify();
						}else{
							api.onDismiss();
							dismiss();
						}
					}

					@Override
					public void onCancelClick() {

					}
				});
				IListBean iListBean = new IListBean();
				List<IDialogBaseBean> list = new ArrayList<>();
				IDialogBaseBean kjsc = new IDialogBaseBean<String>();
				kjsc.setKey("保存此次修改");
				kjsc.setData("1");
				list.add(kjsc);
				IDialogBaseBean kjxg = new IDialogBaseBean<String>();
				kjxg.setKey("不保存");
				kjxg.setData("2");
				list.add(kjxg);
				iListBean.setListData(list);
				api.onShow(iListBean);
				api.setTitle("是否保存此次修改");
				api.setVisibility(View.GONE);
			}
		});

		// A colour tap marks that position in the adapter, stores its bean and redraws the preview
		// with the current icon.
		billClassifyColorAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
			if (position > adapter.getData().size()) {
				return;
			}
			rightText.setEnabled(true);
			rightText.setTextColor(Color.parseColor("#FF2899FB"));
			billClassifyColorAdapter.setSelectedPosition(position);
			BillClassifyColorBean billClassifyColorBean = billClassifyColorAdapter.getItem(position);
			if (billClassifyColorBean != null) {
				mSelectedColorBean = billClassifyColorBean;
				setSelectedIcon(selectItem, mSelectedColorBean);
			}
		});
	}

	/**
	 * 添加分类
	 */
	private void addBillClassify() {
		// Sends the new category. accountTypeId is sent only if an icon is chosen and color only
		// if a colour is chosen; iconType comes from the passed kind. On success the string event
		// "event_key_refresh_bill_classify" is posted and the sheet closes; a server failure shows
		// its message, and a null result only hides the loading dialog.
		showLoadingDialog();
		Map param = new HashMap();
		if (selectItem != null) {
			param.put("accountTypeId", selectItem.getId());
		}
		param.put("name", contentEt.getText().toString());
		if ("expend".equalsIgnoreCase(extra_classify)) {
			param.put("iconType", "expend");
		} else {
			param.put("iconType", "income");
		}
		param.put("accountBookId", extra_accountbook_id);
		if (mSelectedColorBean!=null){
			param.put("color", mSelectedColorBean.color);
		}

		HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
				.addBillClassify(GsonUtils.createJsonRequestBody(param)).subscribe(new BaseSubscriber<BaseResult>() {
			@Override
			public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
				hideLoadingDialog();
				ToastUtils.showCenter(responeThrowable.getMessage());
			}

			@Override
			public void onNext(BaseResult baseList) {
				hideLoadingDialog();
				if (baseList != null) {
					if (baseList.isSuccessful()) {
						ToastUtils.showCenter("添加成功");
						//关闭页面
						EventBus.getDefault().post("event_key_refresh_bill_classify");
						dismiss();
					} else {
						ToastUtils.showCenter(baseList.getMsg());
					}
				}
			}
		});
	}

	/**
	 * 编辑分类
	 */
	final void modifyBillClassify() {
		// Reached from Save or from the unsaved-changes dialog. extra_bean, selectItem and
		// mSelectedColorBean are dereferenced without checks, so if any is null the
		// NullPointerException lands in the catch: loading is hidden and an error toast is shown.
		// iconType comes from the edited bean, not from the argument kind.
		try {
			showLoadingDialog();
			Map param = new HashMap();
			param.put("id", extra_bean.getId());
			param.put("name", contentEt.getText().toString());
			param.put("accountTypeId", selectItem.getId());
			param.put("color", mSelectedColorBean.color);
			if ("expend".equalsIgnoreCase(extra_bean.getIconType())) {
				param.put("iconType", "expend");
			} else {
				param.put("iconType", "income");
			}

			HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
					.updateBillClassifyInfo(GsonUtils.createJsonRequestBody(param))
					.subscribe(new BaseSubscriber<BaseResult>() {
						@Override
						public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
							hideLoadingDialog();
							ToastUtils.showCenter(responeThrowable.getMessage());
						}

						@Override
						public void onNext(BaseResult baseList) {
							hideLoadingDialog();
							if (baseList != null) {
								if (baseList.isSuccessful()) {
									ToastUtils.showCenter("编辑成功");
									//关闭页面
									EventBus.getDefault().post("event_key_refresh_bill_classify");
									dismiss();
								} else {
									ToastUtils.showCenter(baseList.getMsg());
								}
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			hideLoadingDialog();
			ToastUtils.show("数据错误");
		}
	}

	@Override
	protected int generateLayout() {
		return R.layout.fragment_bill_program_add_classify;
	}

	/**
	 * Fetches the icons and colours for one kind and account book, then sets up the selection
	 * state before filling the grid. Errors are only logged, so the grid stays empty.
	 */
	private void getTypeList(String type) {
		showLoadingDialog();
		Map params = new HashMap<>();
		params.put("iconType", type);
		params.put("accountBookId", extra_accountbook_id);

		HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
				.allAccountTypeList(GsonUtils.createJsonRequestBody(params))
				.subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
					@Override
					public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
						hideLoadingDialog();
						LogUtil.Log.e(AddOrEditBillProgramClassifyFragment.this.TAG, responeThrowable.toString());
						responeThrowable.printStackTrace();
					}

					@Override
					public void onNext(BaseResult<BillTypeList> baseList) {
						hideLoadingDialog();
						if (!baseList.isSuccessful()) {
							return;
						}
						if (baseList.getData() == null)
							return;

						BillTypeList childBean = baseList.getData();
						if (childBean == null || childBean.getAccountBookList() == null) {
							return;
						}
						billTypeBeans = childBean.getAccountBookList();
						
						List<BillClassifyColorBean> accountTypeColorList = childBean.getAccountTypeColorList();
						// Filtering and preselection happen only when both the icon and the colour
						// lists are non-empty.
						if (billTypeBeans.size()>0&& accountTypeColorList.size()>0){
							billTypeBeans = filterBillTypeBean(billTypeBeans);
							if (extra_bean == null) {
								// Index 1 rather than 0 because filtering usually puts a header
								// first: [header "Food", icon A, icon B] makes icon A the default.
								// If the first group has no typeName, no header is added and index
								// 1 is the second icon. The first colour is preselected.
								BillTypeBean billTypeBean = billTypeBeans.get(1);
								billTypeBean.setSelected(true);
								selectItem = billTypeBean;
								mSelectedColorBean=accountTypeColorList.get(0);
								mSelectedColorBean.isSelected=true;
							} else {
								// Edit mode marks the icon whose id matches the edited bean's icon
								// id; if none matches, selectItem keeps its earlier value.
								for (BillTypeBean typeBean : billTypeBeans) {
									typeBean.setSelected(false);
									if (typeBean.getId() == extra_bean.getIconId()) {
										typeBean.setSelected(true);
										selectItem = typeBean;
									}
								}
								int selectPosition=0;
								for (int i = 0; i < accountTypeColorList.size(); i++) {
									BillClassifyColorBean billClassifyColorBean = accountTypeColorList.get(i);
									// The colour is matched by exact string equality; with no
									// match, no colour is marked and the list scrolls to position
									// 0.
									if (billClassifyColorBean.color.equals(extra_bean.getColor())) {
										billClassifyColorBean.isSelected = true;
										mSelectedColorBean = billClassifyColorBean;
										selectPosition=i;
									} else {
										billClassifyColorBean.isSelected = false;
									}
								}
								staggeredGridLayoutManager.scrollToPositionWithOffset(selectPosition,0);
							}
							//刷新界面
							billClassifyColorAdapter.setNewData(accountTypeColorList);
							setSelectedIcon(selectItem,mSelectedColorBean);
						}
						// This runs even when either list was empty, in which case the grid gets
						// the unfiltered server list.
						classifyManagerTypeView.setData(billTypeBeans,listener);
					}
				});
	}

	/**
	 * Sorts the caller's list in place, groups it by classify and rebuilds a flat list with a
	 * header entry before each group. Example: A(classify "2", typeName "Food"), B("1", "Daily"),
	 * C("2") sorts to B, A, C, groups to "1":[B] and "2":[A, C], and returns [Daily header, B,
	 * Food header, A, C].
	 */
	public List<BillTypeBean> filterBillTypeBean(List<BillTypeBean> oBillTypeBeans){
		if (oBillTypeBeans==null||oBillTypeBeans.size()==0){
			return new ArrayList<>();
		}

		// Compares classify as integers, ascending; when either value is not a number the pair
		// counts as equal. Collections.sort is stable, so equal items keep their server order.
		Collections.sort(oBillTypeBeans, (left, right) -> {
            try {
                Integer entityLeftOrd = Integer.parseInt (left.getClassify ( ));
                Integer entityRightOrd = Integer.parseInt (right.getClassify ( ));
                if (entityLeftOrd > entityRightOrd)
                    return 1;
                else if (entityLeftOrd < entityRightOrd)
                    return -1;
                else
                    return 0;
            } catch (Exception e) {
                e.printStackTrace ( );
            }
            return 0;
        });
		// LinkedHashMap keeps the groups in sorted order. Every item has its selected flag
		// cleared, and items with an empty classify are left out of the result.
		LinkedHashMap<String, List<BillTypeBean>> linkedHashMap = new LinkedHashMap<>();
		for (BillTypeBean permission : oBillTypeBeans) {
			permission.setSelected(false);
			if (TextUtils.isEmpty(permission.getClassify()))
				continue;
			if (linkedHashMap.containsKey(permission.getClassify())) {
				List<BillTypeBean> accountList = linkedHashMap.get(permission.getClassify());
				accountList.add(permission);
				linkedHashMap.put(permission.getClassify(), accountList);
			} else {
				List<BillTypeBean> accountList = new ArrayList<>();
				accountList.add(permission);
				linkedHashMap.put(permission.getClassify(), accountList);
			}
		}

		// When no item has a classify, the sorted input list is returned unchanged.
		if (linkedHashMap.keySet() == null || linkedHashMap.keySet().size() == 0)
			return oBillTypeBeans;

		oBillTypeBeans = new ArrayList<>();

		ArrayList<String> keys = new ArrayList<>(linkedHashMap.keySet());
		for (String classify : keys) {
			List<BillTypeBean> storeBookConfig = linkedHashMap.get(classify);
			// The header is a fresh bean with classify "99999", named after the group's first
			// member's typeName; a group whose first member has no typeName gets no header.
			if (!TextUtils.isEmpty(storeBookConfig.get(0).getTypeName())) {
				BillTypeBean accountWrap = new BillTypeBean();
				accountWrap.setClassify("99999");
				accountWrap.setName(storeBookConfig.get(0).getTypeName());
				oBillTypeBeans.add(accountWrap);
			}
			oBillTypeBeans.addAll(storeBookConfig);
		}
		return oBillTypeBeans;
	}

	/**
	 * Draws the preview only when both an icon and a colour are set: it loads the icon's
	 * selected-logo URL and tints the oval with the colour. A colour string Color.parseColor
	 * cannot read throws, the exception is caught, and the background keeps its previous colour.
	 */
	private void setSelectedIcon(BillTypeBean mSelectedBean,BillClassifyColorBean colorBean ){
		if (mSelectedBean!=null&&colorBean!=null){
			try {
				GlideImageUtil.loadImageFromIntenetNoDefault(mSelectedBean.getLogoSelectedUrl(),qc_img_logo);
				hotDrawable.getPaint().setColor(Color.parseColor(colorBean.color));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
