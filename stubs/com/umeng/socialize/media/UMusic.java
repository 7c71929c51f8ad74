/*
 * Stand-in for Umeng social's UMusic (com.umeng.socialize.media), written from this app's callers:
 * music shares as its title, author and address.
 */
package com.umeng.socialize.media;

public class UMusic extends UMediaObject {

    private final String url;
    private String author;
    private String title;

    public UMusic(String url) {
        this.url = url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A plain-text share carries no picture, so the thumbnail adds nothing. */
    public void setThumb(UMImage thumb) {
    }

    @Override
    public String toShareText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {title, author, url}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? " " : "").append(part);
            }
        }
        return text.toString();
    }
}
