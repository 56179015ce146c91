package com.vallevo.anemocheckmobile.webservice.config;

import android.content.Context;

import com.vallevo.anemocheckmobile.MyApplication;
import com.vallevo.anemocheckmobile.utils.Preferences;
import com.vallevo.anemocheckmobile.utils.Utility;
import com.vallevo.anemocheckmobile.webservice.interfaces.WebServiceConstants;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services. Every request carries the device id and device type headers, and the
 * bare user token as Authorization when one is given. The base URL is the "baseUrl" setting, or
 * WebServiceConstants.BASE_URL when that is empty.
 */
public class APIConfiguration {

    /**
     * Read timeout for the file download and share services, whose bodies can be large.
     */
    private static final int FILE_READ_TIMEOUT_SECONDS = 60;

    /**
     * One client whose connection pool every service shares.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    public static <S> S createService(Class<S> serviceClass, String deviceId) {
        return createService(serviceClass, deviceId, null);
    }

    public static <S> S createService(Class<S> serviceClass, String deviceId, String token) {
        return buildService(serviceClass, headerClient(deviceId, token).build());
    }

    public static <S> S createServiceFileDownload(Class<S> serviceClass, String deviceId, String token) {
        return buildService(serviceClass, headerClient(deviceId, token)
                .readTimeout(FILE_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS).build());
    }

    /**
     * The shared PDF is a large body too, so it is served like a file download.
     */
    public static <S> S createServiceFileShare(Class<S> serviceClass, String deviceId, String token) {
        return createServiceFileDownload(serviceClass, deviceId, token);
    }

    /**
     * The payment service uses its own TLS context. No server certificate ships with the app, so
     * its trust manager is built over the platform's CA store (a null KeyStore); over plain http
     * the context is not used.
     */
    public static <S> S createPaymentService(Context context, Class<S> serviceClass, String token)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new X509TrustManager[]{trustManager}, null);
        return buildService(serviceClass, headerClient(Utility.getUniqueId(context), token)
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager).build());
    }

    private static OkHttpClient.Builder headerClient(String deviceId, String token) {
        return BASE_CLIENT.newBuilder().addInterceptor(chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder()
                    .header(WebServiceConstants.DEVICE_ID, deviceId)
                    .header(WebServiceConstants.DEVICE_TYPE, WebServiceConstants.DEVICE_TYPE_VALUE);
            if (token != null && !token.isEmpty()) {
                requestBuilder.header(WebServiceConstants.AUTHORIZATION, token);
            }
            return chain.proceed(requestBuilder.build());
        });
    }

    private static <S> S buildService(Class<S> serviceClass, OkHttpClient client) {
        String baseUrl = Preferences.getPrefString(MyApplication.getInstance(), "baseUrl");
        if (baseUrl.isEmpty()) {
            baseUrl = WebServiceConstants.BASE_URL;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(serviceClass);
    }
}
