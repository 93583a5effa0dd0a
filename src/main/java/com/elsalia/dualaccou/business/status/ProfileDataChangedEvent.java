/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.elsalia.dualaccou.business.status;

public class ProfileDataChangedEvent {

}
