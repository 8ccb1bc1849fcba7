/*
 * Drives the chat-clean page end to end on real files, using Robolectric. Each test writes files
 * of chosen size and age into external storage under tencent/MicroMsg, then opens
 * GCJSChatCleanActivity the way a caller would. It waits for the background scan to hide the
 * progress bar before reading texts, rows and intents. setUp empties that folder and registers an
 * installed package, so the apps list has a row to show. The view, text, row, rowText and inner
 * helpers all read the activity field that open() sets, so open() must run before any of them.
 */
package com.box.wifihomelib.view.fragment;

import static com.box.wifihomelib.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.box.wifihomelib.R;
import com.box.wifihomelib.view.activity.GCJSChatCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;

/** The clean-screen callbacks as the chat-clean page creates and uses them. */
@RunWith(RobolectricTestRunner.class)
public class GCJSChatCleanDetailGroupFragmentTest {
    /**
     * One day in milliseconds (86,400,000); multiples of it age a file backwards from today's
     * noon.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /** One storage folder for the run: FileProvider keeps the roots it first computed. */
    private static File storage;
    private File dir;
    private GCJSChatCleanActivity activity;

    @Before
    public void setUp() throws IOException {
        if (storage == null) {
            storage = Files.createTempDirectory("storage").toFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        dir = new File(Environment.getExternalStorageDirectory(), "tencent/MicroMsg");
        // listFiles returns null while the folder does not exist yet, as before the first file of
        // the run, which the loop guard covers. Only entries directly inside are removed.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // The shadow package manager then reports this package as installed. Its name is what the
        // uninstall intent carries later, as package:com.tencent.mm.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.nonLocalizedLabel = "WeChat";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void observersForwardEveryValueToTheirControllers() throws Exception {
        // Expected split: a.jpg counts as media (100 B) and b.txt as other files (300 B), together
        // 400 B. Nothing is selected yet, so the clean button reads 0 B.
        file("a.jpg", 100, 0);
        file("b.txt", 300, 0);
        GCJSChatCleanDetailGroupFragment fragment = open();
        assertEquals("已发现 400 B", text(R.id.tv_total));
        assertEquals("图片和视频 1个 100 B", text(R.id.tv_media));
        assertEquals("其他文件 1个 300 B", text(R.id.tv_others));
        assertEquals("400 B", rowText(R.id.rv_apps, 0, R.id.tv_size));
        assertEquals("清理 0 B", text(R.id.tv_clean));
        assertEquals(View.GONE, view(R.id.tv_empty).getVisibility());

        // Setting the LiveData values directly, with no scan running, shows that each observer
        // alone drives its view: the progress bar appears, the lists hide and the empty text
        // shows.
        fragment.scanning.setValue(true);
        fragment.empty.setValue(true);
        assertEquals(View.VISIBLE, view(R.id.pb_scan).getVisibility());
        assertEquals(View.GONE, view(R.id.sv_lists).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tv_empty).getVisibility());
    }

    @Test
    public void clickListenersHandTheirItemAndIconToMarkCleanAndUninstall() throws Exception {
        File kept = file("a.txt", 100, 0);
        File cleaned = file("b.txt", 300, 0);
        open();
        View check = row(R.id.rv_others, 0).findViewById(R.id.iv_check);
        // Other files are sorted largest first, so row 0 is b.txt (300 B), not a.txt (100 B).
        // Checking it selects 300 B and enables cleaning.
        check.performClick();
        assertTrue(check.isSelected());
        assertTrue(view(R.id.tv_clean).isEnabled());
        assertEquals("清理 300 B", text(R.id.tv_clean));

        view(R.id.tv_clean).performClick();
        // Cleaning finishes off the main thread. The wait ends only when the result text is
        // visible and the rescanned other-files count reads 1 file, the kept a.txt.
        waitFor(() -> view(R.id.tv_result).getVisibility() == View.VISIBLE && text(R.id.tv_others).contains("1个"));
        assertEquals("已清理 300 B", text(R.id.tv_result));
        assertFalse(cleaned.exists());
        assertTrue(kept.exists());

        // The delete button of the first apps row starts the system uninstall for the registered
        // package.
        row(R.id.rv_apps, 0).findViewById(R.id.tv_delete).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.tencent.mm", intent.getDataString());
    }

    @Test
    public void comparatorSortsMediaNewestFirstAndOtherFilesLargestFirst() throws Exception {
        // Ages count back from today's noon: old.jpg is two days old and the rest are from today.
        // Other files are expected in the order 500, 100, 10 bytes. Media groups are expected
        // newest first, so group 0 holds new.png and group 1 holds old.jpg.
        file("old.jpg", 10, 2 * DAY);
        file("new.png", 10, 0);
        file("small.txt", 10, 0);
        file("big.log", 500, 0);
        file("mid.dat", 100, 0);
        open();
        assertEquals("big.log", rowText(R.id.rv_others, 0, R.id.tv_name));
        assertEquals("mid.dat", rowText(R.id.rv_others, 1, R.id.tv_name));
        assertEquals("small.txt", rowText(R.id.rv_others, 2, R.id.tv_name));
        assertEquals("new.png", ((TextView) inner(0, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("old.jpg", ((TextView) inner(1, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void fileOpenCallbackViewsTheFileThroughTheAppsFileProvider() throws Exception {
        file("note.txt", 20, 0);
        open();
        // A click on the row itself, not its check box, opens the file. The file goes out as a
        // content URI of the app's FileProvider with a read grant, so the viewing app can read it.
        row(R.id.rv_others, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content", intent.getData().getScheme());
        assertEquals("com.box.wifihomelib.fileprovider", intent.getData().getAuthority());
        assertTrue(intent.getData().getPath().endsWith("tencent/MicroMsg/note.txt"));
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void indexedCallbackAdapterAddsTheInnerIndexAndItem() throws Exception {
        // today.jpg forms group 0. first.jpg and second.jpg are both three days old and share
        // group 1, but second.jpg is one second older, so it sits at inner position 1.
        file("today.jpg", 10, 0);
        file("first.jpg", 10, 3 * DAY);
        file("second.jpg", 10, 3 * DAY + 1000);
        open();
        inner(1, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getData().getPath().endsWith("/second.jpg"));
    }

    private File file(String name, int size, long age) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // Anchoring at today's 12:00 local time keeps age-0 files on today's date at any hour the
        // test runs, and puts files that are whole days older on distinct calendar days.
        file.setLastModified(LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() - age);
        return file;
    }

    private GCJSChatCleanDetailGroupFragment open() throws Exception {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // start() only records an intent on the caller's shadow; the page is built from that
        // intent because Robolectric launches nothing by itself.
        GCJSChatCleanActivity.start(caller, 1, true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(GCJSChatCleanActivity.class, intent).setup().visible().get();
        assertEquals("微信专清", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The scan fills the lists in the background; the progress bar hiding marks that they are
        // ready to read.
        waitFor(() -> view(R.id.pb_scan).getVisibility() == View.GONE);
        // The fragment shown in fl_container is the one under test; its LiveData fields are used
        // directly by the observer test.
        return (GCJSChatCleanDetailGroupFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private View row(int list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out; the activity
        // was made visible, so the first rows of each list exist.
        return ((RecyclerView) view(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Each media row is a group holding its own nested RecyclerView rv_group: group picks the
     * outer row and position picks the file within it.
     */
    private View inner(int group, int position) {
        RecyclerView files = row(R.id.rv_media, group).findViewById(R.id.rv_group);
        return files.findViewHolderForAdapterPosition(position).itemView;
    }
}
