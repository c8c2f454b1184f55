/*
 * The activity class is resolved from the package manager's answer to a MAIN/LAUNCHER intent
 * limited to this package, then loaded by name and started with that same intent, so the screen
 * shown always follows the manifest. The decor view is walked for its visible texts and then drawn
 * onto an ARGB bitmap the size of its laid-out bounds, which is compressed to a file relative to
 * the working directory.
 */
package com.pelsaren.qczzhsy;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): boots the launcher activity named in the manifest, with the stand-in server as its
 * backend, prints the texts its screen shows and writes target/start.png. Not a test: run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends JobTest {

    @Test
    public void start() throws Exception {
        System.out.println("Server: " + server.baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo launcher = app().getPackageManager().resolveActivity(main, 0);
        // Fails here if the manifest declares no launcher activity in this package.
        assertNotNull(launcher);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setClassName turns the implicit launcher intent into an explicit one for the resolved
        // class, so the activity receives the same action and category a home screen would send.
        Activity activity = start(cls, main.setClassName(app(), launcher.activityInfo.name));
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + cls.getSimpleName());
        print(root);
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints each visible TextView that has text, buttons included, indented
     * by two spaces; a view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
