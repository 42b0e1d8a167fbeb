/*
 * Reports whether the platform has a non-null default proxy host.
 */
package com.briratec.bmjh.util;

import android.net.Proxy;

public class ProxyUtil {

    public static boolean isProxyEnabled(){
        String proxyAddress = Proxy.getDefaultHost();
        return (proxyAddress != null);
    }

}
