/*
 * A floating button built on FrameLayout, placed either as a system overlay window through
 * WindowManager or as a child of an activity's content view. The systemOverlay flag set at
 * construction decides the path taken by attach, detach, setPosition and updateParamsAndLayout.
 * The constructor sets gravity from a position constant, applies a background, adds an optional
 * content view and attaches itself, and only then creates the gesture detector. Touches go through
 * a GestureDetector whose FloatingButtonGesture reports the drag distance. On release, a short
 * move becomes a click, and a longer move of an overlay snaps it to a screen side with a 300 ms
 * animation.
 */
package com.elsalia.dualaccou.business.pstep;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.helper.utils.LogUtils;

public class FloatingActionButton extends FrameLayout {
    /**
     * Message code used with the main-looper handler; unscheduleToDim removes pending messages
     * with this code.
     */
    static final int MSG_CHANGE_DIM = 1001;
    /**
     * Position constants are the cases in setPosition; any value outside 1 to 8 falls back to
     * bottom right.
     */
    public static final int POSITION_BOTTOM_CENTER = 5;
    public static final int POSITION_BOTTOM_LEFT = 6;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_LEFT_CENTER = 7;
    public static final int POSITION_RIGHT_CENTER = 3;
    public static final int POSITION_TOP_CENTER = 1;
    public static final int POSITION_TOP_LEFT = 8;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int THEME_DARK = 1;
    public static final int THEME_LIGHT = 0;
    static final String TAG = FloatingActionButton.class.getSimpleName();
    private View contentView;
    private KeyEventListener eventListener;
    private FloatingButtonGesture floatingButtonGesture;
    private GestureDetector gestureDetector;
    /**
     * Bound to the main looper, so its messages run on the UI thread whichever thread built the
     * button.
     */
    private Handler handler = new DimMessageHandler(this, Looper.getMainLooper());
    boolean onLeftSide = true;
    private boolean movable = true;
    private boolean systemOverlay;
    SideChangeListener sideChangeListener;

    public FloatingActionButton(Context context, ViewGroup.LayoutParams layoutParams, int theme, Drawable drawable, int position, View view, LayoutParams contentLayoutParams, boolean systemOverlay) {
        super(context);
        this.systemOverlay = systemOverlay;
        // Without overlay mode the button is added to an activity's content view, so any other
        // context throws before setup begins.
        if (systemOverlay || (context instanceof Activity)) {
            setPosition(position, layoutParams);
            if (drawable == null) {
                // A null drawable falls back to the default button background.
                drawable = context.getResources().getDrawable(R.mipmap.pstep_fab_bg);
            }
            setBackgroundCompat(drawable);
            if (view != null) {
                setContentView(view, contentLayoutParams);
            }
            setClickable(true);
            attach(layoutParams);
            // The detector and onTouchEvent share this gesture object, which is how onTouchEvent
            // reads the drag distance on release.
            this.floatingButtonGesture = new FloatingButtonGesture(this);
            this.gestureDetector = new GestureDetector(this.floatingButtonGesture);
            return;
        }
        throw new RuntimeException("Given context must be an instance of Activity, since this FAB is not a systemOverlay.");
    }

    private void scrollToEdgeSmoothly(int targetX, final WindowManager.LayoutParams layoutParams) {
        // Animates the window x from its current value to targetX over 300 ms. For example, 700 to
        // 930 on a 1080 px screen with a 150 px wide button. Both listeners get the same params
        // object.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{layoutParams.x, targetX});
        animator.setDuration(300);
        animator.addUpdateListener(new AnimationUpdateListener(this, layoutParams));
        animator.addListener(new AnimationEndListener(this, layoutParams, targetX));
        animator.start();
    }

    private void setBackgroundCompat(Drawable drawable) {
        // setBackground exists from API 16; older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    public void attach(ViewGroup.LayoutParams layoutParams) {
        if (this.systemOverlay) {
            try {
                getWindowManager().addView(this, layoutParams);
                return;
            } catch (SecurityException e) {
                return;
            }
        }
        ((ViewGroup) getActivityContentView()).addView(this, layoutParams);
    }

    /**
     * Call only after a successful attach; WindowManager.removeView throws for a view it does not
     * hold.
     */
    public void detach() {
        if (this.systemOverlay) {
            getWindowManager().removeView(this);
        } else {
            ((ViewGroup) getActivityContentView()).removeView(this);
        }
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        LogUtils.log(TAG, "action: %d, keyEvent, code: %d", Integer.valueOf(keyEvent.getAction()), Integer.valueOf(keyEvent.getKeyCode()));
        // The listener sees every key event, both down and up, but cannot consume it; super
        // dispatch always runs afterwards.
        if (this.eventListener != null) {
            this.eventListener.onKeyEvent(keyEvent);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    public View getActivityContentView() {
        try {
            return ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (ClassCastException e) {
            // Rethrown with a message that says an Activity context is needed, since getContext is
            // cast to Activity.
            throw new ClassCastException("Please provide an Activity context for this FloatingActionButton.");
        }
    }

    public WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean isMovable() {
        return this.movable;
    }

    /**
     * When ACTION_UP arrives and the button is movable, a move under 50 px on both axes counts as a
     * tap. A longer move snaps an overlay button to the nearer side edge; a button inside an
     * activity has no window position and stays where it is.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The detector sees every event, even when the button is not movable, and its result is
        // what this method returns.
        boolean handled = this.gestureDetector.onTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.movable) {
            Point point = this.floatingButtonGesture.getDistance();
            // For example, a drag of 30 px across and 40 px down is under 50 on both axes, so it
            // counts as a click.
            if (Math.abs(point.x) < 50 && Math.abs(point.y) < 50) {
                performClick();
            } else if (this.systemOverlay) {
                int targetX = 0;
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
                // With screenWidth 1080 and width 150: x = 700 is past 540, so the target is 930.
                // x = 300 snaps to 0. An x of 0 or less, or of 1080 or more, starts no animation.
                if (layoutParams.x > 0 && layoutParams.x < PrivateApp.screenWidth) {
                    if (layoutParams.x > PrivateApp.screenWidth / 2) {
                        targetX = PrivateApp.screenWidth - layoutParams.width;
                    }
                    scrollToEdgeSmoothly(targetX, layoutParams);
                }
            }
        }
        return handled;
    }

    public void scheduleToDim() {
    }

    public void setContentView(View view, LayoutParams layoutParams) {
        this.contentView = view;
        // Without caller params, the content is wrapped, centred and given the fab_content_margin
        // on every side.
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            int margin = getResources().getDimensionPixelSize(R.dimen.fab_content_margin);
            layoutParams.setMargins(margin, margin, margin, margin);
        }
        // Gravity is forced to centre even when the caller supplied params with another gravity.
        layoutParams.gravity = Gravity.CENTER;
        // Made non-clickable so taps fall through to the button, whose own touch handling decides
        // on the click.
        view.setClickable(false);
        addView(view, layoutParams);
    }

    public void setKeyEventListener(KeyEventListener keyEventListener) {
        this.eventListener = keyEventListener;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void setPosition(int position, ViewGroup.LayoutParams layoutParams) {
        // Only POSITION_BOTTOM_RIGHT and unknown values keep the default offset. Every other
        // position sets just the gravity and leaves x and y as given.
        boolean useDefaultOffset = true;
        int gravity;
        switch (position) {
            case POSITION_TOP_CENTER:
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                useDefaultOffset = false;
                break;
            case POSITION_TOP_RIGHT:
                gravity = Gravity.TOP | Gravity.RIGHT;
                useDefaultOffset = false;
                break;
            case POSITION_RIGHT_CENTER:
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                useDefaultOffset = false;
                break;
            case POSITION_BOTTOM_RIGHT:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case POSITION_BOTTOM_CENTER:
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                useDefaultOffset = false;
                break;
            case POSITION_BOTTOM_LEFT:
                gravity = Gravity.BOTTOM | Gravity.LEFT;
                useDefaultOffset = false;
                break;
            case POSITION_LEFT_CENTER:
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                useDefaultOffset = false;
                break;
            case POSITION_TOP_LEFT:
                gravity = Gravity.TOP | Gravity.LEFT;
                useDefaultOffset = false;
                break;
            default:
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
        }
        // Inside an activity only the gravity is applied, so the default offset is never used and
        // params must be FrameLayout.LayoutParams.
        if (!this.systemOverlay) {
            try {
                LayoutParams frameParams = (LayoutParams) layoutParams;
                frameParams.gravity = gravity;
                setLayoutParams(frameParams);
                return;
            } catch (ClassCastException e) {
                throw new ClassCastException("layoutParams must be an instance of FrameLayout.LayoutParams, since this FAB is not a systemOverlay");
            }
        }
        try {
            WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) layoutParams;
            windowParams.gravity = gravity;
            if (useDefaultOffset) {
                // The same dimension is used for x and y, so the default offset is square from the
                // bottom-right corner.
                windowParams.x = getContext().getResources().getDimensionPixelSize(R.dimen.fab_default_offset);
                windowParams.y = windowParams.x;
            }
            setLayoutParams(windowParams);
        } catch (ClassCastException e) {
            throw new ClassCastException("layoutParams must be an instance of WindowManager.LayoutParams, since this FAB is a systemOverlay");
        }
    }

    public void setSideChangeListener(SideChangeListener sideChangeListener) {
        this.sideChangeListener = sideChangeListener;
    }

    public void switchToDim() {
    }

    public void switchToNormal() {
        // Restores the default background, replacing any custom drawable given to the constructor.
        setBackgroundResource(R.mipmap.pstep_fab_bg);
    }

    /**
     * Removes any pending MSG_CHANGE_DIM so a scheduled dim cannot fire.
     */
    public void unscheduleToDim() {
        if (this.handler.hasMessages(MSG_CHANGE_DIM)) {
            this.handler.removeMessages(MSG_CHANGE_DIM);
        }
    }

    public void updateParamsAndLayout(WindowManager.LayoutParams layoutParams) {
        // setLayoutParams updates the view's own params; for an overlay, updateViewLayout also
        // pushes them to the window manager, which requires the button to be attached.
        setLayoutParams(layoutParams);
        if (this.systemOverlay) {
            getWindowManager().updateViewLayout(this, layoutParams);
        }
    }
}
