/*
 * Defers a call to the fragment's handlePattern with the pattern list captured at construction, so
 * handling happens whenever this Runnable runs.
 */
package com.elsalia.dualaccou.business.profile;

import java.util.List;

final class LockPatternSettingRunnable implements Runnable {

  final LockPatternSettingFragment fragment;
  final List pattern;

  LockPatternSettingRunnable(LockPatternSettingFragment fragment, List pattern) {
    this.fragment = fragment;
    this.pattern = pattern;
  }

  @Override
  public void run() {
    fragment.handlePattern(pattern);
  }
}
