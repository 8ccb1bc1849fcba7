/*
 * Checks AdRequest's validity rule, how stable its request key stays, and the three probability
 * gates driven by rates.
 */
package com.zenreren.sdk.aip.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    /** Validity needs key and slot; the request key follows the first slot; each gate is rolled once. */
    @Test
    public void validityKeyAndGatesRolledOnce() {
        assertTrue(AdRequest.EMPTY.isInvalid());
        assertTrue(new AdRequest("key", "").isInvalid());
        AdRequest request = new AdRequest("key", "123");
        assertFalse(request.isInvalid());
        // The request key is fixed from the slot id at creation. Changing the slot later keeps the
        // old prefix, and two requests for the same slot still get different keys.
        assertTrue(request.getRequestKey().startsWith("123_"));
        request.setSlotId("456");
        assertTrue(request.getRequestKey().startsWith("123_"));
        assertNotEquals(request.getRequestKey(), new AdRequest("key", "123").getRequestKey());

        request.setFirstRate(1.0f);
        assertTrue(request.rollFirstGate());
        request.setFirstRate(0f);
        // A rate of 0 still passes, because the first gate already came out true at rate 1 and is
        // not rolled again.
        assertTrue(request.rollFirstGate());

        // The second gate fails at its starting rate, and raising the rate to 1 afterwards leaves
        // that stored result unchanged.
        assertFalse(request.rollSecondGate());
        request.setSecondRate(1.0f);
        assertFalse(request.rollSecondGate());

        request.setThirdRate(2.0f);
        // A rate above 1 passes the specific gate.
        assertTrue(request.rollSpecificGate());
    }
}
