package com.elsalia.dualaccou.business.event;

import com.elsalia.dualaccou.business.status.SentinelB;

/**
 * Posted on EventBus when a lock is cleared. The profile drawer, which listens for SentinelB,
 * redraws its protect row.
 */
public class LockResetEvent extends SentinelB {
}
