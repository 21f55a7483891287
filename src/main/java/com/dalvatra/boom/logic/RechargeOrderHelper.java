/*
 * Keeps the current recharge order in a static field shared across callers. submitRechargeOrder
 * reads that order to check the recharge limit, and RechargeLimitCallback handles the reply.
 * buildRechargeBundle creates the argument bundle with a fixed real-name verify scene and the
 * given prompt texts.
 */
package com.dalvatra.boom.logic;

import android.os.Bundle;

import com.dalvatra.boom.model.OrderRes;
import com.dalvatra.boom.net.request.AccountRequests;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RechargeOrderHelper
{
  public static final RechargeOrderHelper INSTANCE = new RechargeOrderHelper();
  @Nullable
  private static OrderRes currentOrder;
  
  private RechargeOrderHelper() {}
  
  @NotNull
  public static Bundle buildRechargeBundle(@Nullable String paramString1, @Nullable String paramString2)
  {
    Bundle localBundle = new Bundle();
    // The scene is always 1; both strings may be null and are stored as given.
    localBundle.putInt("realNameVerifyScene", 1);
    localBundle.putString("rechargePromptTitle", paramString1);
    localBundle.putString("rechargePromptToast", paramString2);
    return localBundle;
  }
  
  @Nullable
  public static OrderRes getCurrentOrder()
  {
    return currentOrder;
  }
  
  public static void setCurrentOrder(@Nullable OrderRes paramOrderRes)
  {
    currentOrder = paramOrderRes;
  }
  
  public static void submitRechargeOrder()
  {
    try
    {
      AccountRequests localAccountRequests = AccountRequests.instance;
      OrderRes localOrderRes = currentOrder;
      // With no current order the amount sent is 0.
      localAccountRequests.checkRechargeLimit(localOrderRes != null ? localOrderRes.getAmount() : 0, new RechargeLimitCallback());
    }
    catch (Throwable localThrowable)
    {
      // The original throwable is rethrown unchanged, without wrapping.
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Rethrows any exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T)paramThrowable;
  }
}
