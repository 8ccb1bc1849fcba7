/*
 * Checks that AdLayout hands its hooks to a LayoutStatusCallback. A Recorder callback logs the
 * hooks it receives and returns fixed answers, while the test drives attach, measure, layout, key
 * and touch dispatch, putCanClick and detach on a real view tree. It then compares the log, and
 * finally removes the callback to show that the default layout comes back.
 */
package com.zenreren.sdk.api.feedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {

    /** The callback is told of init, attach/detach (state already set), and decides dispatch and layout. */
    @Test
    public void delegatesToTheStatusCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLayout layout = new AdLayout(activity);
        Recorder recorder = new Recorder();
        // owner lets the callback read the layout's status inside onAttachToWindow and
        // onDetachFromWindow, which shows the status is set before each hook runs.
        recorder.owner = layout;
        // init is first in the log, although the layout was built before this callback was set.
        layout.setLayoutStatusCallback(recorder);
        layout.addView(new View(activity), 10, 10);

        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Adding the layout under the activity's content view attaches it to the window, which
        // logs attach:true.
        root.addView(layout);
        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        layout.measure(exactly100, exactly100);
        layout.layout(0, 0, 100, 100);
        // With this callback installed the child ends up 0 wide. The same layout without a
        // callback gives it its 10 px width below.
        assertEquals(0, layout.getChildAt(0).getWidth());
        // The key dispatch returns the callback's answer, true.
        assertTrue(layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // The touch hook throws. The layout still returns a result, false for this touch, and the
        // log still records touch.
        assertFalse(layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        layout.putCanClick(true);
        // Removing the layout from its parent detaches it, which logs detach:true with the status
        // already DETACHED.
        root.removeView(layout);

        assertSame(AdLayout.LayoutStatus.DETACHED, layout.getLayoutStatus());
        assertEquals("[init, attach:true, key, touch, canClick:true, detach:true]", recorder.calls.toString());

        layout.setLayoutStatusCallback(null);
        layout.layout(0, 0, 90, 90);
        assertEquals(10, layout.getChildAt(0).getWidth());
    }

    /**
     * Fixed answers: draw, key, measure and canClick report true; intercept and layout report
     * false.
     */
    private static class Recorder implements AdLayout.LayoutStatusCallback {
        final List<String> calls = new ArrayList<>();
        AdLayout owner;

        @Override
        public boolean dispatchDraw(Canvas canvas) {
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            calls.add("key");
            return true;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) throws Exception {
            calls.add("touch");
            throw new Exception("falls back to the default dispatch");
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return false;
        }

        @Override
        public void onAttachToWindow() {
            calls.add("attach:" + (owner.getLayoutStatus() == AdLayout.LayoutStatus.ATTACHED));
        }

        @Override
        public void onDetachFromWindow() {
            calls.add("detach:" + (owner.getLayoutStatus() == AdLayout.LayoutStatus.DETACHED));
        }

        @Override
        public void onInit(Context context) {
            calls.add("init");
        }

        @Override
        public boolean onLayout(boolean changed, int l, int t, int r, int b) {
            return false;
        }

        @Override
        public boolean onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            return true;
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
        }

        @Override
        public void onWindowVisibilityChanged(int visibility) {
        }

        @Override
        public boolean putCanClick(boolean canClick) {
            calls.add("canClick:" + canClick);
            return true;
        }
    }
}
