/*
 * Describes one endpoint for the net layer: its HTTP method plus a path or a full URL.
 */
package com.dalvatra.lib.net.model;

import com.dalvatra.lib.net.enums.NetRequestEnum;

/**
 * 接口描述: request method and path, relative to the host unless isFullUrl() is true.
 */
public interface HttpInterface {

    NetRequestEnum getRequestMethod();

    String getUrl();

    boolean isFullUrl();
}
