/*
 * Hosts the update prompt and keeps one dialog on screen for the current update state. In onCreate
 * it registers with the UpdateManager, and on each resume it reads the type and param and shows
 * the dialog that showDialogFor picks. Later state changes arrive through onStateChanged, which
 * stores them and posts a message to UpdateHandler, and that handler swaps the dialog. Dialog
 * buttons are served by small listener classes that call back into updateInfo and finish this
 * activity. Back is handled both on the activity and, through onKey, on the dialog, and it applies
 * remindLater or cancelUpdate depending on type and param.
 */
package com.elsalia.dualaccou.sdk.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.elsalia.core.UpdateInfo;
import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.util.DialogUtil;

public class UpdateActivity extends AppCompatActivity implements
        UpdateStateListener, DialogInterface.OnKeyListener {

    /**
     * Also used by UpdateHandler as its log tag.
     */
    static final String logTag = UpdateActivity.class.getSimpleName();

    // related with update
    private int updateType = 0;
    /**
     * Together with updateType above, holds the last state, taken from the manager on resume or
     * from onStateChanged. Both Back handlers branch on these values.
     */
    private int updateParam = 0;
    /**
     * Read from the manager in onCreate and used by the show methods and every dialog listener
     * that records a choice. It is null before onCreate.
     */
    UpdateInfo updateInfo = null;
    private Handler messageHandler = null;
    private UpdateManager manager = null;
    /**
     * Each show method dismisses the dialog stored here before it stores its own, so only one
     * stays up.
     */
    private AlertDialog dialog;

    // 判断是否点击了UpdateActivity外部
    private boolean isOutsideTouch(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // A touch counts as outside only beyond the decor view's bounds plus the window touch
        // slop. For example, with a 300-pixel-wide decor and a slop of 16, x = 317 is outside but
        // x = 316 is not, and likewise x = -17 is outside but x = -16 is not.
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decor = context.getWindow().getDecorView();
        if ((x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop))
            || (y > (decor.getHeight() + slop))) {
            return true;
        }
        return false;
    }

    private void showExitDialog() {
        // Dismiss errors are ignored, so the new dialog is still created.
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        // Shown for type 4. Yes exits through ExitAppListener and no only finishes. The activity
        // is passed a second time as the key listener, so Back on this dialog reaches onKey.
        dialog = DialogUtil.createTwoButtonDialog(this, getString(R.string.dialog_title_update),
                getString(R.string.msg_confirm_exit),
                getString(R.string.short_confirm_yes),
                getString(R.string.short_confirm_no),
                new ExitAppListener(this),
                new CancelListener(this),
                this, false);
    }

    private void showCustomDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated before the old dialog is dismissed, then handed to createKeyViewDialog as the
        // dialog's content.
        View contentView = inflater.inflate(R.layout.dialog_layout_content, null);
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        dialog = DialogUtil.createKeyViewDialog(this, getString(R.string.dialog_title_secedu_update),
                getString(R.string.msg_secedu_update_gp), getString(R.string.short_confirm_no),
                new RemindLaterListener(this), this, contentView,
                false);
    }

    private void showWarningDialog() {
        String sDialogTitle = getString(R.string.txt_appamaze_update);
        String sVersionName = updateInfo.getVersionName();
        Spanned content = updateInfo.getReleaseNotes();
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        // Stays empty if formatting fails, so the dialog is still built, only without a message.
        CharSequence sDialogMsg = "";
        try {
            // The title, version name and release notes fill the msg_new_version format, and
            // Html.fromHtml renders its markup.
            sDialogMsg = Html.fromHtml(getString(R.string.msg_new_version, sDialogTitle, sVersionName, content));
        } catch (Exception e) {
        }
        int updateMode = updateInfo.getUpdateMode();
        // Modes 0 and 1 get a single OK button, whose listener records the mode itself as the
        // choice and exits. Any other mode offers later (choice 0) or download (choice 1), and
        // both of those also exit the app.
        boolean isForceApp = updateMode == 1 || updateMode == 0;
        if(isForceApp) {
            dialog = DialogUtil.createPositiveDialog(this, getString(R.string.dialog_title_update), sDialogMsg,
                    getString(R.string.short_confirm_ok),
                    new TypedExitListener(this, updateMode), this, false);
        } else {
            dialog = DialogUtil.createTwoButtonDialog(this, getString(R.string.dialog_title_update), sDialogMsg,
                    getString(R.string.short_confirm_later),
                    getString(R.string.short_confirm_download),
                    new LaterExitListener(this),
                    new DownloadExitListener(this),
                    this, false);
        }
    }

    private void showUpdateChoiceDialog() {
        String sDialogTitle = getString(R.string.txt_appamaze_update);
        String sVersionName = updateInfo.getVersionName();
        Spanned content = updateInfo.getReleaseNotes();
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        CharSequence sDialogMsg = "";
        try {
            sDialogMsg = Html.fromHtml(getString(R.string.msg_new_version, sDialogTitle, sVersionName, content));
        } catch (Exception e) {
        }
        int updateMode = updateInfo.getUpdateMode();
        // Modes 0 and 1 get OK and cancel buttons, with the mode passed to UpdateYesListener.
        // Other modes use createDialog, which is given no key listener, so a dismiss listener
        // finishes the activity instead.
        boolean isSelfUpdate = updateMode == 1 || updateMode == 0;
        if(isSelfUpdate) {
            dialog = DialogUtil.createTwoButtonDialog(this, getString(R.string.dialog_title_update),
                    sDialogMsg, getString(R.string.short_confirm_ok),
                    getString(R.string.short_confirm_cancel),
                    new UpdateYesListener(this, updateMode),
                    new UpdateNoListener(this),
                    this, false);
        } else {
            dialog = DialogUtil.createDialog(this,
                    getString(R.string.dialog_title_update),
                    sDialogMsg,
                    getString(R.string.short_confirm_later),
                    getString(R.string.short_confirm_download),
                    new GooglePlayListener(this),
                    new DownloadListener(this)
            );
            dialog.setOnDismissListener(new FinishOnDismissListener(this));
        }
    }

    private void showNoticeDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        // Shown for type 5. Its only button finishes the activity.
        dialog = DialogUtil.createPositiveDialog(this, getString(R.string.dialog_title_update),
                getString(R.string.txt_no_update),
                getString(R.string.short_got_it), new CloseListener(this), this, false);
    }

    private void showQuitDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            dialog = null;
        }
        // Shown for type 2. It reuses the exit-confirmation text, but its only button just
        // finishes the activity and does not exit the app.
        dialog = DialogUtil.createPositiveDialog(this, getString(R.string.dialog_title_update), getString(R.string.msg_confirm_exit),
                getString(R.string.short_got_it), new FinishListener(this), this, false);
    }

    @Override
    public void onStateChanged(int type, int param) {
        // Stored before posting, so a Back press that comes before the message is handled already
        // uses the new state.
        updateType = type;
        updateParam = param;

        // Message 2 carries the type in arg1 and the param in arg2. The dialog changes later in
        // UpdateHandler, not during this call.
        messageHandler.obtainMessage(2, type, param).sendToTarget();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The handler must exist before setStateListener, because once the listener is registered
        // onStateChanged may run and post through it.
        messageHandler = new UpdateHandler(this);
        manager = UpdateManager.getInstance(this);
        manager.setStateListener(this);
        updateInfo = manager.getUpdateInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from calling onStateChanged on this destroyed activity.
        manager.setStateListener(null);
    }

    public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {

        // Back on a dialog dismisses it and applies the same state rules as onKeyDown. It then
        // always finishes, whatever the state. Only the key's release counts, so one press acts
        // once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            d.dismiss();
            // Type 0 defers the update through remindLater. Type 3 cancels it for param 1 or 3,
            // and param 3 also exits the app. Param 2 and other types change nothing before the
            // finish below.
            switch (updateType) {
                case 0:
                    updateInfo.remindLater();
                    finish();
                    break;

                case 3:
                    if (updateParam == 1) {
                        updateInfo.cancelUpdate();
                    } else if (updateParam == 3) {
                        updateInfo.cancelUpdate();
                        finish();
                        PrivateApp.getInstance().exitApp();
                    }
                    break;

            }
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Unlike onKey, this does not wait for ACTION_UP, and it finishes only for type 0 or for
        // type 3 with param 3. For example, type 3 with param 1 cancels the update but leaves the
        // activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (updateType) {
                case 0:
                    updateInfo.remindLater();
                    finish();
                    break;

                case 3:
                    if (updateParam == 1) {
                        updateInfo.cancelUpdate();
                    } else if (updateParam == 3) {
                        updateInfo.cancelUpdate();
                        finish();
                        PrivateApp.getInstance().exitApp();
                    }
                    break;

            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {
        // Re-read on every resume. A dialog still up from before the pause stays (a state change
        // while paused has already replaced it), so resuming does not stack a second one.
        updateType = manager.getUpdateType();
        updateParam = manager.getUpdateParam();
        if (dialog == null || !dialog.isShowing()) {
            showDialogFor(updateType, updateParam);
        }
        super.onResume();
    }

    // shows the dialog matching the update state type and its parameter
    final void showDialogFor(int type, int param) {

        // Types 0, 2, 3, 4 and 5 each map to one dialog, and type 3 chooses by param: 1 or 2 gives
        // the choice dialog and 3 gives the warning. Any other type or param leaves the current
        // dialog as it is.
        switch (type) {
            case 3:
                if (param == 1 || param == 2)
                    showUpdateChoiceDialog();
                else if (param == 3)
                    showWarningDialog();
                break;
            case 5:
                showNoticeDialog();
                break;
            case 4:
                showExitDialog();
                break;
            case 0:
                showCustomDialog();
                break;
            case 2:
                showQuitDialog();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A press that starts outside the decor bounds is consumed here and goes no further.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && isOutsideTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
