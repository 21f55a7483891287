/*
 * Gives NetClient its host URL when asked; it always returns BoomConstants.BASE_URL, the same URL
 * that ApiClient.init passes to hostUrl.
 */
package com.dalvatra.boom.net;

import com.dalvatra.boom.BoomConstants;
import com.dalvatra.lib.net.NetClient;

class HostUrlCallback implements NetClient.Builder.VolatileHttpCallBack {
    final ApiClient apiClient;

    HostUrlCallback(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public String getHostUrl() {
        return BoomConstants.BASE_URL;
    }
}
