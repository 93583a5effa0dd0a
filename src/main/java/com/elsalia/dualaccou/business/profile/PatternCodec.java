package com.elsalia.dualaccou.business.profile;

import java.util.List;

/**
 * Turns a drawn pattern into a string, one digit (row * 3 + column) per cell in drawing order.
 */
public class PatternCodec {

    public static String encode(List<PatternCell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (PatternCell cell : pattern) {
            builder.append(cell.getIndex());
        }
        return builder.toString();
    }
}
