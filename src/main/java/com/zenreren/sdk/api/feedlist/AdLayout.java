/*
 * A view group that hands its drawing, measuring, layout, key, touch and window lifecycle hooks to
 * one pluggable LayoutStatusCallback, which can veto or replace the default behaviour. Draw,
 * measure and layout run the superclass step only when no callback is set or the callback returns
 * true. Key, touch and intercept return the callback's answer and fall back to the superclass only
 * if the callback throws. Attach and detach record a LayoutStatus before notifying the callback,
 * and every touch event is also fed to a GestureDetector whose listener methods here only log.
 */
package com.zenreren.sdk.api.feedlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenreren.sdk.aip.logging.AdLogger;

public class AdLayout extends AdBaseLayout implements GestureDetector.OnGestureListener {
    public static final String TAG = "STTAdLayout";
    /**
     * Starts as INIT and is moved to ATTACHED or DETACHED by the window hooks; readers tell the
     * states apart by comparing against the shared constants by reference.
     */
    public LayoutStatus layoutStatus = LayoutStatus.INIT;
    /**
     * Optional; every hook checks it for null, so with none set the view behaves exactly as its
     * superclass.
     */
    public LayoutStatusCallback layoutStatusCallback;
    public GestureDetector gestureDetector = null;

    public AdLayout(Context context) {
        super(context);
        init(context);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs this after super, creating the detector with this view as its gesture
     * listener; the field initialiser's null is overwritten here.
     */
    private void init(Context context) {
        layoutStatus = LayoutStatus.INIT;
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // A callback returning false suppresses super.dispatchDraw, so the children are not drawn
        // for this frame; returning true draws them normally.
        if (null != layoutStatusCallback && !layoutStatusCallback.dispatchDraw(canvas)) {
            return;
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null != layoutStatusCallback) {
            try {
                // The callback's result is returned as is, so the superclass handles the key only
                // when the callback throws.
                return layoutStatusCallback.dispatchKeyEvent(event);
            } catch (Exception e) {
                // fall back to the default dispatch
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (null != gestureDetector) {
            // Fed first for every event, whatever the callback decides later; its return value is
            // discarded, so the gesture methods below can never consume a touch.
            gestureDetector.onTouchEvent(ev);
        }
        if (null != layoutStatusCallback) {
            try {
                // As with keys, the callback's answer decides whether the touch is consumed, and a
                // thrown exception sends the event to the superclass instead.
                return layoutStatusCallback.dispatchTouchEvent(ev);
            } catch (Exception e) {
                // fall back to the default dispatch
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public LayoutStatus getLayoutStatus() {
        return layoutStatus;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdLogger.logIfEnabled(TAG, "onAttachedToWindow");
        // Status is updated after the superclass call and before the callback, so the callback
        // already sees ATTACHED from getLayoutStatus().
        layoutStatus = LayoutStatus.ATTACHED;
        if (null != layoutStatusCallback) {
            layoutStatusCallback.onAttachToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AdLogger.logIfEnabled(TAG, "onDetachedFromWindow");
        // Same order as attach: the callback sees DETACHED when it runs.
        layoutStatus = LayoutStatus.DETACHED;
        if (null != layoutStatusCallback) {
            layoutStatusCallback.onDetachFromWindow();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        AdLogger.logIfEnabled(TAG, "onDown e = " + e.toString());
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        AdLogger.logIfEnabled(TAG, "onFling");
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != layoutStatusCallback) {
            try {
                return layoutStatusCallback.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                // fall back to the default interception
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AdLogger.logIfEnabled(TAG, "onLayout(%s,%s,%s,%s)", l, t, r, b);
        // False skips super.onLayout, so the children are not positioned by this pass; l, t, r and
        // b are this view's bounds relative to its parent.
        if (null != layoutStatusCallback && !layoutStatusCallback.onLayout(changed, l, t, r, b)) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        AdLogger.logIfEnabled(TAG, "onLongPress e = " + e.toString());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdLogger.logIfEnabled(TAG, "onMeasure(%s,%s)", widthMeasureSpec, heightMeasureSpec);
        // False skips super.onMeasure, so this call sets no measured size of its own.
        if (null != layoutStatusCallback && !layoutStatusCallback.onMeasure(widthMeasureSpec, heightMeasureSpec)) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        AdLogger.logIfEnabled(TAG, "onScroll");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        AdLogger.logIfEnabled(TAG, "onShowPress e = " + e.toString());
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        AdLogger.logIfEnabled(TAG, "onSingleTapUp e = " + e.toString());
        return false;
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        AdLogger.logIfEnabled(TAG, "onWindowFocusChanged:" + hasWindowFocus);
        if (null != layoutStatusCallback) {
            layoutStatusCallback.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        AdLogger.logIfEnabled(TAG, "onWindowVisibilityChanged:" + visibility);
        if (null != layoutStatusCallback) {
            layoutStatusCallback.onWindowVisibilityChanged(visibility);
        }
    }

    /**
     * Forwards the flag to the callback and drops the callback's boolean result; without a
     * callback it does nothing.
     */
    public void putCanClick(boolean canClick) {
        if (null != layoutStatusCallback) {
            layoutStatusCallback.putCanClick(canClick);
        }
    }

    /**
     * Setting a non-null callback calls its onInit with this view's context at once; passing null
     * just detaches the current one, and a replaced callback is not notified.
     */
    public void setLayoutStatusCallback(LayoutStatusCallback layoutStatusCallback) {
        this.layoutStatusCallback = layoutStatusCallback;
        if (null != this.layoutStatusCallback) {
            this.layoutStatusCallback.onInit(getContext());
        }
    }

    /**
     * For draw, layout and measure a true result means run the default step; for key, touch and
     * intercept the result is the event outcome itself. The three event hooks may throw, which
     * makes the view fall back to its superclass.
     */
    public interface LayoutStatusCallback {

        boolean dispatchDraw(Canvas canvas);

        boolean dispatchKeyEvent(KeyEvent event) throws Exception;

        boolean dispatchTouchEvent(MotionEvent ev) throws Exception;

        boolean onInterceptTouchEvent(MotionEvent event) throws Exception;

        void onAttachToWindow();

        void onDetachFromWindow();

        void onInit(Context context);

        boolean onLayout(boolean changed, int l, int t, int r, int b);

        boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec);

        void onWindowFocusChanged(boolean hasWindowFocus);

        void onWindowVisibilityChanged(int visibility);

        boolean putCanClick(boolean canClick);

    }

    /**
     * Three fixed instances used like enum values; only identity comparison distinguishes them.
     */
    public static class LayoutStatus {
        public final static LayoutStatus INIT = new LayoutStatus();
        public final static LayoutStatus ATTACHED = new LayoutStatus();
        public final static LayoutStatus DETACHED = new LayoutStatus();
    }
}
