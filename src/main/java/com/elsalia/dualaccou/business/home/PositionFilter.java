package com.elsalia.dualaccou.business.home;

/**
 * Predicate over an adapter position.
 */
public interface PositionFilter {
    /**
     * Returns true when position i is accepted.
     */
    boolean accepts(int i);
}
