/*
 * Robolectric tests of the main screen's tab bar and its update check. Before each test the user,
 * token and version preferences are cleared, so each run starts logged out with no download
 * recorded; after each test, pending requests are given time to land. assertMarked checks the
 * pager page, every tab icon's drawable and every label's colour against five parallel arrays. The
 * version tests depend on the backend's reply, and the second also depends on the backend's
 * request log.
 */
package com.solveto.lebuy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.solveto.lebuy.R;
import com.solveto.lebuy.TestSupport;
import com.solveto.lebuy.widget.SViewPager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void letRequestsLand() {
        // Gives replies started by this test's screen time to arrive before the next test begins.
        TestSupport.letRequestsLand();
    }

    /**
     * The five arrays share one index per tab: 0 home, 1 league, 2 shop, 3 enjoy, 4 mine.
     */
    private static final int[] BUTTONS = {R.id.main_bt_tabhome, R.id.main_bt_tableague, R.id.main_bt_tabshop, R.id.main_bt_tabenjoy, R.id.main_bt_tabmine};
    private static final int[] ICONS = {R.id.main_iv_tabhome, R.id.main_iv_tableague, R.id.main_iv_tabshop, R.id.main_iv_tabenjoy, R.id.main_iv_tabmine};
    private static final int[] LABELS = {R.id.main_tv_tabhome, R.id.main_tv_tableague, R.id.main_tv_tabshop, R.id.main_tv_tabenjoy, R.id.main_tv_tabmine};
    private static final int[] CHECKED = {R.drawable.ico_tab_home_checked, R.drawable.ico_tab_league_checked,
            R.drawable.ico_tab_shop_checked, R.drawable.ico_tab_enjoy_checked, R.drawable.ico_tab_mine_checked};
    private static final int[] PLAIN = {R.drawable.ico_tab_home, R.drawable.ico_tab_league,
            R.drawable.ico_tab_shop, R.drawable.ico_tab_enjoy, R.drawable.ico_tab_mine};

    @Before
    public void loggedOut() {
        SPUtils.getInstance("user").clear();
        SPUtils.getInstance("tokenId").clear();
        // Clearing "version" makes getLong("download_id") fall back to -1 later, which
        // sameServerVersionOffersNothing relies on.
        SPUtils.getInstance("version").clear();
    }

    @Test
    public void eachTabButtonShowsItsPageAndMarksOnlyItsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertMarked(main, 0);
        // Visits every tab once in a mixed order, so each switch leaves a different previous tab
        // to unmark.
        for (int tab : new int[]{4, 1, 3, 2, 0}) {
            TestSupport.tap(main.findViewById(BUTTONS[tab]));
            assertMarked(main, tab);
        }
        TestSupport.tap(main.findViewById(R.id.main_bt_tabmine));
        // With preferences cleared no one is logged in, so the mine page shows the login prompt as
        // the name.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.mine_tv_name)).getText().toString());
        assertTrue(main.findViewById(R.id.mine_tv_name).isShown());
    }

    @Test
    public void mainToWrittenByAnotherScreenPicksTheTabOnReturnOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is stopped before the value is written, so the value is read on the way
        // back through restart and resume.
        controller.pause().stop();
        SPUtils.getInstance("home").put("mainto", 4);
        controller.restart().start().resume();
        // The stored 4 selects page index 3, the enjoy tab.
        assertMarked(controller.get(), 3);
        // Reading the value resets it to 0.
        assertEquals(0, SPUtils.getInstance("home").getInt("mainto", 0));

        TestSupport.tap(controller.get().findViewById(R.id.main_bt_tabhome));
        // After tapping home, a second resume stays on home, which shows the stored value acted
        // only once.
        controller.pause().resume();
        assertMarked(controller.get(), 0);
    }

    @Test
    public void newerServerVersionOffersTheDownloadWhichInstallsThroughTheFileProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the installed version below the server's makes the server version newer, which
        // triggers the offer.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "0.9.5";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> updateDialog() != null);
        assertEquals("发现新版本 1.0.0\n首个版本\n是否立即下载？", updateDialog().getContentView().getText().toString());

        // Accepting enqueues a download and stores its id under "version"/"download_id".
        updateDialog().getActionButton(DialogAction.POSITIVE).performClick();
        long id = SPUtils.getInstance("version").getLong("download_id");
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        assertEquals("https://upload.qiniu.example/apk/lebuy-1.0.0.apk", shadowOf(request).getUri().toString());

        // Marking the request successful and broadcasting completion with its id drives the app's
        // completion handling; idling delivers the broadcast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK reaches the installer as a content URI from the app's FileProvider with read
        // permission granted, not as a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.solveto.lebuy.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/lebuy_1.0.0.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The main screen finishes once the installer has been started.
        assertTrue(main.isFinishing());
    }

    @Test
    public void sameServerVersionOffersNothing() throws Exception {
        // Resolved against the test's working directory.
        File log = new File("stubs/backend/run/server.log");
        // Counting answered version requests before the screen starts lets the test tell when this
        // screen's own request has been served.
        final int asked = versionRequests(log);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> versionRequests(log) > asked);
        // The reply is served before the app handles it, so the looper runs 500 ms, 300 ms of real
        // time pass, and the looper is drained again before checking.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(updateDialog());
        // -1 means no download was enqueued.
        assertEquals(-1, SPUtils.getInstance("version").getLong("download_id"));
        assertTrue(!main.isFinishing());
    }

    /** The update offer, if one was shown. */
    private static MaterialDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matches on the content's opening words, because other dialogs are MaterialDialogs
            // too.
            if (dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getContentView() != null
                    && ((MaterialDialog) dialog).getContentView().getText().toString().startsWith("发现新版本")) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    private static int versionRequests(File log) throws Exception {
        int n = 0;
        for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            // Each matching line is one version request answered with 200.
            if (line.contains("/pubapi/VersionRedis/select -> 200")) n++;
        }
        return n;
    }

    private static void assertMarked(Activity main, int chosen) {
        assertEquals(chosen, ((SViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        for (int i = 0; i < 5; i++) {
            ImageView icon = main.findViewById(ICONS[i]);
            // Compares the drawable's source resource id, so the icon must have been set from a
            // resource.
            assertEquals(i == chosen ? CHECKED[i] : PLAIN[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // getColor gives the colour value that the label's current text colour must equal.
            int colour = main.getResources().getColor(i == chosen ? R.color.txt_red : R.color.txt_grey5);
            assertEquals(colour, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
        }
    }
}
