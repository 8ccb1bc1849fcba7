/*
 * Builds the SDK's ad view trees in code instead of XML: a root container with a full-size frame
 * and a smaller right-aligned frame, a skip-button overlay, a bare ad frame, a landing page with a
 * toolbar over a web view, and a page holding one media view. Each builder is static, keeps no
 * state and returns a new tree, so the calls can come in any order. Child views get fixed ids, so
 * the returned tree can be searched by id afterwards. Sizes given in dp pass through dpToPx, so
 * they scale with screen density.
 */
package com.zenreren.sdk.aip.bid;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.MediaView;
import com.syst.android.systandroid.R;
import com.zenreren.sdk.aip.adapter.AdContainerView;
import com.zenreren.sdk.aip.adapter.bid.util.ResourceUtils;
import com.zenreren.sdk.aip.request.AdRequest;
import com.zenreren.sdk.aip.adimpl.WebAdView;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.feedlist.AdLayout;

/**
 * 构建广告相关的视图布局
 */
public class BidLayoutFactory {

    /**
     * Log tag that skipZLogo passes to AdLogger.
     */
    public static final String TAG = "LLWGETMGR";

    /**
     * Leaves the given frame unchanged and only writes a debug log line; the frame argument is
     * never read.
     */
    public static void skipZLogo(FrameLayout frameLayout) {
        AdLogger.debugLog(TAG, "not append zlogo");
    }

    public static AdContainerView createRootAdLayout(AdRequest adRequest) {
        // All three views are built from the request's context, so they belong to the same window
        // as the requesting screen.
        AdContainerView rootView = new AdContainerView(adRequest.getContext());
        rootView.setId(R.layout.dialog_permission_repair_rest_gcjs);
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout = new FrameLayout(adRequest.getContext());
        frameLayout.setId(R.layout.dialog_permission_repair_gcjs);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added first, so the right-aligned frame added at the end draws on top of it.
        rootView.addView(frameLayout);
        FrameLayout viewFrameLayout = new FrameLayout(adRequest.getContext());
        viewFrameLayout.setId(R.layout.item_group_clean_date_gcjs);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This frame is added after the full-size frame, at its own content size.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewFrameLayout.setLayoutParams(layoutParams);
        viewFrameLayout.setVisibility(View.VISIBLE);
        rootView.addView(viewFrameLayout);
        return rootView;
    }


    /**
     * Builds a full-size background image with a skip label in the top right corner; the label
     * starts GONE, so it shows only after a caller makes it visible.
     */
    public static ViewGroup createSkipButtonLayout(Context context) {

        FrameLayout rootView = new FrameLayout(context);

        //背景图片，填充父容器
        ImageView imageView = new ImageView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The fixed ids 100000, 100001 and 100002 mark the image, the container and the label, so
        // each can be found with findViewById on the returned frame.
        imageView.setId(100000);
        // CENTER_CROP fills the whole frame and trims whatever overflows, keeping the image's
        // aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rootView.addView(imageView, layoutParams);


        //跳过按钮容器, 放置到右上角
        FrameLayout skipContainer = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipContainer.setId(100001);
        // With no vertical gravity the container sits at the top end.
        containerParams.gravity = Gravity.END;

        //对应的跳过按钮， 放置到跳过容器内
        TextView skipTextView = new TextView(context);
        // The label is 84 by 33 dp; at density 2.0, dpToPx gives 84 * 2 + 0.5 = 168.5, cast to
        // 168, and 33 * 2 + 0.5 = 66.5, cast to 66 pixels.
        FrameLayout.LayoutParams skipTextViewParams = new FrameLayout.LayoutParams(dpToPx(context, 84), dpToPx(context, 33));
        // The 16dp top and 6dp right margins keep the label off the screen edges inside its
        // wrap-content container.
        skipTextViewParams.topMargin = dpToPx(context, 16);
        skipTextViewParams.bottomMargin = 0;
        skipTextViewParams.leftMargin = 0;
        skipTextViewParams.rightMargin = dpToPx(context, 6);

        // The background drawable is resolved from a name string through ResourceUtils rather than
        // through a generated R constant.
        skipTextView.setBackgroundResource(ResourceUtils.getDrawableId(context, "clt_sdk_dlt_skipbg"));
        skipTextView.setGravity(Gravity.CENTER);
        skipTextView.setId(100002);
        // RIGHT places the label inside its own container, while the container's END gravity
        // places the container in the root's corner.
        skipTextViewParams.gravity = Gravity.RIGHT;
        skipTextView.setText("跳过");
        skipTextView.setTextColor(Color.WHITE);
        skipTextView.setVisibility(View.GONE);
        skipContainer.addView(skipTextView, skipTextViewParams);

        rootView.addView(skipContainer, containerParams);

        return rootView;
    }

    /**
     * Returns an empty AdLayout that is as wide as its parent and as tall as its content; it has
     * no children yet.
     */
    public static View createAdLayout(AdRequest adRequest) {
        FrameLayout adLayout;
        adLayout = new AdLayout(adRequest.getContext());

        adLayout.setId(R.layout.dialog_permission_repair_rest_gcjs);
        adLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return adLayout;
    }

    /**
     * Builds a vertical page: a toolbar holding a back icon, a hidden close label, a centred title
     * and a 1dp divider, followed by a WebAdView.
     */
    public static View createLandingLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.layout.activity_about_gcjs);
        linearLayout.setBackgroundColor(ResourceUtils.getColor(context, "clt_sdk_colorid_api2_root_view"));
        // The 45dp toolbar sits above the web view, which takes the remaining space.
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        RelativeLayout toolLay = new RelativeLayout(context);
        toolLay.setId(R.layout.activity_accelerate_gcjs);
        RelativeLayout.LayoutParams toolLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 45));
        toolLay.setLayoutParams(toolLayParams);

        ImageView back = new ImageView(context);
        back.setId(com.kwad.sdk.R.layout.abc_tooltip);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setImageResource(ResourceUtils.getDrawableId(context, "clt_sdk_web_back"));
        // The back icon is 35 by 40 dp, inset 12dp from the left and centred vertically in the
        // 45dp toolbar.
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(dpToPx(context, 35), dpToPx(context, 40));
        backLayoutParams.leftMargin = dpToPx(context, 12);
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setLayoutParams(backLayoutParams);
        toolLay.addView(back);



        TextView close = new TextView(context);
        close.setId(com.box.klive.R.layout.design_navigation_item_separator);
        close.setTextSize(15);
        close.setTextColor(ResourceUtils.getColor(context, "clt_sdk_colorid_api2_ad_title"));
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The close label starts GONE and uses the same 12dp left inset as the back icon.
        closeLayoutParams.leftMargin = dpToPx(context, 12);
        closeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        close.setLayoutParams(closeLayoutParams);
        close.setVisibility(View.GONE);
        toolLay.addView(close);

        TextView title = new TextView(context);
        title.setId(com.kwad.sdk.R.layout.abc_select_dialog_material);
        title.setTextColor(ResourceUtils.getColor(context, "clt_sdk_colorid_api2_ad_title"));
        title.setTextSize(18);
        title.setSingleLine(true);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 50dp side margins keep the single-line title clear of the back icon, whose right
        // edge sits at 12 + 35 = 47dp.
        titleLayoutParams.leftMargin = dpToPx(context, 50);
        titleLayoutParams.rightMargin = dpToPx(context, 50);
        titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(titleLayoutParams);
        toolLay.addView(title);

        View line = new View(context);
        RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 1));
        // ALIGN_PARENT_BOTTOM puts the 1dp divider on the toolbar's lower edge, inside its 45dp
        // height.
        lineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setLayoutParams(lineLayoutParams);
        line.setBackgroundColor(ResourceUtils.getColor(context, "clt_sdk_colorid_api2_view"));
        toolLay.addView(line);
        linearLayout.addView(toolLay);

        WebAdView webItemView = new WebAdView(context);
        webItemView.setId(R.layout.activity_app_install_gcjs);
        webItemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(webItemView);

        return linearLayout;
    }

    /**
     * Wraps one full-size MediaView in a vertical LinearLayout whose background colour is resolved
     * by name through ResourceUtils.
     */
    public static View createMediaLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.layout.item_group_apk_gcjs);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(ResourceUtils.getColor(context, "clt_sdk_text_white"));

        MediaView mediaView = new MediaView(context);
        mediaView.setId(com.box.klive.R.layout.heart_widget);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.addView(mediaView);

        return linearLayout;
    }

    /**
     * Multiplies by the screen density and adds 0.5 before the int cast, which rounds positive
     * results to the nearest pixel: 45dp at density 2.75 gives 123.75 + 0.5 = 124.25, cast to 124.
     * Negative results are truncated toward zero instead, so -1dp at density 2 gives -1.5, cast to
     * -1.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Does the reverse of dpToPx with the same rounding: 124px at density 2.75 gives about 45.09 +
     * 0.5 = 45.59, cast to 45.
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5F);
    }
}
