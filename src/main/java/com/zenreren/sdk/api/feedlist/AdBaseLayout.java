/*
 * A FrameLayout that hooks its child drawing. Each redraw first draws the children as usual, then
 * calls the one draw listener if one is set. The listener therefore runs on every redraw, on the
 * thread that draws, and sees the view already drawn.
 */
package com.zenreren.sdk.api.feedlist;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that tells its draw listener after each time it drew its children.
 */
public class AdBaseLayout extends FrameLayout {
    private OnDrawListener drawListener;

    public AdBaseLayout(Context context) {
        super(context);
    }

    public AdBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the calls.
     */
    public void putDrawListener(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawListener != null) {
            drawListener.onDraw(this);
        }
    }

    public interface OnDrawListener {
        void onDraw(View view);
    }
}
