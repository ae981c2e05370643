/*
 * Stand-in for the Tencent X5 (TBS) WebView SDK, which can't be had here: the X5 types the app
 * uses, handed on to the system android.webkit WebView, which does the real work.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/**
 * A certificate error (primary error codes as in android.net.http.SslError).
 */
public interface SslError {

    int getPrimaryError();

    boolean hasError(int error);

    String getUrl();

    SslCertificate getCertificate();
}
