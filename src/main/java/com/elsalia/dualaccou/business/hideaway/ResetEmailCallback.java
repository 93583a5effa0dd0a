/*
 * OkHttp callback for the reset-email request: a network failure and any HTTP response are each
 * logged and counted as an analytics event, with no retry and nothing passed back.
 */
package com.elsalia.dualaccou.business.hideaway;

import com.elsalia.dualaccou.PrivateApp;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ResetEmailCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.debug("requestRandomSendEmail", "onFailure");
        AnalyticsHelper.logEvent(PrivateApp.getApp(), "coveruse", "msg_sendfail");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reading the body string consumes it, and any status code, including an error code, is
        // counted as sent.
        LogUtils.debug("requestRandomSendEmail",
                response.code() + ",onResponse:" + (response != null ? response.body().string() : ""));
        AnalyticsHelper.logEvent(PrivateApp.getApp(), "coveruse", "msg_send");
    }
}
