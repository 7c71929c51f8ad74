/*
 * Stand-in for Umeng social's TencentWBSsoHandler (com.umeng.socialize.sso), written from this app's
 * callers.
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
