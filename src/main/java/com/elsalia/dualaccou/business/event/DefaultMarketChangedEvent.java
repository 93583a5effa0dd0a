package com.elsalia.dualaccou.business.event;

import com.elsalia.dualaccou.business.status.ProfileDataChangedEvent;

/**
 * Posted on EventBus when the user picks another default market. The profile drawer, which
 * listens for ProfileDataChangedEvent, redraws its market row.
 */
public class DefaultMarketChangedEvent extends ProfileDataChangedEvent {
}
