// Stand-in for MSA OAID's IdSupplier (com.bun.supplier), written from the SDK's calls.
package com.bun.supplier;

/**
 * MSA's IdSupplier also offers isSupported, getVAID and getAAID; this one has only getOAID.
 */
public interface IdSupplier {
    String getOAID();
}
