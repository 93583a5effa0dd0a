package com.elsalia.dualaccou.business.profile;

/**
 * One cell (row, column) of the 3x3 pattern grid.
 */
public class PatternCell {

    final int row;
    final int column;

    PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    int getIndex() {
        return row * 3 + column;
    }
}
