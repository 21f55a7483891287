// Stand-in for MSA OAID's IIdentifierListener (com.bun.supplier), written from the SDK's calls.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
