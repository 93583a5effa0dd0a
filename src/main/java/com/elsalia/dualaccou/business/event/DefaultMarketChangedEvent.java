package com.elsalia.dualaccou.business.event;

import com.elsalia.dualaccou.business.status.SentinelB;

/**
 * Posted on EventBus when the user picks another default market. The profile drawer, which
 * listens for SentinelB, redraws its market row.
 */
public class DefaultMarketChangedEvent extends SentinelB {
}
