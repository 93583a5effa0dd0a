/*
 * Defers a call to the fragment's verifyPattern with the pattern list captured at construction, so
 * the check runs whenever this Runnable is run.
 */
package com.elsalia.dualaccou.business.profile;

import java.util.List;

final class LockPatternFragmentRunnable implements Runnable {

  final LockPatternFragment fragment;
  final List pattern;

  LockPatternFragmentRunnable(LockPatternFragment fragment, List pattern) {
    this.fragment = fragment;
    this.pattern = pattern;
  }

  @Override
  public void run() {
    fragment.verifyPattern(pattern);
  }
}
