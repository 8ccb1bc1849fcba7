/*
 * Wraps a Bundle of string entries, where put stores a pair and returns this for chaining.
 * getString reads the entry back, giving null when the key is absent.
 */
package com.zenreren.sdk.api;

import android.os.Bundle;

public class VerificationData {
    public Bundle bundle = new Bundle();
    public static final String KEY_USER_ID = "key.USER_ID";
    public static final String KEY_CUSTOM = "key.CUSTOM_DATA";
    public VerificationData put(String key,String value){
        bundle.putString(key,value);
        return this;
    }
    public Bundle getBundle(){
        return bundle;
    }
    public String getString(String key){
        return bundle.getString(key);
    }
}
