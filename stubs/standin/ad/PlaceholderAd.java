// Shared part of the ad-network stand-ins in stubs/ (not vendor code): slot check, main-looper posting, placeholder views.
package standin.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

/**
 * A placeholder ad is a solid-colour view: it counts as shown once attached to a window, as clicked
 * when tapped. Full-screen ads cover the activity's content and close through their "×" corner.
 */
public final class PlaceholderAd {
    /** Error code the stand-ins give for an empty or non-numeric slot id. */
    public static final int NO_AD = 40004;
    public static final int GDT_COLOR = 0xFF1E88E5;
    public static final int KS_COLOR = 0xFFFB8C00;
    public static final int ZAD_COLOR = 0xFF43A047;
    /** How long a splash placeholder stays up before it ends on its own. */
    public static final long SPLASH_MILLIS = 5000;

    private static final String GREY_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mOYN28eAAO4AdvUX8G3AAAAAElFTkSuQmCC";
    private static File image;

    private PlaceholderAd() {
    }

    /** A slot id the stand-ins serve: non-empty and numeric. */
    public static boolean isSlot(String slotId) {
        return slotId != null && slotId.matches("\\d+");
    }

    public static String noAdMessage(String slotId) {
        return "no ad for slot \"" + slotId + "\"";
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    public static View view(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        return view;
    }

    /** Runs onShown once, on the main looper, when the view is (or gets) attached to a window. */
    public static void whenShown(final View view, final Runnable onShown) {
        if (view.isAttachedToWindow()) {
            post(onShown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                post(onShown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Makes each non-null view report its clicks to onClick. */
    public static void onClicks(List<View> views, View.OnClickListener onClick) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(onClick);
            }
        }
    }

    /**
     * Covers the activity's content with a placeholder: onShown when attached, onClick on a tap,
     * onClose (after the placeholder is removed) on a tap of its "×" corner.
     */
    public static void showFullScreen(Activity activity, int color, Runnable onShown, final Runnable onClick,
                                      final Runnable onClose) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout cover = new FrameLayout(activity);
        cover.setBackgroundColor(color);
        cover.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextSize(24);
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(v -> {
            content.removeView(cover);
            onClose.run();
        });
        cover.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        whenShown(cover, onShown);
        content.addView(cover, new FrameLayout.LayoutParams(-1, -1));
    }

    /** A file URL of a small grey PNG, the placeholder creative of image ads. */
    public static synchronized String imageUrl() {
        try {
            if (image == null || !image.exists()) {
                image = File.createTempFile("standin-ad", ".png");
                try (FileOutputStream out = new FileOutputStream(image)) {
                    out.write(Base64.getDecoder().decode(GREY_PNG));
                }
            }
            return "file://" + image.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
