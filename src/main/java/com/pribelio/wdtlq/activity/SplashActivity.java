/*
 * Shows a splash screen that, when Constants.isShowAd is set, requests up to two feed ads and
 * keeps the first one that passes the video filter. It shows that ad as the only item of a
 * horizontal RecyclerView, with a skip link, clickable areas and a seconds countdown.
 * goToMainActivity starts MainActivity at most once per splash, and it is called when ads are off,
 * when the request fails or returns nothing usable, on a skip or ad click, when the countdown
 * reaches zero, when the force flag is set and when a new intent arrives. SplashActivity and its
 * static SplashAdapter share state through statics: instance, the four test flags and the
 * countdown counter. Test links in the group-picture item set one flag and re-request the feed
 * until an ad of the chosen image mode is shown.
 */
package com.pribelio.wdtlq.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.callback.AQuery2;
import com.androidquery.callback.ImageOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pribelio.toutiao.config.TTAdManagerHolder;
import com.pribelio.toutiao.utils.WeakHandler;
import com.pribelio.wdtlq.R;
import com.pribelio.wdtlq.constant.Constants;
import com.pribelio.wdtlq.utils.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Implements WeakHandler.IHandler so that mHandler delivers its messages to handleMsg. The
 * activity drives the ad request and navigation, while SplashAdapter renders the ad and reports
 * skips, clicks and countdown expiry back through goToMainActivity.
 */
public class SplashActivity extends Activity implements WeakHandler.IHandler {

    private final static String TAG = "SplashActivity";

    /**
     * SDK开屏广告的核心类，可复用
     */
    private TTAdNative mTTAdNative;

    /**
     * 开屏广告容器
     */
    private FrameLayout mSplashContainer;
    private static final int AD_TIME_OUT = 10000;
    /**
     * Message code that handleMsg reacts to; any other what value is ignored.
     */
    private static final int MSG_GO_MAIN = 1;
    /**
     * Set true only by the splash-ad callbacks in loadSplashAd; handleMsg reads it to decide
     * whether a MSG_GO_MAIN message still has to leave the splash.
     */
    private boolean mHasLoaded;
    private RecyclerView mInformationAdRecyclerView;
    /**
     * Static, so it outlives this activity instance, and nothing here resets it. Once it is set
     * true through setForceGoMain, every later onResume of any SplashActivity leaves for
     * MainActivity.
     */
    private static boolean mForceGoMain;
    /**
     * Created only on the ads-enabled branch of initRecyclerView. That branch is also the only one
     * that starts a feed request, so the show and test methods that notify it run only after the
     * adapter exists.
     */
    private SplashAdapter splashAdapter;
    /**
     * The same list object is handed to SplashAdapter, so the shown ad changes by clearing and
     * filling this list and then calling notifyDataSetChanged. onFeedAdLoad keeps it to at most
     * one ad.
     */
    private List<TTFeedAd> mDataAds = new ArrayList<>();
    /**
     * Static reference to the most recently created splash. The adapter is constructed with it as
     * its Context, and the countdown posts its UI work and its final goToMainActivity call through
     * it.
     */
    private static SplashActivity instance = null;
    private List<TTFeedAd> feedAds = null;
    /**
     * Per-instance guard that goToMainActivity reads and sets; once true it stays true for the
     * rest of this activity's life.
     */
    private boolean isGotoMainActivity = false;

    /**
     * 是否是测试小图广告
     */
    public static boolean isTestSmallImgAd = false;

    /**
     * 是否是测试大图广告
     */
    public static boolean isTestLargerImgAd = false;

    /**
     * 是否是测试组图广告
     */
    public static boolean isTestGroupImgAd = false;

    /**
     * 是否是测试视频广告
     */
    public static boolean isTestVideoAd = false;

    /**
     * Passing this registers the activity as the IHandler, so messages sent through mHandler
     * arrive in handleMsg; goToMainActivity and the splash-ad load both clear its queue.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the two findViewById calls, and mTTAdNative must exist
        // before initRecyclerView, because that call may go straight on to loadInformationAd.
        super.onCreate(savedInstanceState);
        // Assigned first, since initRecyclerView passes instance to the adapter and the countdown
        // later posts through it.
        instance = this;
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        mInformationAdRecyclerView = findViewById(R.id.informationAdRecyclerView);

        //初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder.getInstance(getApplicationContext());
        //创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(this);

        initRecyclerView();
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {


	    // With ads turned off, no adapter is created and the splash leaves at once; only the else
	    // branch starts a feed request.
	    if (!Constants.isShowAd) {
	        goToMainActivity();
        }else {
            splashAdapter = new SplashAdapter(instance, mDataAds);
            // Horizontal and not reversed; mDataAds holds at most one ad, so a single item is
            // shown.
            mInformationAdRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mInformationAdRecyclerView.setAdapter(splashAdapter);
            // The request is asynchronous: until onFeedAdLoad or onError runs, the RecyclerView
            // shows nothing because mDataAds is still empty.
            loadInformationAd("YOUR_AD_CODE_ID");
        }
	}

    /**
     * 设置强制跳转主页面
     * @param forceGoMain
     */
    public static void setForceGoMain(boolean forceGoMain) {
        // Static setter that works without an instance. The flag is read only in onResume, so it
        // takes effect the next time a splash resumes.
        mForceGoMain = forceGoMain;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including the first one after onCreate, so a flag that is
        // already set makes a new splash leave before its feed ad can appear.
        if(mForceGoMain){
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //失败或超时后跳转主页面
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                DebugUtil.i(TAG, message);
                mHasLoaded = true;
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                mHasLoaded = true;
                DebugUtil.i(TAG, "开屏广告加载超时");
                goToMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                DebugUtil.i(TAG, "开屏广告请求成功");
                mHasLoaded = true;
                mHandler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        DebugUtil.i(TAG, "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        DebugUtil.i(TAG, "开屏广告展示");
                    }

                    @Override
                    public void onAdSkip() {
                        DebugUtil.i(TAG, "开屏广告跳过");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        DebugUtil.i(TAG, "开屏广告倒计时结束");
                        goToMainActivity();
                    }
                });


            }
        }, AD_TIME_OUT);
    }

    /**
     * 加载信息流广告
     */
    private void loadInformationAd(String codeId) {
        //创建feed广告请求类型参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(
                        codeId
                )
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(2)
                .build();
        //请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            // Any failed request leaves the splash, including a re-request made by one of the test
            // methods, so a failed retry also ends a test.
            @Override
            public void onError(int code, String message) {
                DebugUtil.i(TAG, "信息流广告加载失败-广告位" + codeId +",code:" +code+",message:" + message);
                goToMainActivity();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                DebugUtil.i(TAG, "信息流广告加载成功-广告位" + codeId);
                DebugUtil.i(TAG, "信息流广告个数:" + ads.size());
                for (TTFeedAd ad :ads) {
                    DebugUtil.i(TAG, "信息流广告类型:" + ad.getInteractionType());
                }
                // The null check comes after ads.size() and the loop above have already
                // dereferenced ads. An empty list has no ad to show, so it leaves for the game.
                if (ads == null || ads.isEmpty()) {
                    DebugUtil.i(TAG, "on FeedAdLoaded: ad is null!");
                    goToMainActivity();
                    return;
                }

                // filtrationVideoAd removes entries from ads itself and returns that same list, so
                // ads.get(0) below is the first ad that survived. Example outside the video test:
                // a feed of [video, large picture] becomes [large picture] and that ad is kept,
                // while [video, video] becomes empty and the splash leaves.
                if (filtrationVideoAd(ads).size() > 0) {
                    // Clearing first keeps mDataAds at exactly one ad and replaces whatever an
                    // earlier request put there.
                    mDataAds.clear();
                    mDataAds.add(ads.get(0));
                    showFeedAds();
                } else {
                    goToMainActivity();
                }
            }
        });
    }

    /**
     * 过滤掉视频
     * @param ads
     * @return
     */
    private List<TTFeedAd> filtrationVideoAd(List<TTFeedAd> ads) {
        // Removes entries through the list's own iterator, so the caller's list is changed in
        // place. Removing through the iterator avoids the ConcurrentModificationException that a
        // list remove inside a for-each loop would raise.
        Iterator<TTFeedAd> iterator = ads.iterator();
        while (iterator.hasNext()) {
            TTFeedAd ttFeedAd = iterator.next();
            // 5: 视频广告, kept only while the video test asks for one
            if (ttFeedAd.getImageMode() == 5 && !isTestVideoAd) {
                iterator.remove();
            }
        }
        // Returns the argument itself, so the caller's list and the result are the same object.
        return ads;
    }

    /**
     * 绑定广告数据到RecyclerView
     */
    private void showFeedAds() {
            // Decides what to do with the kept ad: leave, run the test method for the test flag
            // that is set, or just refresh the adapter. The flags are checked in the order small,
            // large, group, video; a test tap sets exactly one of them, so after a tap only that
            // branch can apply.
            if (mDataAds.size() > 0) {
                TTFeedAd ad = mDataAds.get(0);
                // mDataAds only receives filtered ads, so outside the video test a video-mode ad
                // here means the list was filled some other way.
                if(ad.getImageMode() == 5 && !isTestVideoAd) {
                    goToMainActivity();
                } else if (isTestSmallImgAd) {
                    testSmallImageAd();
                } else if (isTestLargerImgAd) {
                    testLargerImageAd();
                } else if (isTestGroupImgAd) {
                    testGroupImageAd();
                } else if (isTestVideoAd) {
                    testVideoAd();
                } else {
                    // Default path with no test flag set. The adapter rebinds from mDataAds and
                    // creates the holder that getItemViewType picks for the ad's image mode.
                    splashAdapter.notifyDataSetChanged();
                }
            } else {
                goToMainActivity();
            }
    }

    /**
     * 测试小图广告
     */
    private void testSmallImageAd() {
        // When the kept ad is not the requested type, a new request is made. This repeats until a
        // feed returns the requested mode or fails; an empty feed leaves for the game.
        for (TTFeedAd ad : mDataAds) {
            if(ad.getImageMode() == 2) {
                splashAdapter.notifyDataSetChanged();
                return;
            }
        }
        // loadInformationAd replaces mDataAds only when an ad survives the video filter, which
        // keeps video ads while isTestVideoAd is set.
        loadInformationAd("YOUR_AD_CODE_ID");
    }

    /**
     * 测试大图广告
     */
    private void testLargerImageAd() {
        // Image mode 3 is the mode getItemViewType maps to the large-picture holder. For any other
        // mode a fresh request is made, and its result comes back here through onFeedAdLoad and
        // showFeedAds.
        for (TTFeedAd ad : mDataAds) {
            if(ad.getImageMode() == 3) {
                splashAdapter.notifyDataSetChanged();
                return;
            }
        }
        loadInformationAd("YOUR_AD_CODE_ID");
    }

    /**
     * 测试组图广告
     */
    private void testGroupImageAd() {
        // Same loop for image mode 4, which selects the group-picture holder, the only holder that
        // wires up the test links.
        for (TTFeedAd ad : mDataAds) {
            if(ad.getImageMode() == 4) {
                splashAdapter.notifyDataSetChanged();
                return;
            }
        }
        loadInformationAd("YOUR_AD_CODE_ID");
    }

    /**
     * 测试视频广告
     */
    private void testVideoAd() {
        // Reached only while isTestVideoAd is set; in that case filtrationVideoAd keeps video ads,
        // and mode 5 selects VideoAdViewHolder in getItemViewType.
        for (TTFeedAd ad : mDataAds) {
            if(ad.getImageMode() == 5) {
                splashAdapter.notifyDataSetChanged();
                return;
            }
        }
        loadInformationAd("YOUR_AD_CODE_ID");
    }

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Callers reach here from timers, clicks, SDK callbacks and onResume. Only the first call
        // on this splash starts MainActivity; later calls return.
        if (isGotoMainActivity) {
            return;
        }
        isGotoMainActivity = true;
        // Clears pending handler messages first so a delayed MSG_GO_MAIN cannot start MainActivity
        // a second time.
        mHandler.removeCallbacksAndMessages(null);
        // Emptying the container detaches any ad view that was added to it before MainActivity
        // starts.
        mSplashContainer.removeAllViews();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so going back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages with any other what value are ignored. MSG_GO_MAIN leaves only while mHasLoaded
        // is false, and the guard in goToMainActivity absorbs any repeat.
        if (msg.what == MSG_GO_MAIN) {
            //广告未加载完成时跳转到主页面
            if (!mHasLoaded) {
                goToMainActivity();
            }
        }
    }

    /**
     * Because super is not called, the back key neither finishes the splash nor skips the ad;
     * leaving happens only on the paths that call goToMainActivity.
     */
    @Override
    public void onBackPressed() {
        //不允许点击回退按钮
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Any intent delivered to an existing splash ends it; whether this method runs at all
        // depends on how the activity is launched.
        super.onNewIntent(intent);
        goToMainActivity();
    }

    /**
     * RecyclerView Adapter
     */
    public static class SplashAdapter extends RecyclerView.Adapter {

        //记录SplashActivity
        private Context mContext;
        //控制载入更多
        private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
        //控制FooterView
        private static final int FOOTER_VIEW_COUNT = 1;
        //默认正常广告
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        //组图广告
        private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
        //小图广告
        private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
        //大图广告
        private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
        //video视频广告
        private static final int ITEM_VIEW_TYPE_VIDEO = 4;

        //广告数据
        private List<TTFeedAd> mData;
        //AQuery加载图片
        private AQuery2 mAQuery;

        //为防止复用目前采用与Button绑定的ViewHolder形式进行记录
        private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();


        /**
         * mContext must be a SplashActivity: bindData, the test links and the normal-holder branch
         * cast it to one, and timeDown casts it to Activity.
         */
        public SplashAdapter(Context context, List<TTFeedAd> data) {
            this.mContext = context;
            this.mData = data;
            mAQuery = new AQuery2(context);
            currentTime = maxTimeDown;

        }

        /**
         * A null list counts as zero items, so RecyclerView shows nothing.
         */
        @Override
        public int getItemCount() {
            //返回广告数量
            return mData == null ? 0 : mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps the ad's image mode to a view type: 2 small, 3 large, 4 group, 5 video. A null
            // ad, an unknown mode or a position past the end gets a type with no case of its own,
            // so onCreateViewHolder builds a NormalViewHolder for it.
            int returnType = ITEM_VIEW_TYPE_NORMAL;
            if (mData != null) {
                // getItemCount is the list size, so this branch applies only to positions beyond
                // the last ad.
                if (position >= getItemCount()) {
                    returnType = ITEM_VIEW_TYPE_LOAD_MORE;
                } else {
                    TTFeedAd ad = mData.get(position);
                    if (ad != null) {
                        if (ad.getImageMode() == 2) {
                            returnType = ITEM_VIEW_TYPE_SMALL_PIC_AD;
                        } else if (ad.getImageMode() == 3) {
                            returnType = ITEM_VIEW_TYPE_LARGE_PIC_AD;
                        } else if (ad.getImageMode() == 4) {
                            returnType = ITEM_VIEW_TYPE_GROUP_PIC_AD;
                        } else if (ad.getImageMode() == 5) {
                            returnType = ITEM_VIEW_TYPE_VIDEO;
                        } else {
                            DebugUtil.i(TAG, "图片展示样式错误");
                        }
                    } else {
                        returnType = ITEM_VIEW_TYPE_NORMAL;
                    }
                }
            } else {
                // Without a list, the base Adapter's type is used, which also reaches the default
                // branch of onCreateViewHolder.
                returnType = super.getItemViewType(position);
            }
            return returnType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;
            // Every type inflates the same item layout. The types differ only in the views each
            // holder class builds in code and adds to adImagViewContainer.
            switch (viewType) {

                //组图广告
                case ITEM_VIEW_TYPE_GROUP_PIC_AD:
                    View groupPictViewItem = LayoutInflater.from(mContext)
                            .inflate(R.layout.recyclerview_item_feed_ad, viewGroup, false);
                    holder = new GroupAdViewHolder(mContext, groupPictViewItem);
                    break;
                //小图广告
                case ITEM_VIEW_TYPE_SMALL_PIC_AD:
                    View smallPictViewItem = LayoutInflater.from(mContext)
                            .inflate(R.layout.recyclerview_item_feed_ad, viewGroup, false);
                    holder = new SmallAdViewHolder(mContext, smallPictViewItem);
                    break;

                //大图广告
                case ITEM_VIEW_TYPE_LARGE_PIC_AD:
                    View largerPicView = LayoutInflater.from(mContext)
                            .inflate(R.layout.recyclerview_item_feed_ad, viewGroup, false);
                    holder = new LargeAdViewHolder(mContext, largerPicView);
                    break;

                    //视频广告
                case ITEM_VIEW_TYPE_VIDEO:
                    View videoView = LayoutInflater.from(mContext)
                            .inflate(R.layout.recyclerview_item_feed_ad, viewGroup, false);
                    holder = new VideoAdViewHolder(mContext, videoView);
                    break;
                // Handles ITEM_VIEW_TYPE_NORMAL and ITEM_VIEW_TYPE_LOAD_MORE, neither of which has
                // a case of its own.
                default:
                    holder = new NormalViewHolder(LayoutInflater.from(mContext)
                            .inflate(R.layout.recyclerview_item_feed_ad, viewGroup, false));
                    break;
            }
            return holder;
        }

        /**
         * 正常的item类
         */
        private static class NormalViewHolder extends RecyclerView.ViewHolder {
            /**
             * Points at the adTitle view of the shared layout; onBindViewHolder writes a
             * placeholder text into it.
             */
            TextView idle;

            public NormalViewHolder(View itemView) {
                super(itemView);
                idle = itemView.findViewById(R.id.adTitle);
            }
        }

        /**
         * 广告view类，xml → view
         */
        private static class AdViewHolder extends RecyclerView.ViewHolder {
            /**
             * 标题
             */
            TextView mTitle;
            /**
             * 广告来源
             */
            TextView mSource;
            /**
             * 广告描述
             */
            TextView mDescription;
            /**
             * 广告图标
             */
            ImageView mIcon;
            /**
             * 广告图片或者视频
             */
            FrameLayout mImageContainer;
            /**
             * 跳过按钮
             */
            TextView mSkip;
            /**
             * 去看看
             */
            TextView mWatcher;
            /**
             *时间进度
             */
            TextView mTimeCount;

            //测试小图换样式的广告
            TextView mTestSmallImg;

            //测试大图换样式的广告
            TextView mTestLargerImg;

            //测试组图换样式的广告
            TextView mTestGroupImg;

            //测试视频广告
            TextView mTestVideoImg;

            //测试不同广告
            Button mCreativeButton;
            //模拟下载状态控制
            Button mRemoveButton;
            Button mStopButton;

            /**
             * Leaves every view field null. Each ad subclass looks up the views itself, and
             * bindData relies on mSkip, mWatcher, mImageContainer, mTitle, mDescription, mSource
             * and mIcon having been set.
             */
            public AdViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * 小图广告
         */
        private static class SmallAdViewHolder extends AdViewHolder {

            ImageView mSmallImage;

            /**
             * Builds a full-size ImageView in code inside adImagViewContainer. FIT_XY stretches
             * the first feed image to fill the container without keeping its aspect ratio.
             */
            public SmallAdViewHolder(Context context, View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.adTitle);
                mSource = itemView.findViewById(R.id.adSourceTv);
                mDescription = itemView.findViewById(R.id.adDescriptionTv);
                mIcon = itemView.findViewById(R.id.adIcon);
                mImageContainer =  itemView.findViewById(R.id.adImagViewContainer);
                mSmallImage = new ImageView(context);
                mSmallImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mSmallImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mSmallImage.setBackgroundResource(R.drawable.bg_splash_feed_ad_container);
                mImageContainer.addView(mSmallImage);
                mSkip = itemView.findViewById(R.id.skipTv);
                mWatcher = itemView.findViewById(R.id.watcherTv);
                mTimeCount = itemView.findViewById(R.id.timeTv);
            }
        }

        /**
         * 大图广告
         */
        private static class LargeAdViewHolder extends AdViewHolder {

            ImageView mLargeImage;

            /**
             * Same structure as the small holder; only the field name and the image mode that
             * selects this holder differ.
             */
            public LargeAdViewHolder(Context context, View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.adTitle);
                mSource = itemView.findViewById(R.id.adSourceTv);
                mDescription = itemView.findViewById(R.id.adDescriptionTv);
                mIcon = itemView.findViewById(R.id.adIcon);
                mImageContainer = itemView.findViewById(R.id.adImagViewContainer);
                mLargeImage = new ImageView(context);
                mLargeImage.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mLargeImage.setBackgroundResource(R.drawable.bg_splash_feed_ad_container);
                mLargeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mImageContainer.addView(mLargeImage);
                mSkip = itemView.findViewById(R.id.skipTv);
                mWatcher = itemView.findViewById(R.id.watcherTv);
                mTimeCount = itemView.findViewById(R.id.timeTv);
            }
        }

        /**
         * 组图广告
         */
        private static class GroupAdViewHolder extends AdViewHolder {

            ImageView mGroupImage1;

            ImageView mGroupImage2;

            ImageView mGroupImage3;


            /**
             * Lays out three images in a horizontal LinearLayout inside the container, and is the
             * only holder that attaches listeners to the four test links.
             */
            public GroupAdViewHolder(Context context, View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.adTitle);
                mSource = itemView.findViewById(R.id.adSourceTv);
                mDescription = itemView.findViewById(R.id.adDescriptionTv);
                mIcon = itemView.findViewById(R.id.adIcon);
                mImageContainer = itemView.findViewById(R.id.adImagViewContainer);
                //三张图片
                mGroupImage1 = new ImageButton(context);
                // The fields are typed ImageView but hold ImageButtons. ImageButton extends
                // ImageView, so AQuery loads images into them the same way.
                mGroupImage2 = new ImageButton(context);
                mGroupImage3 = new ImageButton(context);
                //使用LinearLayout包含三张图片
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setBackgroundResource(R.drawable.bg_splash_feed_ad_container);
                // The three images share the row's width equally.
                mGroupImage1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                mGroupImage2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                mGroupImage3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                mGroupImage1.setScaleType(ImageView.ScaleType.FIT_XY);
                mGroupImage2.setScaleType(ImageView.ScaleType.FIT_XY);
                mGroupImage3.setScaleType(ImageView.ScaleType.FIT_XY);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(mGroupImage1);
                linearLayout.addView(mGroupImage2);
                linearLayout.addView(mGroupImage3);
                mImageContainer.addView(linearLayout);
                mSkip = itemView.findViewById(R.id.skipTv);
                mWatcher = itemView.findViewById(R.id.watcherTv);
                mTimeCount = itemView.findViewById(R.id.timeTv);
                mTestSmallImg = itemView.findViewById(R.id.testFeedSamllImg);
                mTestLargerImg = itemView.findViewById(R.id.testFeedLargerImg);
                mTestGroupImg = itemView.findViewById(R.id.testFeedGroupImg);
                mTestVideoImg = itemView.findViewById(R.id.testFeedVideo);

                // Each link clears the other three static flags and sets its own before
                // re-requesting, so exactly one test flag is true afterwards, and it stays true
                // for later splashes in the same process.
                View.OnClickListener testClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.testFeedGroupImg:
                                SplashActivity.isTestSmallImgAd = false;
                                SplashActivity.isTestLargerImgAd = false;
                                SplashActivity.isTestGroupImgAd = true;
                                SplashActivity.isTestVideoAd = false;
                                ((SplashActivity) context).loadInformationAd("YOUR_AD_CODE_ID");
                                break;
                            case R.id.testFeedLargerImg:
                                SplashActivity.isTestSmallImgAd = false;
                                SplashActivity.isTestLargerImgAd = true;
                                SplashActivity.isTestGroupImgAd = false;
                                SplashActivity.isTestVideoAd = false;
                                ((SplashActivity) context).loadInformationAd("YOUR_AD_CODE_ID");
                                break;
                            case R.id.testFeedSamllImg:
                                SplashActivity.isTestSmallImgAd = true;
                                SplashActivity.isTestLargerImgAd = false;
                                SplashActivity.isTestGroupImgAd = false;
                                SplashActivity.isTestVideoAd = false;
                                ((SplashActivity) context).loadInformationAd("YOUR_AD_CODE_ID");
                                break;
                            case R.id.testFeedVideo:
                                SplashActivity.isTestSmallImgAd = false;
                                SplashActivity.isTestLargerImgAd = false;
                                SplashActivity.isTestGroupImgAd = false;
                                SplashActivity.isTestVideoAd = true;
                                ((SplashActivity) context).loadInformationAd("YOUR_AD_CODE_ID");
                                break;
                                default:
                                    break;
                        }
                    }
                };

                mTestSmallImg.setOnClickListener(testClickListener);
                mTestLargerImg.setOnClickListener(testClickListener);
                mTestGroupImg.setOnClickListener(testClickListener);
                mTestVideoImg.setOnClickListener(testClickListener);
            }
        }

        /**
         * 视频广告
         */
        private static class VideoAdViewHolder extends AdViewHolder {

            FrameLayout videoView;


            /**
             * Creates no video here: videoView is an empty frame that onBindViewHolder fills with
             * the ad's own view.
             */
            public VideoAdViewHolder(Context context, View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.adTitle);
                mSource = itemView.findViewById(R.id.adSourceTv);
                mDescription = itemView.findViewById(R.id.adDescriptionTv);
                mIcon = itemView.findViewById(R.id.adIcon);
                mImageContainer = itemView.findViewById(R.id.adImagViewContainer);
                videoView = new FrameLayout(context);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mImageContainer.addView(videoView);
                mSkip = itemView.findViewById(R.id.skipTv);
                mWatcher = itemView.findViewById(R.id.watcherTv);
                mTimeCount = itemView.findViewById(R.id.timeTv);

            }
        }

        /**
         * 设置秒数
         * @param seconds
         */
        public static void setMaxTimeDown(int seconds) {
            // Also resets the shared counter, so a countdown that is already running continues
            // from the new value. The change reaches every adapter because both fields are static.
            maxTimeDown = seconds;
            currentTime = maxTimeDown;
        }


        //设置初始时间
        private static int maxTimeDown = 5;
        /**
         * This is initialised from maxTimeDown when the class loads, so both start at 5, and each
         * new adapter sets it back to maxTimeDown, so every splash counts from the start.
         */
        private static volatile int currentTime = maxTimeDown;

        //时间递减
        private void timeDown(final TextView textView) {
            // Each call creates its own Timer, which runs its own background thread. The task
            // cancels that Timer itself once the splash is finishing or the count has reached
            // zero.
            final Timer timer = new Timer();
            TimerTask task =new TimerTask() {
                @Override
                public void run() {
                    // currentTime and maxTimeDown are static, so every adapter and every holder
                    // shares one countdown. Each timeDown call starts its own Timer on the same
                    // counter. Two bound items therefore count down about twice as fast.
                    if (((Activity) mContext).isFinishing()) {
                        // The splash has already left, so its countdown ends with it.
                        timer.cancel();
                    } else if (currentTime <= 0) {
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                instance.goToMainActivity();
                            }
                        });
                        // Until the counter reaches zero or the splash leaves, the task keeps firing
                        // once a second on the Timer thread.
                        timer.cancel();

                    } else {
                        instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The text update and the decrement both run on the UI thread. The
                                // check above reads currentTime from the Timer thread before this
                                // runnable has executed.
                                textView.setText(currentTime + "s");
                                currentTime --;
                            }
                        });

                    }
                }
            };
            // Starts with no delay and repeats every 1000 ms. With the default of 5, the ticks at
            // about 0, 1, 2, 3 and 4 seconds show 5s, 4s, 3s, 2s and 1s and lower the counter each
            // time, and the tick at about 5 seconds finds 0 and leaves.
            timer.schedule(task, 0, 1000);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class, not on the view type. Each ad branch binds texts
            // and click handling through bindData, loads its images and then starts a countdown
            // into mTimeCount.
            if (holder instanceof SmallAdViewHolder) {
                //小图
                TTFeedAd ttFeedAd = mData.get(position);
                SmallAdViewHolder smallAdViewHolder = (SmallAdViewHolder) holder;
                bindData(smallAdViewHolder, ttFeedAd);

                // Small and large ads start the countdown only when the feed supplies at least one
                // image; with no image, no countdown is started for the item.
                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                    TTImage image = ttFeedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        mAQuery.id(smallAdViewHolder.mSmallImage)
                                .image(image.getImageUrl());
                    }

                    timeDown(smallAdViewHolder.mTimeCount);

                }
            } else if (holder instanceof LargeAdViewHolder) {
                //大图
                TTFeedAd ttFeedAd = mData.get(position);
                LargeAdViewHolder largeAdViewHolder = (LargeAdViewHolder) holder;
                bindData(largeAdViewHolder, ttFeedAd);

                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                    TTImage image = ttFeedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        mAQuery.id(largeAdViewHolder.mLargeImage)
                                .image(image.getImageUrl());
                    }
                    timeDown(largeAdViewHolder.mTimeCount);

                }
            }  else if (holder instanceof GroupAdViewHolder) {
                //组图
                TTFeedAd ttFeedAd = mData.get(position);
                GroupAdViewHolder groupAdViewHolder = (GroupAdViewHolder) holder;
                bindData(groupAdViewHolder, ttFeedAd);

                // Images are bound only when at least three are supplied. With fewer, the three
                // slots stay as created, but the countdown below still starts.
                if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() >= 3) {
                    TTImage image1 = ttFeedAd.getImageList().get(0);
                    TTImage image2 = ttFeedAd.getImageList().get(1);
                    TTImage image3 = ttFeedAd.getImageList().get(2);
                    if (image1 != null && image1.isValid()) {
                        mAQuery.id(groupAdViewHolder.mGroupImage1)
                                .image(image1.getImageUrl());
                    }

                    if (image2 != null && image2.isValid()) {
                        mAQuery.id(groupAdViewHolder.mGroupImage2)
                                .image(image2.getImageUrl());
                    }

                    if (image3 != null && image3.isValid()) {
                        mAQuery.id(groupAdViewHolder.mGroupImage3)
                                .image(image3.getImageUrl());
                    }

                }

                timeDown(groupAdViewHolder.mTimeCount);
            } else if (holder instanceof VideoAdViewHolder){
                //视频
                final TTFeedAd ttFeedAd = mData.get(position);
                final VideoAdViewHolder videoAdViewHolder = (VideoAdViewHolder) holder;
                bindData(videoAdViewHolder, ttFeedAd);
                //视频广告的数据处理
                ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ad) {
                        DebugUtil.i(TAG, "视频广告：" + ad.getTitle() + "加载完成");
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        DebugUtil.i(TAG, "视频广告加载失败：" + "code:" + errorCode + "extraCode:" + extraCode);
                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        DebugUtil.i(TAG, "视频广告：" + ad.getTitle() + "开始播放");
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        DebugUtil.i(TAG, "视频广告：" + ad.getTitle() + "暂停播放");
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        DebugUtil.i(TAG, "视频广告：" + ad.getTitle() + "继续播放");
                    }
                });

                if (videoAdViewHolder.videoView != null) {
                    View video = ttFeedAd.getAdView();
                    if (video != null) {
                        // The ad view is added only when it has no parent, because Android's
                        // addView throws if the child is already attached. A view that is already
                        // attached, including one already in this frame, is left where it is.
                        if(video.getParent() == null) {
                            videoAdViewHolder.videoView.removeAllViews();
                            videoAdViewHolder.videoView.addView(video);
                        }

                    }
                }

                timeDown(videoAdViewHolder.mTimeCount);
            } else if (holder instanceof NormalViewHolder){
                //其他
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                // This line runs whenever an ad has an unrecognised image mode.
                normalViewHolder.idle.setText("Recycler item " + position);
                ((SplashActivity) mContext).goToMainActivity();
            }
        }



        /**
         * 获取随机颜色
         *
         * @return color
         */
        private int getColorRandom() {
            int a = Double.valueOf(Math.random() * 255).intValue();
            int r = Double.valueOf(Math.random() * 255).intValue();
            int g = Double.valueOf(Math.random() * 255).intValue();
            int b = Double.valueOf(Math.random() * 255).intValue();
            return Color.argb(a, r, g, b);
        }

        /**
         * 绑定数据
         */
        private void bindData(AdViewHolder adViewHolder, TTFeedAd ad) {
            //跳过监听
            adViewHolder.mSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SplashActivity)mContext).goToMainActivity();
                }
            });

            // The image container is registered as the normal click area, while the creative list
            // holds both mWatcher and the whole item view.
            List<View> clickViewList = new ArrayList<>();
            //设置广告图片可被点击的view
            clickViewList.add(adViewHolder.mImageContainer);

            List<View> creativeViewList = new ArrayList<>();
            //设置可被点击的创意按钮
            creativeViewList.add(adViewHolder.mWatcher);
            creativeViewList.add(adViewHolder.itemView);
            // The SDK gets the item view as the ad's container. Both click callbacks leave the
            // splash, while onAdShow only logs.
            ad.registerViewForInteraction((ViewGroup) adViewHolder.itemView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    if (ad != null) {
                        DebugUtil.i(TAG,"广告：" + ad.getTitle() + "被点击");
                        //自定义开屏广告消失
                        ((SplashActivity)mContext).goToMainActivity();
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    if (ad != null) {
                        DebugUtil.i(TAG,"广告：" + ad.getTitle() + "被创意按钮被点击");
                        ((SplashActivity)mContext).goToMainActivity();
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (ad != null) {
                        DebugUtil.i(TAG,"广告：" + ad.getTitle() + "展示");
                    }
                }
            });

            adViewHolder.mTitle.setText(ad.getTitle());
            adViewHolder.mDescription.setText(ad.getDescription());
            // Shows a fixed label when the feed gives no source.
            adViewHolder.mSource.setText(ad.getSource() == null ? "广告来源" : ad.getSource());

            DebugUtil.i(TAG, "广告标题：" + ad.getTitle());
            DebugUtil.i(TAG, "广告描述：" + ad.getDescription());
            DebugUtil.i(TAG, "广告来源：" + ad.getSource());
            DebugUtil.i(TAG, "广告图标：" + ad.getIcon());
            DebugUtil.i(TAG, "广告图片的模式：" + ad.getImageMode());
            DebugUtil.i(TAG, "广告类型：" + ad.getInteractionType());

            // The icon is loaded only when it is present and valid; otherwise mIcon keeps what the
            // layout gives it.
            TTImage icon = ad.getIcon();
            if (icon != null && icon.isValid()) {
                ImageOptions options = new ImageOptions();
                mAQuery.id(adViewHolder.mIcon)
                        .image(icon.getImageUrl(),options);
            }

            //按交互类型设置创意按钮
            TextView adCreativeButton = adViewHolder.mWatcher;
            // Sets up mWatcher by interaction type, following the case labels: 4 makes it a
            // download button that tracks progress, 5 a call button, 2 and 3 a details button, and
            // any other value hides it.
            switch (ad.getInteractionType()) {


                case 4: //下载
                    // The download flow receives the Activity only when the Context is one.
                    if (mContext instanceof Activity) {
                        ad.setActivityForDownloadApp((Activity) mContext);
                    }
                    adCreativeButton.setVisibility(View.VISIBLE);
                    //绑定下载及状态弹窗
                    bindDownloadListener(adCreativeButton, adViewHolder, ad);
                    bindDownLoadStatusController(adViewHolder, ad);
                    break;

                case 5: //拨打电话
                    adCreativeButton.setVisibility(View.VISIBLE);
                    adCreativeButton.setText("立即拨打");
                    break;

                case 2:
                case 3:
                    adCreativeButton.setVisibility(View.VISIBLE);
                    adCreativeButton.setText("查看详情");
                    break;
                    default:
                        adCreativeButton.setVisibility(View.GONE);
                        DebugUtil.i(TAG,"交互类型异常");
                        break;
            }

        }

        private void bindDownLoadStatusController(AdViewHolder adViewHolder, TTFeedAd ad) {
            ad.getDownloadStatusController();
        }

        /**
         * 应用下载监听
         *
         * @param adCreativeButton
         * @param adViewHolder
         * @param ad
         */
        private void bindDownloadListener(final TextView adCreativeButton, final AdViewHolder adViewHolder, final TTFeedAd ad) {
            // Every callback first checks isValid, so a listener whose holder has since been bound
            // to another ad leaves the button text alone. The texts follow the download from idle
            // through progress, pause, failure and finish to installed.
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("开始下载");
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // Guards the division against a zero or unknown total. Example: 512 of 2048
                    // bytes gives 512 * 100 / 2048 = 25; multiplying before dividing in long
                    // arithmetic keeps whole-percent precision.
                    if (totalBytes <= 0L) {
                        adCreativeButton.setText("下载中 percent: " + 0);
                    } else {
                        adCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                    }
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    // With a non-positive total, the paused state shows the same zero-percent text
                    // as the active state.
                    if (totalBytes <= 0L) {
                        adCreativeButton.setText("下载中 percent: " + 0);
                    } else {
                        adCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                    }
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("重新下载");
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("点击打开");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isValid()) {
                        return;
                    }
                    adCreativeButton.setText("点击安装");
                }

                /**
                 * 验证该监听仍与当前ViewHolder绑定
                 *
                 * @return true：该监听可用
                 */
                private boolean isValid() {
                    // Compares by identity with the map entry for this holder.
                    // bindDownloadListener replaces that entry on each bind, so only the newest
                    // listener for a holder passes.
                    return mTTAppDownloadListenerMap.get(adViewHolder) == this;
                }
            };

            ad.setDownloadListener(downloadListener); // 注册下载监听器
            // The map is a WeakHashMap keyed by holder, so an entry goes away once its holder is
            // garbage collected. Putting a new listener for the same holder replaces the old one,
            // which isValid then rejects.
            mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
        }


    }

}
