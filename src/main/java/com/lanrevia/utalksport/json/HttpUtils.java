/*
 * Sends blocking GET and form-encoded POST requests over HttpURLConnection. Both go through
 * open(), which rewrites the address with resolve() and sets the same connect and read timeouts.
 * readBody turns any status outside 2xx into an IOException and buffers the whole body in memory,
 * so a caller gets either a full response or an exception. Each connection is disconnected in a
 * finally block. These calls block, so on Android they must run off the main thread.
 */
package com.lanrevia.utalksport.json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * HTTP 请求。系统属性 utalksport.server（如 http://127.0.0.1:8089）设定时，替换每个地址的协议和主机（含端口），
 * 保留路径和参数；未设定时按原地址请求。
 */
public class HttpUtils {

    /**
     * Used as both connect and read timeout, in milliseconds, so each of those phases can wait up
     * to 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    /** GET，返回 UTF-8 文本。 */
    public static String fetchText(String url) throws IOException {
        return new String(fetchBytes(url), "UTF-8");
    }

    /** POST application/x-www-form-urlencoded，参数和返回文本都用 charset。 */
    public static String postForm(String url, HashMap<String, String> params, String charset)
            throws IOException {
        StringBuilder form = new StringBuilder();
        // Pairs are joined in HashMap iteration order, which is not fixed; a null key or value
        // makes URLEncoder.encode throw.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset));
        }
        // The body is encoded first so its exact length is known for setFixedLengthStreamingMode,
        // which streams it without buffering and sets Content-Length.
        byte[] body = form.toString().getBytes(charset);

        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=" + charset);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            // Closing the output stream completes the request body before the response is read.
            out.close();
            return new String(readBody(conn), charset);
        } finally {
            conn.disconnect();
        }
    }

    /** GET，返回原始字节（ImageLoader 用）。 */
    static byte[] fetchBytes(String url) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            return readBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    /** 按 utalksport.server 换掉协议和主机；没有协议的地址（如竞猜页传的 ""）原样返回。 */
    private static String resolve(String url) {
        String server = System.getProperty("utalksport.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int rest = hostStart + 3;
        while (rest < url.length() && "/?#".indexOf(url.charAt(rest)) < 0) {
            rest++;
        }
        return server + url.substring(rest);
    }

    /** 非 2xx 抛 IOException。 */
    private static byte[] readBody(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // Integer division maps 200 to 299 onto 2, so 204 passes while 404 or 500 throws.
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code + " for " + conn.getURL());
        }
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1, holding the whole body in memory.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
