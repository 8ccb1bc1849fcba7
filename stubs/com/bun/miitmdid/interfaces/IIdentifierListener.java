// Stand-in for the MSA device-identifier SDK's result listener (not the vendor's code).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
