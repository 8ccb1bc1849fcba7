/*
 * Numeric platform ids compared against AdRequest.getAdIndex() to choose an adapter and its SDK
 * initializer; UNKNOWN is -1.
 */
package com.zenreren.sdk.aip.adapter;

public interface AdPlatformIds {
    int UNKNOWN = -1;
    int PLATFORM_100 = 100; // ads gdt
    int PLATFORM_101 = 101;
    int PLATFORM_102 = 102;
    int PLATFORM_105 = 105;
    int PLATFORM_106 = 106;
    int PLATFORM_107 = 107;
    int PLATFORM_108 = 108;
    int PLATFORM_109 = 109;
    int PLATFORM_201 = 201;
    int PLATFORM_202 = 202;
    int PLATFORM_901 = 901;
}
