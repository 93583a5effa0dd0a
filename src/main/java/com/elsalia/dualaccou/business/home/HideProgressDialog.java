/*
 * Non-cancellable dialog that plays a staged reveal, then later a collapse. show fades in header,
 * title, subtitle, footer and body one after another, each stage with a listener built on the
 * ViewHolder, and the body reveal's listener is handed the 200 ms body scale animators. The
 * embedded HideProgressView is given this dialog, the task handler and its text view, and the
 * install result is kept here for others to read.
 */
package com.elsalia.dualaccou.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.helper.proto.InstallResult;

/**
 * Staged "hide" dialog: header, texts and body appear in turn, then HideProgressView runs while the
 * task handler installs the app; the card collapses to a done message when the bar reaches 80.
 */
public class HideProgressDialog extends Dialog {
    View cardView;
    Drawable background;
    private final ViewHolder holder;
    private final View doneView;
    private InstallResult installResult;

    public HideProgressDialog(Context context, ProgressCallback taskHandler) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hide_progress);
        // Back and outside taps cannot close the dialog, so it ends only through playCollapse or
        // an explicit dismiss.
        setCancelable(false);
        cardView = findViewById(R.id.hide_dlg_card);
        background = context.getResources().getDrawable(R.drawable.hide_dlg_done_bg);
        doneView = findViewById(R.id.hide_dlg_done);
        holder = new ViewHolder(cardView);
        // The progress view is wired before show: it gets this dialog, the handler that does the
        // work, and the text view it writes to.
        holder.progressView.setHideDlg(this);
        holder.progressView.setOnProgressTaskHandler(taskHandler);
        holder.progressView.setProgressTextView(holder.progressText);
    }

    public InstallResult getInstallResult() {
        return installResult;
    }

    /**
     * Null until set; holds the outcome for code that reads it after progress ends.
     */
    public void setInstallResult(InstallResult installResult) {
        this.installResult = installResult;
    }

    @Override
    public void show() {
        super.show();
        ObjectAnimator header = ObjectAnimator.ofFloat(holder.headerView, "alpha", 0f, 1f);
        header.addListener(new ShowHeaderAnimatorListener(holder));
        ObjectAnimator title = ObjectAnimator.ofFloat(holder.titleText, "alpha", 0f, 1f);
        title.addListener(new ShowTitleAnimatorListener(holder));
        ObjectAnimator subtitle = ObjectAnimator.ofFloat(holder.subtitleText, "alpha", 0f, 1f);
        subtitle.addListener(new ShowSubtitleAnimatorListener(holder));
        ObjectAnimator footer = ObjectAnimator.ofFloat(holder.footerText, "alpha", 0f, 1f);
        footer.addListener(new ShowFooterAnimatorListener(holder));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.bodyView, "scaleX", 0.8f, 1f).setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.bodyView, "scaleY", 0.8f, 1f).setDuration(200);
        scaleY.addListener(new ProgressAnimatorListener(holder));
        ObjectAnimator reveal = ObjectAnimator.ofFloat(holder.bodyView, "alpha", 0f, 1f);
        reveal.addListener(new ProgressRevealAnimatorListener(holder, scaleX, scaleY));
        AnimatorSet showSet = new AnimatorSet();
        showSet.playSequentially(header, title, subtitle, footer, reveal);
        // A duration set on an AnimatorSet applies to each child, so all five stages take 150 ms
        // back to back, 750 ms in all; the scale animators keep their 200 ms because they are not
        // in the set.
        showSet.setDuration(150);
        showSet.start();
    }

    /**
     * The body fades out over the done background, the done message shows, then the dialog closes.
     */
    public void playCollapse() {
        ObjectAnimator collapse = ObjectAnimator.ofFloat(holder.bodyView, "alpha", 1f, 0f);
        collapse.addListener(new ViewBackgroundAnimListener(this));
        ObjectAnimator done = ObjectAnimator.ofFloat(doneView, "alpha", 0f, 1f);
        done.addListener(new ViewShowAnimListener(this, doneView));
        AnimatorSet collapseSet = new AnimatorSet();
        collapseSet.playSequentially(collapse, done);
        // Both stages take 300 ms, so the dismiss in the end listener runs about 600 ms after
        // start, once the done message has faded in.
        collapseSet.setDuration(300);
        collapseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        collapseSet.start();
    }
}
