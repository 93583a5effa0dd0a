/*
 * Static helpers for the password-reset flow. They make a four-digit code, judge whether the
 * stored code is still inside its window, and post the code and verification address to a mail
 * endpoint. The stored code and timestamp are written by the calculator mode; here they are only
 * read.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.text.TextUtils;

import com.elsalia.dualaccou.business.util.AppUtil;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

import okhttp3.RequestBody;

public class CalculatorUtil {

    /**
     * generate 4 digit random number
     * @return 1000~9999
     */
    public static String generateRandomCode() {
        // nextInt(9000) gives 0 to 8999, so adding 1000 yields 1000 to 9999; the trailing "="
        // matches how Enter ends a typed sequence, so 4821 becomes "4821=".
        int random = new SecureRandom().nextInt(9000) + 1000;
        LogUtils.debug("CalculatorUtil", "random code generated");
        return random+"=";
    }

    public static boolean isResetCodeValid() {
        String resetCode = LocalSettings.getInstance().getString("key_cacul_reset_pass_random_num");
        long resetTimeMs = LocalSettings.getInstance().getLong("key_calcul_randow_num_valid_time");
        long currentTimeMs = System.currentTimeMillis();
        //30 minute
        long resetTime = 1000 * 60 * 30;
        // Valid only while a code is stored and at most 1,800,000 ms have passed since the stored
        // time; a stored time of 0, as written after use, makes any code invalid.
        return (currentTimeMs - resetTimeMs > resetTime || TextUtils.isEmpty(resetCode)) ? false : true;
    }

    public static void sendResetEmail(String resetCode, String verifyEmail) {
        // Both values are required; otherwise no request is made.
        if (TextUtils.isEmpty(resetCode) || TextUtils.isEmpty(verifyEmail)) {
            return;
        }
        String localeTag = AppUtil.getLocaleTag();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ap", "PrivateMe");
            jsonObject.put("sendto", verifyEmail);
            jsonObject.put("code", resetCode);
            jsonObject.put("lang", localeTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encoded with the platform default charset before HttpClient builds the
        // request body.
        byte[] encryptData = jsonObject.toString().getBytes();
        RequestBody requestBody = HttpClient.getInstance().buildRequestBody(encryptData);
        LogUtils.debug("requestRandomSendEmail",
                "request_body:"
                        + "ap:PrivateMe" + "," + "sendto:" + verifyEmail + ","
                        + "lang:" + localeTag);
        // The endpoint can be overridden through the reset_mail_url system property; the callback
        // only logs the outcome.
        HttpClient.getInstance().post(System.getProperty("reset_mail_url", "http://api.resetmail.example/common/rp/v1"), requestBody, new ResetEmailCallback());
    }
}
