// Stand-in for NetEase WatchMan's WatchManConf (com.netease.mobsec), written from the SDK's calls:
// the SDK only builds a default one.
package com.netease.mobsec;

public class WatchManConf {
}
