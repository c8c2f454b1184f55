/*
 * Edits the profile screen field by field, checks each change reached the server by reading the
 * user's info back, then reopens the screen to see the saved values. The avatar is set once from
 * the camera, by writing a JPEG where the capture lands, and once from the gallery, by returning a
 * file URI; cancelled results must upload nothing. Each change goes through a dialog or popup, and
 * clicks in dialogs are followed by idling the main looper.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // the popup decodes a missing bitmap, which only the real BitmapFactory answers with null
public class PersonalDataTest extends JobTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a dialog view and runs the main looper so work the click posts is done before the
     * caller checks; fails if the view has no click listener.
     */
    private static void tap(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads headimgurl from the server's user info with password 123456 and wraps any failure in
     * an AssertionError, so callers need not declare exceptions.
     */
    private static String avatar(String tel) {
        try {
            return userInfo(tel, "123456").get("headimgurl").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void editsNicknameSexAndAvatarFromCameraAndGalleryShownAgainOnReopening() throws Exception {
        String tel = "13200000031";
        loggedIn(tel);
        PersonalDataActivity a = start(PersonalDataActivity.class);
        waitFor(() -> text(a, R.id.tv_phone_number).equals(tel));
        // The role label shown for an ordinary account.
        assertEquals("普通用户", text(a, R.id.tv_role));

        click(a, R.id.ll_name);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Confirming an empty name is refused with a toast and the dialog stays open.
        tap(edit, R.id.tv_confirm);
        waitForToast("请输入");
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.edit_text)).setText("小绿");
        tap(edit, R.id.tv_confirm);
        waitFor(() -> text(a, R.id.tv_name).equals("小绿"));

        click(a, R.id.ll_sex);
        tap(ShadowDialog.getLatestDialog(), R.id.sex_tv_female);
        waitFor(() -> text(a, R.id.tv_sex).equals("女"));

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.iv);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.taking_pictures_tv).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(Environment.getExternalStorageDirectory(), "photoTest/photo.jpeg");
        // An 8 by 8 JPEG is written at the capture path before the OK result, so the screen has a
        // file to upload.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpeg", photo);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload is done once the server's avatar URL contains /files/.
        waitFor(() -> avatar(tel).contains("/files/"));
        String taken = avatar(tel);

        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.iv);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_album_tv).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picked = new File(app().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picked);
        // The gallery answers with a file URI as the result data.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Waits for a .png avatar that differs from the camera one, showing the gallery upload
        // replaced it.
        waitFor(() -> avatar(tel).endsWith(".png") && !avatar(tel).equals(taken));
        String fromGallery = avatar(tel);

        // the camera closed without a picture and the gallery left without a pick: nothing is sent
        click(a, R.id.iv);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.taking_pictures_tv).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        click(a, R.id.iv);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.photo_album_tv).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Nothing should happen, so there is no condition to wait for: 20 idles 50 ms apart give
        // background work about a second before the avatar is checked unchanged.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(fromGallery, avatar(tel));

        // A fresh instance loads every field from the server again.
        PersonalDataActivity again = start(PersonalDataActivity.class);
        waitFor(() -> text(again, R.id.tv_name).equals("小绿"));
        assertEquals("女", text(again, R.id.tv_sex));
        ImageView iv = again.findViewById(R.id.iv);
        // Waits for a drawable other than a ColorDrawable, which counts here as no image loaded.
        waitFor(() -> iv.getDrawable() != null && !(iv.getDrawable() instanceof ColorDrawable));
    }
}
