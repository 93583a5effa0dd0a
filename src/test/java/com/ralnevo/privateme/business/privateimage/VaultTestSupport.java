package com.ralnevo.privateme.business.privateimage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Test-only helpers: images in Robolectric's external storage, registered in a test MediaStore. */
final class VaultTestSupport {

    private VaultTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void installMediaStore() {
        Robolectric.setupContentProvider(VaultMediaStore.class, "media");
    }

    /** A solid-colour PNG at external storage/dir/name, registered as an image; returns its bytes. */
    static byte[] addImage(String dir, String name, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        PathUtils.addImageEntry(file.getPath(), context());
        return Files.readAllBytes(file.toPath());
    }

    static File external(String relative) {
        return new File(Environment.getExternalStorageDirectory(), relative);
    }

    /** Runs the main looper until the condition holds; background tasks run on real threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    /** Lays a grid out so that its adapter binds its tiles. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    static View tile(RecyclerView grid, int position) {
        layout(grid);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
