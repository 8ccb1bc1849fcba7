// Stand-in for the MSA device-identifier SDK's identifier supplier (not the vendor's code).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
