/*
 * Shows a progress indicator of three numbered circles joined by two lines, with one setter per
 * step that recolours them. The password-only variants hide the third circle and the second line.
 * Child views exist only after onFinishInflate inflates the layout into this view, so a setter
 * called earlier would hit null fields. No setter makes a view visible again, so after a
 * password-only variant has run, setStepThree changes colours on views that stay hidden.
 */
package com.elsalia.dualaccou.business.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

public class PasswordSettingProcessView extends RelativeLayout {
    private TextView mOneLineTv;
    private TextView mOneTv;
    private TextView mThreeTv;
    private TextView mTwoLineTv;
    private TextView mTwoTv;

    /**
     * Kept so onFinishInflate can inflate the layout with the creating context.
     */
    private final Context mContext;

    public PasswordSettingProcessView(Context context) {
        this(context, null);
    }

    public PasswordSettingProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Ends with setStepOne so a freshly inflated indicator starts at step one.
     */
    private void onInitUI() {
        mOneTv = (TextView) findViewById(R.id.password_setting_process_one_tv);
        mTwoTv = (TextView) findViewById(R.id.password_setting_process_two_tv);
        mThreeTv = (TextView) findViewById(R.id.password_setting_process_three_tv);
        mOneLineTv = (TextView) findViewById(R.id.password_setting_process_one_line_tv);
        mTwoLineTv = (TextView) findViewById(R.id.password_setting_process_two_line_tv);
        setStepOne();
    }

    //加载布局资源
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(mContext).inflate(R.layout.password_setting_process, this);
        onInitUI();
    }

    /**
     * Clears the labels on circles two and three and resets only the first line's colour; the
     * second line keeps its current colour.
     */
    public void setStepOne() {
        mOneTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mTwoTv.setBackgroundResource(R.drawable.popo_setting_process);
        mTwoTv.setText("");
        mThreeTv.setBackgroundResource(R.drawable.popo_setting_process);
        mThreeTv.setText("");
        mOneLineTv.setBackgroundColor(getResources().getColor(R.color.password_setting_process_line_default_color));
    }

    /**
     * 仅密码流程的第一步，隐藏第三步及第二条连线
     */
    public void setStepOneOnlyPassword() {
        // Unlike setStepOne, this leaves circle two's background as it was.
        mOneTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mTwoTv.setText("");
        mThreeTv.setVisibility(GONE);
        mTwoLineTv.setVisibility(GONE);
    }

    /**
     * Highlights all three circles and both lines and writes the labels "2" and "3".
     */
    public void setStepThree() {
        mOneTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mOneLineTv.setBackgroundColor(getResources().getColor(R.color.password_setting_process_line_color));
        mTwoTv.setText("2");
        mTwoTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mTwoLineTv.setBackgroundColor(getResources().getColor(R.color.password_setting_process_line_color));
        mThreeTv.setText("3");
        mThreeTv.setBackgroundResource(R.drawable.popo_setting_process_select);
    }

    /**
     * Highlights the first line but not the second, and clears circle three's label without
     * resetting its background.
     */
    public void setStepTwo() {
        mOneTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mOneLineTv.setBackgroundColor(getResources().getColor(R.color.password_setting_process_line_color));
        mTwoTv.setText("2");
        mTwoTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mThreeTv.setText("");
    }

    /**
     * 仅密码流程的第二步，隐藏第三步及第二条连线
     */
    public void setStepTwoOnlyPassword() {
        mOneTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mOneLineTv.setBackgroundColor(getResources().getColor(R.color.password_setting_process_line_color));
        mTwoTv.setText("2");
        mTwoTv.setBackgroundResource(R.drawable.popo_setting_process_select);
        mThreeTv.setVisibility(GONE);
        mTwoLineTv.setVisibility(GONE);
    }
}
