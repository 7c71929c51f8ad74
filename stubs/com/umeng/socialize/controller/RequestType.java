/*
 * Stand-in for Umeng social's RequestType (com.umeng.socialize.controller), written from this app's
 * callers.
 */
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
