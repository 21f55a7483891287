/*
 * Gson type token that keeps CommonRes<SystemConfigRes> available at runtime, so configuration
 * responses parse with their generic result type.
 */
package com.dalvatra.boom.logic;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.boom.model.CommonRes;
import com.dalvatra.boom.model.SystemConfigRes;

public final class SystemConfigResType
  extends TypeToken<CommonRes<SystemConfigRes>>
{
  SystemConfigResType() {}
}
