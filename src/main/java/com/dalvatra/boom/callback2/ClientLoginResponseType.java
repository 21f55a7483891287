/*
 * Captures the generic type CommonRes<ClientLoginRes> as a Gson TypeToken, so a login JSON string
 * can be parsed into it.
 */
package com.dalvatra.boom.callback2;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.boom.model.ClientLoginRes;
import com.dalvatra.boom.model.CommonRes;

/**
 * TypeToken的构造方法是protected修饰的，所以下面写一个空的实现并且是default修饰的
 */
public final class ClientLoginResponseType extends TypeToken<CommonRes<ClientLoginRes>> {
    ClientLoginResponseType() {
    }
}
