package com.solveto.lebuy.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.solveto.lebuy.R;
import com.solveto.lebuy.utils.PsdKeyboardDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taps as a person does them, one after another with time in between. The bound click listeners
 * ignore a tap that follows another before the main looper has run (their static "enabled" flag
 * is set back by a posted runnable, which a looper reset between tests can drop), so each tap
 * first lets the looper run and clears that flag.
 */
public final class Tap {

    private Tap() {
    }

    public static void on(View view) {
        ShadowLooper.idleMainLooper();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the replies still on their way in (screens load on worker threads and post back to the
     * main looper) arrive within the test, so none reaches a later test's looper.
     */
    public static void settle() {
        try {
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Types a pay password on the pay-password keypad (digits 1-9 in the grid, 0 below it). */
    public static void payPassword(String digits) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no pay-password keypad shown", dialog instanceof PsdKeyboardDialog && dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.rv_keyboard);
        for (char c : digits.toCharArray()) {
            if (c == '0') {
                on(dialog.findViewById(R.id.tv_zero));
            } else {
                grid.performItemClick(null, c - '1', c - '1');
            }
        }
    }

    /** Starts the given activity from the ones the screen started (skipping any others), as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (expected.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(expected, next).setup().get();
            }
        }
        assertNotNull("no " + expected.getSimpleName() + " started", next);
        return null;
    }
}
