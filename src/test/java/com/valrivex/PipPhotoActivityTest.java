/*
 * Exercises the picture-in-picture editor under Robolectric, with each test starting from an
 * editor that AppTestSupport.openEditor opens with a photo already picked. The tests cover the
 * frame layout that assertShowsFrame checks, panning and zooming the photo inside the mask, and
 * thumbnail taps that load another frame through a background task. They also cover replacing the
 * background or the masked photo through a dialog and picker result, and the next button handing
 * every layer to the effects screen through AppUtils' static fields. Each step that starts
 * background work is followed by AppTestSupport.waitForTask, so assertions see the finished load.
 */
package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.FrameLayout;

import com.app.c.AppConstants;
import com.app.c.AppUtils;
import com.app.pipview.HorizontalListView;
import com.app.pipview.PanZoomViewDraw;
import com.app.pipview.PipSizeTable;
import com.valrivex.photo.effect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PipPhotoActivityTest {

    private PipPhotoActivity activity;

    @Before
    public void openWithPickedPhoto() throws Exception {
        activity = AppTestSupport.openEditor();
    }

    /**
     * Checks that the PipSizeTable entry at this index is laid out. The mask's left margin is the
     * entry's width scaled from AppConstants.maxWidth to targetWidth, the mask view is as wide as
     * maskBitmap, and the overlay view shows mobyBitmap at the target size. Example: targetWidth
     * 400, entry width 50 and maxWidth 800 give 400 * 50 / 800 = 25. Multiplying before dividing
     * keeps integer truncation to the last step.
     */
    private void assertShowsFrame(int index) {
        Bitmap mask = activity.maskBitmap;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.maskImage.getLayoutParams();
        assertEquals(activity.targetWidth * new PipSizeTable().sizes.get(index).width / AppConstants.maxWidth,
                params.leftMargin);
        assertEquals(mask.getWidth(), params.width);
        assertSame(activity.mobyBitmap, ((BitmapDrawable) activity.mobyImage.getDrawable()).getBitmap());
        assertEquals(activity.targetWidth, activity.mobyBitmap.getWidth());
        assertEquals(activity.targetHeight, activity.mobyBitmap.getHeight());
    }

    @Test
    public void opensWithPhotoInFirstFrameOverBlurredCopy() {
        // The thumbnail list has 20 entries, and frame 0 is shown on open. The mask view holds
        // photoBitmap itself, while the view behind it holds a different bitmap of the same
        // 96-pixel width.
        assertEquals(20, ((HorizontalListView) activity.findViewById(R.id.lstpip)).getAdapter().getCount());
        assertShowsFrame(0);
        assertSame(activity.photoBitmap, activity.maskImage.getImageBitmap());
        assertEquals(96, activity.photoBitmap.getWidth());
        assertEquals(96, activity.backImage.getImageBitmap().getWidth());
        assertNotEquals(activity.photoBitmap, activity.backImage.getImageBitmap());
    }

    @Test
    public void photoInMaskPansAndZooms() {
        // The top-centre pixel's low byte (blue) is bright before the drag and dark after a drag
        // of 100 pixels upwards, which shows the drag moved photo content under the mask. A pinch
        // then makes the cropped result narrower than before.
        Bitmap before = draw().getCroppedBitmap();
        assertTrue((before.getPixel(before.getWidth() / 2, 0) & 0xFF) > 240);
        AppTestSupport.drag(activity.maskImage, 50, 100, 0, -100);
        Bitmap panned = draw().getCroppedBitmap();
        assertTrue((panned.getPixel(panned.getWidth() / 2, 0) & 0xFF) < 100);

        AppTestSupport.pinch(activity.maskImage, 200, 500);
        assertTrue(draw().getCroppedBitmap().getWidth() < before.getWidth());
    }

    /**
     * Drawing onto a throwaway 400x400 canvas runs the view's draw pass, so getCroppedBitmap
     * reflects the latest pan and zoom. The canvas pixels are never read.
     */
    private PanZoomViewDraw draw() {
        activity.maskImage.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        return activity.maskImage;
    }

    @Test
    public void tappedThumbnailIsHighlightedAndItsFrameLoadsWithAnAdEveryFourthLoad() throws Exception {
        HorizontalListView list = activity.findViewById(R.id.lstpip);
        // Taps thumbnails 1 to 3 in turn and waits for each load task, so every frame is checked
        // before the next tap replaces it.
        for (int tap = 1; tap <= 3; tap++) {
            AppTestSupport.tapChild(list, list.getChildAt(tap));
            AppTestSupport.waitForTask();
            assertShowsFrame(tap);
        }
        // Only the last tapped thumbnail, at index 3, keeps its selected flag. Earlier selections
        // are cleared.
        for (int i = 0; i < activity.thumbItems.size(); i++) {
            assertEquals(i == 3, ((com.app.b.PhotoItem) activity.thumbItems.get(i)).selected);
        }
        // The interstitial's show() logs "interstitial shown" under this tag. The test polls until
        // any entry appears, then looks for that message among them.
        AppTestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("AdStandIn").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AdStandIn").stream().anyMatch(log -> log.msg.equals("interstitial shown")));
    }

    /**
     * Opens the replace dialog from the gallery button and picks an option. It then checks the
     * picker request's code and GET_CONTENT action, answers with a file Uri for a test image, and
     * waits for the load task.
     */
    private void replace(int option, int requestCode) throws Exception {
        activity.findViewById(R.id.imggallery).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(option);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(AppTestSupport.photo("pip/frame0/moby.png"))));
        AppTestSupport.waitForTask();
    }

    @Test
    public void replacedLayersShowAfterFrameReloads() throws Exception {
        assertEquals("Replace Background Image", PipPhotoActivity.replaceOptions[0]);
        // Option 0 starts the picker with request code 103 and replaces only the background, so
        // the masked photo keeps its width. Option 1 uses code 102 and replaces the masked photo.
        replace(0, 103);
        assertEquals(350, activity.backImage.getImageBitmap().getWidth());
        assertEquals(96, activity.maskImage.getImageBitmap().getWidth());

        replace(1, 102);
        assertEquals(350, activity.maskImage.getImageBitmap().getWidth());

        // With no active network, another background replacement must still start the picker with
        // code 103 and finish its task without throwing.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        replace(0, 103);
    }

    @Test
    public void backClosesAndNextOpensEffectsWithLayers() {
        // Next starts PipPhotoEffectActivity, publishes the same bitmap and frame objects through
        // AppUtils' static fields, and finishes the editor.
        activity.findViewById(R.id.btnnext).performClick();
        assertEquals(PipPhotoEffectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertSame(activity.photoBitmap, AppUtils.photoBitmap);
        assertSame(activity.backgroundBitmap, AppUtils.backgroundBitmap);
        assertSame(activity.maskBitmap, AppUtils.maskBitmap);
        assertSame(activity.mobyBitmap, AppUtils.mobyBitmap);
        assertSame(activity.frameInfo, AppUtils.frameInfo);
        assertTrue(activity.isFinishing());

        // A second editor built with no intent is used for the back button, which finishes it.
        PipPhotoActivity other = Robolectric.buildActivity(PipPhotoActivity.class).setup().get();
        other.findViewById(R.id.imgback).performClick();
        assertTrue(other.isFinishing());
    }
}
