package com.demo.votelotto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a person would, on the API address that the keys library gives, waits for
 * home's data and saves the window as target/start/home.png. Run by the README's start command;
 * surefire's default test patterns don't pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // No mock server runs here, so the app calls whatever address Constants.mainURL holds.
        MainActivity activity = LottoScreens.startHome();
        View window = activity.getWindow().getDecorView();
        // At w360dp-h640dp and xhdpi (2x), the window measures 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start/home.png").getAbsoluteFile();
        // FileOutputStream fails if the folder is missing, so it is made first.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Vote Lotto started; home screen saved as " + png);
    }
}
