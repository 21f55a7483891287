/*
 * Lets outside code carry out a request: it receives optional string parameters and hands a result
 * string back through the Kotlin callback.
 */
package com.dalvatra.boom.callback2;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface  RequestCallback {
    void sendRequest(@Nullable Map<String, String> params, @NotNull Function1<? super String,
            Unit> callback);
}
