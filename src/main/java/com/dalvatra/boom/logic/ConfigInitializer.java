/*
 * Processes the system configuration response. A response counter gates handling; with
 * REQUEST_COUNT_INIT at 1, each call takes the counter to zero and resets it. A parsed response
 * with code 0 updates the stored privacy policy version, then starts login and channel activation
 * while the loading popup stays up. An empty, unparsable or non-zero-code response dismisses the
 * popup and shows a network error. requestConfig sends the request with a ConfigResultListener.
 */
package com.dalvatra.boom.logic;

import android.text.TextUtils;

import com.dalvatra.boom.BoomConstants;
import com.dalvatra.boom.BoomManager;
import com.dalvatra.boom.manager.DialogLauncher;
import com.dalvatra.boom.model.CommonRes;
import com.dalvatra.boom.model.SystemConfigRes;
import com.dalvatra.boom.net.request.AccountRequests;
import com.dalvatra.boom.util2.LoadingPopup;
import com.dalvatra.boom.util2.PreferenceUtils;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.ParserUtil;

public final class ConfigInitializer
{
  public static final ConfigInitializer INSTANCE = new ConfigInitializer();
  private static final int REQUEST_COUNT_INIT = 1;
  /**
   * Static and shared by every call to startInitConfig.
   */
  private static int requestCount = REQUEST_COUNT_INIT;
  
  private ConfigInitializer() {}
  
  private final void savePrivacyPolicyVersion(CommonRes<SystemConfigRes> configRes)
  {
    int storedVersion = PreferenceUtils.getInt2("privacyPolicyVersion", 0);
    ILogger.getLogger("BOOM").debug("privacyPolicyVersion is " + storedVersion + " and lastVersion is " + configRes.getResult().getPrivacyPolicyVersion());
    // A stored 0 means no earlier version is on record, so no reset happens. For example, stored 3
    // and server 4 clears isClickAgreeAndContinue, while stored 0 and server 4 only saves 4.
    if ((configRes.getResult().getPrivacyPolicyVersion() > storedVersion) && (storedVersion != 0)) {
      PreferenceUtils.putBoolean("isClickAgreeAndContinue", false);
    }
    // The server's version is always written, even when it is lower than the stored one.
    PreferenceUtils.putInt("privacyPolicyVersion", configRes.getResult().getPrivacyPolicyVersion());
  }
  
  public static final void startInitConfigOn(ConfigInitializer initializer, String result)
  {
    initializer.startInitConfig(result);
  }
  
  private final void startInitConfig(String result)
  {
    // Counts down responses still expected; the branch below runs only when this response is the
    // last one.
    requestCount -= 1;
    if (requestCount == 0)
    {
      // Reset before processing, so the next request cycle starts counting from REQUEST_COUNT_INIT
      // again.
      requestCount = REQUEST_COUNT_INIT;
      if (!TextUtils.isEmpty(result))
      {
        // SystemConfigResType keeps the generic CommonRes<SystemConfigRes> type for the parser.
        CommonRes configRes = ParserUtil.parse(result, new SystemConfigResType().getType());
        if (configRes == null)
        {
          LoadingPopup.instance.dismissLoading();
          ILogger.getLogger("BOOM").warn("In startInitConfig method , configCommonRes is null");
        }
        else
        {
          if (configRes.getCode() == 0)
          {
            savePrivacyPolicyVersion(configRes);
            LoginManager.INSTANCE.performLogin();
            BoomManager.Companion.getInstance().activate(BoomConstants.CHANNEL, null);
            // The return skips the shared network error below; the loading popup is not dismissed
            // on this path.
            return;
          }
          LoadingPopup.instance.dismissLoading();
        }
      }
      else
      {
        ILogger.getLogger("BOOM").warn("In startInitConfig method , result is null");
        LoadingPopup.instance.dismissLoading();
      }
      DialogLauncher.instance.showNetworkError();
    }
    else
    {
      LoadingPopup.instance.dismissLoading();
      ILogger.getLogger("BOOM").debug("In startInitConfig method , requestCount is " + requestCount);
    }
  }
  
  public static void requestConfig()
  {
    AccountRequests.instance.initConfig(new ConfigResultListener());
  }
}
