/*
 * Builds one shared OkHttpClient and hands out lazily created Retrofit service proxies that all
 * send their calls through it. Every request passes, in order, through an interceptor that adds
 * fixed query parameters and checks each JSON reply for a token-expired error code, then a basic
 * logger, then an interceptor that sets the JSON content type, warns when offline and logs the
 * called endpoint. The client and its disk cache are static and are built when the class loads.
 * Each service is cached on the singleton behind its own lock object. cleanService drops those
 * cached services so the next getter call rebuilds them against the current base URL.
 */
package com.pelvenix.operation.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelvenix.operation.AppContext;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.ApiConstants;
import com.pelvenix.operation.model.TokenCheckBean;
import com.pelvenix.operation.utils.Utils;
import com.pelvenix.operation.utils.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonHttpClient {
    private JsonApiPayService jsonApiPayService;


    /**
     * Each cached service has its own monitor object, so a thread building one service never
     * blocks a thread building another; each getter locks only its own object.
     */
    private Object payServiceApi = new Object();


    private JsonApiService verifyService;
    private Object VerifyApi = new Object();

    private JsonApiChartService eneryApiService;
    private JsonApiService jsonApiService;
    private Object eneryServiceApi = new Object();

    private JsonApiOperationService jsonApiOperationService;


    private JsonApiCloudControlService jsonApiCloudControlService;
    private JsonApiOPOrderService jsonApiOPOrderService;

    private JsonApiLoginService jsonApiLoginService;
    /**
     * Holds the base URL the current login service was built with; getJsonApiLoginService compares
     * against it to decide whether to rebuild.
     */
    private String jsonApiLoginUrl;

    private JsonProxyService jsonProxyService;

    private final Object proxyApi =new Object();

    private Object ServiceApi = new Object();
    private Object operationServiceApi = new Object();
    private Object cloudControlApi =new Object();
    private Object OPOrderApi =new Object();
    private Object LoginApi =new Object();


    /**
     * Singleton created by getInstence.
     */
    private static JsonHttpClient jsonHttpClient;

    /**
     * AppContext must be initialised before this class is first touched, because the cache
     * directory is resolved from its cache dir during static initialisation.
     */
    private static File httpCacheDirectory = new File(AppContext.getInstance().getCacheDir(), "saj_pelvenix");

    private static int cacheSize = 30 * 1024 * 1024; // 30 MiB

    /**
     * HTTP response cache of at most 30 MiB in that directory, used by every client built from
     * getUnsafeOkHttpClient.
     */
    private static Cache cache = new Cache(httpCacheDirectory, cacheSize);

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * This is the outermost application interceptor because it is added first, so it sees the
     * request before, and the response after, the logger and the header interceptor added in
     * getOkClient.
     */
    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = (chain) -> {
        Request request = chain.request();
        HttpUrl requestUrl = request.url();
        // Appends the same parameters to every URL, with the date and app version read at call
        // time; addQueryParameter keeps existing parameters, so a name already in the URL is sent
        // twice.
        HttpUrl newUrl = requestUrl.newBuilder()
                .addQueryParameter("language", "en")
                .addQueryParameter("lang","en")
                .addQueryParameter("clientDate", Utils.getNowDateShort())
                .addQueryParameter("appVersion", Utils.getPackageVersionName())
                .addQueryParameter("appProjectName", "oem4SSG_B")
                .addQueryParameter("platform", "Android").build();
        // The header is only added here; the inner interceptor in getOkClient separately sets
        // Content-Type to JSON.
        Request newRequest = request.newBuilder()
                .addHeader("contentType", "text/json")
                .url(newUrl).build();
        Response response = chain.proceed(newRequest);


        try {
            // Peek at the response to detect an expired token
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffering the whole body lets it be inspected here without consuming the stream that
            // Retrofit's converter reads later.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // A charset declared in the content type wins; UTF-8 is used when there is none.
                charset = contentType.charset(UTF8);
            }

            // Reading from a clone leaves the buffered bytes in place for the caller.
            String responseString = buffer.clone().readString(charset);

            // Every reply is parsed as TokenCheckBean. A non-JSON body makes Gson throw and an
            // empty one gives null; both end in the catch below, and the response is returned
            // unchanged.
            TokenCheckBean tokenCheckBean = new Gson().fromJson(responseString, new TypeToken<TokenCheckBean>(){}.getType());

            if("10004".equals(tokenCheckBean.getError_code())) {
                // Interceptors run on OkHttp worker threads, so the dialog is posted to the main
                // looper while the response still goes back to the caller.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.showTokenExpiredDialog(R.string.token_expired, R.string.token_expired_msg);
                    }
                });
            }

        }catch (Exception e){
            // A parse failure is only logged; the token check never blocks or alters the response.
            e.printStackTrace();
        }


        return response;
    };

    /**
     * Must stay below the interceptor and cache fields, because static fields initialise in
     * textual order and building the client earlier would read them before they are set.
     */
    private static OkHttpClient client = getOkClient(true);

    /**
     * Returns a fresh builder on each call, set up with the rewrite interceptor, the cache, 15 s
     * connect and 30 s read and write timeouts, and retry on connection failure; callers may add
     * more before building.
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {

        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
        mBuilder.addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        mBuilder.cache(cache);
        mBuilder.connectTimeout(15, TimeUnit.SECONDS);
        mBuilder.readTimeout(30, TimeUnit.SECONDS);
        mBuilder.writeTimeout(30, TimeUnit.SECONDS);
        // Keeps up to 45 idle connections, each for up to 45 seconds.
        mBuilder.connectionPool(new ConnectionPool(45, 45, TimeUnit.SECONDS));
        mBuilder.retryOnConnectionFailure(true);

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        mBuilder.addInterceptor(loggingInterceptor);

        return mBuilder;
    }

    /**
     * With headInterceptor false, the client has only the builder's setup. With true, a third
     * interceptor is appended after the logger, so it runs innermost of the three.
     */
    public static OkHttpClient getOkClient(boolean headInterceptor){
        OkHttpClient.Builder mBuilder = getUnsafeOkHttpClient();
        if (headInterceptor) {
            mBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // An offline device only gets a toast; the request is still passed down the
                    // chain.
                    if (AppContext.getInstance() != null && !Utils.isNetworkConnected(AppContext.getInstance())) {
                        ToastUtils.showShort(R.string.network_error);
                    }

                    Request original = chain.request();
                    // header replaces any Content-Type already set, while the method and body are
                    // copied unchanged.
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Content-Type", "application/json; charset=utf-8")
                            .method(original.method(), original.body());

                    Request request = requestBuilder.build();
                    Response response = chain.proceed(request);

                    if (response.isSuccessful()) {
                        // Only successful (2xx) responses trigger this background step, and the
                        // step only logs.
                        AppContext.getInstance().runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // The event id is the last path segment of the request URL
                                String url = original.url().toString();
                                String eventId = url.split("\\?")[0].split("/")[url.split("\\?")[0].split("/").length - 1];
                                Log.d("", "==>>eventId:" + eventId);

                            }
                        });
                    }

                    return response;
                }

            });
        }
        return mBuilder.build();
    }

    /**
     * Logs GET URLs as they are and POST URLs with their decoded form body; other methods, and
     * POSTs without a body, log nothing.
     */
    private static void printUrl(Request request) {
        String method = request.method();
        if (method.equalsIgnoreCase("GET")) {
            Log.i("tag", "-url--" + method + "--" + request.url());
        } else if (method.equalsIgnoreCase("POST")) {
            RequestBody requestBody = request.body();
            if (requestBody == null) return;
            String url = "-url--" + method + "--" + request.url();
            String param = "";
            // Upload bodies are not read; a fixed marker text is logged in their place.
            if (url.contains("uploadFile")) {
                param += "--上传文件内容--";
            } else {
                param += getParam(requestBody);
            }
            Log.i("tag", url + "&" + param);
        }
    }

    /**
     * Writes the body into a buffer and URL-decodes it, so a=1&b=x%20y becomes a=1&b=x y; returns
     * an empty string if writing the body fails.
     */
    private static String getParam(RequestBody requestBody) {
        final Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        try {
            return URLDecoder.decode(buffer.readUtf8(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates the singleton lazily with a double check around the class lock.
     */
    public static JsonHttpClient getInstence() {
        if (jsonHttpClient == null) {
            synchronized (JsonHttpClient.class) {
                if (jsonHttpClient == null) {
                    jsonHttpClient = new JsonHttpClient();
                }
            }
        }
        return jsonHttpClient;
    }


    /**
     * The first call builds a Retrofit instance on the shared client with RxJava call adapters and
     * Gson conversion; later calls return the cached proxy. The base URL is read only at that
     * first build, so a changed base URL takes effect only after cleanService. Retrofit rejects a
     * base URL whose path does not end in a slash. The other getters follow the same pattern.
     */
    public JsonApiService getJsonApiService() {
        if (jsonApiService == null) {
            synchronized (ServiceApi) {
                if (jsonApiService == null) {
                    jsonApiService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.getBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiService.class);
                }
            }
        }
        return jsonApiService;
    }

    /**
     * Built against the fixed pay base URL instead of getBaseUrl().
     */
    public JsonApiPayService getJsonApiPayService() {
        if (jsonApiPayService == null) {
            synchronized (payServiceApi) {
                if (jsonApiPayService == null) {
                    jsonApiPayService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.BasePayUrl)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiPayService.class);
                }
            }
        }
        return jsonApiPayService;
    }




    /**
     * A second JsonApiService, separate from getJsonApiService's but with the same base URL and
     * client, held in its own field and guarded by its own lock.
     */
    public JsonApiService getVerifyApiService() {
        if (verifyService == null) {
            synchronized (VerifyApi) {
                if (verifyService == null) {
                    verifyService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.getBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiService.class);
                }
            }
        }
        return verifyService;
    }

    public JsonApiChartService getJsonStorageApiService() {
        if (eneryApiService == null) {
            synchronized (eneryServiceApi) {
                if (eneryApiService == null) {
                    eneryApiService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.getBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiChartService.class);
                }
            }
        }
        return eneryApiService;
    }


    public JsonApiOperationService getJsonApiOperationService() {
        if (jsonApiOperationService == null) {
            synchronized (operationServiceApi) {
                if (jsonApiOperationService == null) {
                    jsonApiOperationService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.getBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiOperationService.class);
                }
            }
        }
        return jsonApiOperationService;
    }

    public JsonApiCloudControlService getJsonApiCloudControlService() {
        if (jsonApiCloudControlService == null) {
            synchronized (cloudControlApi) {
                if (jsonApiCloudControlService == null) {

                    jsonApiCloudControlService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.getBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiCloudControlService.class);



                }

            }
        }
        return jsonApiCloudControlService;
    }


    public JsonApiOPOrderService getJsonApiOPOrderService() {
        if (jsonApiOPOrderService == null) {
            synchronized (OPOrderApi) {
                if (jsonApiOPOrderService == null) {
                    jsonApiOPOrderService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.getBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiOPOrderService.class);

                }

            }
        }
        return jsonApiOPOrderService;
    }

    public JsonApiLoginService getJsonApiLoginService(String url) {
        // Rebuilt whenever the requested URL differs from the one used last, so switching from URL
        // A to B and back to A builds the service two more times; a null url fails at equals.
        if (jsonApiLoginService == null || !url.equals(jsonApiLoginUrl)) {
            synchronized (LoginApi) {
                if (jsonApiLoginService == null || !url.equals(jsonApiLoginUrl)) {
                    jsonApiLoginService = new Retrofit.Builder()
                            .baseUrl(url)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                            .create(JsonApiLoginService.class);
                    // Stored together with the new service so the next call with the same URL
                    // reuses it.
                    jsonApiLoginUrl = url;

                }

            }
        }
        return jsonApiLoginService;
    }

    /**
     * 获取代理api服务
     */
    public JsonProxyService getJsonProxyService() {
        if (jsonProxyService == null) {
            synchronized (proxyApi) {
                if (jsonProxyService == null) {
                    jsonProxyService = new Retrofit.Builder()
                            .baseUrl(ApiConstants.getBaseUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())

                            .build()
                            .create(JsonProxyService.class);

                }

            }
        }
        return jsonProxyService;
    }

    /**
     * Nulls every cached service so each getter rebuilds on its next call with the current base
     * URLs. The shared OkHttpClient, its cache and the singleton are kept. jsonApiLoginUrl is left
     * as is, because a null login service alone forces a rebuild.
     */
    public void cleanService(){
        jsonApiService = null;
        jsonApiOperationService =null;
        jsonApiOPOrderService = null;
        jsonApiCloudControlService = null;
        jsonApiPayService = null;
        verifyService = null;
        jsonProxyService = null;
        eneryApiService = null;
        jsonApiLoginService = null;
    }
}
