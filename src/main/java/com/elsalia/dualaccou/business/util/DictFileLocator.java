package com.elsalia.dualaccou.business.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives PinyinConverter a file it can seek in. The dictionary ships as the asset "pinyin.dat" and is
 * copied into the files directory on first use. It holds, for U+4E00..U+9FA5 in order, each
 * character's first reading from the pinyin4j 2.5.1 table (no tone, u-umlaut as "v"), as 6 ASCII
 * bytes padded with spaces; characters without a reading are all spaces.
 */
final class DictFileLocator {
    private static final String DICT_NAME = "pinyin.dat";

    static File getDictFile(Context context) throws IOException {
        File file = new File(context.getFilesDir(), DICT_NAME);
        if (!file.exists()) {
            File tmp = new File(context.getFilesDir(), DICT_NAME + ".tmp");
            InputStream in = context.getAssets().open(DICT_NAME);
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                in.close();
                out.close();
            }
            tmp.renameTo(file);
        }
        return file;
    }
}
