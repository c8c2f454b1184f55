/*
 * Drives the two invitation screens: the share text is read from the chooser intent the share
 * button launches, the card is saved with and without storage permission, the saved JPEG is
 * decoded, and its QR code is scanned with ZXing. The number after qr- in the newer screen's share
 * text must come back as pid in the link the saved card's code holds, tying the two outputs
 * together.
 */
package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Native graphics: the saved card is a real picture of the screen's card. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationTest extends JobTest {

    /** Shares through the share sheet; the text shared. */
    private static String share(Activity a) {
        // The screen wraps ACTION_SEND in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        click(a, R.id.tv_share);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Saves the card as a picture; the picture decoded. */
    private static Bitmap save(Activity a) throws IOException {
        // Granted first; without the permission the save only shows a toast, as the newer screen's
        // test checks.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.tv_save);
        waitForToast("保存到相册成功");
        // The last file listed in the public Pictures directory is taken as the one just saved; an
        // empty listing throws ArrayIndexOutOfBoundsException and a missing directory a
        // NullPointerException.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        byte[] jpeg = Files.readAllBytes(saved[saved.length - 1].toPath());
        // decodeByteArray returns null for bytes that are not an image, which callers then hit as
        // a NullPointerException.
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** What the QR code in the picture says, as a friend's scanner reads it. */
    private static String scan(Bitmap picture) throws Exception {
        // Copies the ARGB pixels with a stride equal to the width into the array
        // RGBLuminanceSource turns into greyscale.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        LuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
        // HybridBinarizer thresholds by local blocks; QRCodeReader throws NotFoundException when
        // no code is found, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void inviteShowsTheServersTipsSharesTheQrAndSavesTheCardThatHoldsTheShareLink() throws Exception {
        loggedIn("13500000031");
        InvitationActivity1 a = start(InvitationActivity1.class);
        TextView tips = a.findViewById(R.id.tv_tips);
        // The tips text comes from the server, so this wait also covers the request.
        waitFor(() -> tips.getText().toString().equals("扫描二维码，注册成为回收会员"));
        // (?s) lets the pattern span the newline, the quoted base URL keeps its dots literal, and
        // the digits after qr- become group 1 for the link check below.
        Matcher qr = Pattern.compile("(?s)扫码注册，回收废品赚积分\n" + Pattern.quote(server.baseUrl()) + "img/qr-(\\d+)\\.png").matcher(share(a));
        assertTrue(qr.matches());

        // Storage permission is not granted yet, so the save is refused with a toast.
        click(a, R.id.tv_save);
        waitForToast("没有访问您设备上文件的权限");
        ImageView code = a.findViewById(R.id.iv_code);
        // Waits until the code image holds a loaded bitmap before saving the card.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap card = save(a);
        // The saved picture is exactly as wide as rl_save, the card's view as laid out.
        assertEquals(a.findViewById(R.id.rl_save).getWidth(), card.getWidth());
        // The scanned link is the base URL, register?pid= with the number from the share text, and
        // mobid= followed by exactly 12 word characters.
        assertTrue(scan(card).matches(Pattern.quote(server.baseUrl() + "register?pid=" + qr.group(1) + "&mobid=") + "\\w{12}"));
    }

    @Test
    public void olderInvitationSharesTheServersShareInfoAndSaves() throws IOException {
        loggedIn("13500000032");
        InvitationActivity a = start(InvitationActivity.class);
        // The share click runs again on every poll until the text carries the server's share info.
        waitFor(() -> share(a).startsWith("扫码注册，回收废品赚积分\n" + server.baseUrl() + "img/qr-"));
        assertEquals(a.findViewById(R.id.rl_save).getWidth(), save(a).getWidth());
    }
}
