/*
 * Plays one-time entrance scale animations on home list rows as they are first bound while
 * scrolling forward. HomeAdapter's binding calls onBindViewHolder for each row. The controller
 * remembers the highest position seen in lastPosition, so rows already shown never animate again,
 * and it sets reachedEnd once the last item is bound, which stops all further animations. reset,
 * refresh and setEnabled rewrite that shared state to re-arm or halt the effect. Each animation is
 * a chain of scale steps run by an AnimatorSet, with an ItemViewVisibleAnimatorListener on every
 * step.
 */
package com.elsalia.dualaccou.business.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import com.elsalia.dualaccou.helper.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemAnimationController {
    private static final String TAG = "ItemAnimationController";

    private HomeAdapter adapter;
    private HomeFragment fragment;
    /**
     * True once the last adapter item has been bound or animations were disabled; while true,
     * onBindViewHolder only tracks positions.
     */
    private boolean reachedEnd;
    /**
     * Highest position bound so far; -1 means none, so position 0 counts as new after a reset.
     */
    private int lastPosition = -1;

    /**
     * Both collaborators are required; a null argument fails here rather than at the first bind.
     */
    ItemAnimationController(HomeFragment fragment, HomeAdapter adapter) {
        if (fragment == null || adapter == null) {
            throw new NullPointerException("fragment and adapter must not be null.");
        }

        this.fragment = fragment;
        this.adapter = adapter;
    }

    void clearState() {
    }

    /**
     * Re-arms tracking from the top. With false, the next bind of any position from 0 upward can
     * animate again; with true, positions are still tracked but nothing animates.
     */
    void reset(boolean reachedEnd) {
        this.reachedEnd = reachedEnd;
        lastPosition = -1;
    }

    /**
     * false stops entrance animations until refresh() or reset(false).
     */
    void setEnabled(boolean enabled) {
        // Only reachedEnd changes, so lastPosition is kept and rows already passed stay unanimated
        // after re-enabling.
        this.reachedEnd = !enabled;
    }

    /**
     * Lets the list animate again from its first position.
     */
    void refresh() {
        reset(false);
    }

    /**
     * Attaches a fresh ItemViewVisibleAnimatorListener for the holder to one step; each step of a
     * chain gets its own listener.
     */
    private void addEndListener(final Animator animator, final RecyclerView.ViewHolder holder) {
        animator.addListener(new ItemViewVisibleAnimatorListener(this, holder));
    }

    /**
     * Called for each bind with the adapter position. Example: on a first pass over a 20-item
     * list, binding 0 to 7 animates positions 5, 6 and 7 when they are of an animated type;
     * scrolling back to 3 then does nothing, since 3 is not above lastPosition 7.
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.logf(TAG, "onBindViewHolder, -----------------> p: %d.", position);

        // Only forward, first-time binds animate, and only while the end has not been reached.
        if (!reachedEnd && position > lastPosition) {
            int type = adapter.getItemViewType(position);
            if (type == HomeAdapter.VIEW_TYPE_SHORTCUT_COMPACT) {
                LogUtils.logf(TAG, "onBindViewHolder, toolPos: %d, itemView: %s.", position, holder.itemView);
                // Never animate
            } else if (type == 0 || type == HomeAdapter.VIEW_TYPE_SHORTCUT) {
                // position counted from the first item after the leading rows
                int index = position - 2 - 3;
                // Positions 0 to 4 give a negative index and never animate. For example, position 5
                // gives index 0 and position 7 gives index 2.
                if (index >= 0) {
                    LogUtils.logf(TAG, "onBindViewHolder, animPos: %d, itemView: %s.", index, holder.itemView);
                    // The index picks one of three patterns; the three branches cover every index
                    // from 0 up, and 10 and above always wobble.
                    if (index == 0 || index == 5 || index == 6) {
                        animateTap(holder);
                    } else if (index == 1 || index == 3 || index == 7 || index == 9) {
                        animatePulse(holder);
                    } else if (index == 2 || index == 4 || index == 8 || index >= 10) {
                        animateWobble(holder);
                    }
                }
            }
        }

        // Tracked even when animations are off, so disabling and re-enabling does not replay rows
        // passed in the meantime.
        if (position > lastPosition) {
            lastPosition = position;
        }

        // Binding the final item ends the effect for this list until reset; for a 20-item list,
        // binding position 19 sets reachedEnd.
        if (position == adapter.getItemCount() - 1) {
            reachedEnd = true;
        }
    }

    /**
     * Tap: scale dips from 1.01 to 0.96, overshoots to 1.04, then settles at 1. Steps of 166, 250
     * and 250 ms run one after another after a 50 ms delay, about 716 ms in total.
     */
    private void animateTap(RecyclerView.ViewHolder viewHolder) {
        List<Animator> animators = new ArrayList<>();

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.01f, .96f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.01f, .96f);
        ObjectAnimator tapAppearAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        tapAppearAnim.setDuration(166);
        addEndListener(tapAppearAnim, viewHolder);
        animators.add(tapAppearAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, .96f, 1.04f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, .96f, 1.04f);
        ObjectAnimator tapOverAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        tapOverAnim.setDuration(250);
        addEndListener(tapOverAnim, viewHolder);
        animators.add(tapOverAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.04f, 1f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.04f, 1f);
        ObjectAnimator tapFinishAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        tapFinishAnim.setDuration(250);
        addEndListener(tapFinishAnim, viewHolder);
        animators.add(tapFinishAnim);

        // playSequentially runs the steps in list order, so the add order above is the visual
        // order.
        AnimatorSet sequenceAnimator = new AnimatorSet();
        sequenceAnimator.playSequentially(animators);
        // The 50 ms start delay applies once to the whole chain, not to each step.
        sequenceAnimator.setStartDelay(50);
        sequenceAnimator.start();
    }

    /**
     * Pulse: grows to 1.06 in 83 ms, then moves to 0.96, 1.04 and 1 at 250 ms each, 883 ms with
     * the 50 ms delay.
     */
    private void animatePulse(RecyclerView.ViewHolder viewHolder) {
        List<Animator> animators = new ArrayList<>();

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.01f, 1.06f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.01f, 1.06f);
        ObjectAnimator pulseAppearAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        pulseAppearAnim.setDuration(83);
        addEndListener(pulseAppearAnim, viewHolder);
        animators.add(pulseAppearAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.06f, .96f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.06f, .96f);
        ObjectAnimator pulseInAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        pulseInAnim.setDuration(250);
        addEndListener(pulseInAnim, viewHolder);
        animators.add(pulseInAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, .96f, 1.04f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, .96f, 1.04f);
        ObjectAnimator pulseOverAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        pulseOverAnim.setDuration(250);
        addEndListener(pulseOverAnim, viewHolder);
        animators.add(pulseOverAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.04f, 1f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.04f, 1f);
        ObjectAnimator pulseFinishAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        pulseFinishAnim.setDuration(250);
        addEndListener(pulseFinishAnim, viewHolder);
        animators.add(pulseFinishAnim);

        AnimatorSet sequenceAnimator = new AnimatorSet();
        sequenceAnimator.playSequentially(animators);
        sequenceAnimator.setStartDelay(50);
        sequenceAnimator.start();
    }

    /**
     * Wobble: starts smaller at 0.98 and grows to 1.06 in 208 ms, then follows the same three 250
     * ms steps as pulse, 1008 ms with the delay.
     */
    private void animateWobble(RecyclerView.ViewHolder viewHolder) {
        List<Animator> animators = new ArrayList<>();

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, .98f, 1.06f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, .98f, 1.06f);
        ObjectAnimator wobbleAppearAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        wobbleAppearAnim.setDuration(208);
        addEndListener(wobbleAppearAnim, viewHolder);
        animators.add(wobbleAppearAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.06f, .96f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.06f, .96f);
        ObjectAnimator wobbleInAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        wobbleInAnim.setDuration(250);
        addEndListener(wobbleInAnim, viewHolder);
        animators.add(wobbleInAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, .96f, 1.04f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, .96f, 1.04f);
        ObjectAnimator wobbleOverAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        wobbleOverAnim.setDuration(250);
        addEndListener(wobbleOverAnim, viewHolder);
        animators.add(wobbleOverAnim);

        scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.04f, 1f);
        scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.04f, 1f);
        ObjectAnimator wobbleFinishAnim = ObjectAnimator.ofPropertyValuesHolder(viewHolder.itemView, new PropertyValuesHolder[]{scaleX, scaleY});
        wobbleFinishAnim.setDuration(250);
        addEndListener(wobbleFinishAnim, viewHolder);
        animators.add(wobbleFinishAnim);

        AnimatorSet sequenceAnimator = new AnimatorSet();
        sequenceAnimator.playSequentially(animators);
        sequenceAnimator.setStartDelay(50);
        sequenceAnimator.start();
    }
}
