/*
 * Gson type token that captures CommonRes<CreateOrderRes>, keeping the full generic type available
 * for parsing responses.
 */
package com.dalvatra.boom.dialog;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.boom.model.CommonRes;
import com.dalvatra.boom.model.CreateOrderRes;

public final class CreateOrderResType extends TypeToken<CommonRes<CreateOrderRes>> {
    CreateOrderResType() {
    }
}
