/*
 * Shows the forum home screen: it fetches the unread-message count and a list of posts, and it
 * renders each post in a RecyclerView whose like button is an SVGA animation. The view lifecycle
 * runs setUpView, then setUpData, then setListenner. setUpView starts decoding the animation
 * asset, and setUpData builds the adapter and requests the data; the two finish in either order,
 * so rows are rebound once the animation is ready. Every navigation opens LoadUrlActivity with a
 * forum web URL built by getCommonUrl and request code 0. onActivityResult reloads the data
 * whenever one of those pages returns.
 */
package com.calvovo.module_user.ui.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.commontabview.FrameClick;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.timetable.utilits.Utils;
import com.calvovo.widget.toast.ToastUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/mine/forum")
public class ForumFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private NestedScrollView mScrollView;

    /**
     * The four entry tiles at the top of the screen. The first three open forum web modules, and
     * the fourth opens the help centre.
     */
    private View topItem1, topItem2, topItem3, topItem4;
    /**
     * Backing list shared with myAdapter. getData clears and refills this same instance rather
     * than replacing it.
     */
    private List<ForumItemBean> mData;
    private MyAdapter myAdapter;
    private TextView countTv;
    private View postBtn;
    private ForumDragImageView addForumBtn;
    private LinearLayout llEmpty;
    private TrackerProvider trackerProvider;
    private RelativeLayout rlTitleContainor;
    private ImageView backButton;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_forum_layout;
    }

    /**
     * like svgaDrawable第10帧~第31帧
     * dislike svgaDrawable第55帧~第70帧
     * 点赞静止态：第39帧
     * 取消静止态：第4帧
     */
    private FrameClick like = new FrameClick(10, 31);
    /**
     * Each FrameClick here is used only for its start frame. The span lengths passed to SVGARange
     * are supplied separately where the ranges are built.
     */
    private FrameClick dislike = new FrameClick(55, 70);
    private FrameClick likeStatic = new FrameClick(39, 39);
    private FrameClick dislikeStatic = new FrameClick(4, 4);

    /**
     * Parser, decoded entity, shared drawable and preset ranges, all filled in by loadSvga once
     * the asset decodes. They stay null until then, which is why the adapter checks them before
     * binding any animation.
     */
    SVGAParser parser;
    SVGADrawable svgaDrawable;
    SVGAVideoEntity svgaEntity;
    SVGARange svgaLikeRange, svgaDisLikeRange, svgaLikeStaticRange, svgaDisLikeStaticRange;

    /**
     * Tracks whether the adapter has been refreshed after the animation became available. loadSvga
     * sets it so it triggers notifyDataSetChanged at most once, and convert recomputes it whenever
     * row 0 is bound.
     */
    private boolean svgaLoadFinish = false;

    @Override
    protected void setUpView(View view) {


        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecylcerView);
        rlTitleContainor =  view.findViewById(R.id.rl_title_containor);
        mScrollView = (NestedScrollView) view.findViewById(R.id.mScrollView);
        topItem1 = view.findViewById(R.id.top_item1);
        topItem2 = view.findViewById(R.id.top_item2);
        topItem3 = view.findViewById(R.id.top_item3);
        topItem4 = view.findViewById(R.id.top_item4);
        countTv = (TextView) view.findViewById(R.id.tv_forum_count);
        postBtn = view.findViewById(R.id.my_post_btn);
        addForumBtn = (ForumDragImageView) view.findViewById(R.id.forum_add);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        backButton = (ImageView) view.findViewById(R.id.back_button);




        //设置状态栏适配 ,需要设置padding，不能设置marigin
        if (QCStatusBarHelper.supportTranslucent()) {
            // The status-bar height is added as top padding so the title bar's contents sit below
            // a translucent status bar while its background still extends underneath.
            rlTitleContainor.setPadding(0, QCStatusBarHelper.getStatusbarHeight(getContext()), 0, 0);
        }

        // Decoding starts here, before setUpData creates the adapter. If decoding finishes first,
        // myAdapter is still null and the refresh in onComplete is skipped; rows bound later pick
        // up svgaEntity directly.
        loadSvga();
        // Posted with a 20 ms delay so llEmpty has been laid out; before layout, getTop returns 0.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(llEmpty != null){
                    int endY = llEmpty.getTop();
                    int screenHeight = AppUtil.getScreenHeight(context);
                    int bottomHeight = (int) ForumFragment.this.getResources().getDimension(R.dimen.home_bottom_bar_height);
                    // The empty view is stretched to fill the space left below its own top, minus
                    // the bottom bar. For example, a screen height of 1920, a top of 600 and a bar
                    // of 150 give a height of 1170.
                    int h =  screenHeight - endY - bottomHeight;

                    ViewGroup.LayoutParams layoutParams = llEmpty.getLayoutParams();
                    layoutParams.height = h;
                    llEmpty.setLayoutParams(layoutParams);
                }

            }
        },20);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Looks up the tracker service by route. It may be null, so every click handler checks it
        // before logging.
        trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        mData = new ArrayList<>();
        myAdapter = new MyAdapter(mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(myAdapter);
        getData();
        // After the list is attached and the request is sent, the scroll view is reset to the top
        // once 200 ms have passed.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mScrollView != null) {
                    mScrollView.scrollTo(0, 0);
                }
            }
        }, 200);
    }

    /**
     * Decodes the like animation from assets asynchronously. The result is kept in svgaEntity even
     * when the host activity is gone. The drawable and ranges are built only while the activity is
     * alive.
     */
    private void loadSvga() {
        parser = new SVGAParser(getContext());
        parser.decodeFromAssets("fx_gj_forum_like.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                ForumFragment.this.svgaEntity = videoItem;
                if(getContext() == null || ((Activity) getContext()).isFinishing()){
                    return;
                }
                svgaDrawable = new SVGADrawable(videoItem);
                // Ranges start at the FrameClick start frames, with the second argument as the
                // span. The two static ranges cover a single frame each: the liked pose and the
                // not-liked pose.
                svgaLikeRange = new SVGARange(like.getStartFrame(), 23);
                svgaDisLikeRange = new SVGARange(dislike.getStartFrame(), 17);
                svgaLikeStaticRange = new SVGARange(likeStatic.getStartFrame(), 1);
                svgaDisLikeStaticRange = new SVGARange(dislikeStatic.getStartFrame(), 1);
                // Refreshes the adapter only once, and only if it already exists, so that rows
                // bound before decoding finished get rebound with the animation.
                if(!svgaLoadFinish){
                    if(myAdapter != null){
                        svgaLoadFinish = true;
                        myAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError() {

            }
        },list -> {

        });

    }


    @Override
    protected void setListenner() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumFragment.this.getLifecycleActivity().finish();
            }
        });
        // Opens the publish page for a new demand, tagged with source=forum_home. Unlike the
        // tiles, it does not check login first.
        addForumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LoadUrlActivity.class);
                intent.putExtra("url", getCommonUrl() + "&module=publish&type=demand&source=forum_home");
                intent.putExtra("NO_TITLE", true);
                startActivityForResult(intent, 0);
            }
        });
        topItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before anything else, so a logged-out tap neither opens the
                // page nor logs a tracker event.
                if (!LoginUtils.isLogin(context)) return;

                Intent intent = new Intent(context, LoadUrlActivity.class);
                intent.putExtra("url", getCommonUrl() + "&module=demand");
                intent.putExtra("NO_TITLE", true);
                startActivityForResult(intent, 0);
                if(trackerProvider != null){
                    trackerProvider.updateTracherClickFunctionEvent("click_forum","demand_communication","forum_tab/view_forum_tab");
                }
            }
        });
        topItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isLogin(context)) return;
                Intent intent = new Intent(context, LoadUrlActivity.class);
                intent.putExtra("url", getCommonUrl() + "&module=bug");
                intent.putExtra("NO_TITLE", true);
                startActivityForResult(intent, 0);
                if(trackerProvider != null){
                    trackerProvider.updateTracherClickFunctionEvent("click_forum","bug_feedback","forum_tab/view_forum_tab");
                }
            }
        });
        topItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isLogin(context)) return;
                Intent intent = new Intent(context, LoadUrlActivity.class);
                intent.putExtra("url", getCommonUrl() + "&module=communique");
                intent.putExtra("NO_TITLE", true);
                startActivityForResult(intent, 0);
                if(trackerProvider != null){
                    trackerProvider.updateTracherClickFunctionEvent("click_forum","new_trailer","forum_tab/view_forum_tab");
                }
            }
        });
        topItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isLogin(context)) return;
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // The help centre uses its own configured base URL rather than getCommonUrl. It
                // passes a title instead of NO_TITLE, so the page shows a title bar.
                String url = Constant.systemConfig.getHelpCenter() + StringUtils.getUrlKeyAndValue(context);
                intent.putExtra("url", url);
                intent.putExtra("title", getString(R.string.common_help));
                startActivityForResult(intent, 0);
                if(trackerProvider != null){
                    trackerProvider.updateTracherClickFunctionEvent("click_forum","help_center","forum_tab/view_forum_tab");
                }
            }
        });
        postBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isLogin(context)) return;
                Intent intent = new Intent(context, LoadUrlActivity.class);
                // Opens the current user's own post list. The nickname and avatar URL are UTF-8
                // encoded because they are placed raw into the query string.
                intent.putExtra("url", getCommonUrl() + "&module=personal&type=post&userId=" + UserInfoPref.getInstance().getuserId()
                        + "&userName=" + StringUtils.utf8Encode(UserInfoPref.getInstance().getNickName())
                        + "&userImage=" + StringUtils.utf8Encode(UserInfoPref.getInstance().getUserImage()));

                intent.putExtra("NO_TITLE", true);
                startActivityForResult(intent, 0);
                if(trackerProvider != null){
                    trackerProvider.updateTracherClickFunctionEvent("click_forum","my_posts","forum_tab/view_forum_tab");
                }
            }
        });
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ForumItemBean bean = (ForumItemBean) adapter.getItem(position);
                if (bean != null) {
                    Intent intent = new Intent(context, LoadUrlActivity.class);
                    // The post type picks the detail module: new_demand maps to type=demand and
                    // bug maps to type=bug. For any other type no url extra is added, but the
                    // activity is still started.
                    if ("new_demand".equals(bean.getType())) {
                        intent.putExtra("url", getCommonUrl() + "&module=detail&type=demand&id=" + bean.getId());
                    } else if ("bug".equals(bean.getType())) {
                        intent.putExtra("url", getCommonUrl() + "&module=detail&type=bug&id=" + bean.getId());
                    }
                    intent.putExtra("NO_TITLE", true);
                    startActivityForResult(intent, 0);

                }
            }
        });
    }

    /**
     * Loads the forum home data. It returns immediately when there is no stored token, so a
     * logged-out user sees only the initial layout. The loading dialog is hidden on both the error
     * path and the response path.
     */
    private void getData() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class).forumHomePage().subscribe(new BaseSubscriber<BaseResult<ForumBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable tr) {
                hideLoadingDialog();
                ToastUtils.show(tr.getMessage());
            }

            @Override
            public void onNext(BaseResult<ForumBean> responeThrowable) {
                hideLoadingDialog();
                if (responeThrowable != null && responeThrowable.isSuccessful()) {

                    String unreadMessageCount = responeThrowable.getData().getUnreadMessageCount();
                    // An empty or "0" count hides the badge. Otherwise a parsed value above 99
                    // shows "99+", so "150" becomes "99+" while "42" is shown as is.
                    if (!TextUtils.isEmpty(unreadMessageCount) && !"0".equals(unreadMessageCount)) {
                        int count = Integer.valueOf(responeThrowable.getData().getUnreadMessageCount());
                        if (count > 99) {
                            countTv.setText("99+");
                        } else {
                            countTv.setText(responeThrowable.getData().getUnreadMessageCount());
                        }
                        countTv.setVisibility(View.VISIBLE);
                    } else {
                        countTv.setVisibility(View.GONE);
                    }

                    // The list is cleared on every successful response. Posts are re-added and
                    // handed to the adapter only when the server returns at least one; otherwise
                    // the empty view replaces the list.
                    mData.clear();
                    if (responeThrowable.getData().getPosts() != null && !responeThrowable.getData().getPosts().isEmpty()) {
                        mData.addAll(responeThrowable.getData().getPosts());
                        myAdapter.setNewData(mData);
                        llEmpty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }


                } else {
                    ToastUtils.show(responeThrowable.getMsg());
                }

            }
        });
    }

    /**
     * Binds ForumItemBean rows into item_forum_layout. It also owns the like and unlike requests
     * that update a row in place without reloading the whole list.
     */
    private class MyAdapter extends BaseQuickAdapter<ForumItemBean, BaseViewHolder> {

        public MyAdapter(List<ForumItemBean> data) {
            super(R.layout.item_forum_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForumItemBean item) {
            // Binding row 0 resets svgaLoadFinish from whether the shared drawable exists, so the
            // flag follows the most recent full pass over the list.
            if(helper.getLayoutPosition() == 0) {
                if(svgaDrawable != null) {
                    svgaLoadFinish = true;
                }else{
                    svgaLoadFinish = false;
                }
            }
            TextView typeTv = (TextView) helper.getView(R.id.type_tv);
            TextView contentTv = (TextView) helper.getView(R.id.content_tv);
            ImageView picIv = (ImageView) helper.getView(R.id.pic_iv);
            ImageView iconIv = (ImageView) helper.getView(R.id.icon_iv);
            TextView nickNameTv = (TextView) helper.getView(R.id.nick_name_tv);
            TextView seeTv = (TextView) helper.getView(R.id.see_tv);
            TextView goodTv = (TextView) helper.getView(R.id.good_tv);
            TextView readTv = (TextView) helper.getView(R.id.read_tv);
            View imgLayout = helper.getView(R.id.img_layout);
            SVGAImageView svgaImageView = helper.getView(R.id.good_svga_iv);
            // Plays once and keeps the last frame on screen after stopping, so a like or unlike
            // pose persists until the row is rebound.
            svgaImageView.setLoops(1);
            svgaImageView.setClearsAfterStop(false);
            if(svgaDrawable != null) {
                //绑定静态图
                svgaImageView.setImageDrawable(svgaDrawable);
            }
            if ("new_demand".equals(item.getType())) {
                typeTv.setText(R.string.user_new_feature);
            } else if ("bug".equals(item.getType())) {
                typeTv.setText(R.string.user_bug_feedback);
            }

            contentTv.setText(item.getContent() + "");
            if (TextUtils.isEmpty(item.getImages())) {
                imgLayout.setVisibility(View.GONE);
            } else {
                // Images arrive as a comma-separated string. Only the first entry is shown:
                // "a.jpg,b.jpg" loads a.jpg, and a single entry is loaded as is.
                String[] split = item.getImages().split(",");
                if (split.length > 1) {
                    GlideImageUtil.loadImageFromIntenet(ImageUtils.getImageUrl(split[0]), picIv);
                } else {
                    GlideImageUtil.loadImageFromIntenet(ImageUtils.getImageUrl(item.getImages()), picIv);
                }
                imgLayout.setVisibility(View.VISIBLE);
            }


            if (TextUtils.isEmpty(item.getUserImage())) {
                iconIv.setImageResource(R.drawable.sq_img_avatar1);
            } else {
                // The avatar is rounded with a 20 dp radius. A default drawable is used when the
                // post has no user image.
                GlideImageUtil.loadImageFromIntenetRound(ImageUtils.getImageUrl(item.getUserImage()),
                        iconIv, Utils.dip2px(view.getContext(), 20));
            }
            if (!TextUtils.isEmpty(item.getUserName())) {
                nickNameTv.setText(item.getUserName());
            }
            // The view, comment and like counts all go through getNumFormatter, so missing counts
            // show "0" and large ones are abbreviated.
            seeTv.setText(getNumFormatter(item.getPageViewCount()));
            readTv.setText(getNumFormatter(item.getCommentCount()));
            goodTv.setText(getNumFormatter(item.getLikeCount()));
            // Each row gets its own SVGADrawable built from the shared entity so that rows animate
            // independently. Without a decoded entity, the like button has no click handler at
            // all.
            if (svgaEntity != null) {
                svgaImageView.setImageDrawable(new SVGADrawable(svgaEntity));
                SVGARange svgaItemLikeRange = new SVGARange(like.getStartFrame(), 23);
                SVGARange svgaItemDisLikeRange = new SVGARange(dislike.getStartFrame(), 17);
                SVGARange svgaLikeStaticRange = new SVGARange(likeStatic.getStartFrame(), 1);
                SVGARange svgaDisLikeStaticRange = new SVGARange(dislikeStatic.getStartFrame(), 1);
                // The static frame matches the current like state, so a recycled view never keeps
                // another post's pose.
                if (item.isLike()) {
                    svgaImageView.startAnimation(svgaLikeStaticRange, false);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                } else {
                    svgaImageView.startAnimation(svgaDisLikeStaticRange, false);
                    svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                }
                // The text and the animation share the same handler. It reads item.isLike() at
                // click time, so after a successful toggle the next tap sends the opposite
                // request.
                goodTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isLike()) {
                            deleteLike(item, svgaImageView, goodTv, svgaItemDisLikeRange);
                        } else {
                            addLike(item, svgaImageView, goodTv, svgaItemLikeRange);
                        }
                    }
                });

                svgaImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isLike()) {
                            deleteLike(item, svgaImageView, goodTv, svgaItemDisLikeRange);
                        } else {
                            addLike(item, svgaImageView, goodTv, svgaItemLikeRange);
                        }

                    }
                });
            }


            // The avatar and the nickname both open the poster's personal post list. The poster's
            // name and image are encoded the same way as in the current user's own post list.
            iconIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoadUrlActivity.class);
                    intent.putExtra("url", getCommonUrl() + "&module=personal&type=post&userId=" + item.getUserId()
                            + "&userName=" + StringUtils.utf8Encode(item.getUserName())
                            + "&userImage=" + StringUtils.utf8Encode(item.getUserImage()));
                    intent.putExtra("NO_TITLE", true);
                    startActivityForResult(intent, 0);

                }
            });
            nickNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, LoadUrlActivity.class);
                    intent.putExtra("url", getCommonUrl() + "&module=personal&type=post&userId=" + item.getUserId()
                            + "&userName=" + StringUtils.utf8Encode(item.getUserName())
                            + "&userImage=" + StringUtils.utf8Encode(item.getUserImage()));
                    intent.putExtra("NO_TITLE", true);
                    startActivityForResult(intent, 0);

                }
            });

        }

        /**
         * Sends a like for the post as JSON with linkedId and linkedType "post". Only a successful
         * response plays the like range, increments the count, flips the like flag and refreshes
         * the text. An empty count is treated as 0, so it becomes 1.
         */
        public void addLike(ForumItemBean bean, SVGAImageView svgaImageView, TextView textView, SVGARange svgaRange) {
            showLoadingDialog();
            Map<String, Object> maps = new HashMap();
            maps.put("linkedId", bean.getId());
            maps.put("linkedType", "post");

            HttpUtils.createRetrofit(context, UserAPIService.API.class)
                    .addLike(GsonUtils.createJsonRequestBody(maps))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            hideLoadingDialog();
                            ToastUtils.show(responeThrowable.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult data) {
                            hideLoadingDialog();
                            if (data != null && data.isSuccessful()) {
                                svgaImageView.startAnimation(svgaRange, false);
                                svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                                int likeNum = 0;
                                if (!TextUtils.isEmpty(bean.getLikeCount())) {
                                    likeNum = Integer.valueOf(bean.getLikeCount());
                                }
                                likeNum += 1;
                                bean.setLikeCount(likeNum + "");
                                bean.setLike(!bean.isLike());
                                textView.setText(getNumFormatter(bean.getLikeCount()));
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        }
                    });
        }

        /**
         * Sends the matching unlike request. On success the count is decremented and the flag
         * flipped. An empty count starts from 1, so it becomes 0 rather than -1.
         */
        public void deleteLike(ForumItemBean bean, SVGAImageView svgaImageView, TextView textView, SVGARange svgaRange) {
            showLoadingDialog();
            Map<String, Object> maps = new HashMap();
            maps.put("linkedId", bean.getId());
            maps.put("linkedType", "post");

            HttpUtils.createRetrofit(context, UserAPIService.API.class)
                    .deleteLike(GsonUtils.createJsonRequestBody(maps))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            hideLoadingDialog();
                            ToastUtils.show(responeThrowable.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult data) {
                            hideLoadingDialog();
                            if (data != null && data.isSuccessful()) {
                                svgaImageView.startAnimation(svgaRange, false);
                                svgaImageView.setFillMode(SVGAImageView.FillMode.Forward);
                                int likeNum = 1;
                                if (!TextUtils.isEmpty(bean.getLikeCount())) {
                                    likeNum = Integer.valueOf(bean.getLikeCount());
                                }
                                likeNum -= 1;
                                bean.setLikeCount(likeNum + "");
                                bean.setLike(!bean.isLike());
                                textView.setText(getNumFormatter(bean.getLikeCount()));
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 数据的格式化
     */
    public String getNumFormatter(String num) {
        // Abbreviates a numeric string. Empty or null gives "0", and values up to 9999 are shown
        // whole, so "9999.0" gives "9999". Up to 100,000,000 the value is expressed in units of
        // 10,000: 20000 gives "2" and 15000 gives "1.50", each put into the user_value_unit_wan
        // string. Above that, units of 100,000,000 are used with user_value_unit_yi.
        if (num == null ||TextUtils.isEmpty(num)) {
            return "0";
        }
        float value = Float.valueOf(num);
        if (value <= 9999) {
            return (int) value + "";
        } else if (value <= 100000000) {
            if (value % 10000 == 0) {
                return String.format(getString(R.string.user_value_unit_wan), (int) (value / 10000f) + "");
            } else {
                DecimalFormat format = new DecimalFormat("0.00");
                return String.format(getString(R.string.user_value_unit_wan), format.format(value / 10000f) + "");
            }
        } else {
            if (value % 100000000 == 0) {
                return String.format(getString(R.string.user_value_unit_yi), (long) (value / 100000000) + "");
            } else {
                DecimalFormat format = new DecimalFormat("0.00");
                return String.format(getString(R.string.user_value_unit_yi), format.format(value / 100000000) + "");
            }
        }
    }



    /**
     * Builds the base forum web URL. It carries the session token plus layout metrics in pixels:
     * status-bar height, a 45 dp action bar, and screen height and width. The web page can use
     * these to size itself. Callers append "&module=..." and further parameters, so this must
     * already contain a "?".
     */
    private String getCommonUrl() {
        return Constant.systemConfig.getForumH5Config()
                + "?token=" + UserInfoPref.getInstance().getToken()
                + "&portal=entrance&statusBarHeight=" + QCStatusBarHelper.getStatusbarHeight(context)
                + "&actionBarHeight=" + Utils.dip2px(view.getContext(), 45)
                + "&screenHeight=" + AppUtil.getScreenHeight(context)
                + "&screenWidth=" + AppUtil.getScreenWidth(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page this fragment opens uses request code 0, so returning from any of them
        // reloads the counts and posts. This picks up new posts, likes or read messages.
        if (requestCode == 0) {
            getData();
        }
    }

}
