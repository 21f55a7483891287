/*
 * A map of a request's string parameters.
 */
package com.dalvatra.lib.net.request;

import java.util.HashMap;

/**
 * 请求参数. A null value is left out, since Retrofit's @QueryMap and @FieldMap reject null values.
 */
public class RequestParams extends HashMap<String, String> {

    @Override
    public String put(String key, String value) {
        // A null value keeps any earlier one: put("a","1") then put("a",null) still holds "1".
        return value == null ? get(key) : super.put(key, value);
    }
}
