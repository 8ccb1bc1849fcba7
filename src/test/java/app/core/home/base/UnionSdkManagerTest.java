/*
 * Tests UnionSdkManager against the real XzAdSdkManager core. The first test shows that initSdk
 * takes effect only with a stored user id. The second shows initUnionSdk saving a platform list
 * and starting from it, then falling back to the saved list or an empty default when passed null.
 * Results are read from fields of the core and from posts on the CAN_LOAD_BDNEWS channel of
 * ChannelBus.
 */
package app.core.home.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.box.wifihomelib.entity.BaseConfigEntity.PlatformInfoEntity;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.impl.XzSdkCoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.home.ad.config.SdkConfigKeys;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import lib.box.wifi.data.config.AppPrefs;
import lib.box.wifi.util.SpHelper;
import lib.box.wifi.util.bus.ChannelBus;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkManagerTest {

    /**
     * Builds a platform entry from a type and app id; the app name is fixed because these tests do
     * not check it.
     */
    private static PlatformInfoEntity platform(String type, String appId) {
        PlatformInfoEntity info = new PlatformInfoEntity();
        info.setPlatformType(type);
        info.setAppId(appId);
        info.setAppName("app");
        return info;
    }

    /** The ad SDK starts only once a user id is stored. */
    @Test
    public void initSdkNeedsAUserId() {
        XzSdkCoreImpl core = XzAdSdkManager.get();
        AppPrefs.setUserId("");
        // Seeded so that the next assertion can tell initSdk left the core untouched while the
        // user id was empty.
        core.mUserId = "before";
        UnionSdkManager.getInstance().initSdk();
        assertEquals("before", core.mUserId);

        AppPrefs.setUserId("u-11");
        UnionSdkManager.getInstance().initSdk();
        assertEquals("u-11", core.mUserId);
        assertEquals("greenclean", core.mAppCode);
        // true when one of the SDK's identity checks finds a value missing
        assertFalse(UnionSdkManager.getInstance().isSdkAvailable());
        core.mUserId = "";
        // With mUserId emptied, the same call now returns true, so the result follows the core's
        // fields at call time.
        assertTrue(UnionSdkManager.getInstance().isSdkAvailable());
    }

    /** A list is saved and started (ids per type, Baidu id kept, a typeless entry skipped); null replays the saved one or the default. */
    @Test
    public void initUnionSdkStartsSavesAndReplays() {
        XzSdkCoreImpl core = XzAdSdkManager.get();
        Observable<Object> bus = ChannelBus.get().observe("CAN_LOAD_BDNEWS");
        // Subscribes before the calls and takes the count as a baseline, so each assertion below
        // counts only posts made by this test.
        TestObserver<Object> posts = bus.test();
        int before = posts.values().size();
        List<PlatformInfoEntity> list = new ArrayList<>();
        list.add(platform("tencent", "g-11"));
        list.add(platform("baidu", "b-11"));
        list.add(platform("kuaishou", "k-11"));
        list.add(platform("stt", "s-11"));
        list.add(platform(null, "n-11"));
        core.mUnionInitAppIdMap.clear();
        UnionSdkManager.getInstance().initUnionSdk(list);
        assertEquals("g-11", core.mUnionInitAppIdMap.get("tencent"));
        assertEquals("k-11", core.mUnionInitAppIdMap.get("kuaishou"));
        assertEquals("b-11", SpHelper.getString(SdkConfigKeys.BAIDU_APP_ID, ""));
        // Five entries give three map entries: the typeless one is skipped and one of the four
        // typed entries does not land in the map.
        assertEquals(3, core.mUnionInitAppIdMap.size());
        assertEquals(before + 1, posts.values().size());

        // already started: nothing
        UnionSdkManager.getInstance().initUnionSdk(null);
        // initUnionSdkResult is still true from the first call, so a null list starts nothing and
        // posts nothing.
        assertEquals(before + 1, posts.values().size());

        // not started: the saved list again
        core.initUnionSdkResult = false;
        core.mUnionInitAppIdMap.clear();
        UnionSdkManager.getInstance().initUnionSdk(null);
        // The saved list's first id comes back, which shows the null call read the JSON stored by
        // the first call.
        assertEquals("g-11", core.mUnionInitAppIdMap.get("tencent"));
        assertEquals(before + 2, posts.values().size());

        // nothing saved: the empty default list, still posted
        core.initUnionSdkResult = false;
        core.mUnionInitAppIdMap.clear();
        // An empty saved string counts as no list, which sends initUnionSdk to its empty default.
        SpHelper.putString("init_union_sdk_json", "");
        UnionSdkManager.getInstance().initUnionSdk(null);
        assertTrue(core.mUnionInitAppIdMap.isEmpty());
        // Even with no platforms, the core counts as started and the channel still gets a post.
        assertTrue(core.hasInitUnionSdk());
        assertEquals(before + 3, posts.values().size());
        // Removing the observer keeps the channel from feeding this TestObserver during later
        // tests.
        ChannelBus.get().remove("CAN_LOAD_BDNEWS", bus);
    }
}
