package com.elsalia.dualaccou.business.event;

import com.elsalia.dualaccou.business.status.ProfileDataChangedEvent;

/**
 * Posted on EventBus when a lock is cleared. The profile drawer, which listens for
 * ProfileDataChangedEvent, redraws its protect row.
 */
public class LockResetEvent extends ProfileDataChangedEvent {
}
