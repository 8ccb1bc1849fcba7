/*
 * Holds the result of one bid request: a status where 200 means success, a list of Bid entries,
 * and fields for a message, an error code and the originating request. Each Bid carries lists of
 * tracking URLs, link fields, an ImageInfo and a TextContent. BidParser fills these objects, and
 * getFirstImageUrl reads the first image of the first bid.
 */
package com.zenreren.sdk.aip.bid;

import com.zenreren.sdk.aip.request.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class BidResponse {
    public static final class EmptyHolder
    {

    }


    /**
     * 请求到的广告对应数据
     */
    public static class Bid
    {

        public int adType;
        /**
         * The list fields are final and start empty, so parsers append to them and readers need no
         * null checks.
         */
        public final List<String> clicks = new ArrayList<String>(); //点击监测
        public final List<String> impressions = new ArrayList<String>(); //展示监测
        /**
         * image and text are created together with the bid, so they are non-null unless
         * reassigned, though their own fields may be null.
         */
        public ImageInfo image = new ImageInfo();

        public TextContent text = new TextContent();
        public int landingPageType;

        public String landingPage;

        public String downloadUrl;

        public String bundle;

        public String deeplinkUrl;

        public String landUrl;

        public final List<String> preDeeplink = new ArrayList<>();//唤端，调起前
        public final List<String> deeplinkOk = new ArrayList<>();//唤端，调起成功
        public final List<String> deeplinkNok = new ArrayList<>();//唤端，调起失败
        public final List<String> startDownload = new ArrayList<>();//开始下载
        public final List<String> endDownload = new ArrayList<>();//下载完成
        public final List<String> active = new ArrayList<>();//激活
        public final List<String> startInstall = new ArrayList<>();//开始安装
        public final List<String> endInstall = new ArrayList<>();//安装完成

        /**
         * BidParser stores -1 when no landingPageType is given, so all three checks return false
         * in that case.
         */
        public boolean isLandingPageType1(){
            return this.landingPageType == 1;
        }
        public boolean isLandingPageType2(){
            return this.landingPageType == 2;
        }

        public boolean isLandingPageType3(){
            return this.landingPageType == 3;
        }
    }

    /**
     * 请求到的图片数据
     */
    public static final class ImageInfo {
        public String creativeId;
        public List<ImageData> images = new ArrayList<>();
    }


    public static final class ImageData
    {
        public String url;
        public int width;
        public int height;
    }

    /**
     * 请求到的文字数据
     */
    public static final class TextContent {
        public String title;
        public String text;
    }


    /**
     * Starts at -1, so a response that was never filled counts as failed.
     */
    public int status = -1;
    public String message;

    public int errorCode;

    public AdRequest request; //originRequset

    public final List<Bid> bids = new ArrayList<>();

    public boolean isSuccess() {
        return this.status == 200;
    }


    /**
     * 获取第一个广告的图片url
     */
    public String getFirstImageUrl()
    {
        // Returns the url of the first image of the first bid, or an empty string when the status
        // is not 200, there are no bids, or that bid has no images. Later bids are not checked,
        // and the url itself may be empty when the parser found none.
        if (isSuccess() && this.bids.size() > 0)
        {
            Bid bid = this.bids.get(0);
            if (bid != null && bid.image.images.size() > 0)
            {
                return bid.image.images.get(0).url;
            }
        }

        return "";
    }
}
