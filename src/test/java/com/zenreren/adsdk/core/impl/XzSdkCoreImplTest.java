/*
 * Tests identity and union-network setup on the XzSdkCoreImpl from XzAdSdkManager.get(). Because
 * every test gets that same core, save() copies the four identity fields and the app-id map before
 * each test, and restore() writes them back afterwards. The first test nulls the fields so that
 * the getters fall back to stored values. The second test checks which network ids two successive
 * initUnionSdk calls leave in the map.
 */
package com.zenreren.adsdk.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.core.appinfo.XzSdkInfo;
import com.zenreren.adsdk.core.appinfo.XzUnionSdkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class XzSdkCoreImplTest {

    private final XzSdkCoreImpl core = XzAdSdkManager.get();
    private final Application app = RuntimeEnvironment.getApplication();
    private String[] saved;
    private Map<String, String> savedIds;

    @Before
    public void save() {
        saved = new String[]{core.mAppCode, core.mChannel, core.mUserId, core.mHostUrl};
        // Only the map reference is kept, and restore puts that same object back.
        savedIds = core.mUnionInitAppIdMap;
    }

    @After
    public void restore() {
        core.mAppCode = saved[0];
        core.mChannel = saved[1];
        core.mUserId = saved[2];
        core.mHostUrl = saved[3];
        core.mUnionInitAppIdMap = savedIds;
    }

    /** Identity kept in fields and preferences, read back from preferences only when a field is null. */
    @Test
    public void initKeepsIdentityWithStoredFallbackAndDestroyEmptiesIt() {
        core.initSdk(app, new XzSdkInfo.Builder().setAppCode("greenclean").setChannel("ch1").setUserId("u1")
                .setCommonInfo(Collections.singletonMap("k", "v")).build());
        assertFalse(core.checkAppCode() || core.checkChannel() || core.checkUserId());
        assertEquals("v", core.getReqCommonInfo().get("k"));
        core.setHostUrl("http://host/");

        // Nulling the fields forces each getter to read what initSdk and setHostUrl stored.
        core.mAppCode = null;
        core.mChannel = null;
        core.mUserId = null;
        core.mHostUrl = null;
        assertEquals("greenclean", core.getAppCode());
        assertEquals("ch1", core.getChannel());
        assertEquals("u1", core.getUserId());
        assertEquals("http://host/", core.getHostUrl());

        // After destroy, the app code reads as an empty string and all three checks report true,
        // while getApplication still returns app.
        core.destroy();
        assertEquals("", core.getAppCode());
        assertTrue(core.checkAppCode() && core.checkChannel() && core.checkUserId());
        assertEquals(app, core.getApplication());
    }

    /** The networks with ids are started; the first id per network is kept, Kuaishou's overwritten. */
    @Test
    public void unionInitRecordsTheIdsOfStartedNetworks() {
        // Cleared so the map holds only the ids from the two calls below.
        core.mUnionInitAppIdMap = null;
        core.initUnionSdk(app, new XzUnionSdkInfo.Builder().setGDTSdkAppId("g1").setKSSdkAppId("k1")
                .setBDSdkAppId("b1").setTTSdkAppId("t1").build());
        assertTrue(core.hasInitUnionSdk());
        // Trace: tencent stays g1 from the first call, kuaishou becomes k2, and baidu b1 and
        // pangle t1 remain because this call gives no ids for them, which leaves four entries.
        core.initUnionSdk(app, new XzUnionSdkInfo.Builder().setGDTSdkAppId("g2").setKSSdkAppId("k2").build());

        Map<String, String> ids = core.getInitUnionAppId();
        assertEquals("g1", ids.get("tencent"));
        assertEquals("k2", ids.get("kuaishou"));
        assertEquals("b1", ids.get("baidu"));
        assertEquals("t1", ids.get("pangle"));
        assertEquals(4, ids.size());
    }
}
