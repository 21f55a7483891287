/*
 * Gson type token that captures CommonRes<String> so its generic type survives erasure when
 * parsing.
 */
package com.dalvatra.boom.dialog;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.boom.model.CommonRes;

public final class CommonStringResType extends TypeToken<CommonRes<String>> {
    CommonStringResType() {
    }
}
