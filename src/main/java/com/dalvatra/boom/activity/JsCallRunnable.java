/*
 * Runs one JavaScript call in the activity's web view by prefixing functionCall with window.boom.,
 * using evaluateJavascript on KitKat and later and a javascript: URL load on older releases.
 */
package com.dalvatra.boom.activity;

import android.os.Build;

final class JsCallRunnable
  implements Runnable
{
  final WebExternalLinkActivity activity;
  final String functionCall;
  
  JsCallRunnable(WebExternalLinkActivity activity, String functionCall)
  {
    this.activity = activity;
    this.functionCall = functionCall;
  }
  
  @Override
  public final void run()
  {
    // evaluateJavascript is only available from API 19 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      WebExternalLinkActivity.getWebView(this.activity).evaluateJavascript("window.boom." + this.functionCall, null);
      return;
    }
    // Neither path reads a result, because the evaluateJavascript path passes a null callback.
    WebExternalLinkActivity.getWebView(this.activity).loadUrl("javascript:window.boom." + this.functionCall);
  }
}
