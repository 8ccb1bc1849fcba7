/*
 * Carries the parameters of one ad request: app key, slot id, placement, token, context and
 * activity, position, video and download settings, and an untyped user-data slot that loaders read
 * back through getUserData. The constructor derives requestKey from the slot id and a random UUID.
 * Three rate-driven gates are each rolled once with randomInt and then cached, giving callers
 * fixed per-request probability decisions.
 */
package com.zenreren.sdk.aip.request;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenreren.sdk.api.VerificationData;
import com.zenreren.sdk.api.VideoConfig;
import com.zenreren.sdk.api.dl.AppDownloadConfirmListener;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequest {
    /**
     * A shared placeholder built with a null app key and slot id, so its requestKey is "null_"
     * followed by a UUID and isInvalid returns true for it.
     */
    public static final AdRequest EMPTY = new AdRequest(null,null);

    public String appKey;
    public String slotId;
    public String placementId;
    public String token;

    public String requestKey;

    public void setThirdRate(float thirdRate) {
        this.thirdRate = thirdRate;
    }

    public float thirdRate;

    public void setFirstRate(float firstRate) {
        this.firstRate = firstRate;
    }

    public void setSecondRate(float secondRate) {
        this.secondRate = secondRate;
    }

    public void setSlotId(String newSlotId) {
        slotId = newSlotId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public float getSecondRate() {
        return secondRate;
    }

    public float getFirstRate() {
        return firstRate;
    }

    public float firstRate = 0.0f;
    public float secondRate = 0.0f;

    public AdRequest(String appKey,String slotId){
        this.appKey = appKey;
        this.slotId = slotId;

        // The UUID suffix keeps keys distinct even when several requests share a slot id.
        requestKey = slotId + "_" + UUID.randomUUID().toString();
    }

    /**
     * Each gate stays null until its roll method first runs; after that the stored result is
     * returned, so changing the rate later has no effect on this request.
     */
    public AtomicBoolean firstGate = null;
    public AtomicBoolean secondGate = null;
    public AtomicBoolean thirdGate = null;

    /**
     * Treats thirdRate as a probability by scaling it to a threshold out of 10000 and comparing
     * that with a random draw; a rate of 0.25 gives 2500, so draws 0 to 2499 hit. The other two
     * roll methods work the same way with their own rate and gate.
     */
    public boolean rollSpecificGate(){
        if(thirdGate !=null){
            return thirdGate.get();
        }
        float rate = thirdRate;
        // With min 0 and max 9999 the draw lies between 0 and 9998. A rate of 1.0, with threshold
        // 10000, therefore always hits, and a rate of 0.0 never does.
        int randomBase0To9999 = randomInt(0,9999);
        int thRate = (int)(10000*rate);

        boolean hit = randomBase0To9999<thRate;
        thirdGate = new AtomicBoolean(hit);
        return thirdGate.get();
    }

    public boolean rollFirstGate(){
        if(firstGate !=null){
            return firstGate.get();
        }

        float rate = firstRate;
        int randomBase0To9999 = randomInt(0,9999);
        int thRate = (int)(10000*rate);

        boolean hit = randomBase0To9999<thRate;
        firstGate = new AtomicBoolean(hit);
        return firstGate.get();
    }

    public boolean rollSecondGate(){
        if(secondGate !=null){
            return secondGate.get();
        }

        float rate = secondRate;
        int randomBase0To9999 = randomInt(0,9999);
        int thRate = (int)(10000*rate);

        boolean hit = randomBase0To9999<thRate;
        secondGate = new AtomicBoolean(hit);
        return secondGate.get();
    }

    public String getRequestKey(){
        return requestKey;
    }

    public boolean enabled;
    public int adIndex;


    public String getToken() {
        return token;
    }

    /**
     * The request is invalid when either the app key or the slot id is null or empty; placement
     * and token are not checked.
     */
    public boolean isInvalid(){
        return TextUtils.isEmpty(appKey)
                ||TextUtils.isEmpty(slotId)
               ;
    }

    public String getTag(){
        return "";
    }


    public String getAppKey(){
        return appKey;
    }
    public String getSlotId(){
        return slotId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 是否是开启了广告
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置广告是否是开启了广告
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 可以添加自定义的placementId
     */
    public String getPlacementId(){
            return placementId;
    }


    /**
     * nextInt(max) already lies in 0 to max-1, so when min is 0 the modulo by the range width
     * leaves the value unchanged. A new Random is created on every call.
     */
    public int randomInt(int min, int max) {
        return new Random().nextInt(max) % (max - min + 1) + min;
    }

    /**
     * 可以添加自定义的placementId
     */
    public void setPlacementId(String placementId){
        this.placementId= placementId;
    }

    /**
     * 如果有的话,可以添加自定义的视频配置
     */
    public VideoConfig videoConfig;

    /**
     * 下载确认监听
     */
    public AppDownloadConfirmListener confirmListener;

    /**
     * 奖励验证数据
     */
    public VerificationData verification;

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public void setVideoConfig(VideoConfig videoConfig) {
        this.videoConfig = videoConfig;
    }

    public AppDownloadConfirmListener getConfirmListener() {
        return confirmListener;
    }

    /**
     * 同理，如果想自己选择 是否需要并且如何处理 在开发者app下载应用时 就需要设置
     */
    public void setConfirmListener(AppDownloadConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public VerificationData getVerification() {
        return verification;
    }

    public void setVerification(VerificationData verification) {
        this.verification = verification;
    }

    /**
     * Loaders read this context, for example JdFeedAdLoader, which measures the screen width with
     * it.
     */
    public Context  context;
    public Activity activity;

    public int getAdIndex() {
        return adIndex;
    }

    public void setAdIndex(int adIndex){
        this.adIndex = adIndex;
    }

    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }
    public Activity getActivity(){
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Object userData;
    /**
     * Unchecked cast: the type comes from the caller's assignment, so a mismatch fails with
     * ClassCastException where the caller uses the result, not here.
     */
    public <T> T getUserData() {
        return (T) userData;
    }
    public void setUserData(Object userData){
        this.userData = userData;
    }

}
