package com.elsalia.dualaccou.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.elsalia.dualaccou.imageloader.core.FadeInBitmapDisplayer;
import com.elsalia.dualaccou.imageloader.core.ImageScaleType;
import com.elsalia.dualaccou.imageloader.core.ImageSize;
import com.elsalia.dualaccou.imageloader.core.download.ImageDownloader;
import com.ralnevo.privateme.business.privateimage.ImageCryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * crypto:// images are decrypted on display, with the vault grid's options (disk cache on), and no
 * decrypted copy is left on disk; a destroyed loader still displays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CryptoImageTest {

    @Test
    public void encryptedFileIsShownDecryptedAndNeverCachedOnDisk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 40 by 30 solid red image makes any shown pixel easy to check and the width easy to
        // compare.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The PNG bytes are kept in memory to compare against every cached file at the end.
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(app.getFilesDir(), "a.jpg.pmimg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        // The file is encrypted at the same path that the crypto uri names at 415.
        new ImageCryptor().encrypt(file.getPath());

        DisplayOptions options = new DisplayOptionsBuilder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(500)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
        String uri = ImageDownloader.Scheme.CRYPTO.wrap(file.getPath());
        assertEquals(Color.RED, show(app, uri, options).getPixel(5, 5));
        // After destroy, getInstance still has to load and show the image at its full 40px width.
        ImageLoader.getInstance().destroy();
        Bitmap again = show(app, uri, options);
        assertEquals(40, again.getWidth());
        assertEquals(Color.RED, again.getPixel(5, 5));
        assertNoCopy(app.getCacheDir(), png.toByteArray());
        assertNoCopy(app.getExternalCacheDir(), png.toByteArray());
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper each time so a
     * posted display can run; it stops once the view holds a BitmapDrawable.
     */
    private static Bitmap show(Application app, String uri, DisplayOptions options) throws Exception {
        ImageView view = new ImageView(app);
        ImageLoader.getInstance().displayImage(uri, view, options, new ImageSize(40, 30));
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Drawable shown = view.getDrawable();
        assertNotNull(shown);
        return ((BitmapDrawable) shown).getBitmap();
    }

    private static void assertNoCopy(File dir, byte[] plain) throws Exception {
        // A null directory, such as a missing external cache, or one that cannot be listed is
        // skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                assertNoCopy(f, plain);
            } else {
                // Only exact copies of the plain PNG fail; the failure message is the offending
                // file's path.
                assertFalse(f.getPath(), Arrays.equals(plain, Files.readAllBytes(f.toPath())));
            }
        }
    }
}
