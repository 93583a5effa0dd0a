/*
 * Holds the shared input state of a calculator keypad that doubles as a password entry, plus the
 * arithmetic for one pending binary operator. Digits go through inputDigit, which first feeds
 * appendInput and then extends inputText, the visible expression. appendInput grows inputBuffer
 * and hands the whole buffer to handleInstruction. operatorIndex marks where the operator sits in
 * inputText, so applyOperation can split the text into left and right operands, compute the result
 * and put it in place of the text. Subclasses decide what Enter and operator keys do and what
 * handleInstruction reacts to.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.Context;
import android.text.TextUtils;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.helper.utils.LogUtils;

/**
 * {@link CalculatorMode} -- calculation mode, {@link PasswordSetMode} -- password setting mode
 */
public abstract class CalculatorBase {
    protected CheckInputPasswordListener checkListener;
    protected PasswordInputListener inputListener;
    /**
     * inputText is the visible expression and the source of the operands. inputBuffer is the raw
     * key history passed to handleInstruction; it also receives the "=" from Enter and is not
     * shortened when a result replaces inputText.
     */
    protected String inputText = "";
    protected String inputBuffer = "";
    protected boolean hasOperator = false;
    protected String pendingOperator;
    /**
     * Position in inputText of the operator character: the left operand is the text before it, and
     * the right operand starts one character after it.
     */
    protected int operatorIndex;
    protected float leftValue;
    protected float rightValue;
    protected float result;
    /**
     * Application context, used only to read the localized operator strings that pendingOperator
     * is compared against.
     */
    private Context context = PrivateApp.getApp();

    public enum Mode {
        CACULATE("caculate"), COMMAND("commandSet");

        private String text;

        Mode(String text) {
            this.text = text;
        }
    }

    /**
     * Resets input and operator state; leftValue, rightValue and result keep their last values.
     */
    public void clearState() {
        inputText = "";
        inputBuffer = "";
        hasOperator = false;
        pendingOperator = null;
        operatorIndex = 0;
    }

    public void appendInput(String input) {
        if (TextUtils.isEmpty(input)) {
            return;
        }
        if (inputBuffer == null) {
            inputBuffer = "";
        }
        inputBuffer += input;
        // The whole accumulated buffer is passed on, not just this key, so a subclass sees every
        // key typed since the last clearState.
        handleInstruction(inputBuffer);
    }

    /**
     * The default hook ignores the instruction and reports false.
     */
    protected boolean handleInstruction(String instruction) {
        return false;
    }

    /**
     * Enter key
     */
    public abstract void onEnter();

    /**
     * Operator input
     */
    public void onOperatorInput(String operator) {
        // The base reaction to an operator key passes the visible expression, not inputBuffer, to
        // handleInstruction.
        handleInstruction(inputText);
    }

    public void setCheckInputPasswordListener(CheckInputPasswordListener checkListener) {
        this.checkListener = checkListener;
    }

    public abstract String getModeName();

    public void setInputListener(PasswordInputListener listener) {
        this.inputListener = listener;
    }

    public String getInput() {
        return inputText;
    }

    /**
     * User input number
     */
    public void inputDigit(String num) {
        // A null or empty mode name suppresses the per-digit log line.
        if (!TextUtils.isEmpty(getModeName()) && !TextUtils.isEmpty(num)){
            LogUtils.debug(getModeName(), "input num:"+num);
        }
        // The buffer hook runs before inputText gains the digit, so handleInstruction acts before
        // the display changes.
        appendInput(num);
        if (inputText == null) {
            inputText = "";
        }
        inputText = inputText + num;
    }

    /**
     * Applies the pending operator to the operands left and right of operatorIndex
     */
    protected void applyOperation(String lastOperator) {
        // Needs both a pending operator and some text; otherwise nothing changes.
        if (TextUtils.isEmpty(pendingOperator) || TextUtils.isEmpty(inputText)) {
            return;
        }
        // Example: inputText "12+3" with operatorIndex 2 gives left "12" as 12.0 and right "3" as
        // 3.0; with the add operator, result is 15.0.
        leftValue = parseLeftOperand();
        rightValue = parseRightOperand();
        // A right side that is not a plain number, such as "3+", fails to parse, becomes NaN, and
        // leaves every field unchanged.
        if (Float.isNaN(leftValue) || Float.isNaN(rightValue)) {
            return;
        }
        // Operators are matched against their string resources, so pendingOperator must hold
        // exactly the text of one of them.
        if (context.getResources().getString(R.string.caculator_operator_add).equals(pendingOperator)) {
            result = leftValue + rightValue;
        } else if (context.getResources().getString(R.string.caculator_operator_subtract).equals(pendingOperator)) {
            result = leftValue - rightValue;
        } else if (context.getResources().getString(R.string.caculator_operator_multiply).equals(pendingOperator)) {
            result = leftValue * rightValue;
        } else if (context.getResources().getString(R.string.caculator_operator_divide).equals(pendingOperator)
                && rightValue != 0) {
            result = leftValue / rightValue;
        } else {
            // no result for a zero divisor: the input stays as typed
            return;
        }
        // The result replaces the expression, and operatorIndex moves to its end, where the next
        // operator character will land; "15.0" gives operatorIndex 4.
        inputText = Float.toString(result);
        if (!TextUtils.isEmpty(inputText)) {
            operatorIndex = inputText.length();
        } else {
            operatorIndex = 0;
        }
        // A chained operator becomes the new pending one; after "=" the old operator stays
        // pending.
        if (!"=".equals(lastOperator)) {
            pendingOperator = lastOperator;
        }
    }

    protected float parseLeftOperand() {
        try {
            // A null or empty left side counts as 0, and text that is not a number becomes NaN so
            // that applyOperation skips it.
            return TextUtils.isEmpty(getLeftOperand()) ? 0 : Float.parseFloat(getLeftOperand());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    protected String getLeftOperand() {
        String left = null;
        try {
            // substring throws when operatorIndex exceeds the text length; the exception is
            // printed and null is returned, which parseLeftOperand treats as 0.
            left = inputText.substring(0, operatorIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return left;
    }

    protected String getRightOperand() {
        String right = null;
        try {
            // Skips the operator character itself; an index past the end makes substring throw,
            // and the resulting null counts as 0.
            right = inputText.substring(operatorIndex + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return right;
    }

    protected float parseRightOperand() {
        try {
            // Same rule as the left side: null or empty gives 0, and unparsable text gives NaN.
            return TextUtils.isEmpty(getRightOperand()) ? 0 : Float.parseFloat(getRightOperand());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }
}
