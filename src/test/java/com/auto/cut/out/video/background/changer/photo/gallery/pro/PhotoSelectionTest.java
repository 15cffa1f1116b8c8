/*
 * Robolectric test of PhotoSelectionActivity, which starts an image pick on setup and finishes
 * after the result comes back. pick builds the activity, checks that request and feeds it a
 * result. It returns the shadow that holds the activity's own result. The test runs three picks in
 * turn: a MediaStore row, a FileProvider address and a cancel.
 */
package com.auto.cut.out.video.background.changer.photo.gallery.pro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.auto.cut.out.video.background.changer.R;
import com.auto.cut.out.video.background.changer.TestMediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectionTest {
    // Opens the picker and answers its request for a photo; gives the picker's own result.
    static ShadowActivity pick(int resultCode, Intent data) {
        Activity act = Robolectric.buildActivity(PhotoSelectionActivity.class).setup().get();
        ShadowActivity.IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, req.intent.getAction());
        assertEquals("image/*", req.intent.getType());
        shadowOf(act).receiveResult(req.intent, resultCode, data);
        // The activity is expected to close itself after handling any result, including a cancel.
        assertTrue(act.isFinishing());
        return shadowOf(act);
    }

    @Test
    public void pickedPhotoReturnsItsFilePath() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        // Three known bytes let the copied file be compared byte for byte further down.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        long id = TestMediaStore.register().add("_data", photo.getPath(), "title", "photo");
        ShadowActivity got = pick(Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
        assertEquals(Activity.RESULT_OK, got.getResultCode());
        assertEquals(photo.getPath(), got.getResultIntent().getStringExtra("imgUrl"));
        // A photo with no file of its own (a document provider) is copied into a readable file.
        String copy = pick(Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.file_provider_authority), photo))).getResultIntent().getStringExtra("imgUrl");
        // A FileProvider address must not be answered with the original path; it must give a new
        // file whose contents match.
        assertNotEquals(photo.getPath(), copy);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(copy).toPath()));
        // A cancel carries no data intent; only the result code is checked.
        assertEquals(Activity.RESULT_CANCELED, pick(Activity.RESULT_CANCELED, null).getResultCode());
    }
}
