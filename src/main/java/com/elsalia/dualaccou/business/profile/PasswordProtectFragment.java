/*
 * Lets the user pick or type a security question and enter an answer. Both are saved under
 * key_question_id as the question id, a colon and the trimmed answer. A PopupWindow shows
 * QuestionPoPuWindowView as a dropdown under the question field, and a choice reaches
 * onSelectItemClick, which either fills the field with the chosen question or makes it editable
 * for a custom one. Confirm saves and finishes the host, cancel finishes without saving, and
 * onDestroyView logs whether an answer was saved.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseFragment;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class PasswordProtectFragment extends BaseFragment implements View.OnClickListener, SelectItemClickListener {

    /**
     * Application context from getAppContext, set in onCreateView before initViews uses it.
     */
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private View confirmButton;
    private View cancelButton;
    private ImageView dropdownIcon;
    private QuestionPoPuWindowView questionPopup;
    private PopupWindow popupWindow;
    ProfileEditText questionEdit;
    private EditText answerEdit;
    /**
     * Set only when a non-empty answer was stored; onDestroyView reads it to pick the analytics
     * event.
     */
    private boolean answerSaved;

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The popup window and question list are created once here. The field starts read-only,
     * showing the popup's current question, and gets a click listener, as does the dropdown arrow.
     */
    private void initViews() {
        popupWindow = new PopupWindow(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        questionPopup = (QuestionPoPuWindowView) inflater.inflate(R.layout.password_protect_question_popu, null);
        questionPopup.setSelectItemClickListener(this);
        answerEdit = (EditText) rootView.findViewById(R.id.answer_password);
        cancelButton = rootView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        confirmButton = rootView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        questionEdit = (ProfileEditText) rootView.findViewById(R.id.question_edit);
        questionEdit.setText(questionPopup.selectQuestion());
        questionEdit.setInputType(InputType.TYPE_NULL);
        questionEdit.setOnClickListener(new PasswordProtectClickListener(this));
        dropdownIcon = (ImageView) rootView.findViewById(R.id.arrow_dropdown);
        dropdownIcon.setOnClickListener(new PasswordProtectFieldClickListener(this));
    }

    private void saveAnswer() {
        // The stored id comes from questionPopup.selectQuestionId(). For example, id 3 with the
        // answer " blue " stores 3:blue.
        int questionId = questionPopup.selectQuestionId();
        String answer = String.valueOf(answerEdit.getText()).trim();
        // A blank answer saves nothing, yet the activity still finishes.
        if (!TextUtils.isEmpty(answer)) {
            answerSaved = true;
            // A non-empty key_question_id is what makes GestureLockActivity show its
            // forget-password entry.
            LocalSettings.getInstance().putString("key_question_id", questionId + ":" + answer);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows the question list under the given anchor. The background drawable lets outside touches
     * dismiss it.
     */
    final void showQuestionPopup(View view) {
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(questionPopup);
        popupWindow.setAnimationStyle(R.style.PopAnimationStyle);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.confirm_button:
                saveAnswer();
                break;
            default:
                break;
        }
        // Runs after either button, so no dropdown stays open while the host finishes.
        dismissPopup();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is refreshed on each call, but the view and popup are built only on the first.
        context = getAppContext();
        if (rootView == null) {
            rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.fragment_password_protect, null);
            initViews();
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("PasswordProtectFragment", "onDestoryView:" + answerSaved);
        // Logs lockqa when an answer was stored and lockonly otherwise, each time the view is
        // destroyed.
        if (answerSaved) {
            AnalyticsHelper.logEvent(getAppContext(), "applock", "lockqa");
        } else {
            AnalyticsHelper.logEvent(getAppContext(), "applock", "lockonly");
        }
    }

    @Override
    public void onSelectItemClick(View view) {
        dismissPopup();
        if (view.getId() == R.id.user_custom_question) {
            questionEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            questionEdit.requestFocus();
            questionEdit.setHint(R.string.hint_edit);
            questionEdit.setText("");
            questionEdit.setOnClickListener(null);
        } else {
            questionEdit.setText(questionPopup.selectQuestion());
            questionEdit.setInputType(InputType.TYPE_NULL);
            questionEdit.setOnClickListener(new PasswordProtectViewClickListener(this));
        }
    }
}
