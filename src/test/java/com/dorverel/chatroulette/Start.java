/*
 * Launches the first screen and waits about 5 seconds at most until it has loaded a page address,
 * shown its panel or finished. If a page was loaded, it is reported as finished, then the window
 * is drawn into target/start.png and the screen class and picture path are printed. Native
 * graphics mode makes the drawn bitmap hold real pixels.
 */
package com.dorverel.chatroulette;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

// The start: Robolectric plays the host. Run by the README's start command, not by the tests.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = FirstUiUxTest.launch().get();
        WebView splash = activity.findViewById(R.id.splash);
        ShadowWebView web = shadowOf(splash);
        View conten = activity.findViewById(R.id.conten);
        // Any of the three outcomes ends the wait; if none occurs, waitFor's assert fails the run.
        FirstUiUxTest.waitFor(() -> web.getLastLoadedUrl() != null || conten.getVisibility() == View.VISIBLE || activity.isFinishing());
        if (web.getLastLoadedUrl() != null) {
            // Nothing is rendered in the WebView here; the page is only reported as finished.
            FirstUiUxTest.finishPage(splash, web.getLastLoadedUrl());
            System.out.println("WebView splash loaded " + web.getLastLoadedUrl());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + "; picture: " + png);
    }
}
