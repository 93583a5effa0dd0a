/*
 * Robolectric tests drive the private-image vault end to end: setUp writes two PNGs to external
 * storage and a test media store, and PmImageFile.hide moves each one under .PmFile with a .pmimg
 * suffix and encrypted contents. The vault activity's ImageTabFragment lists the hidden files,
 * PictureViewPagerActivity shows them, and confirm dialogs restore or delete them. After each
 * asynchronous step a waitFor from VaultTestSupport spins the main looper until the condition
 * holds, and tile lays a grid out so its holders exist. Restored and decrypted files are compared
 * byte for byte with the arrays setUp captured.
 */
package com.ralnevo.privateme.business.privateimage;

import static com.ralnevo.privateme.business.privateimage.VaultTestSupport.addImage;
import static com.ralnevo.privateme.business.privateimage.VaultTestSupport.context;
import static com.ralnevo.privateme.business.privateimage.VaultTestSupport.external;
import static com.ralnevo.privateme.business.privateimage.VaultTestSupport.tile;
import static com.ralnevo.privateme.business.privateimage.VaultTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsalia.dualaccou.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Native graphics give decoded bitmaps real pixels, which shownColor reads to tell the red image
 * from the green one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultTest {
    /**
     * The bytes of a.png exactly as setUp wrote them, used as the reference for the decrypt and
     * restore checks.
     */
    private byte[] red;
    private byte[] green;

    @Before
    public void setUp() throws Exception {
        // The provider must be in place before addImage, which registers each written file with
        // PathUtils.addImageEntry.
        VaultTestSupport.installMediaStore();
        // Both images share DCIM/Camera, so they form one album; the album test expects exactly
        // one album tile.
        red = addImage("DCIM/Camera", "a.png", Color.RED);
        green = addImage("DCIM/Camera", "b.png", Color.GREEN);
    }

    /** Hides a.png then b.png, b being the newest; returns the vault showing both. */
    private ImageTabFragment vaultWithBoth() throws Exception {
        // b gets the later modification time (2000000 ms against 1000000 ms), so the newest-first
        // vault puts b at position 0 and a at position 1.
        hide("a.png", 1000000L);
        hide("b.png", 2000000L);
        PrivateImageActivity vault = Robolectric.buildActivity(PrivateImageActivity.class).setup().get();
        final ImageTabFragment fragment = (ImageTabFragment) vault.getSupportFragmentManager().findFragmentById(R.id.tabFragment);
        // The vault loads off the main thread, so the fragment is only returned once both hidden
        // images are bound.
        waitFor(() -> fragment.mImageSelectView.getDataCount() == 2);
        return fragment;
    }

    private static void hide(String name, long time) {
        PmImageFile file = new PmImageFile(external("DCIM/Camera/" + name).getPath());
        assertEquals(PmFile.RET_SUCCESS, file.hide());
        // The time is set on file.path after hide has returned, and the vault's ordering depends
        // on it.
        new File(file.path).setLastModified(time);
    }

    private static File hidden(String name) {
        // Maps the visible path to its hidden copy; for example DCIM/Camera/a.png becomes
        // .PmFile/DCIM/Camera/a.png.pmimg under external storage.
        return external(".PmFile/DCIM/Camera/" + name + ".pmimg");
    }

    private static byte[] decrypted(File file) throws Exception {
        InputStream in = new ImageCryptor().openStream(file.getPath());
        // The buffer is sized to the encrypted file, which the hide test shows is as long as the
        // plain image.
        byte[] bytes = new byte[(int) file.length()];
        // A read that returns fewer bytes than the file holds fails here rather than yielding a
        // truncated array.
        assertEquals(bytes.length, in.read(bytes));
        in.close();
        return bytes;
    }

    private static int shownColor(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Reads the top-left pixel; any drawable that is not a bitmap gives 0, which never equals
        // RED or GREEN, so a waitFor on a colour keeps looping.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) : 0;
    }

    /**
     * Checks that the latest dialog is showing, with the given title and a positive button
     * labelled Confirm, and returns it so the caller can press that button.
     */
    private static AlertDialog confirmDialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Confirm", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        return dialog;
    }

    private static String bucketOf(String path) {
        // The album key is the lower-cased parent directory's String hashCode as a decimal string;
        // getAlbumImages is looked up with it.
        return String.valueOf(new File(path).getParentFile().getPath().toLowerCase().hashCode());
    }

    @Test
    public void hideFromAlbumMovesEncryptsAndOpensVaultWithLockTip() throws Exception {
        final PrivateImageAlbumActivity albums = Robolectric.buildActivity(PrivateImageAlbumActivity.class).setup().get();
        // Both images sit in one folder, so the album list settles at a single tile.
        waitFor(() -> albums.recyclerView.getAdapter().getItemCount() == 1);
        tile(albums.recyclerView, 0).performClick();
        // The started intent is only recorded, so the folder activity is built by hand from it.
        Intent open = shadowOf(albums).getNextStartedActivity();
        final PrivateImageFloaderItemActivity folder = Robolectric.buildActivity(PrivateImageFloaderItemActivity.class, open).setup().get();
        // imageList is read below, so the wait also requires it to exist.
        waitFor(() -> folder.imageList != null && folder.imageSelectView.getDataCount() == 2);
        String original = external("DCIM/Camera/a.png").getPath();
        // The folder's order is not fixed; pos is 0 when the first entry is a.png, else 1.
        int pos = folder.imageList.get(0).path.equals(original) ? 0 : 1;
        tile(folder.imageSelectView, pos).findViewById(R.id.thumbnail).performClick();
        View hideButton = folder.findViewById(R.id.goto_titan_switch_btn);
        // Tapping the thumbnail selects it, and the hide button counts the selection.
        assertEquals("Hide(1)", ((TextView) hideButton).getText().toString());
        hideButton.performClick();
        // Hiding runs in the background and ends with a dialog, so the file checks below wait for
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertFalse(new File(original).exists());
        File hidden = hidden("a.png");
        assertTrue(new File(hidden.getParentFile(), ".nomedia").exists());
        // Same length, different bytes and an exact decrypt together show the file was encrypted
        // in place of a plain copy.
        assertEquals(red.length, hidden.length());
        assertFalse(Arrays.equals(red, Files.readAllBytes(hidden.toPath())));
        assertArrayEquals(red, decrypted(hidden));
        // After the hide, the album index only lists b.png under the folder's bucket.
        List<PmImageFile> album = PrivateImageManager.getInstance().getAlbumImages(bucketOf(original));
        assertEquals(1, album.size());
        assertEquals(external("DCIM/Camera/b.png").getPath(), album.get(0).path);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, which starts the vault and finishes both
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
        Intent vaultIntent = shadowOf(folder).getNextStartedActivity();
        assertEquals(PrivateImageActivity.class.getName(), vaultIntent.getComponent().getClassName());
        assertTrue(folder.isFinishing());
        assertTrue(albums.isFinishing());

        // the first hide is followed by the tip to set up a lock, once
        Robolectric.buildActivity(PrivateImageActivity.class, vaultIntent).setup();
        // The vault built from the intent shows the lock tip as its latest dialog.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(context().getString(R.string.str_lock_dlg_tip),
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        tip.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(PrivateImageActivity.class).setup();
        // A second vault launch shows no new dialog: the latest one is still the dismissed tip, so
        // the tip appears only once.
        assertEquals(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void vaultListsHiddenImagesNewestFirstDecryptedOnEveryResume() throws Exception {
        // The controller is kept so the vault can be paused and resumed later.
        ActivityController<PrivateImageActivity> controller = Robolectric.buildActivity(PrivateImageActivity.class).setup();
        final ImageTabFragment fragment = (ImageTabFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.tabFragment);
        waitFor(() -> fragment.mImageSelectView.getAdapter() != null);
        // With nothing hidden yet the empty view is shown.
        assertEquals(View.VISIBLE, fragment.mEmptyView.getVisibility());

        hide("a.png", 1000000L);
        hide("b.png", 2000000L);
        // The images were hidden while the vault was already up; only the resume makes it reload
        // them.
        controller.pause().resume();
        waitFor(() -> fragment.mImageSelectView.getDataCount() == 2);
        assertEquals(View.GONE, fragment.mEmptyView.getVisibility());
        // Each tile's tag is the hidden file's path, and the newer b.png comes first.
        assertEquals(hidden("b.png").getPath(), tile(fragment.mImageSelectView, 0).getTag());
        final ImageView thumbnail = (ImageView) tile(fragment.mImageSelectView, 0).findViewById(R.id.thumbnail);
        // The thumbnail shows green only if the vault decrypted the hidden file before decoding
        // it.
        waitFor(() -> shownColor(thumbnail) == Color.GREEN);
        assertArrayEquals(green, decrypted(hidden("b.png")));
    }

    @Test
    public void viewerOpensAtTappedImageAndTapTogglesBars() throws Exception {
        ImageTabFragment fragment = vaultWithBoth();
        // Position 1 is a.png, the older of the two.
        tile(fragment.mImageSelectView, 1).findViewById(R.id.thumbnail).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PictureViewPagerActivity.class.getName(), open.getComponent().getClassName());
        final PictureViewPagerActivity viewer = Robolectric.buildActivity(PictureViewPagerActivity.class, open).setup().get();
        waitFor(() -> viewer.mViewPager != null && viewer.mViewPager.getAdapter().getCount() == 2);
        // The viewer opens on the tapped position, not on the first page.
        assertEquals(1, viewer.mViewPager.getCurrentItem());
        assertEquals("a.png.pmimg", ((TextView) viewer.mToolbar.findViewById(R.id.toolbar_title)).getText().toString());
        VaultTestSupport.layout(viewer.mViewPager);
        View page = viewer.mViewPager.getChildAt(0);
        // ViewPager keeps neighbouring pages as children in no fixed order; the shown page is the
        // child whose left edge equals the scroll offset, 720 for page 1 at a width of 720.
        for (int i = 0; page.getLeft() != viewer.mViewPager.getScrollX(); i++) {
            page = viewer.mViewPager.getChildAt(i);
        }
        final ImageView photo = (ImageView) page.findViewById(R.id.image);
        waitFor(() -> shownColor(photo) == Color.RED);
        long t = SystemClock.uptimeMillis();
        // A single tap: down and up at the same point 50 ms apart.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling 500 ms lets delayed tap handling run before the bars are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, viewer.mToolbar.getVisibility());
        assertEquals(View.GONE, viewer.mBottomView.getVisibility());
    }

    @Test
    public void restoreFromVaultAndViewerPutsOriginalBytesBack() throws Exception {
        final ImageTabFragment fragment = vaultWithBoth();
        // vault: long-press a.png, bottom bar restore, confirm
        tile(fragment.mImageSelectView, 1).findViewById(R.id.thumbnail).performLongClick();
        View bottom = fragment.getHostActivity().findViewById(R.id.bottom_view);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        bottom.findViewById(R.id.restore_lin_layout).performClick();
        confirmDialog("Restore").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final File a = external("DCIM/Camera/a.png");
        // Both conditions are needed: the file comes back and the grid drops the restored entry.
        waitFor(() -> a.exists() && fragment.mImageSelectView.getDataCount() == 1);
        assertArrayEquals(red, Files.readAllBytes(a.toPath()));
        assertFalse(hidden("a.png").exists());
        assertEquals(View.GONE, bottom.getVisibility());
        // The album index lists the restored a.png again.
        assertEquals(a.getPath(), PrivateImageManager.getInstance().getAlbumImages(bucketOf(a.getPath())).get(0).path);

        // viewer: restore the last hidden image; the empty viewer closes
        final PictureViewPagerActivity viewer = Robolectric.buildActivity(PictureViewPagerActivity.class).setup().get();
        waitFor(() -> viewer.mViewPager != null);
        viewer.findViewById(R.id.image_detail_bottom_bar).findViewById(R.id.restore_lin_layout).performClick();
        confirmDialog("Restore").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final File b = external("DCIM/Camera/b.png");
        // Restoring the last image leaves the viewer empty, and it finishes.
        waitFor(viewer::isFinishing);
        assertArrayEquals(green, Files.readAllBytes(b.toPath()));
        assertFalse(hidden("b.png").exists());
    }

    @Test
    public void deleteFromVaultAndViewerRemovesFiles() throws Exception {
        final ImageTabFragment fragment = vaultWithBoth();
        tile(fragment.mImageSelectView, 1).findViewById(R.id.thumbnail).performLongClick();
        fragment.getHostActivity().findViewById(R.id.del_lin_layout).performClick();
        confirmDialog("Delete").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.mImageSelectView.getDataCount() == 1);
        assertFalse(hidden("a.png").exists());
        // Deleting removes the hidden copy without restoring the original.
        assertFalse(external("DCIM/Camera/a.png").exists());

        final PictureViewPagerActivity viewer = Robolectric.buildActivity(PictureViewPagerActivity.class).setup().get();
        waitFor(() -> viewer.mViewPager != null);
        viewer.findViewById(R.id.image_detail_bottom_bar).findViewById(R.id.del_lin_layout).performClick();
        confirmDialog("Delete").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(viewer::isFinishing);
        assertFalse(hidden("b.png").exists());
        assertFalse(external("DCIM/Camera/b.png").exists());
    }

    @Test
    public void viewerPlaceholderIsOpaqueForAnImageThatFailsToLoad() throws Exception {
        // c.png is never hidden by hide; three bytes are written straight to its hidden path, so
        // the vault lists a file that cannot decode.
        File broken = hidden("c.png");
        // No hide has run in this test, so the hidden folder may not exist yet.
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        final PictureViewPagerActivity viewer = Robolectric.buildActivity(PictureViewPagerActivity.class).setup().get();
        waitFor(() -> viewer.mViewPager != null && viewer.mViewPager.getAdapter().getCount() == 1);
        VaultTestSupport.layout(viewer.mViewPager);
        final ImageView photo = (ImageView) viewer.mViewPager.getChildAt(0).findViewById(R.id.image);
        waitFor(() -> photo.getDrawable() instanceof ColorDrawable);
        // The failed load shows a colour placeholder with full alpha, 255, rather than a
        // see-through one.
        assertEquals(255, ((ColorDrawable) photo.getDrawable()).getAlpha());
    }

    @Test
    public void cacheAndHelpersKeepTheirContracts() {
        ImageSelectView view = new ImageSelectView(context(), null);
        // The photo cache is read through a static getter, so it is cleared before the identity
        // check.
        view.clearCache();
        List<PmImageFile> all = new ArrayList<PmImageFile>();
        view.cacheList(ImageSelectView.ID_ALL_PICS, all);
        // cacheList keeps the very list it was given, not a copy.
        assertTrue(all == ImageSelectView.getPhotoItems());
        assertFalse(PmFile.isParentPath("/sdcard", "/sdcard/DCIM"));
        PhotoItem one = new PhotoItem();
        PhotoItem same = new PhotoItem();
        one._id = same._id = 5;
        // Two items with _id 5 collapse to one set entry, so equals and hashCode both follow _id
        // alone.
        assertEquals(1, new HashSet<PhotoItem>(Arrays.asList(one, same)).size());
    }

    @Test
    public void selectAllTogglesAndBackLeavesSelection() throws Exception {
        ImageTabFragment fragment = vaultWithBoth();
        PrivateImageActivity vault = (PrivateImageActivity) fragment.getHostActivity();
        // The long press selects b.png and enters selection mode.
        tile(fragment.mImageSelectView, 0).findViewById(R.id.thumbnail).performLongClick();
        assertEquals(1, fragment.mImageSelectView.getSelectedList().size());
        View other = tile(fragment.mImageSelectView, 1).findViewById(R.id.thumbnail);
        // In selection mode a tap toggles selection: 1 becomes 2, then back to 1.
        other.performClick();
        assertEquals(2, fragment.mImageSelectView.getSelectedList().size());
        other.performClick();
        assertEquals(1, fragment.mImageSelectView.getSelectedList().size());
        // Taps during selection open no viewer.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View selectAll = vault.getToolbar().findViewById(R.id.menu_first_option);
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        selectAll.performClick();
        assertTrue(fragment.mImageSelectView.isSelectedAll());
        assertEquals(2, fragment.mImageSelectView.getSelectedList().size());
        // Select-all toggles: the second press clears all selections.
        selectAll.performClick();
        assertEquals(0, fragment.mImageSelectView.getSelectedList().size());
        // Restore with nothing selected only shows a toast; no confirm dialog is created.
        vault.getBottomView().findViewById(R.id.restore_lin_layout).performClick();
        assertEquals("Select at least one item", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // tiles scrolled out of sight while selected are drawn unselected when they come back
        selectAll.performClick();
        // A zero-height layout leaves no tile on screen, so the selected tiles are detached while
        // selected.
        fragment.mImageSelectView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
        fragment.mImageSelectView.layout(0, 0, 720, 0);
        // The first back leaves selection mode instead of closing the vault.
        vault.onBackPressed();
        assertFalse(vault.isFinishing());
        assertFalse(fragment.mImageSelectView.inSelectionMode());
        assertEquals(View.GONE, vault.getBottomView().getVisibility());
        // tile lays the grid out again at 720 by 1280, binding tile 0 once more, now drawn
        // unselected.
        View shown = tile(fragment.mImageSelectView, 0);
        assertEquals(View.GONE, shown.findViewById(R.id.selected_icon).getVisibility());
        assertFalse(shown.findViewById(R.id.select_border).isSelected());
        assertEquals(View.VISIBLE, vault.getToolbar().findViewById(R.id.menu_sec_option).getVisibility());
        // With no selection left, back finishes the vault.
        vault.onBackPressed();
        assertTrue(vault.isFinishing());
    }
}
