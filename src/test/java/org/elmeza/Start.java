package org.elmeza;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.elmeza.ui.activities.WelcomeActivity;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: brings up the server replacements, starts the app from
 * ElmezaApplication and its launcher activity, prints the texts on the screen and saves a
 * screenshot. Not part of the test suite (its name matches none of surefire's test patterns).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        WelcomeActivity activity = start(WelcomeActivity.class, launcherIntent());
        waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        System.out.println("API replacement: " + server.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start/welcome.png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
