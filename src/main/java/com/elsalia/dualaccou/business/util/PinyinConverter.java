/*
 * Turns text into space-separated lowercase pinyin by reading fixed-width entries from a
 * dictionary file opened through DictFileLocator. ASCII letters are lowercased and written
 * directly without separators. The character 〇 becomes "ling". Characters in the CJK range are
 * looked up in the file, and everything else is dropped.
 */
package com.elsalia.dualaccou.business.util;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class PinyinConverter {

    public static String convertToPinyin(Context context, String text) {

        StringBuffer buffer = new StringBuffer("");

        RandomAccessFile dictFile = null;
        try {
            dictFile = new RandomAccessFile(
                    DictFileLocator.getDictFile(context), "r");
            for (int i = 0; i < text.length(); i++) {
                int charCode = text.charAt(i);
                // Adding 32 maps 'A'..'Z' onto 'a'..'z'. Digits, spaces and punctuation match no
                // branch and are dropped.
                if (charCode >= 'A' && charCode <= 'Z') {
                    buffer.append((char) (charCode + 32));
                } else if (charCode >= 'a' && charCode <= 'z') {
                    buffer.append((char) charCode);
                } else if (charCode == '〇') {
                    buffer.append("ling").append(' ');
                } else if (charCode >= 19968 && charCode <= 40869) {
                    // the dictionary holds one 6-byte entry per CJK character
                    int offset = (charCode - '一') * 6;
                    dictFile.seek(offset);

                    byte[] bytes = new byte[6];
                    dictFile.read(bytes);
                    // The six bytes are decoded with the platform default charset, and the padding
                    // is trimmed off by trim().
                    buffer.append(new String(bytes).trim()).append(' ');
                }
            }
        } catch (IOException e) {
        } finally {
            if (dictFile != null) {
                try {
                    dictFile.close();
                } catch (IOException e) {
                }
            }
        }
        // Removes the trailing space left after the last dictionary entry.
        return buffer.toString().trim();
    }

}
