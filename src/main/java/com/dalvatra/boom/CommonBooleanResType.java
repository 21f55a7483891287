/*
 * Gson type token for CommonRes<Boolean>, which keeps the generic parameter available at runtime.
 */
package com.dalvatra.boom;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.boom.model.CommonRes;

public final class CommonBooleanResType extends TypeToken<CommonRes<Boolean>> {
    CommonBooleanResType() {
    }
}
