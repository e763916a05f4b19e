/*
 * Tests PickPhotoActivity's two buttons. Each test builds a fresh activity and registers
 * MediaStoreProvider under the "media" authority, so its content: Uris resolve to file paths. The
 * gallery test sends a pick result for a missing file and expects a toast, then sends one for a
 * real photo and expects the editor to open. The camera test checks that the capture target lies
 * in the DCIM folder, writes a photo there itself, and expects the editor to open with it.
 */
package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.c.AppConstants;
import com.app.c.AppUtils;
import com.app.pipview.UriUtils;
import com.valrivex.photo.effect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoActivityTest {

    /**
     * Field initialisers run for each test instance, so every test gets its own empty media store
     * under the "media" authority.
     */
    private final AppTestSupport.MediaStoreProvider mediaStore =
            Robolectric.setupContentProvider(AppTestSupport.MediaStoreProvider.class, "media");
    private final PickPhotoActivity activity = Robolectric.buildActivity(PickPhotoActivity.class).setup().get();

    /**
     * Clicks the button and returns the activity it started for a result, which must carry the
     * expected request code.
     */
    private ShadowActivity.IntentForResult press(int buttonId, int requestCode) {
        activity.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        return request;
    }

    /**
     * The editor reads nothing from the intent here: the photo's path must be in
     * AppUtils.pendingPath, and the picker must be finishing.
     */
    private void assertOpensEditorWith(File photo) {
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PipPhotoActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), AppUtils.pendingPath);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryPickOpensEditorAndMissingFileAsksAgain() throws Exception {
        ShadowActivity.IntentForResult request = press(R.id.lnrgallry, 102);
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/no/such/photo.jpg"))));
        assertEquals("Please Select Proper Image", ShadowToast.getTextOfLatestToast());

        File photo = AppTestSupport.photo("thumb/pip3.jpg");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(mediaStore.add(photo.getAbsolutePath())));
        assertOpensEditorWith(photo);
    }

    @Test
    public void cameraWritesNewFileUnderDcimAndOpensEditorWithIt() throws Exception {
        // External storage reports mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowActivity.IntentForResult request = press(R.id.lnrcamera, 103);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // Turns EXTRA_OUTPUT back into a file path: a file: Uri gives its path directly, and a
        // content: Uri is looked up in the provider.
        File target = new File(UriUtils.getPath(activity, request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        assertEquals(new File(AppConstants.dcimPath), target.getParentFile());

        // Acts as the camera by writing a real photo to the target that the activity asked for.
        Files.copy(AppTestSupport.photo("thumb/pip3.jpg").toPath(), target.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result data is null, so the activity must find the photo at its own target.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertOpensEditorWith(target);
    }
}
