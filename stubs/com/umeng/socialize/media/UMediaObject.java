/*
 * Stand-in for Umeng social's UMediaObject (com.umeng.socialize.media), written from this app's
 * callers: the common type of share media.
 */
package com.umeng.socialize.media;

public abstract class UMediaObject {

    /** The text this media adds to a plain-text share; empty when it has none. */
    public abstract String toShareText();
}
