/*
 * Tests the effects screen as it is reached from the editor. Setup opens the editor, presses next,
 * builds PipPhotoEffectActivity from the intent that click started, and waits for its first task.
 * The tests check that list entries run a lookup filter through GPUImage, and that the filtered
 * bitmap reaches the view only in the task's main-thread step. They also check that saving writes
 * a PNG, registers it with the media scanner, and offers a dialog to share the file or go home.
 */
package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.app.c.AppConstants;
import com.app.pipview.HorizontalListView;
import com.valrivex.photo.effect.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class PipPhotoEffectActivityTest {

    private PipPhotoEffectActivity activity;

    @Before
    public void openFromEditor() throws Exception {
        PipPhotoActivity editor = AppTestSupport.openEditor();
        editor.findViewById(R.id.btnnext).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        activity = Robolectric.buildActivity(PipPhotoEffectActivity.class, next).setup().get();
        AppTestSupport.waitForTask();
    }

    /**
     * Taps the list child at this position and waits for the filter task to deliver its result.
     */
    private void applyEffect(HorizontalListView list, int position) throws Exception {
        AppTestSupport.tapChild(list, list.getChildAt(position));
        AppTestSupport.waitForTask();
    }

    @Test
    public void effectAppliesItsLookupTableAndEveryThirdAsksForAnAd() throws Exception {
        HorizontalListView list = activity.findViewById(R.id.lsteffect);
        // The list has 21 entries, and the last one is named "filter_20".
        assertEquals(21, list.getAdapter().getCount());
        assertEquals("filter_20", list.getAdapter().getItem(20));
        // Clearing the log drops ad entries from opening the editor and this screen, so only
        // effect applies are counted.
        ShadowLog.clear();

        applyEffect(list, 2);
        Bitmap photo = activity.photoBitmap;
        Bitmap filtered = activity.maskImageView.getImageBitmap();
        // Both sampled pixels of the filtered bitmap equal the top-left pixel of lookup1, and the
        // photo's pixels at the same points differ from it. This shows the output came through the
        // table and not from the photo.
        int table = BitmapFactory.decodeResource(activity.getResources(), R.drawable.lookup1).getPixel(0, 0);
        for (int[] p : new int[][] {{0, 0}, {48, 48}}) {
            assertEquals(table, filtered.getPixel(p[0], p[1]));
            assertTrue(photo.getPixel(p[0], p[1]) != table);
        }

        // Entry 0 puts back the unfiltered photoBitmap object itself. After two applies no ad has
        // been logged.
        applyEffect(list, 0);
        assertSame(photo, activity.maskImageView.getImageBitmap());
        assertTrue(ShadowLog.getLogsForTag("AdStandIn").isEmpty());

        // This third apply asks for an interstitial, which is loaded and shown later through the
        // main looper, so the test idles until the log has an entry.
        applyEffect(list, 1);
        AppTestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("AdStandIn").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AdStandIn").stream().anyMatch(log -> log.msg.equals("interstitial shown")));
    }

    @Test
    public void effectReachesThePhotoOnlyOnTheMainThread() throws Exception {
        // Robolectric's PausedExecutorService holds AsyncTask background work until runAll. After
        // runAll only the background half has run, so the view still shows the original photo.
        // waitForTask then runs the main-thread step that sets the filtered bitmap.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        HorizontalListView list = activity.findViewById(R.id.lsteffect);
        AppTestSupport.tapChild(list, list.getChildAt(2));
        background.runAll();
        assertSame(activity.photoBitmap, activity.maskImageView.getImageBitmap());
        AppTestSupport.waitForTask();
        assertNotSame(activity.photoBitmap, activity.maskImageView.getImageBitmap());
    }

    @Test
    @Config(shadows = AppTestSupport.AnsweringMediaScanner.class)
    public void saveWritesScannedPngThenHomeClosesOrShareSendsIt() throws Exception {
        // Reports external storage as mounted before saving.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.txtsave).performClick();
        // The success toast comes after work that finishes later than the click, so the test idles
        // until it appears.
        AppTestSupport.idleUntil(() -> "Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());

        // The saved file sits directly in AppConstants.photoPath, and the media scanner shadow has
        // recorded its path.
        File saved = activity.photoFile;
        assertEquals(new File(AppConstants.photoPath), saved.getParentFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.toString()));
        byte[] signature = new byte[4];
        try (InputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(signature));
        }
        assertEquals("\u0089PNG", new String(signature, "ISO-8859-1"));

        // The dialog shown after saving offers share as item 1: a chooser wrapping ACTION_SEND
        // with the file's Uri as the stream. Share is clicked first because item 0 finishes the
        // activity.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(dialog).clickOnItem(0);
        assertTrue(activity.isFinishing());
    }
}
