package com.pelsaren.qczzhsy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.TextView;

import com.pelsaren.qczzhsy.JobTest;
import com.pelsaren.qczzhsy.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Native graphics: the saved card is a real picture of the screen's card. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InvitationTest extends JobTest {

    /** Shares through the share sheet; the text shared. */
    private static String share(Activity a) {
        click(a, R.id.tv_share);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Saves the card as a picture; its width once decoded. */
    private static int save(Activity a) throws IOException {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.tv_save);
        waitForToast("保存到相册成功");
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        byte[] jpeg = Files.readAllBytes(saved[saved.length - 1].toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
    }

    @Test
    public void inviteShowsTheServersTipsSharesTheQrAndSavesTheCard() throws IOException {
        loggedIn("13500000031");
        InvitationActivity1 a = start(InvitationActivity1.class);
        TextView tips = a.findViewById(R.id.tv_tips);
        waitFor(() -> tips.getText().toString().equals("扫描二维码，注册成为回收会员"));
        assertTrue(share(a).matches("(?s)示例应用\n" + server.baseUrl() + "img/qr-\\d+\\.png"));

        click(a, R.id.tv_save);
        waitForToast("没有访问您设备上文件的权限");
        assertEquals(a.findViewById(R.id.rl_save).getWidth(), save(a));
    }

    @Test
    public void olderInvitationSharesTheServersShareInfoAndSaves() throws IOException {
        loggedIn("13500000032");
        InvitationActivity a = start(InvitationActivity.class);
        waitFor(() -> share(a).startsWith("扫码注册，回收废品赚积分\n" + server.baseUrl() + "img/qr-"));
        assertEquals(a.findViewById(R.id.rl_save).getWidth(), save(a));
    }
}
