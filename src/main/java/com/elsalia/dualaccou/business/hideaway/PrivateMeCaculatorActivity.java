/*
 * Screen that shows the cover calculator in arithmetic mode. When typed input matches the stored
 * password, onPasswordCorrect clears the lock and either opens the home screen or, when started
 * with the "id_lock" extra, just closes. Back sends the user to the launcher home, and any start
 * that carries a calcul_extra value ends the screen when it stops.
 */
package com.elsalia.dualaccou.business.hideaway;

import android.content.Intent;
import android.os.Bundle;

import com.elsalia.dualaccou.R;
import com.elsalia.dualaccou.business.home.BaseActivity;
import com.elsalia.dualaccou.business.home.HomeTabActivity;
import com.elsalia.dualaccou.client.local.LocalSettings;
import com.elsalia.dualaccou.helper.utils.LogUtils;
import com.elsalia.dualaccou.sdk.AnalyticsHelper;

public class PrivateMeCaculatorActivity extends BaseActivity implements CheckInputPasswordListener {

    private CalculatorView calculatorView;

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    private void initCalculator() {
        calculatorView = (CalculatorView) findViewById(R.id.calculactor_view);
        // Three display lines, arithmetic mode, and this activity as the password listener.
        calculatorView.setLines(3);
        calculatorView.setCalculatorMode(CalculatorBase.Mode.CACULATE);
        calculatorView.setCheckInputPasswordListener(this);
    }

    @Override
    public void onPasswordCorrect() {
        // A lock status of 1 is reset to 0 before leaving.
        if (LocalSettings.getInstance().getLockStatus() == 1){
            LocalSettings.getInstance().setLockState(0);
        }

        // With the id_lock extra, the home screen is not started and finishing reveals whatever
        // lies below.
        if (!"id_lock".equals(getIntent().getStringExtra("calcul_extra"))) {
            startActivity(new Intent(this, HomeTabActivity.class));
        }

        AnalyticsHelper.logEvent(this, "coveruse", "openpm");
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent homeIntent = new Intent();
        homeIntent.setAction(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // A failure to start the launcher is ignored; the calculator has already finished.
        try {
            startActivity(homeIntent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caculator_layout);
        initCalculator();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        String mode = getIntent().getStringExtra("calcul_extra");
        LogUtils.debugFormat("PrivateMeCaculatorActivity", "onStop, extra: %s", mode);
        // Only starts that carry the extra end on stop; a plain launch stays alive.
        if (mode != null) {
            finish();
        }
    }
}
