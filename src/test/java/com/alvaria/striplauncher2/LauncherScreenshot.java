/*
 * Renders the launcher's first screen to a PNG for inspection, using Robolectric's native graphics
 * so drawing produces real pixels. The qualifiers give 360 x 780 dp at xxhdpi's factor of 3, which
 * is 1080 x 2340 px. An optional system property stores the weather service URL in preferences
 * before the launcher starts.
 */
package com.alvaria.striplauncher2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: the system's HOME intent starts the Launcher on a 1080 x 2340 px phone, it
 * runs its first frames, and the screen is written to target/launcher.png. With
 * -Dweather.url=..., the weather setting points at that server first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherScreenshot {

    @Test
    public void start() throws Exception {
        String weatherUrl = System.getProperty("weather.url");
        if (weatherUrl != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("com.alvaria.striplauncher2", Context.MODE_PRIVATE)
                    .edit().putString("WEATHER_SERVICE_URL", weatherUrl).apply();
        }
        Launcher launcher = Robolectric.buildActivity(Launcher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        // Thirty steps of 16 ms move the main clock about 480 ms, and each 10 ms sleep gives other
        // threads real time to work.
        for (int frame = 0; frame < 30; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The launcher recreates itself on its first resume, so the live instance is read here and
        // not the one setup returned.
        launcher = (Launcher) Launcher.activity;
        View screen = launcher.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File out = new File("target/launcher.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Launcher screen written to " + out.getAbsolutePath());
    }
}
