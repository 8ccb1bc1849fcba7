package com.zenreren.adsdk.utils;

/**
 * 广告配置类
 */
public class XzDataConfig {
    /**
     * 日志tag
     */
    public static final String TAG = "XzAdSdk";

    // 以下表示返回的广告类型
    /**
     * kuaishou 广告源
     */
    public static final String XZ_AD_TYPE_KUAISHOU = "kuaishou";
    /**
     * baidu 广告源
     */
    public static final String XZ_AD_TYPE_BAIDU = "baidu";
    /**
     * tencent 广告源
     */
    public static final String XZ_AD_TYPE_GDT = "tencent";
    /**
     * toutiao 广告源
     */
    public static final String XZ_AD_TYPE_TOUTIAO = "pangle";
    /**
     * stt 广告源
     */
    public static final String XZ_AD_TYPE_STT = "stt";


    // 以下表示请求的广告类型
    /**
     * 请求开屏广告
     */
    public static final String XZ_AD_SOURCE_TYPE_SPLASH = "SPLASH";
    /**
     * 请求Banner广告
     */
    public static final String XZ_AD_SOURCE_TYPE_BANNER = "BANNER";
    /**
     * 请求 插全屏
     */
    public static final String XZ_AD_SOURCE_TYPE_INTERSTITIAL = "INTERSTITIAL";
    /**
     * 请求信息流广告
     */
    public static final String XZ_AD_SOURCE_TYPE_FEED_NATIVE = "FEED_NATIVE";
    /**
     * 请求视频流广告
     */
    public static final String XZ_AD_SOURCE_TYPE_FEED_DRAW = "FEED_DRAW";
    /**
     * 请求激励广告
     */
    public static final String XZ_AD_SOURCE_TYPE_REWARDED_VIDEO = "REWARDED_VIDEO";
    /**
     * 请求全屏视频广告
     */
    public static final String XZ_AD_SOURCE_TYPE_FULL_SCREEN_VIDEO = "FULL_SCREEN_VIDEO";


    /**
     * 由百度提供的自渲染内容资讯流
     */
    public static final String XZ_AD_SOURCE_TYPE_NATIVE_CPU = "BD_NATIVE_CPU";
    /**
     * 由Kuaishou提供的自渲染内容资讯流
     */
    public static final String XZ_AD_SOURCE_TYPE_CONTENT_PAGE = "KS_CONTENT_PAGE";


    /**
     * 埋点：广告sdk初始化失败
     */
    public static final String XZ_AD_REPORT_ACTION_SDK_INIT_ERROR = "union_sdk_init_error";
    /**
     * 埋点：广告请求开始
     */
    public static final String XZ_AD_REPORT_ACTION_REQUEST_START = "ad_request_start";
    /**
     * 埋点：广告请求成功
     */
    public static final String XZ_AD_REPORT_ACTION_REQUEST_SUCCESS = "ad_request_success";
    /**
     * 埋点：广告请求失败
     */
    public static final String XZ_AD_REPORT_ACTION_REQUEST_FAILED = "ad_request_failed";
    /**
     * 埋点：广告请求失败 请求ACS失败
     */
    public static final String XZ_AD_REPORT_ACTION_REQUEST_FAILED_ACS = "ad_request_failed_acs";
    /**
     * 埋点：广告请求失败  请求Location定位广告
     */
    public static final String XZ_AD_REPORT_ACTION_LOCATION_AD_FAILED = "ad_request_location_failed";
    /**
     * 埋点：广告出现失败
     */
    public static final String XZ_AD_REPORT_ACTION_ERROR = "ad_error";
    /**
     * 埋点：广告出现失败 App级别
     */
    public static final String XZ_AD_REPORT_ACTION_APP_ERROR = "ad_app_error";
    /**
     * 埋点：广告展示
     */
    public static final String XZ_AD_REPORT_ACTION_SHOW = "ad_show";
    /**
     * 埋点：广告点击
     */
    public static final String XZ_AD_REPORT_ACTION_CLICK = "ad_click";


    /**
     * sp存储的 sdk域名
     */
    public static final String SP_SDK_HOST_URL_KEY = "sp_sdk_host_url_key";
    /**
     * sp存储的 userId
     */
    public static final String SP_APP_USER_ID_KEY = "sp_app_user_id_key";
    /**
     * sp存储的 channel
     */
    public static final String SP_APP_CHANNEL_KEY = "sp_app_channel_key";
    /**
     * sp存储的 总名称
     */
    public static final String SP_APP_SYS_NAME_KEY = "sp_app_sys_name_key";


    /**
     * 互动类型 未知
     */
    public static final int XZ_AD_INTERACTION_TYPE_UNKNOWN = 0;
    /**
     * 互动类型 视频
     */
    public static final int XZ_AD_INTERACTION_TYPE_VIDEO = 1;
    /**
     * 互动类型 图片
     */
    public static final int XZ_AD_INTERACTION_TYPE_IMAGE = 2;


    /**
     * 本地订单广告 全部
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_ALL_AD = 0;
    /**
     * 本地订单广告 开屏
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_SPLASH_AD = 10;
    /**
     * 本地订单广告 横幅
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_BANNER_AD = 20;
    /**
     * 本地订单广告 互动
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_INTERACTION_AD = 30;
    /**
     * 本地订单广告 信息流
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_FEED_EXPRESS_AD = 40;
    /**
     * 本地订单广告 信息流(原生)
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_FEED_NATIVE_AD = 50;
    /**
     * 本地订单广告 激励
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_REWARD_VIDEO_AD = 60;
    /**
     * 本地订单广告 全屏
     */
    public static final int XZ_AD_RELEASE_AD_TYPE_FULL_SCREEN_VIDEO_AD = 70;


    /**
     * 广告动作 横幅
     */
    public static final String SDK_XZ_AD_ACTION_BANNER = "sdk_banner";
    /**
     * 广告动作 内容页
     */
    public static final String SDK_XZ_AD_ACTION_CONTENT_PAGE = "sdk_ks_content_page";
    /**
     * 广告动作 视频流
     */
    public static final String SDK_XZ_AD_ACTION_FEED_DRAW = "sdk_feed_draw";
    /**
     * 广告动作 信息流
     */
    public static final String SDK_XZ_AD_ACTION_FEED_NATIVE = "sdk_feed_native";
    /**
     * 广告动作 全屏视频
     */
    public static final String SDK_XZ_AD_ACTION_FULL_SCREEN_VIDEO = "sdk_full_screen_video";
    /**
     * 广告动作 插屏
     */
    public static final String SDK_XZ_AD_ACTION_INTERSTITIAL = "sdk_interstitial";
    /**
     * 广告动作 内容资讯流
     */
    public static final String SDK_XZ_AD_ACTION_NATIVE_CPU = "sdk_bd_native_cpu";
    /**
     * 广告动作 激励视频
     */
    public static final String SDK_XZ_AD_ACTION_REWARDED_VIDEO = "sdk_rewarded_video";
    /**
     * 广告动作 开屏
     */
    public static final String SDK_XZ_AD_ACTION_SPLASH = "sdk_splash";


}
