/*
 * Wraps one already-fetched KsNativeAd as the SDK's NativeAdData, so feed code reads text, images
 * and media size straight from the ad object and then binds views. Every bindView overload funnels
 * into bindAdView, which finds or builds the AdLayout container, registers it with the ad for
 * clicks and exposure, and for app ads forwards download progress to a NativeAdListenerExt.
 * bindMediaView separately places the ad's video view into a MediaAdView and relays playback
 * events. Bind state is shared through fields: showAdView reports exposure only after one of the
 * two bindView overloads that carry extra parameters, and at most once per adapter.
 */
package com.zenreren.sdk.aip.nativead;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.adapter.AdExecutor;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.api.AdBundle;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.feedlist.AdDataListener;
import com.zenreren.sdk.api.feedlist.AdLayout;
import com.zenreren.sdk.api.feedlist.AdLoadListener;
import com.zenreren.sdk.api.feedlist.BindParameter;
import com.zenreren.sdk.api.feedlist.MediaAdView;
import com.zenreren.sdk.api.feedlist.NativeAdData;
import com.zenreren.sdk.api.feedlist.NativeAdListener;
import com.zenreren.sdk.api.feedlist.NativeAdListenerExt;
import com.zenreren.sdk.api.feedlist.NativeAdMediaListener;
import com.zenreren.sdk.api.feedlist.NativeMediaAdDataAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KsNativeAdAdapter extends NativeMediaAdDataAdapter implements AdLoadListener, NativeAdData {

    public static final String TAG = "LLGDTSTTNAD";
    public KsNativeAd ksNativeAd;
    public AdLayout adLayout;
    public volatile  boolean    recycled     = false;
    public WeakReference<Activity> activityRef;
    /**
     * Set when playback starts and reported by isVideoAdExposured.
     */
    public boolean videoAdExposed;
    public boolean videoCompleted;
    public AdAdapterBase loader;
    public InterstitialRequest adRequest;
    public NativeAdListener adListener;
    public volatile WeakReference<AdLoadListener> listenerRef;
    /**
     * Replaced wholesale by bindView calls that pass a non-null parameter map; a null map leaves
     * the previous entries in place.
     */
    public final HashMap<String,String> extraParams = new HashMap<>();

    /**
     * Latches true on the first showAdView call after binding, so later calls return false.
     */
    public volatile boolean adShown = false;
    public boolean exposeEnabled = false;
    /**
     * True only after a bindView overload that carries extra parameters; showAdView refuses until
     * then.
     */
    public boolean viewBound = false;
    public boolean mediaBound;
    public View closeView;
    public String containerTag = "GDT_ADCONTAINER";
    /**
     * Random per instance, so two adapters around equal ads still have distinct ids.
     */
    public String uuid = UUID.randomUUID().toString();

    /**
     * Takes an ad that is already fetched, which is why load and isLoaded report success without
     * doing any work.
     */
    public KsNativeAdAdapter(KsNativeAd ksNativeAd, InterstitialRequest request, AdAdapterBase loader) {
        this.ksNativeAd = ksNativeAd;
        this.loader = loader;
        this.adRequest = request;
    }

    @Override
    public String getTitle() {
        return ksNativeAd.getAppName();
    }

    @Override
    public String getDesc() {
        return ksNativeAd.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return ksNativeAd.getAppIconUrl();
    }

    @Override
    public boolean isAppAd() {
        // Interaction type 1 marks an app ad here; bindAdView attaches a download listener only
        // for those.
        return ksNativeAd.getInteractionType()==1;
    }

    /**
     * Fires only when a listener was set and bindAdView has produced an AdLayout, so a call before
     * binding does nothing.
     */
    private void notifyAdExposed(){
        AdDataListener listener = this.adListener;
        if(listener!=null){
            if(adLayout!=null){
                listener.onADExposed();
            }
        }
    }

    @Override
    public boolean isVideoAd() {
        // Material type 1 is treated as video, which switches getImageUrl and the media size
        // getters over to the video cover image.
        return ksNativeAd.getMaterialType()==1;
    }

    @Override
    public boolean isVideoAdExposured() {
        return videoAdExposed;
    }

    /**
     * Nothing to fetch, so the listener is told at once and the call returns true; a null listener
     * just skips the callback.
     */
    @Override
    public boolean load(AdLoadListener loadListener) {
        if(loadListener!=null){
            loadListener.onLoadCompleted();
        }
        return true;
    }

    @Override
    public void onLoadCompleted() {
    }

    @Override
    public void onLoadError(ErrorInfo errorInfo) {
    }

    @Override
    public void bindActivity(Activity activity) {
        // Held weakly so the adapter doesn't keep the activity alive; getActivity returns null
        // once it is gone.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void bindMediaView(MediaAdView mediaView, NativeAdMediaListener mediaListener) {
        // Passes a null config, which leaves the play config builder at its defaults.
        bindMediaView(mediaView, null, mediaListener);
    }

    @Override
    public void bindMediaView(MediaAdView mediaView, VideoConfig config, NativeAdMediaListener mediaListener) {
        mediaBound = true;
        AdLogger.debugLog(TAG,"KSBMDV-SP1");
        final NativeAdMediaListener listener = mediaListener;
        KsAdVideoPlayConfig.Builder builder = new KsAdVideoPlayConfig.Builder();
        if(config!=null){
            // Sound is the inverse of the muted flag, and data-flow auto start is on only when the
            // play policy equals 1; without a config neither is set.
            builder.videoSoundEnable(!config.isAutoPlayMuted());
            builder.dataFlowAutoStart(config.getVideoPlayPolicy()==1?true:false);
        }
        KsAdVideoPlayConfig playConfig = builder.build();
        View videoView = ksNativeAd.getVideoView(mediaView.getContext(),playConfig);
        // A video view that already has a parent is left where it is; only an unattached one goes
        // into the media view, after that view's old children are cleared and it is made visible.
        if (videoView != null && videoView.getParent() == null) {
            AdLogger.debugLog(TAG,"KSBMDV-SP2");
            int currentVisibility = mediaView.getVisibility();
            if(currentVisibility!= View.VISIBLE){
                AdLogger.debugLog(TAG,"KSBMDV-SP3");
                mediaView.setVisibility(View.VISIBLE);
            }
            mediaView.removeAllViews();
            mediaView.addView(videoView);
        }

        // The play listener is set whether or not the view was added. Errors become an ErrorInfo
        // carrying the play error code, with the extra code as its message text.
        ksNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
                AdLogger.logIfEnabled(TAG,"onVideoPlayStart");
                videoAdExposed = true;
                listener.onVideoStart();
            }

            @Override
            public void onVideoPlayComplete() {
                AdLogger.logIfEnabled(TAG,"onVideoPlayComplete");
                videoCompleted = true;
                listener.onVideoCompleted();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                AdLogger.logIfEnabled(TAG,"onVideoPlayError p1 = %s,p2 = %s",code,extra);
                listener.onVideoError(new ErrorInfo(code,Integer.toString(extra)));
            }
        });
    }


    @Override
    public View bindView(View clickableView, ViewGroup.LayoutParams adViewLayoutParam, FrameLayout.LayoutParams adlogoLayoutParam, List<View> clickableViews, NativeAdListener listener) {
        // The plain overload passes extra=false, so viewBound stays false and showAdView will
        // return false.
        return bindAdView(clickableView,adViewLayoutParam,adlogoLayoutParam,clickableViews,null,listener,false);
    }

    @Override
    public View bindView(View view, ViewGroup.LayoutParams adViewLayoutParams, FrameLayout.LayoutParams adlogoLayoutParam, List<View> clickableViews, NativeAdListener listener, Map<String, String> param) {
        // A null map keeps whatever extraParams held from an earlier bind.
        if(param!=null) {
            extraParams.clear();
            extraParams.putAll(param);
        }
        return bindAdView(view,adViewLayoutParams,adlogoLayoutParam,clickableViews,null,listener,true);
    }

    public String getUuid() {
        return uuid;
    }

    // Finds or creates the AdLayout around the view and registers it with the Kuaishou ad.
    private View bindAdView(View clickableView, ViewGroup.LayoutParams adViewLayoutParam, FrameLayout.LayoutParams adlogoLayoutParam, List<View> clickableViews,View closeView, NativeAdListener listener,boolean extra){
        // Default container params fill the width and wrap the height.
        if(adViewLayoutParam==null) {
            adViewLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // These fields are overwritten on every bind, so the last bind decides the listener and
        // close view.
        viewBound = extra;
        adListener = listener;
        this.closeView = closeView;
        // The parent is cast to ViewGroup because the wrap case below removes and adds children on
        // it.
        ViewGroup parent = (ViewGroup)clickableView.getParent();
        boolean hasParent = parent!=null;
        boolean parentIsAdLayout = false;
        if(hasParent) {
            parentIsAdLayout = parent instanceof AdLayout;
        }
        // Three cases: the view is itself an AdLayout, its direct parent is one, or neither; in
        // the last case the ancestors are searched and, failing that, a new AdLayout is inserted.
        if(clickableView instanceof AdLayout){
            AdLogger.debugLog(TAG,"KSBDV CCV AVL");
            adLayout = (AdLayout)clickableView;
        }else if(!parentIsAdLayout){
            // A layout from an earlier bind to another view is not this view's.
            adLayout = null;
            ViewParent parentView = clickableView.getParent();
            // The search starts at the direct parent, already known not to be an AdLayout, and
            // climbs while each parent is a View, so it stops at the view root.
            while (parentView!=null&&parentView instanceof View){
                if(parentView instanceof AdLayout){
                    adLayout = (AdLayout)parentView;
                    AdLogger.debugLog(TAG,"KSBDV CCV AVL3");
                    break;
                }
                parentView = parentView.getParent();
            }
            if(adLayout==null) {
                AdLogger.debugLog(TAG,"KSBDV CCV AVL4");
                // Wrapping moves the view out of its parent into a new AdLayout, which is then
                // appended to that parent using adViewLayoutParam. Example: a card inside a
                // LinearLayout becomes LinearLayout > AdLayout > card. With no parent the new
                // AdLayout is returned unattached and the caller must add it.
                adLayout = new AdLayout(clickableView.getContext());
                if (hasParent) {
                    parent.removeView(clickableView);
                }
                adLayout.addView(clickableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (hasParent) {
                    parent.addView(adLayout, adViewLayoutParam);
                }
            }
        }else{
            AdLogger.debugLog(TAG,"KSBDV CCV AVL2");
            adLayout = (AdLayout)parent;
        }

        // Registering the container lets the ad report clicks and shows; exposure callbacks are
        // handed to AdExecutor.execute, while clicks call the listener directly.
        ksNativeAd.registerViewForInteraction(adLayout, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                AdLogger.logIfEnabled(TAG,"onAdClick(%s,%s,%s)",exposeEnabled,isRecycled(),getTitle());
                listener.onADClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                AdLogger.logIfEnabled(TAG,"onADExposed(%s,%s,%s)",exposeEnabled,isRecycled(),getTitle());
                AdExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADExposed();
                    }
                });
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                AdLogger.logIfEnabled(TAG,"handleDownloadDialog");
                // Returns false and doesn't use the given click listener.
                return false;
            }
        });

        // Download callbacks are wired only for app ads whose listener is a NativeAdListenerExt;
        // of these, only progress reaches that listener, the rest are logged or ignored.
        if(isAppAd()) {
            if(listener instanceof NativeAdListenerExt){
                final NativeAdListenerExt ext = (NativeAdListenerExt)listener;
                ksNativeAd.setDownloadListener(new KsAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadStarted() {
                        AdLogger.logIfEnabled(TAG,"onDownloadStarted");
                    }

                    @Override
                    public void onProgressUpdate(int progress) {
                        ext.onLoadApkProgress(progress);
                    }

                    @Override
                    public void onDownloadFinished() {
                        AdLogger.logIfEnabled(TAG,"onDownloadFinished");
                    }

                    @Override
                    public void onDownloadFailed() {
                        AdLogger.logIfEnabled(TAG,"onDownloadFailed");
                    }

                    @Override
                    public void onInstalled() {

                    }
                });
            }

        }
        // The returned AdLayout is the view the caller should display, since it may be a new
        // wrapper around the passed view.
        return adLayout;
    }

    @Override
    public boolean showAdView() {
        // Exposure needs a prior bind with extra parameters, a first call and exposeEnabled.
        // adShown is set before exposeEnabled is checked, so a call made while exposure is
        // disabled uses up the single chance.
        AdLogger.logIfEnabled(TAG,"sav ssav = %s,sac = %s, aeed = %s",viewBound,adShown,exposeEnabled);
        if(!viewBound){
            return false;
        }
        if(adShown){
            return false;
        }
        adShown = true;
        if(exposeEnabled){
            notifyAdExposed();
            return true;
        }else {
            return false;
        }
    }

    @Override
    public String getImageUrl() {
        if(isVideoAd()){
            // Video ads use the cover image rather than the image list.
            return ksNativeAd.getVideoCoverImage().getImageUrl();
        }
        List<String> urlList = getImageList();
        if(urlList!=null&&urlList.size()>0){
           return urlList.get(0);
        }
        return null;
    }
    public List<String> imageUrls;
    @Override
    public List<String> getImageList() {
        // Built on the first call and cached; later calls return the same list even if the ad's
        // images change.
        if(imageUrls==null) {
            imageUrls = new ArrayList<>();
            List<KsImage> imageList = ksNativeAd.getImageList();
            // A video ad may have no image list; it gives an empty one.
            if (imageList != null) {
                for (KsImage image : imageList) {
                    imageUrls.add(image.getImageUrl());
                }
            }
        }
        return imageUrls;
    }

    @Override
    public int getVideoDuration() {
        return ksNativeAd.getVideoDuration();
    }

    @Override
    public AdBundle getAdExtras() {
        return null;
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public int getDataSource() {
        return 0;
    }

    @Override
    public int getMediaHeight() {
        if(isVideoAd()){
            return ksNativeAd.getVideoCoverImage().getHeight();
        }
        List<KsImage> imageList = ksNativeAd.getImageList();
        if (imageList!=null&&imageList.size()>0){
            return ksNativeAd.getImageList().get(0).getHeight();
        }
        // -1 means no size is known: not a video and no images. Example: an image ad whose first
        // image is 720x405 returns 405 here and 720 from getMediaWidth.
        return -1;
    }

    @Override
    public int getMediaWidth() {
        if(isVideoAd()){
            return ksNativeAd.getVideoCoverImage().getWidth();
        }
        List<KsImage> imageList = ksNativeAd.getImageList();
        if (imageList!=null&&imageList.size()>0){
            return ksNativeAd.getImageList().get(0).getWidth();
        }
        return -1;
    }

    @Override
    public boolean isLoaded() {
        // Always true because the adapter is constructed around an ad that is already fetched.
        return true;
    }

    @Override
    public View bindView(View view, ViewGroup.LayoutParams adViewLayoutParams, FrameLayout.LayoutParams adlogoLayoutParam, List<View> clickableViews, View close, NativeAdListener nativeAdListener) {
        // Takes a close view but passes extra=false, so showAdView won't report exposure after
        // this bind.
        return bindAdView(view,adViewLayoutParams,adlogoLayoutParam,clickableViews,close,nativeAdListener,false);
    }

    @Override
    public View bindView(BindParameter bindParameter) {
        // Unpacks the parameter object and binds with extra=true, as the map overload does.
        View clickableView = bindParameter.getView();
        ViewGroup.LayoutParams adViewLayoutParams = bindParameter.getAdViewLayoutParams();
        FrameLayout.LayoutParams adlogoLayoutParam = bindParameter.getAdlogoLayoutParams();
        List<View> clickableViews = bindParameter.getClickableViews();
        View close =  bindParameter.getClose();
        NativeAdListener listener = bindParameter.getNativeAdListener();
        Map<String, String> param = bindParameter.getParams();
        if(param!=null) {
            extraParams.clear();
            extraParams.putAll(param);
        }
        return bindAdView(clickableView,adViewLayoutParams,adlogoLayoutParam,clickableViews,close,listener,true);
    }

    @Override
    public void resume() {

    }

    /**
     * Null when no activity was bound or it has been collected.
     */
    public Activity getActivity(){
        if(activityRef!=null){
            return activityRef.get();
        }else{
            return null;
        }
    }
}
