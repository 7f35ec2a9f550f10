/*
 * Downloads a URL into a local file by writing to a sibling .tmp file and renaming it once the
 * transfer finishes, reporting progress to the LoadLifecycleListener objects in the shared
 * listeners list. download decides whether the URL goes through proxy hosts from SinaAccountPool,
 * and downloadTo then streams the body through a connection built by openConnection2. In proxy
 * mode a failed attempt picks another active host and recurses until one works or the pool has
 * none. download sets the useProxy field and downloadTo reads it, so one instance handles one
 * download at a time.
 */
package com.valtatix.tubar.util;

import android.os.Build;
import android.text.TextUtils;

import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.account.SinaAccountPool;
import com.valtatix.tubar.manager.cache.LoadLifecycleListener;
import com.valtatix.tubar.sdk.sina.model.HostConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FileDownloader {
    private SinaAccountPool proxyConfig;
    private boolean useProxy = false;

    /**
     * Elements are cast to LoadLifecycleListener. The list is locked while it is notified, so code
     * that edits it should lock the same object.
     */
    private ArrayList listeners;

    public FileDownloader(ArrayList listeners) {
        this.listeners = listeners;
        this.proxyConfig = SinaAccountPool.getInstance();
    }


    /**
     * Keeps the path and swaps the scheme and host for newHost: for a url with host h1 and path
     * /p/q, the text scheme plus h1 is replaced and the result is newHost followed by /p/q. A
     * slash must follow the host, or substring throws. replace swaps every occurrence of that
     * text.
     */
    private static String replaceHost(final String url, final String newHost) {
        String prefix = url.substring(url.indexOf("http"), url.indexOf("://") + 3);
        String s = url.substring(url.indexOf("://") + 3);
        String host = s.substring(0, s.indexOf("/"));
        String replacedUrl = url.replace(prefix + host, newHost);

        return replacedUrl;
    }

    /**
     * Without a HostConfig the URL is opened as given, with 20-second connect and read timeouts.
     * With one, the URL is rewritten to baseUrl and the Host header is set to hostConfig.host, and
     * a configured timeout of -1 falls back to 20000 ms.
     */
    private static HttpURLConnection openConnection2(String urlString, HostConfig hostConfig) throws IOException {
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        }

        URL url = null;
        if (null == hostConfig) {
            url = new URL(urlString);
        } else {
            String newUrl = replaceHost(urlString, hostConfig.baseUrl);
            url = new URL(newUrl);
        }

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (hostConfig != null) {
            connection.setRequestProperty("referer", "client://photo-app.example/android");
            connection.setRequestProperty("Host", hostConfig.host);
            int httpConnectionTmeout = hostConfig.connectTimeout == -1 ? 20000 : hostConfig.connectTimeout;
            connection.setConnectTimeout(httpConnectionTmeout);

            int httpReadTimeout = hostConfig.readTimeout == -1 ? 20000 : hostConfig.readTimeout;
            connection.setReadTimeout(httpReadTimeout);
        } else {
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
        }
        return connection;
    }

    // on failure through a proxy host, retries with the next active host
    private void downloadTo(File file, String url, HostConfig hostConfig) throws IOException {
        FileOutputStream fo = null;
        InputStream ins = null;
        try {
            if (hostConfig != null && useProxy) {
                // usedCount counts an attempt on this host only in proxy mode, and the catch block
                // takes it back so a failed attempt does not stay counted.
                hostConfig.usedCount++;
            }
            HttpURLConnection connection = openConnection2(url, hostConfig);

            ins = connection.getInputStream();
            fo = new FileOutputStream(file);

            long length = connection.getContentLength();

            byte[] buf = new byte[32768];
            int len = -1;
            long readLen = 0;
            // With an unknown length (getContentLength below 1) progress stays 0; otherwise the
            // starting value is overwritten before the first report.
            int progress = length < 1 ? 0 : 47;

            while ((len = ins.read(buf)) != -1) {
                fo.write(buf, 0, len);
                fo.flush();
                readLen += len;
                if (length < 1) {
                    if (null != listeners) {
                        synchronized (listeners) {
                            for (Object listener : listeners) {
                                ((LoadLifecycleListener) listener).onProgress(progress);
                            }
                        }
                    }
                } else {
                    ++readLen;
                    // Progress is a percentage of the declared length, for example length 1000 and
                    // readLen 501 give 50. It is capped at 99, so the loop never reports 100.
                    progress = (int) (100 * readLen / length);
                    if (progress >= 100) progress = 99;
                }

                if (null != listeners) {
                    synchronized (listeners) {
                        for (Object listener : listeners) {
                            ((LoadLifecycleListener) listener).onProgress(progress);
                        }
                    }
                }
            }

            return;
        } catch (final Exception e) {
            // Any exception, including a failed read partway through, lands here. Without proxy
            // mode it becomes IOException download fail; in proxy mode another active host is
            // tried.
            e.printStackTrace();
            if (hostConfig != null && useProxy) {
                hostConfig.usedCount--;
            }
            if (!useProxy) {
                throw new IOException("download fail");
            }
            HostConfig proxyConfig = this.proxyConfig.pickFromActive();
            if (null == proxyConfig) {
                e.printStackTrace();
                throw new IOException("retry over");
            }

            // The retry rewrites the same file from its start. Its own finally closes its streams,
            // and this frame's finally then closes the failed ones.
            downloadTo(file, url, proxyConfig);
        } finally {
            try {
                if (ins != null) {
                    ins.close();
                }

                if (fo != null) {
                    fo.flush();
                    fo.close();
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public long download(File file, String url) throws IOException {
        // An existing target counts as cached: its modification time is refreshed and 0 is
        // returned without touching the network.
        if (null != file && file.exists()) {
            file.setLastModified(System.currentTimeMillis());
            return 0;
        }
            /*
         * when host config present, try to use proxy to download
         */
        String proxyUrl = proxyConfig.getFirstKey();
        // useProxy is reassigned only when the pool has a non-empty first key, and then it is true
        // exactly when the URL starts with that key.
        if (!TextUtils.isEmpty(proxyUrl)) {
            useProxy = url.startsWith(proxyUrl);
        }

        if (TuBarApp.getInstance().isNetworkConnected()) {
            File tmpFile = new File(file.getAbsolutePath() + ".tmp");
            if (!tmpFile.exists()) {
                tmpFile.createNewFile();
            }
            if (useProxy) {
                HostConfig config = this.proxyConfig.findActiveAccount();

                downloadTo(tmpFile, url, config);
            } else {
                downloadTo(tmpFile, url, null);
            }
            tmpFile.renameTo(file);
            file.setLastModified(System.currentTimeMillis());
            return file.length();
        }
        throw new IOException("network  not available");
    }

}
