/*
 * Walks the app's screens as a chain: each activity is built from the intent the previous one
 * started, given time to start its successor, and drawn into an ARGB bitmap saved as a PNG. The
 * chain ends when a screen starts nothing.
 */
package com.britetec.apps.chandidivaar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn test -Dtest=Start): launches the manifest's launcher activity as a user
 * would, follows each screen that opens, and saves a PNG of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        for (int screen = 1; intent != null; screen++) {
            // Class.forName resolves the started component; asSubclass throws if that class is not
            // an Activity.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            File png = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
            View decor = activity.getWindow().getDecorView();
            // createBitmap throws on a zero width or height, so the decor view must already be
            // laid out by setup.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen " + screen + ": " + activity.getClass().getName() + " -> " + png);
            // 1.5 s covers the splash hand-off, which LaunchTest places after 1400 ms and by 1500
            // ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // This is null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
