package com.elsalia.dualaccou.business.profile;

import java.util.List;

/**
 * Callbacks for a pattern gesture: its start, a clear, each added cell and the finished pattern.
 */
public  interface PatternLockListener {
    
     void onPatternStart();

     void onPatternCleared();

     void onPatternCellAdded(List<PatternCell> pattern);

     void onPatternDetected(List<PatternCell> pattern);
}
