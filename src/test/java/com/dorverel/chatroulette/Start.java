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
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.splash));
        View conten = activity.findViewById(R.id.conten);
        FirstUiUxTest.waitFor(() -> web.getLastLoadedUrl() != null || conten.getVisibility() == View.VISIBLE || activity.isFinishing());
        if (web.getLastLoadedUrl() != null) {
            // The host's WebView engine reports the finished page; here nothing is rendered in it.
            web.pushEntryToHistory(web.getLastLoadedUrl());
            web.getWebViewClient().onPageFinished(activity.findViewById(R.id.splash), web.getLastLoadedUrl());
            System.out.println("WebView splash loaded " + web.getLastLoadedUrl());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + "; picture: " + png);
    }
}
