/*
 * Handles the one-key login SDK's init result. A code other than 1022 is reported through
 * collectData. Phone info is then fetched in every case with forced-query defaults.
 */
package com.dalvatra.boom.logic;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.dalvatra.boom.net.request.AccountRequests;
import com.dalvatra.lib.log.ILogger;

/**
 * Reports a failed init through collectData, then always asks for phone info.
 */
final class OneKeyInitListener
  implements InitListener
{
  public static final OneKeyInitListener INSTANCE = new OneKeyInitListener();
  
  @Override
  public final void getInitStatus(int code, String result)
  {
    try
    {
      ILogger.getLogger("BOOM").debug("OneKeyLoginManager init code = " + code + ",result = " + result);
      // 1022 is the code both SDK listeners treat as success.
      if (code != 1022) {
        AccountRequests.instance.collectData(0, 2002, result, System.currentTimeMillis(), false, false);
      }
      // Mask 2 keeps the passed true and replaces the callback with null, so this becomes
      // fetchPhoneInfo(true, null), which always queries the SDK.
      OneKeyLoginHelper.fetchPhoneInfoWithDefaults(OneKeyLoginHelper.INSTANCE, true, null, 2, null);
    }
    catch (Throwable localThrowable)
    {
      // The caught throwable is rethrown unchanged and unwrapped.
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Rethrows any exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
