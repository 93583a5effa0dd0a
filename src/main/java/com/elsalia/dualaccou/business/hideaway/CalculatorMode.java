/*
 * Drives the cover calculator: it does real arithmetic on the visible expression while checking
 * every typed key sequence for special entries. With a listener set, handleInstruction unlocks
 * when CryptoUtils.md5 of the buffer equals the stored value. The literal "=1234=" requests a
 * reset code by email, if a verification address is stored. A buffer equal to a still-valid reset
 * code opens password modification. Operator keys split the expression at operatorIndex, and Enter
 * appends "=" and evaluates.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.text.TextUtils;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.network.CryptoUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

/**
 * Calculator operation class
 */
public class CalculatorMode extends CalculatorBase {

    @Override
    public void onEnter() {
        // Enter appends "=" to the buffer before evaluating, so sequences that end in "=", such as
        // the generated reset code, are matched here.
        appendInput("=");
        applyOperation("=");
        // Clearing hasOperator makes the next operator start a new expression from the result.
        hasOperator = false;
    }

    @Override
    public void inputDigit(String num) {
        // A decimal point is refused until something is on display.
        if (".".equals(num)) {
            if (TextUtils.isEmpty(inputText)) {
                return;
            }
        }
        super.inputDigit(num);
    }

    @Override protected boolean handleInstruction(String instruct) {
        if (TextUtils.isEmpty(instruct)) {
            return false;
        }
        LogUtils.debug("CalculatorMode", "instruct:"+instruct);
        // Without a checkListener, the buffer is not inspected at all.
        if (checkListener != null) {
            String passwordMd5 = LocalSettings.getInstance().getString("key_calcul_passw");
            String resetCode = LocalSettings.getInstance().getString("key_cacul_reset_pass_random_num");
            String verifyEmail = LocalSettings.getInstance().getString("key_calcul_pass_email_verify");
            // The whole buffer is hashed, so any keys typed before the password since the last
            // clear prevent a match.
            if (!TextUtils.isEmpty(passwordMd5) && passwordMd5.equals(CryptoUtils.md5(instruct))) {
                checkListener.onPasswordCorrect();
            } else if ("=1234=".equals(instruct)) {
                // Nothing happens unless a verification email is stored.
                if (!TextUtils.isEmpty(verifyEmail)) {
                    //double check the age of code
                    boolean isCodeValid =
                            !TextUtils.isEmpty(resetCode) && CalculatorUtil.isResetCodeValid();
                    // A still-valid code is kept, and no second email is sent.
                    if (isCodeValid) {
                        LogUtils.debug("CalculatorMode", "random is valid!");
                    } else {
                        AnalyticsHelper.logEvent(PrivateApp.getApp(), "coveruse", "forget");
                        LogUtils.debug("CalculatorMode", "random has been sent email!");
                        // The new code and its creation time are stored before sending, so the
                        // validity window starts now.
                        String newCode = CalculatorUtil.generateRandomCode();
                        long millis = System.currentTimeMillis();
                        LocalSettings.getInstance().putString("key_cacul_reset_pass_random_num", newCode);
                        LocalSettings.getInstance().putLong("key_calcul_randow_num_valid_time", millis);
                        CalculatorUtil.sendResetEmail(newCode, verifyEmail);
                    }
                }
            }else if (!TextUtils.isEmpty(resetCode) && resetCode.equals(
                    instruct) && CalculatorUtil.isResetCodeValid()) {
                // An unexpired reset code clears the lock state and opens the settings screen in
                // modify_pass mode; the code is then erased so it works once.
                AnalyticsHelper.logEvent(PrivateApp.getApp(), "coveruse", "changepasd");
                LocalSettings.getInstance().setLockState(0);
                CalculatorSettingActivity.start(PrivateApp.getApp(),
                        "modify_pass");
                LocalSettings.getInstance().putString("key_cacul_reset_pass_random_num", null);
                LocalSettings.getInstance().putLong("key_calcul_randow_num_valid_time", 0L);
            }
            // Runs after every check: a stored code that has expired is erased together with its
            // timestamp.
            String code = LocalSettings.getInstance().getString("key_cacul_reset_pass_random_num");
            boolean isCodeValid = !TextUtils.isEmpty(code) && CalculatorUtil.isResetCodeValid();
            if (!TextUtils.isEmpty(code) && !isCodeValid) {
                LocalSettings.getInstance().putString("key_cacul_reset_pass_random_num", null);
                LocalSettings.getInstance().putLong("key_calcul_randow_num_valid_time", 0L);
            }
        }
        return super.handleInstruction(instruct);
    }

    /**
     * Use the symbol to do calculation
     *
     * @param operator symbol
     */
    @Override
    public void onOperatorInput(String operator) {
        LogUtils.debug("CalculatorMode", "opera:"+operator);
        // Operators are ignored while nothing is on display.
        if (TextUtils.isEmpty(inputText)) {
            return;
        }

        if (hasOperator) {
            // For a second operator, the pending one is evaluated first, and the new operator is
            // then appended after the result.
            applyOperation(operator);
            inputDigit(operator); //append the operator at the end of input
        } else {
            hasOperator = true;
            if (!TextUtils.isEmpty(inputText)) {
                // For a first operator, its position is the current end of the text: "12" gives
                // operatorIndex 2, and "12+" then splits at index 2.
                operatorIndex = inputText.length();
            } else {
                operatorIndex = 0;
            }
            inputDigit(operator);
            // pendingOperator is set only after inputDigit has put the character on display.
            pendingOperator = operator;
        }
        super.onOperatorInput(operator);
    }

    @Override
    public String getModeName() {
        // A null name turns off the per-digit debug log in the base class.
        return null;
    }
}
