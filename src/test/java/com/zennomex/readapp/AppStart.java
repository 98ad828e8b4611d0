/*
 * Launches the app's launcher activity under Robolectric with both base URLs pointed at a local
 * BookServer, then polls until the screen has settled. A screen counts as settled when every
 * visible RecyclerView has rows. The recursive collect helper does two jobs: it finds the lists
 * for that wait and the TextViews for printing. onScreen filters both, so hidden or clipped views
 * are ignored. After the wait, the decor view is drawn into a bitmap and saved. The latest
 * dialog's texts are printed too if one is still up.
 */
package com.zennomex.readapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.readapp.http.Urls;
import com.zennomex.readapp.server.BookServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user would, against the stand-in book server:
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Prints the texts on screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BookServer server = new BookServer();
        server.start();
        // Both URLs are static fields read when requests are built, so they must be set before the
        // activity exists, or the first requests go elsewhere.
        Urls.API_NOVEL_URL = server.url();
        Urls.API_AD_OFF_URL = server.url();

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The entry activity comes from the manifest's launch intent; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        View screen = activity.getWindow().getDecorView();

        List<RecyclerView> lists = new ArrayList<>();
        // Keeps polling while no visible list exists or any visible list is still empty, for at
        // most 300 rounds of about 100 ms, roughly 30 s. The real sleep lets network threads
        // deliver replies, and idleFor advances the looper clock so delayed posts run. When the
        // rounds run out, the test carries on anyway.
        for (int i = 0; i < 300 && (lists.isEmpty() || lists.stream().anyMatch(l -> l.getChildCount() == 0)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            lists.clear();
            collect(screen, RecyclerView.class, lists);
            // Drops lists that are hidden or clipped out, so an empty list on an unseen tab cannot
            // hold the loop open.
            lists.removeIf(l -> !onScreen(l));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // NATIVE graphics mode makes draw produce real pixels; the qualifiers give 360 by 640 dp
        // at xhdpi, about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + type.getSimpleName() + " (target/app-start.png):");
        printTexts(screen);
        // getLatestDialog is null when no dialog was ever shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("A dialog is showing over it (the user policy on first start):");
            printTexts(dialog.getWindow().getDecorView());
        }
        server.stop();
    }

    /**
     * Depth-first, parents before children; a matching ViewGroup is added and its children are
     * still searched.
     */
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static boolean onScreen(View view) {
        // isShown also needs every ancestor visible; getGlobalVisibleRect is false when the view
        // is wholly clipped.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void printTexts(View root) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView text : texts) {
            if (onScreen(text) && text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            }
        }
    }
}
