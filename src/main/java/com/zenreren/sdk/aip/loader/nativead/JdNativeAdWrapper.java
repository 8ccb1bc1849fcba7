/*
 * Adapts one loaded JD native ad and its material data to the SDK's NativeAdData interface. Every
 * bindView variant funnels into bindInternal, which finds or creates an AdLayout around the
 * caller's view. bindInternal then hands that layout to the JD ad through registerClick, so JD
 * exposure and click events reach the caller's NativeAdListener. registerClick needs the activity
 * set beforehand by bindActivity, and without it nothing is registered. Text and image getters
 * read straight from the material data, and recycle destroys the JD ad and drops the held
 * references.
 */
package com.zenreren.sdk.aip.loader.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.zenreren.sdk.aip.adapter.AdAdapterBase;
import com.zenreren.sdk.aip.request.InterstitialRequest;
import com.zenreren.sdk.aip.logging.AdLogger;
import com.zenreren.sdk.api.AdBundle;
import com.zenreren.sdk.api.ErrorInfo;
import com.zenreren.sdk.api.feedlist.AdBaseLayout;
import com.zenreren.sdk.api.feedlist.AdLayout;
import com.zenreren.sdk.api.feedlist.AdLoadListener;
import com.zenreren.sdk.api.feedlist.BindParameter;
import com.zenreren.sdk.api.feedlist.NativeAdData;
import com.zenreren.sdk.api.feedlist.NativeAdListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class JdNativeAdWrapper extends JdNativeMediaAdData implements AdLoadListener, NativeAdData {


    public static final String TAG2 = "JDTNAD";

    public JadNativeAd jadAd;
    public JadMaterialData materialData;
    public WeakReference<Activity> activityRef;

    /**
     * Held weakly so the wrapper does not keep a load listener alive; getLoadListener substitutes
     * EMPTY once the reference is gone.
     */
    public volatile WeakReference<AdLoadListener> loadListenerRef;
    public InterstitialRequest request;
    /**
     * Starts false in the constructor and becomes true only in onLoadCompleted.
     */
    public volatile boolean loaded;

    /**
     * showRequested records whether the last bind came from a variant that passes extra params.
     * shown makes showAdView act only once. visible decides whether that first call reports
     * exposure.
     */
    public volatile boolean shown = false;
    public boolean visible = false;
    public boolean showRequested = false;
    /**
     * Replaced as a whole by any bind that carries a non-null params map; a null map keeps the
     * previous entries.
     */
    public HashMap<String, String> extraParams = new HashMap<>();
    public String uuid;
    /**
     * Latched by the first JD visibility callback, so onADExposed from that path is sent at most
     * once per wrapper, even across repeated binds.
     */
    public boolean exposureReported = false;

    public NativeAdListener adListener;
    /**
     * Despite its name, this field holds the close view from the last bind, which registerClick
     * passes to JD as its bind-view entry.
     */
    public View adView;
    public AdLayout adLayout;

    public JdNativeAdWrapper(JadNativeAd jadAd, JadMaterialData materialData, InterstitialRequest request,
                             AdAdapterBase adapter) {
        super(jadAd, request);

        this.loaded = false;
        this.jadAd = jadAd;
        this.materialData = materialData;
        this.request = request;

        // A fresh random UUID identifies each wrapper instance.
        uuid = UUID.randomUUID().toString();
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Must be called before binding: registerClick reads this activity and skips registration when
     * it is absent or already collected.
     */
    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public View bindView(View adContainer, ViewGroup.LayoutParams adContainerLp,
                         FrameLayout.LayoutParams adlogoLp, List<View> clickableViews,
                         NativeAdListener adListener) {
        // Both plain variants pass fromParams as false, so showAdView will not report exposure
        // after them.
        return bindInternal(adContainer, adContainerLp, adlogoLp, clickableViews, null, adListener, false);
    }

    @Override
    public View bindView(View adContainer, ViewGroup.LayoutParams adContainerLp,
                         FrameLayout.LayoutParams adlogoLp, List<View> clickableViews, View adCloseView, NativeAdListener adListener) {
        return bindInternal(adContainer, adContainerLp, adlogoLp, clickableViews, adCloseView, adListener,false);
    }

    @Override
    public View bindView(BindParameter bindParameter) {
        // Unpacks the parameter object and, like the map variant, binds with fromParams set to
        // true.
        View adContainer = bindParameter.getView();
        ViewGroup.LayoutParams adContainerLp = bindParameter.getAdViewLayoutParams();
        FrameLayout.LayoutParams adlogoLp = bindParameter.getAdlogoLayoutParams();
        List<View> clickableViews = bindParameter.getClickableViews();

        View adCloseView = bindParameter.getClose();
        NativeAdListener adListener = bindParameter.getNativeAdListener();
        Map<String, String> extraMap = bindParameter.getParams();

        // Clearing first means keys from an earlier bind do not linger when a new map is supplied.
        if (extraMap != null) {
            this.extraParams.clear();
            this.extraParams.putAll(extraMap);
        }
        return bindInternal(adContainer, adContainerLp, adlogoLp, clickableViews, adCloseView, adListener,true);
    }

    @Override
    public View bindView(View adContainer, ViewGroup.LayoutParams adContainerLp,
                         FrameLayout.LayoutParams adlogoLp, List<View> clickableViews, NativeAdListener adListener, Map<String, String> extraMap) {
        if (extraMap != null) {
            this.extraParams.clear();
            this.extraParams.putAll(extraMap);
        }
        return bindInternal(adContainer, adContainerLp, adlogoLp, clickableViews, null, adListener, true);
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public AdBundle getAdExtras() {
        return null;
    }

    @Override
    public String getTitle() {
        return materialData.getAdTitle();
    }

    @Override
    public String getDesc() {
        return materialData.getAdDescription();
    }

    @Override
    public List<String> getImageList() {
        return materialData.getAdImages();
    }

    @Override
    public String getImageUrl() {
        // Returns the first material image, or null when the list is missing or empty.
        List<String> images = getImageList();
        if (images != null && images.size() > 0) {
            return images.get(0);
        } else {
            return null;
        }
    }

    @Override
    public int getAdPatternType() {
        return 0;
    }

    @Override
    public int getDataSource() {
        return 0;
    }

    public boolean isLoaded() {
        return loaded;
    }


    /**
     * Reports ready in every case, whatever the value of loaded.
     */
    public boolean isReady() {
        return true;
    }

    @Override
    public void resume() {
    }

    /**
     * Works only after a bind that carries params, and only on its first call. shown is set even
     * when the ad is not visible, so a later call returns false and reports nothing. Exposure is
     * reported only if visible is true at that first call.
     */
    public boolean showAdView() {

        AdLogger.logIfEnabled(TAG2, "sav ssav = %s,sac = %s, aeed = %s", showRequested, shown, visible);

        if (!showRequested) {
            return false;
        }
        if(shown){
            return false;
        }

        shown = true;

        if (visible) {
            notifyExposed();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs the superclass cleanup, destroys the JD ad, then clears the request, close view and
     * activity references. The jadAd field itself stays set, and the method returns false in every
     * case.
     */
    public boolean recycle() {
        AdLogger.logIfEnabled(TAG2, "recycle(%s)", getTitle());

        super.recycle();
        if (jadAd != null) {
            jadAd.destroy();
        }
        if (request != null) {
            request = null;
        }
        if (adView != null) {
            adView = null;
        }
        if (activityRef != null) {
            activityRef = null;
        }

        return false;
    }

    /**
     * Installed on the AdLayout by bindInternal; on each draw it only logs, and only when a layout
     * is bound and visible is set.
     */
    public AdBaseLayout.OnDrawListener drawListener = new AdBaseLayout.OnDrawListener() {
        @Override
        public void onDraw(View view) {
            if (adLayout != null) {
                if (visible) {
                    AdLogger.debugLog(TAG2, "drwcb etr!");
                }

            }
        }

    };

    /**
     * Does nothing when no listener was given at bind or no layout has been bound yet.
     */
    private void notifyExposed() {
        if (adListener != null && adLayout != null) {
            adListener.onADExposed();
        }
    }

    /**
     * Returns the AdLayout that the caller should place on screen. That is the view itself if it
     * is an AdLayout, else its direct parent, else the nearest AdLayout ancestor. Failing all
     * three, a new AdLayout wraps the view and, if the view had a parent, is added to that parent
     * with adViewLp.
     */
    private View bindInternal(View view, ViewGroup.LayoutParams adViewLp, FrameLayout.LayoutParams adlogoLp, List<View> clickableViews,
                              View closeView, NativeAdListener adListener, boolean fromParams) {
        AdLogger.logIfEnabled(TAG2, "bind-sp1");
        // Missing container params default to full width and content height; they are used only
        // when a new AdLayout is attached to the old parent.
        if (adViewLp == null) {
            adViewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showRequested = fromParams;
        this.adListener = adListener;
        this.adView = closeView;

        ViewGroup parent = null;

        // The parent is captured before any reparenting, because removeView below clears
        // view.getParent().
        boolean hasParent = view.getParent() != null;
        boolean parentIsAdLayout = hasParent ? view.getParent() instanceof AdLayout : false;

        parent = (ViewGroup) view.getParent();

        if (view instanceof AdLayout) {
            AdLogger.debugLog(TAG2, "JDBDV CCV AVL");
            adLayout = (AdLayout) view;
        } else if (parentIsAdLayout) {
            AdLogger.debugLog(TAG2, "JDBDV CCV AVL2");
            adLayout = (AdLayout) parent;
        } else {
            // A layout from an earlier bind to another view is not this view's.
            adLayout = null;
            ViewParent parentView = view.getParent();
            // The walk climbs ancestors and stops at the first parent that is not a View, which is
            // the top of the view hierarchy.
            while (parentView != null && parentView instanceof View) {
                if (parentView instanceof AdLayout) {
                    adLayout = (AdLayout) parentView;
                    AdLogger.debugLog(TAG2, "JDBDV CCV AVL3");
                    break;
                }
                parentView = parentView.getParent();
            }

            if (adLayout == null) {
                AdLogger.debugLog(TAG2, "JDBDV CCV AVL4");
                adLayout = new AdLayout(view.getContext());
                // The view is detached first because Android throws when a view that already has a
                // parent is added to another group.
                if (hasParent) {
                    parent.removeView(view);
                }
                adLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (hasParent) {
                    parent.addView(adLayout, adViewLp);
                }
            }
        }

        adLayout.putCanClick(false);
        adLayout.putDrawListener(drawListener);
        // Registration runs on every bind, so rebinding registers the layout with the JD ad again.
        registerClick(getActivity(), adLayout, clickableViews, this.adView, adListener, view.getContext());

        return adLayout;
    }


    /**
     * Never returns null: a missing reference or a collected listener yields AdLoadListener.EMPTY,
     * so onLoadCompleted and onLoadError can call the result directly.
     */
    public AdLoadListener getLoadListener() {
        if (loadListenerRef == null) {
            return AdLoadListener.EMPTY;
        }

        AdLoadListener retval = loadListenerRef.get();
        if (retval == null) {
            retval = AdLoadListener.EMPTY;
        }
        return retval;
    }

    /**
     * The material already exists when the wrapper is created, so completion is reported to the
     * given listener synchronously and loaded is left unchanged. The method returns false both for
     * a null listener and after reporting.
     */
    public boolean load(AdLoadListener adLoadListener) {
        AdLogger.logIfEnabled(TAG2, "load(%s,%s)", getTitle(), isLoaded());

        if (adLoadListener == null) {
            return false;
        }

        adLoadListener.onLoadCompleted();
        return false;
    }


    /**
     * Marks the wrapper as loaded, then forwards to the weakly held listener.
     */
    public void onLoadCompleted() {
        AdLoadListener listener = getLoadListener();
        AdLogger.logIfEnabled(TAG2, "onLoadCompleted(%s,%s)", getTitle(), listener != null);

        loaded = true;

        listener.onLoadCompleted();

    }


    /**
     * errorInfo must be non-null, because its code and message are read for the log before the
     * error is forwarded.
     */
    public void onLoadError(ErrorInfo errorInfo) {
        AdLoadListener listener = getLoadListener();
        AdLogger.logIfEnabled(TAG2, "onLoadCompleted(%s,%s,%s)", getTitle(), errorInfo.getCode(), errorInfo.getMessage());
        listener.onLoadError(errorInfo);

    }

    public Activity getActivity() {
        if (activityRef == null) {
            return null;
        }
        return activityRef.get();
    }

    /**
     * Registers the container and the click views with the JD ad so that its interaction callbacks
     * drive the listener. downloadView becomes the only entry, possibly null, of the bind-view
     * list passed to JD.
     */
    public void registerClick(Activity activity,
                              ViewGroup container,
                              List<View> clickViews,
                              View downloadView,
                              final NativeAdListener listener,
                              Context context) {
        // Without an activity the JD ad is not registered, so this bind reports no exposure or
        // click.
        if (activity == null) {
            AdLogger.debugLog(TAG2, "ACNNOTFDND");
            return;
        }

        List<View> bindViews = new ArrayList<>();
        bindViews.add(downloadView);

        jadAd.registerNativeView(activity, container, clickViews, bindViews, new JadNativeAdInteractionListener() {

            @Override
            public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {

                AdLogger.logIfEnabled(TAG2,"nativeAdBecomeVisible(%s),TD = %s", exposureReported,Thread.currentThread().getId());

                //防止重复上报曝光
                if (exposureReported) {
                    return;
                } else {
                    exposureReported = true;
                }
                // This is the listener passed to this registration, not the adListener field.
                listener.onADExposed();

            }

            @Override
            public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
                AdLogger.logIfEnabled(TAG2,"nativeAdDidClick");
               // Every click is forwarded; clicks, unlike exposure, are not deduplicated.
               listener.onADClicked();

            }

            // Close events are received but not forwarded.
            @Override
            public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {

            }

        });
    }
}
