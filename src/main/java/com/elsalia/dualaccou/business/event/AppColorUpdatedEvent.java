package com.elsalia.dualaccou.business.event;

/**
 * Posted on EventBus when an app icon colour has been worked out and stored.
 */
public class AppColorUpdatedEvent {
}
