/*
 * Collects a new password through two entries on the calculator keypad. The first Enter stores the
 * typed digits, and the second compares them with the first and reports the outcome through
 * PasswordInputListener. inputStep tracks which entry is due, cycling 1, 2, 1. Operator keys are
 * ignored and decimal points refused.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.text.TextUtils;

import com.elsalia.dualaccou.helper.utils.LogUtils;

public class PasswordSetMode extends CalculatorBase{

    private ResetCallback resetCallback;
    private String firstPassword;
    private String confirmPassword;
    /**
     * 1 means the first entry is awaited, 2 the confirmation.
     */
    private int inputStep = 1;

    @Override
    public void clearState() {
        super.clearState();
        // Clearing during the first entry fires the reset callback, so resetCallback must be set
        // before clearState is called.
        if (inputStep!=2) {
            resetCallback.onReset();
        }
    }

    @Override
    public String getModeName() {
        return PasswordSetMode.class.getSimpleName();
    }

    @Override
    public void onEnter() {
        appendInput("=");
        boolean matchPassword = false;
        if (!TextUtils.isEmpty(inputText)) {
            if (inputStep == 1) {
                firstPassword = inputText;
                LogUtils.debug("CommandSetMode", inputStep+ "--" + "Input password received");
                inputStep++;
                // The display is emptied so the confirmation starts from nothing.
                inputText = "";
                if (inputListener != null) {
                    inputListener.onPasswordEntered(firstPassword, true);
                }
            }else {
                confirmPassword = inputText;
                LogUtils.debug("CommandSetMode", inputStep+ "--" + "Input password received");
                if (!TextUtils.isEmpty(firstPassword) && firstPassword.equals(confirmPassword)) {
                    matchPassword = true;
                }else {
                    // On a mismatch, the display goes back to the first entry.
                    inputText = firstPassword;
                }
                // Either outcome returns to step 1.
                inputStep = 1;
                if (inputListener != null) {
                    inputListener.onPasswordConfirmed(confirmPassword, matchPassword);
                }
            }
        } else {
            LogUtils.debug("CommandSetMode", "Input password null!");
        }
    }

    @Override
    public void inputDigit(String num) {
        if (".".equals(num)) {
            return;
        }
        super.inputDigit(num);
    }

    /**
     * Operator keys do nothing in this mode.
     */
    @Override
    public void onOperatorInput(String operator) {
    }

    @Override
    protected boolean handleInstruction(String instruction) {
        return super.handleInstruction(instruction);
    }

    public void setResetCallback(ResetCallback callback) {
        this.resetCallback = callback;
    }
}
