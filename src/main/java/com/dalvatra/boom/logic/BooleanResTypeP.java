package com.dalvatra.boom.logic;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.boom.model.CommonRes;

/**
 * Subclass keeps CommonRes<Boolean> at runtime so the parser can build the result.
 */
public final class BooleanResTypeP
  extends TypeToken<CommonRes<Boolean>>
{
  BooleanResTypeP() {}
}
