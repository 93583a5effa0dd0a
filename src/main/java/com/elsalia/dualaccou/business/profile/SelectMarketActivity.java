/*
 * Declares an activity that only runs BaseActivity's onCreate and sets up nothing of its own.
 */
package com.elsalia.dualaccou.business.profile;

import android.os.Bundle;

import com.elsalia.dualaccou.business.home.BaseActivity;

public class SelectMarketActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
