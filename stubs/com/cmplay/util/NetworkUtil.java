/*
 * Sends each map entry as its own multipart part on a fresh thread, with a new random boundary per
 * post and any File read whole into memory. An exception is printed and answered as -1 with an
 * empty body.
 */
package com.cmplay.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the maker's network helper: posts a form as multipart over HTTP on a background
 * thread (a File value goes as a file) and calls back there with the status and the body; a post
 * that fails calls back with -1 and an empty body.
 */
public class NetworkUtil {
    private static final NetworkUtil sInstance = new NetworkUtil();

    public interface ICallback {
        void onResponse(int responseCode, String result);
    }

    public static NetworkUtil getInstance() {
        return sInstance;
    }

    public void post(final String url, final Map<String, Object> params, final ICallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String body = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    String boundary = UUID.randomUUID().toString();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    try (OutputStream out = connection.getOutputStream()) {
                        for (Map.Entry<String, Object> param : params.entrySet()) {
                            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"";
                            byte[] content;
                            if (param.getValue() instanceof File) {
                                File file = (File) param.getValue();
                                head += "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream";
                                content = Files.readAllBytes(file.toPath());
                            } else {
                                content = String.valueOf(param.getValue()).getBytes(StandardCharsets.UTF_8);
                            }
                            out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                            out.write(content);
                            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                        }
                        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    // A status of 400 or above reads the error stream, and a null stream leaves
                    // the body empty.
                    try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        if (in != null) {
                            in.transferTo(bytes);
                        }
                        body = bytes.toString("UTF-8");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onResponse(code, body);
            }
        }).start();
    }
}
