/*
 * Turns a bid server's JSON reply into a BidResponse. parseResponse reads the status and, only
 * when it is 200, turns each entry of the "bid" array into a Bid through parseBid. parseBid fills
 * the tracking URL lists and the link fields, then the image and text parts. A JSONException is
 * printed and swallowed, and the response built so far is returned.
 */
package com.zenreren.sdk.aip.bid;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidParser {
    public static final BidResponse parseResponse(String content){
        BidResponse response = new BidResponse();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing status leaves -1, which isSuccess treats as a failure.
            response.status = jsonObject.optInt("status", -1);

            // Bids are read only after a 200 status, so an error reply yields an empty bids list.
            if (response.isSuccess() && jsonObject.has("bid")){
                JSONArray bidArray = jsonObject.getJSONArray("bid");
                int len = bidArray.length();
                if (len > 0) {
                    for (int i=0;i<len;i++) {
                        // An exception from any entry ends the loop, and the bids already added
                        // stay in the response.
                        BidResponse.Bid bid = parseBid((JSONObject) bidArray.get(i));
                        response.bids.add(bid);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }


    /**
     * Appends each element of the array under key to dest as a string; a missing or null key
     * leaves dest untouched, and a value that is not an array throws JSONException.
     */
    public static void parseStringList(JSONObject bidObj, String key, List<String> dest) throws JSONException {
        if (bidObj.has(key) && !bidObj.isNull(key)) {
            JSONArray array = bidObj.getJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                dest.add(array.getString(i));
            }
        }
    }

    public static BidResponse.Bid parseBid(JSONObject bidObj) throws JSONException {
        BidResponse.Bid bid = new BidResponse.Bid();
        // optInt gives 0 when "adtype" is absent.
        bid.adType = bidObj.optInt("adtype");

        // A present but null "imps" value throws JSONException here, which ends the parse of this
        // bid.
        if (bidObj.has("imps")){
            JSONArray impArray = bidObj.getJSONArray("imps");
            for (int i=0;i<impArray.length();i++) {
                bid.impressions.add(impArray.getString(i));
            }
        }

        parseStringList(bidObj, "clks", bid.clicks);

        parseStringList(bidObj, "preDeeplink", bid.preDeeplink);
        parseStringList(bidObj, "deeplinkOk", bid.deeplinkOk);
        parseStringList(bidObj, "deeplinkNok", bid.deeplinkNok);
        parseStringList(bidObj, "startDownload", bid.startDownload);
        parseStringList(bidObj, "endDownload", bid.endDownload);
        parseStringList(bidObj, "active", bid.active);
        parseStringList(bidObj, "startInstall", bid.startInstall);
        parseStringList(bidObj, "endInstall", bid.endInstall);

        // -1 marks a missing landing page type, so none of Bid's isLandingPageType checks match;
        // the string fields fall back to empty strings, never null.
        bid.landingPageType = bidObj.optInt("landingPageType", -1);
        bid.landingPage = bidObj.optString("landingPage", "");

        bid.downloadUrl = bidObj.optString("downloadUrl", "");
        bid.bundle = bidObj.optString("bundle", "");
        bid.deeplinkUrl = bidObj.optString("deeplinkUrl", "");
        bid.landUrl = bidObj.optString("landurl", "");//landurl
        extractImage(bid, bidObj);
        extractText(bid, bidObj);

        return bid;
    }

    /**
     * Reads the creative id and each imageDatas entry into bid.image; a missing width or height
     * becomes -1.
     */
    private static void extractImage(BidResponse.Bid bid, JSONObject bidObj) throws JSONException {
        if (bidObj.has("image")) {
            JSONObject imageObj = bidObj.getJSONObject("image");
            bid.image.creativeId = imageObj.optString("creativeid", "");

            if (imageObj != null && imageObj.has("imageDatas")) {
                JSONArray imageDatas = imageObj.getJSONArray("imageDatas");
                for (int i = 0; i < imageDatas.length(); i++) {
                    BidResponse.ImageData imageData = new BidResponse.ImageData();
                    JSONObject imgObj = imageDatas.getJSONObject(i);
                    imageData.url = imgObj.optString("url", "");//imgurl
                    imageData.width = imgObj.optInt("w", -1);
                    imageData.height = imgObj.optInt("h", -1);
                    bid.image.images.add(imageData);
                }
            }
        }
    }

    /**
     * Sets title and text only when their keys exist, so absent keys leave those TextContent
     * fields null rather than empty.
     */
    private static void extractText(BidResponse.Bid bid, JSONObject bidObj) throws JSONException {
        if (bidObj.has("text")) {
            JSONObject textObj = bidObj.getJSONObject("text");
            if (textObj.has("title")) {
                bid.text.title = textObj.optString("title", "");
            }
            if (textObj.has("text")) {
                bid.text.text = textObj.optString("text", "");
            }

        }
    }
}
