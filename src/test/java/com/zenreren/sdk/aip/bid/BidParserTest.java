/*
 * Feeds hand-written JSON answers to BidParser.parseResponse and checks the BidResponse it
 * returns. The checks cover which bid fields are read, which defaults fill absent ones, and what a
 * non-200 status or unparsable text leaves behind.
 */
package com.zenreren.sdk.aip.bid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BidParserTest {

    /** A 200 answer gives its bids with their lists, image, text and defaults; the first image URL. */
    @Test
    public void parsesBidsOfASuccessfulAnswer() {
        // The clks array mixes a string and a number, and both are kept, so the list prints as
        // [c1, 7]. The image entry has no height, which gives the -1 default.
        BidResponse response = BidParser.parseResponse("{\"status\":200,\"bid\":[{\"adtype\":3,\"imps\":[\"i1\"],"
                + "\"clks\":[\"c1\",7],\"landingPageType\":2,\"image\":{\"creativeid\":\"cr\",\"imageDatas\":"
                + "[{\"url\":\"http://a/1.png\",\"w\":640}]},\"text\":{\"title\":\"T\"}}]}");

        assertTrue(response.isSuccess());
        BidResponse.Bid bid = response.bids.get(0);
        assertEquals(3, bid.adType);
        assertEquals("[i1]", bid.impressions.toString());
        assertEquals("[c1, 7]", bid.clicks.toString());
        assertTrue(bid.isLandingPageType2());
        // Absent fields do not share one default: a missing landingPage becomes an empty string,
        // while a missing text.text stays null.
        assertEquals("", bid.landingPage);
        assertEquals(-1, bid.image.images.get(0).height);
        assertEquals("T", bid.text.title);
        assertNull(bid.text.text);
        assertEquals("http://a/1.png", response.getFirstImageUrl());
    }

    /** A bad bid drops itself and the rest; other statuses and unreadable text give no bids and no image. */
    @Test
    public void partialAndFailedAnswers() {
        // The second bid has imps as a string instead of an array. Parsing stops there, so the
        // valid third bid is lost too and only the first bid survives.
        BidResponse partial = BidParser.parseResponse(
                "{\"status\":200,\"bid\":[{\"adtype\":1},{\"imps\":\"x\"},{\"adtype\":2}]}");
        assertEquals(1, partial.bids.size());
        assertEquals(-1, partial.bids.get(0).landingPageType);
        // With no image in any bid, the first image URL is the empty string rather than null.
        assertEquals("", partial.getFirstImageUrl());

        // Status 204 with a well-formed bid still yields an empty bid list, so bids are kept only
        // for a success status.
        BidResponse refused = BidParser.parseResponse("{\"status\":204,\"bid\":[{\"adtype\":1}]}");
        assertFalse(refused.isSuccess());
        assertTrue(refused.bids.isEmpty());

        assertEquals(-1, BidParser.parseResponse("not json").status);
    }
}
