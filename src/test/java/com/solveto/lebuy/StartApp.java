/*
 * Runs the app's startup under Robolectric the way a person would: it opens each started activity
 * in turn until MainActivity, lets that settle, optionally taps one tab, and reports what is
 * visible. open builds and sets up an activity from an intent, and nextStarted advances the looper
 * until the current screen starts another. settle watches the on-screen texts from shownTexts
 * until they stop changing and no loading dialog shows.
 */
package com.solveto.lebuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveto.lebuy.activity.FirstActivity;
import com.solveto.lebuy.activity.MainActivity;
import com.solveto.lebuy.widget.ProgressDialogWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person opening it, on Robolectric: the launcher activity, then each activity
 * it starts (paging through the first-run guide and tapping its enter button), until the main
 * screen shows and its first load is in. -Dtab=league|shop|enjoy|mine taps that tab first. Prints
 * the texts on screen and writes target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Each screen that is not the main one must start another within nextStarted's limit, or
        // the run fails.
        while (!(screen instanceof MainActivity)) {
            if (screen instanceof FirstActivity) {
                ViewPager guide = (ViewPager) ((ViewGroup) screen.findViewById(R.id.banner_guide_background)).getChildAt(0);
                // Jumps straight to the guide's last page, then taps enter like a person who paged
                // through.
                guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                screen.findViewById(R.id.btn_guide_enter).performClick();
            }
            screen = open(nextStarted(screen));
        }
        settle(screen);
        String tab = System.getProperty("tab", "");
        if (!tab.isEmpty()) {
            // The tab property is appended to the id name, so -Dtab=shop looks up main_bt_tabshop;
            // getIdentifier returns 0 for a name that does not exist.
            screen.findViewById(context.getResources().getIdentifier("main_bt_tab" + tab, "id", context.getPackageName())).performClick();
            settle(screen);
        }

        View decor = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + (tab.isEmpty() ? "" : " (" + tab + ")"));
        for (String text : shownTexts(decor, new ArrayList<String>())) {
            System.out.println(text);
        }
        // The bitmap matches the decor view's laid-out size. Drawing real pixels needs the NATIVE
        // graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The target class comes from the intent's explicit component, so an intent without one
        // cannot be opened.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, then makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the screen's clock run until it starts its next activity (at most 10 s of its time). */
    private static Intent nextStarted(Activity screen) {
        // 100 rounds of 100 ms of looper time make up the 10 s bound. The check comes before
        // idling, so an activity started during setup is found at once.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " started nothing");
    }

    /** Runs the screen until no loading dialog shows and its texts stayed the same for a second (at most 30 s). */
    private static void settle(Activity screen) throws InterruptedException {
        View decor = screen.getWindow().getDecorView();
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 30000;
        // After 30 s the method returns without failing, and the report is taken from the screen
        // as it stands.
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper 50 ms and then sleeps 50 ms of real time so worker
            // threads can post. Stability is timed on the wall clock.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            List<String> now = shownTexts(decor, new ArrayList<String>());
            // A loading dialog that is showing counts as a change, so the one-second quiet period
            // only starts after it closes.
            if (!now.equals(last) || loading()) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1000) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialogWidget && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the views that are on screen, top to bottom as the layout nests them. */
    private static List<String> shownTexts(View v, List<String> out) {
        // A view that is hidden, or whose rectangle is fully clipped off screen, is dropped
        // together with its whole subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shownTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
