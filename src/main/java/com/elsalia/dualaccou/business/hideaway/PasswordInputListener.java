/*
 * Receives each entry of a two-step password setup and whether the second entry matched.
 */
package com.elsalia.dualaccou.business.hideaway;

public interface PasswordInputListener {
    void onPasswordEntered(String value, boolean matchPassword);
    void onPasswordConfirmed(String value, boolean equalsPassword);
}
