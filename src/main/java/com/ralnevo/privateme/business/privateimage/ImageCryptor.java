/*
 * encrypt and decrypt both run the same xor pass, so either call applied twice gives back the
 * original bytes. openStream applies the same key bytes on the fly, so a streamed read yields what
 * decrypt would write to disk.
 */
package com.ralnevo.privateme.business.privateimage;

import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Encrypts and decrypts a hidden image file in place: every byte is xor-ed with a repeating key,
 * so the file keeps its length and the same pass undoes itself. openStream reads such a file
 * decrypted (the image loader's crypto:// scheme).
 */
public class ImageCryptor {
    /**
     * The key byte for absolute file offset p is KEY[p % KEY.length], so offset 10 uses KEY[2].
     * The file pass and the stream both follow this rule.
     */
    private static final byte[] KEY = {0x65, (byte) 0xa9, 0x70, (byte) 0xd9, 0x49, (byte) 0x9d, 0x4e, (byte) 0xc2};

    public void encrypt(String path) throws IOException {
        xorFile(path);
    }

    public void decrypt(String path) throws IOException {
        xorFile(path);
    }

    public InputStream openStream(String path) throws IOException {
        return new FilterInputStream(new FileInputStream(path)) {
            // pos counts every byte consumed from the start of the file, skipped bytes included.
            private long pos;

            @Override
            public int read() throws IOException {
                int b = super.read();
                // -1 at end of stream passes through unchanged, and the mask keeps decoded bytes
                // in 0..255 so they can't look like -1.
                return b < 0 ? b : (b ^ KEY[(int) (pos++ % KEY.length)]) & 0xff;
            }

            @Override
            public int read(byte[] buf, int off, int len) throws IOException {
                // Only the n bytes actually read are decoded. At end of stream n is -1, so the
                // loop does nothing and -1 is returned.
                int n = in.read(buf, off, len);
                for (int i = 0; i < n; i++) {
                    buf[off + i] ^= KEY[(int) (pos++ % KEY.length)];
                }
                return n;
            }

            @Override
            public long skip(long n) throws IOException {
                long skipped = in.skip(n);
                // pos advances by the count actually skipped, which can be less than n.
                pos += skipped;
                return skipped;
            }
        };
    }

    private static void xorFile(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            byte[] buf = new byte[8192];
            long pos = 0;
            int n;
            while ((n = file.read(buf)) > 0) {
                for (int i = 0; i < n; i++) {
                    // pos + i is the byte's absolute offset. The second 8192-byte chunk starts at
                    // 8192, which is a multiple of 8, so the key lines up again.
                    buf[i] ^= KEY[(int) ((pos + i) % KEY.length)];
                }
                // The read moved the file pointer past the chunk, so it must be moved back before
                // the chunk is overwritten in place.
                file.seek(pos);
                file.write(buf, 0, n);
                pos += n;
            }
        } finally {
            file.close();
        }
    }
}
