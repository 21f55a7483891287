// Stand-in for MSA OAID's MdidSdkHelper (com.bun.miitmdid.core), written from the SDK's calls: the OAID is
// the MD5 of the device's ANDROID_ID, handed to the listener before InitSdk returns.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MdidSdkHelper {
    /** Result of InitSdk when the listener has been answered. */
    private static final int INIT_OK = 0;
    /** Result of InitSdk when the device has no ANDROID_ID to derive an OAID from. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * The MSA SDK can report that its result is delayed and answer the listener after InitSdk
     * returns; this one never defers.
     */
    public static int InitSdk(Context context, boolean isDebug, IIdentifierListener listener) {
        Context ctx = context != null ? context : JLibrary.context;
        String androidId = ctx == null ? null
                : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        final String oaid = md5Hex(androidId);
        if (listener != null) {
            listener.OnSupport(true, new IdSupplier() {
                @Override
                public String getOAID() {
                    return oaid;
                }
            });
        }
        return INIT_OK;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
