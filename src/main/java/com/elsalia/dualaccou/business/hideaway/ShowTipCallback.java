/*
 * Reset hook that shows the calculator tip saying the two passwords are not the same, using the
 * view's own resources.
 */
package com.elsalia.dualaccou.business.hideaway;

import com.elsalia.dualaccou.R;

final class ShowTipCallback implements ResetCallback {
    final CalculatorView calculatorView;

    ShowTipCallback(CalculatorView calculatorView) {
        this.calculatorView = calculatorView;
    }

    @Override
    public void onReset() {
        calculatorView.setShowTipText(calculatorView.getResources().getString(R.string.calcul_tip_pass_not_same));
    }
}
