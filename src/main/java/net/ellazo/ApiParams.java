/*
 * Defines the string keys used for request parameters, plus static values that go with some of
 * them. ParamKeys holds only final key names. CommonValues holds three final constants and many
 * mutable static fields, several of which share their name with a ParamKeys entry. ApiClient uses
 * ParamKeys.appCode with CommonValues.appCode as its default common parameter.
 */
package net.ellazo;

/**
 * <pre>
 *     desc   : 所有接口参数都定义在此类中
 * </pre>
 */
public class ApiParams {

    //定义所有需要添加的请求key
    public static class ParamKeys {
        /**
         * Each key's string equals its field name, so the field name is exactly what appears in a
         * request.
         */
        public final static String deVersion = "deVersion";//设备系统版本
        public final static String serial = "serial";//系统序列号
        public final static String network = "network";//网络类型
        public final static String bootTime = "bootTime";//系统启动时间
        /**
         * Install and update time keys, whose values CommonValues.installTime and updateTime can
         * hold.
         */
        public final static String installTime = "installTime";
        public final static String updateTime = "updateTime";
        public final static String secret = "secret";//加密SDK通用参数
        public final static String ua = "ua";//原始UA
        public final static String deWidth = "deWidth";//ua screen宽
        public final static String deHeight = "deHeight";//ua screen高
        public final static String deOs = "deOs";//Os版本号
        public final static String provinceName = "provinceName";//省
        public final static String deDensity = "deDensity";//ua screen density
        public final static String osRom = "osRom";//ROM版本
        public final static String oaid = "oaid";//国内手机oaid
        public final static String backstage = "backstage";//是否在前台
        public final static String liveWall = "liveWall";//动态壁纸
        public final static String wifiProxy = "wifiProxy";//手机代理设置
        public final static String vpn = "vpn";//是否启用VPN
        public final static String enableAdb = "enableAdb";//是否启用ADB
        public final static String isCharging = "isCharging";//是否充电
        public final static String longitude = "longitude";//经度
        public final static String latitude = "latitude";//纬度
        public final static String deviationX = "deviationX";//x角度偏值
        public final static String deviationY = "deviationY";//y角度偏值
        public final static String deviationZ = "deviationZ";//z角度偏值
        public final static String appName = "appName";//应用名
        public final static String isWx = "isWx";//是否有微信
        /**
         * ApiClient pairs this key with CommonValues.appCode in its common parameters.
         */
        public final static String appCode = "appCode";
        public final static String isLocation = "isLocation";//是否开启定位信息
        public final static String smId = "smId";//设备指纹
        public final static String isAccessibility = "isAccessibility";//无障碍权限
        public final static String userId = "userId";//用户id
        public final static String requestTime = "requestTime";//请求时间
        public final static String registerTime = "registerTime";//注册时间
        public final static String lv = "lv";
        public final static String channel = "channel";//当前应用包 渠道号
        public final static String param = "param";//param参数字段
        public final static String pkg = "pkg";//包名
        public final static String virtualApp = "virtualApp";//当前应用是否是处于虚拟应用
        public final static String vc = "vc";//当前应用版本号
        public final static String adSdk = "adSdk";//SDK版本号
        public final static String vn = "vn";//当前应用版本名
        public final static String clientIp = "clientIp";//设备ip

        public final static String language = "language";//Android 系统当前语言
        public final static String model = "model";//手机型号
        public final static String brand = "brand";//品牌

        public final static String deviceId = "deviceId";//设备id
        public final static String hotDeviceId = "hotDeviceId";
        public final static String sdk = "sdk";//当前SDK版本

        public final static String uuid = "uuid";//本地唯一标识
        public final static String imsi = "imsi";//移动用户识别码
        public final static String imei = "imei";//设备IMEI
        public final static String mac = "mac";//设备MAC地址
        public final static String sim = "sim";//sim卡信息
        public final static String simStatus = "simStatus";//sim卡状态
        public final static String androidId = "androidId";//安卓Id
        public final static String isRoot = "isRoot";//是否root
    }

    /**
     * Only platform, appCode and apiVersion are final. Every other field is a non-final static, so
     * any caller can overwrite it, and every reader sees the latest assignment.
     */
    public static class CommonValues {
        public final static String platform = "Android";//平台类型。
        /**
         * ApiClient sends this as the appCode parameter.
         */
        public final static String appCode = "greenclean";//应用编码
        public final static String apiVersion = "V3";//接口版本号
        /**
         * From here down the fields are mutable and start as empty strings. Several, such as
         * network, serial and bootTime, share their name with a ParamKeys entry.
         */
        public static String network = "";//网络类型
        public static String serial = "";//系统序列号
        public static String deviceWidth = "";//设备宽
        public static String deviceHeight = "";//设备高
        public static String deviceDensity = "";//设备密度
        public static String deviceOs = "";//设备系统版本
        public static String deviceVersion = "";//Os版本号
        public static String bootTime = "";//系统启动时间
        public static String installTime = "";//安装时间
        public static String updateTime = "";//更新时间
        public static String ua = "";//原始UA
        public static String osRom = "";//ROM版本
        public static String oaid = "";//国内手机oaid
        public static String liveWall = "";//动态壁纸
        public static String wifiProxy = "";//手机代理设置
        public static String vpn = "";//是否启用VPN
        public static String enableAdb = "";//是否启用ADB
        public static String isCharging = "";//是否充电
        public static String longitude = "";//经度
        public static String latitude = "";//纬度
        public static String provinceName = "";//省
        public static String deviationX = "";//x角度偏值
        public static String deviationY = "";//y角度偏值
        public static String deviationZ = "";//z角度偏值
        public static String secret = "";//加密SDK通用参数

    }

}
