/*
 * Runs the app once under Robolectric against a local QuizServer. It sets HttpUrlPath.urlPath to
 * the server's base URL, sets up media playback and Picasso's provider, and launches the activity
 * named by the package's launch intent. After the main looper goes idle, it prints every visible
 * non-empty text on the window and saves a PNG of the decor view to target/home.png. The finally
 * block stops the server even when the launch or drawing fails.
 */
package com.syrelio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.syrelio.server.QuizServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric is the Android host here. Starts the quiz-server stand-in on 127.0.0.1,
 * points HttpUrlPath.urlPath at it, launches the manifest's launcher activity, prints the texts on
 * its screen and writes its picture to target/home.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        QuizServer server = QuizServer.start(0);
        try {
            // This must be set before the activity is built, or the app's requests would not reach
            // this server.
            HttpUrlPath.urlPath = server.baseUrl();
            // The host's part: sounds play and Picasso's provider is created.
            ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
            Robolectric.setupContentProvider(PicassoProvider.class);

            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // setup() takes the activity through create, start and resume. The class comes from
            // the launch intent, so this follows whatever activity the manifest declares as
            // launcher.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Runs the work that is already posted to the main looper, so the printed texts and
            // the picture show the screen after it has settled.
            shadowOf(getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
            printTexts(screen);
            // The bitmap takes the size of the laid-out window. The target directory must exist,
            // or FileOutputStream throws.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/home.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order. An invisible or gone view is skipped together
     * with all its children. Buttons are TextViews too, so their labels are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
