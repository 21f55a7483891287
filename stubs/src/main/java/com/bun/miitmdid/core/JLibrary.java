// Stand-in for MSA OAID's JLibrary (com.bun.miitmdid.core), written from the SDK's calls: it only
// remembers the context, which MdidSdkHelper falls back to.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    static volatile Context context;

    private JLibrary() {
    }

    public static void InitEntry(Context context) {
        JLibrary.context = context == null || context.getApplicationContext() == null
                ? context : context.getApplicationContext();
    }
}
