package com.dalvatra.boom.activity;

import android.view.View;

// Goes back in the web view history, or closes the page when there is none.
final class BackClickListener
  implements View.OnClickListener
{
  final WebExternalLinkActivity activity;
  
  BackClickListener(WebExternalLinkActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Each click steps back one history entry; the activity finishes only when no back entry
   * remains.
   */
  @Override
  public final void onClick(View view)
  {
    if (WebExternalLinkActivity.getWebView(this.activity).canGoBack())
    {
      WebExternalLinkActivity.getWebView(this.activity).goBack();
      return;
    }
    this.activity.finish();
  }
}
