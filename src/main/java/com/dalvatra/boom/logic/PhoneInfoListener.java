/*
 * Receives the SDK's phone info result. It saves the parsed info and a success flag in
 * preferences, which OneKeyLoginHelper later reads to skip repeated queries, then reports true or
 * false to the optional callback.
 */
package com.dalvatra.boom.logic;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.dalvatra.boom.model.ShanYanPhoneInfoRes;
import com.dalvatra.boom.util2.PreferenceUtils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ParserUtil;

import kotlin.jvm.functions.Function1;

final class PhoneInfoListener
  implements GetPhoneInfoListener
{
  /**
   * May be null; every use is null-checked.
   */
  final Function1 callback;
  
  PhoneInfoListener(Function1 callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void getPhoneInfoStatus(int code, String result)
  {
    ILogger.getLogger("BOOM").debug("OneKeyLoginManager getPhoneInfo code = " + code + ",result = " + result);
    if (code == 1022)
    {
      // On success the raw result string is parsed into ShanYanPhoneInfoRes before it is stored.
      PreferenceUtils.putObject("ShanYanPhoneInfoRes", ParserUtil.parse(result, ShanYanPhoneInfoRes.class));
      PreferenceUtils.putBoolean("isGetPhoneInfoSuccess", true);
      if (callback != null) {
        callback.invoke(Boolean.valueOf(true));
      }
      return;
    }
    // On failure a ShanYanPhoneInfoRes holding only the code overwrites any earlier success data,
    // and the flag is cleared so the next non-forced fetch queries the SDK again.
    PreferenceUtils.putObject("ShanYanPhoneInfoRes", new ShanYanPhoneInfoRes(code));
    PreferenceUtils.putBoolean("isGetPhoneInfoSuccess", false);
    if (callback != null)
    {
      callback.invoke(Boolean.valueOf(false));
    }
  }
}
