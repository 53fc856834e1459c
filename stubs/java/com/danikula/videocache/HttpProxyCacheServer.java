package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not served by
 * Maven Central): the media cache proxy behind MyApplication.getProxy(). It caches nothing and
 * hands back the URL unchanged, so media streams straight from the server.
 */
public class HttpProxyCacheServer {

    /**
     * Ignores context and starts no local proxy.
     */
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
