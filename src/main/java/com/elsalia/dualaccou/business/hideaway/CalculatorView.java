/*
 * A calculator keypad view whose keys drive a swappable CalculatorBase object: each click calls
 * that object, then redraws the input line from getInput() and the tip line from mTipText. It
 * inflates layout_jsq into itself in onFinishInflate and only then looks up its child views.
 * Calculate mode uses CalculatorMode; command mode uses PasswordSetMode, greys out and disables
 * the point and operator keys, and lights the equals key only while the input line has text.
 * Listeners passed in are forwarded to whichever calculator object is current, so the mode must be
 * set before listeners.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

public class CalculatorView extends RelativeLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = CalculatorView.class.getSimpleName();
    /**
     * Replaced on every setCalculatorMode call; listeners set earlier stay with the old object.
     */
    public CalculatorBase mCalculate;
    private TextView add;
    private TextView four;
    private TextView nine;
    private TextView six;
    private TextView two;
    private TextView zero;
    private TextView eight;
    private TextView five;
    private TextView seven;
    private TextView minus;
    private TextView multi;
    private TextView divide;
    private TextView three;
    private TextView point;
    private TextView clear;
    private TextView equals;
    private TextView one;

    private Context mContext;
    /**
     * Starts in calculate mode because the constructor applies this default.
     */
    private CalculatorBase.Mode mCalculatorMode = CalculatorBase.Mode.CACULATE;
    private TextView mainView;
    private TextView secondView;
    /**
     * Shown in the tip line on every click; changed only through setShowTipText, which does not
     * redraw.
     */
    private String mTipText = getResources().getString(R.string.calculate_normal_tip);


    public CalculatorView(Context context) {
        this(context, null);
    }

    /**
     * setCalculatorMode runs here before inflation, when secondView is still null; the calculate
     * branch tolerates that, but the command branch touches key views and would fail at this
     * point.
     */
    public CalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        setCalculatorMode(mCalculatorMode);
    }

    /**
     * Every key routes to this view's onClick; the text watcher on the input line drives the
     * equals-key highlight.
     */
    private void initUI() {
        mainView = (TextView) findViewById(R.id.tv_input);
        secondView = (TextView) findViewById(R.id.tv_show_tip);
        zero = (TextView) findViewById(R.id.jsq_key_0);
        zero.setOnClickListener(this);

        one = (TextView) findViewById(R.id.jsq_key_1);
        one.setOnClickListener(this);

        two = (TextView) findViewById(R.id.jsq_key_2);
        two.setOnClickListener(this);

        three = (TextView) findViewById(R.id.jsq_key_3);
        three.setOnClickListener(this);

        four = (TextView) findViewById(R.id.jsq_key_4);
        four.setOnClickListener(this);

        five = (TextView) findViewById(R.id.jsq_key_5);
        five.setOnClickListener(this);

        six = (TextView) findViewById(R.id.jsq_key_6);
        six.setOnClickListener(this);

        seven = (TextView) findViewById(R.id.jsq_key_7);
        seven.setOnClickListener(this);


        eight = (TextView) findViewById(R.id.jsq_key_8);
        eight.setOnClickListener(this);


        nine = (TextView) findViewById(R.id.jsq_key_9);
        nine.setOnClickListener(this);

        add = (TextView) findViewById(R.id.jsq_key_add);
        add.setOnClickListener(this);

        clear = (TextView) findViewById(R.id.jsq_key_c);
        clear.setOnClickListener(this);


        equals = (TextView) findViewById(R.id.jsq_key_equals);
        equals.setOnClickListener(this);

        divide = (TextView) findViewById(R.id.jsq_key_divide);
        divide.setOnClickListener(this);

        minus = (TextView) findViewById(R.id.jsq_key_minus);
        minus.setOnClickListener(this);


        multi = (TextView) findViewById(R.id.jsq_key_multiply);
        multi.setOnClickListener(this);

        point = (TextView) findViewById(R.id.jsq_key_origin);
        point.setOnClickListener(this);
        mainView.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only command mode changes the equals key state, so in calculate mode it keeps whatever
        // state the layout gave it.
        if (CalculatorBase.Mode.COMMAND == mCalculatorMode) {
            if (!TextUtils.isEmpty(s)) {
                equals.setActivated(true);
            } else {
                equals.setActivated(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Whatever key is handled, the two display lines are redrawn after the switch, so changes
        // the calculator object makes during the call appear immediately.
        switch (v.getId()) {
            case R.id.jsq_key_0:
                // Digit keys send their own label text, so the label in layout_jsq is the value
                // entered.
                mCalculate.inputDigit(zero.getText().toString());

                break;
            case R.id.jsq_key_1:
                mCalculate.inputDigit(one.getText().toString());

                break;
            case R.id.jsq_key_2:
                mCalculate.inputDigit(two.getText().toString());

                break;
            case R.id.jsq_key_3:
                mCalculate.inputDigit(three.getText().toString());

                break;
            case R.id.jsq_key_4:
                mCalculate.inputDigit(four.getText().toString());

                break;
            case R.id.jsq_key_5:
                mCalculate.inputDigit(five.getText().toString());

                break;
            case R.id.jsq_key_6:
                mCalculate.inputDigit(six.getText().toString());

                break;
            case R.id.jsq_key_7:
                mCalculate.inputDigit(seven.getText().toString());

                break;
            case R.id.jsq_key_8:
                mCalculate.inputDigit(eight.getText().toString());

                break;
            case R.id.jsq_key_9:
                mCalculate.inputDigit(nine.getText().toString());

                break;
            case R.id.jsq_key_add:
                // Operators are sent as string resources rather than key labels, so the calculator
                // object must recognise those resource strings.
                mCalculate.onOperatorInput(getResources().getString(R.string.jsq_add));

                break;
            case R.id.jsq_key_c:
                mCalculate.clearState();
                break;
            case R.id.jsq_key_equals:
                mCalculate.onEnter();
                break;
            case R.id.jsq_key_divide:
                mCalculate.onOperatorInput(getResources().getString(R.string.jsq_divide));
                break;
            case R.id.jsq_key_minus:
                mCalculate.onOperatorInput(getResources().getString(R.string.jsq_minus));
                break;
            case R.id.jsq_key_multiply:
                mCalculate.onOperatorInput(getResources().getString(R.string.jsq_multiply));
                break;

            case R.id.jsq_key_origin:
                mCalculate.inputDigit(point.getText().toString());
                break;
        }
        mainView.setText(mCalculate.getInput());
        // If a listener called setShowTipText during the calculator call above, the new tip
        // appears on this same click.
        secondView.setText(mTipText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(R.layout.layout_jsq, this);
        initUI();
    }

    /**
     * Safe before inflation only for calculate mode; command mode needs the key views and must be
     * called after onFinishInflate.
     */
    public void setCalculatorMode(CalculatorBase.Mode mode) {
        mCalculatorMode = mode;
        if (CalculatorBase.Mode.CACULATE == mCalculatorMode) {
            mCalculate = new CalculatorMode();
            if (secondView != null) {
                secondView.setVisibility(View.GONE);
            }
        } else if (CalculatorBase.Mode.COMMAND == mCalculatorMode) {
            mCalculate = new PasswordSetMode();
            PasswordSetMode passwordSetMode = (PasswordSetMode) (mCalculate);
            passwordSetMode.setResetCallback(new ShowTipCallback(this));
            // Operator and point keys are recoloured and disabled so only digits, clear and equals
            // can build a password.
            point.setTextColor(getResources().getColor(R.color.login_text));

            add.setTextColor(getResources().getColor(R.color.login_text));
            divide.setTextColor(getResources().getColor(R.color.login_text));
            minus.setTextColor(getResources().getColor(R.color.login_text));
            multi.setTextColor(getResources().getColor(R.color.login_text));
            point.setEnabled(false);
            add.setEnabled(false);
            divide.setEnabled(false);
            minus.setEnabled(false);
            multi.setEnabled(false);
        }
    }

    public void setLines(int lines) {
        mainView.setLines(lines);
    }

    /**
     * Forwarded to the current calculator object; call after setCalculatorMode or the listener is
     * lost.
     */
    public void setCheckInputPasswordListener(CheckInputPasswordListener listener) {
        mCalculate.setCheckInputPasswordListener(listener);
    }

    public void setInputPasswordListener(PasswordInputListener listener) {
        mCalculate.setInputListener(listener);
    }

    /**
     * Forces one line and caps displayed text; with size 10, an 11-character input from getInput()
     * is shown as its first 10 characters.
     */
    public void setTextMaxSize(int size) {
        mainView.setSingleLine();
        mainView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
    }

    public void setInputText(String content) {
        // Null leaves the current text unchanged; an empty string clears it.
        if (content == null) {
            return;
        }
        mainView.setText(content);
    }

    public void setShowTipText(String tips) {
        // Stores the text only; it becomes visible on the next click's redraw.
        mTipText = tips;
    }

}
