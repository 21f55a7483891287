/*
 * Fetches phone info from the one-key login SDK. It reuses a stored success flag unless a fresh
 * query is forced, and reports the outcome to an optional callback. initSdk registers
 * OneKeyInitListener, which starts a fetch once init finishes.
 */
package com.dalvatra.boom.logic;

import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dalvatra.boom.util2.PreferenceUtils;
import com.dalvatra.lib.log.ILogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class OneKeyLoginHelper
{
  public static final OneKeyLoginHelper INSTANCE = new OneKeyLoginHelper();
  
  private OneKeyLoginHelper() {}
  
  // Bit 1 of the mask selects the default for the flag, bit 2 the default for the callback.
  public static void fetchPhoneInfoWithDefaults(OneKeyLoginHelper helper, boolean paramBoolean, Function1 callback, int defaultsMask, Object paramObject)
  {
    // For example, a mask of 2 keeps paramBoolean and passes a null callback, a mask of 1 forces
    // true, and a mask of 3 does both; the final parameter is ignored.
    helper.fetchPhoneInfo((defaultsMask & 0x1) != 0 ? true : paramBoolean, (defaultsMask & 0x2) != 0 ? null : callback);
  }
  
  public static void fetchPhoneInfo(boolean paramBoolean, @Nullable Function1<? super Boolean, Unit> callback)
  {
    // A false flag allows the cached isGetPhoneInfoSuccess to short-circuit with callback(true). A
    // true flag always queries the SDK.
    if (!paramBoolean)
    {
      paramBoolean = PreferenceUtils.getBoolean2("isGetPhoneInfoSuccess", false);
      ILogger.getLogger("BOOM").debug("isGetPhoneInfoSuccess is = " + paramBoolean);
      if (paramBoolean)
      {
        if (callback != null) {
          callback.invoke(Boolean.valueOf(true));
        }
        return;
      }
    }
    // PhoneInfoListener stores the result and the success flag that this method reads on later
    // calls.
    OneKeyLoginManager.getInstance().getPhoneInfo(new PhoneInfoListener(callback));
  }
  
  public static void initSdk(@Nullable Context context)
  {
    OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", OneKeyInitListener.INSTANCE);
  }
}
