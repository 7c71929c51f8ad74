/*
 * Stand-in for Umeng social's UMServiceFactory (com.umeng.socialize.controller), written from this
 * app's callers: one service per descriptor.
 */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
        return SERVICES.computeIfAbsent(descriptor, key -> new UMSocialService());
    }
}
