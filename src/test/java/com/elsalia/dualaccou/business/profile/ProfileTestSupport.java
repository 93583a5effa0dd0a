package com.elsalia.dualaccou.business.profile;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/** Test-only helpers: draw a pattern on a LockPatternView with real touch events. */
final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /** Gives a view a size when the test window has not laid it out. */
    static void layout(View view, int width, int height) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
    }

    /** Cells are numbered row * 3 + column; the detected pattern is handled after its 300 ms delay. */
    static void draw(LockPatternView view, int... cells) {
        layout(view, 300, 300);
        float size = view.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = size * (cells[i] % 3 + 0.5f);
            float y = size * (cells[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
