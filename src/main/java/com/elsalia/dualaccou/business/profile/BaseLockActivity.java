/*
 * Empty subclass of SDKBaseActivity that adds no members or behavior of its own.
 */
package com.elsalia.dualaccou.business.profile;

import com.elsalia.dualaccou.sdk.SDKBaseActivity;

public class BaseLockActivity extends SDKBaseActivity {
}
