/*
 * Builds a bid request body from an AdRequest and the application context, then reads it back as
 * JSON. The app block takes its id from the request key and its bundle from the package name, and
 * the device block has os 4 and an osv starting with "android ". The single imp carries the slot
 * id and a slot type mapped from the position; toSlotType is also probed directly.
 */
package com.zenreren.sdk.aip.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenreren.sdk.aip.request.AdRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BidRequestBuilderTest {

    /** App, device and one imp with the slot type mapped from the request position. */
    @Test
    public void buildsAppDeviceAndImp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdRequest request = new AdRequest("app-1", "slot-9");
        request.setPosition(4);
        JSONObject body = BidRequestBuilder.buildRequest(context, request);

        assertEquals("app-1", body.getJSONObject("app").getString("id"));
        assertEquals(context.getPackageName(), body.getJSONObject("app").getString("bundle"));
        JSONObject device = body.getJSONObject("device");
        assertEquals(4, device.getInt("os"));
        assertTrue(device.getString("osv").startsWith("android "));
        // did and imei carry the same value, whatever device id Robolectric provides.
        assertEquals(device.getString("did"), device.getString("imei"));
        JSONObject imp = body.getJSONArray("imp").getJSONObject(0);
        assertEquals("slot-9", imp.getString("id"));
        // Position 4 maps to slot type 5 and position 7 maps to 4. Position 6 has no mapping and
        // gives -1, as does a null request.
        assertEquals(5, imp.getInt("slottype"));
        // bidfloor is sent as an empty string rather than left out.
        assertEquals("", imp.getJSONObject("bidInfo").getString("bidfloor"));

        request.setPosition(7);
        assertEquals(4, BidRequestBuilder.toSlotType(request));
        request.setPosition(6);
        assertEquals(-1, BidRequestBuilder.toSlotType(request));
        assertEquals(-1, BidRequestBuilder.toSlotType(null));
    }
}
