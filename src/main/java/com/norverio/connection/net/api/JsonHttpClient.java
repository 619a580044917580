/*
 * Builds one shared OkHttpClient and lazily creates the Retrofit JsonApiService on top of it,
 * using the base URL that LocalApiConstants reports at creation time. Each request first passes an
 * interceptor that appends fixed client query parameters, may swap in a signed body, and reads a
 * copy of the response JSON to toast when error code 10004 comes back, leaving the body intact for
 * Retrofit. A second interceptor, present when isCheckNetWork is true, warns when there is no
 * connectivity and sets a JSON Content-Type header. The service stays cached until cleanService
 * drops it.
 */
package com.norverio.connection.net.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.connection.R;
import com.norverio.connection.common.base.LocalAppContext;
import com.norverio.connection.common.base.LocalAuthManager;
import com.pelvenix.operation.model.TokenCheckBean;
import com.norverio.connection.upgrade.SaltEnCodeHelper;
import com.norverio.connection.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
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
    private static JsonHttpClient jsonHttpClient;
    /**
     * Static fields initialise in textual order at class load, so the app context must already be
     * available when this class is first touched; the HTTP cache lives in a subdirectory of the
     * app cache dir, capped at 30 MiB.
     */
    private static File httpCacheDirectory = new File(LocalAppContext.getAppContext().getCacheDir(), "saj_pelvenix");
    private static int cacheSize = 30 * 1024 * 1024;
    private static Cache cache = new Cache(httpCacheDirectory, cacheSize);
    private static final Charset UTF8 = StandardCharsets.UTF_8;

    private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // These parameters go on every URL; clientDate, appVersion and appProjectName are read
            // again on each request rather than once.
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("language", "en")
                    .addQueryParameter("lang", "en")
                    .addQueryParameter("clientDate", Utils.getNowDateShort())
                    .addQueryParameter("appVersion", Utils.getPackageVersionName())
                    .addQueryParameter("appProjectName", LocalAuthManager.getInstance().getLocalUser().getAppProjectName())
                    .addQueryParameter("platform", "Android")
                    .build();
            Request.Builder builder = request.newBuilder()
                    .addHeader("contentType", "text/json")
                    .url(url);
            // When addSignature returns a body it replaces the original and makes the request a
            // POST; when it returns null the original body and method are kept.
            RequestBody newRequestBody = SaltEnCodeHelper.addSignature(request);
            if (newRequestBody != null) {
                builder.post(newRequestBody);
            }
            Request newRequest = builder.build();
            Response originalResponse = chain.proceed(newRequest);
            try {
                ResponseBody responseBody = originalResponse.body();
                BufferedSource source = responseBody.source();
                // Asking for Long.MAX_VALUE bytes loads the whole body into the source's buffer,
                // and reading a clone below leaves that buffer unconsumed, so Retrofit can still
                // parse the same body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // The charset declared by the response wins; with no content type, or one
                    // without a charset, UTF-8 is used.
                    charset = contentType.charset(UTF8);
                }
                String json = buffer.clone().readString(charset);
                TokenCheckBean responseBean = new Gson().fromJson(json, new TypeToken<TokenCheckBean>() {
                }.getType());
                if (responseBean != null && "10004".equals(responseBean.getError_code())) {
                    // 主线程处理
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(R.string.local_token_expired);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return originalResponse;
        }
    };

    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order added: this one, then logging, then the
        // network-check interceptor from getOkClient.
        builder.addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        // 设置缓存
        builder.cache(cache);
        // 设置超时
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // 设置连接池
        builder.connectionPool(new ConnectionPool(45, 45, TimeUnit.SECONDS));

        builder.retryOnConnectionFailure(true);

        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);

        return builder;
    }

    // 自定义OKHttp
    private static OkHttpClient client = getOkClient(true);

    public static OkHttpClient getOkClient(boolean isCheckNetWork) {
        OkHttpClient.Builder builder = getUnsafeOkHttpClient();
        //网络判断拦截器
        if (isCheckNetWork) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // No connectivity only triggers a toast; the request is still sent and fails
                    // or succeeds on its own.
                    if (LocalAppContext.getInstance() != null) {
                        if (!Utils.isNetworkConnected(LocalAppContext.getAppContext())) {
                            ToastUtils.showShort(R.string.local_network_error);
                        }
                    }
                    Request original = chain.request();
                    // Rebuilding with the original method and body keeps whatever signed body the
                    // first interceptor set.
                    Request request = original.newBuilder()
                            .header("Content-Type", "application/json; charset=utf-8")
                            .method(original.method(), original.body())
                            .build();
                    return chain.proceed(request);
                }
            });
        }
        return builder.build();
    }

    // 打印GET/POST请求URL
    private static void printUrl(Request request) {
        String method = request.method();
        if (method.equalsIgnoreCase("GET")) {
            Log.i("tag", "-url--" + method + "--" + request.url());
        } else if (method.equalsIgnoreCase("POST")) {
            RequestBody body = request.body();
            if (body == null) {
                return;
            }
            String urlPrefix = "-url--" + method + "--" + request.url();
            StringBuilder sb = new StringBuilder();
            sb.append(urlPrefix);
            sb.append("&");
            // Upload requests log a placeholder instead of their body.
            if (urlPrefix.contains("uploadFile")) {
                sb.append("--上传文件内容--");
            } else {
                sb.append(getParam(body));
            }
            Log.i("tag", sb.toString());
        }
    }

    // 格式化参数
    private static String getParam(RequestBody body) {
        Buffer buffer = new Buffer();
        try {
            body.writeTo(buffer);
            // Form bodies are URL-decoded for readability, for example a=1&b=x%20y becomes a=1&b=x
            // y; on IOException an empty string is returned.
            return URLDecoder.decode(buffer.readUtf8(), "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Double-checked locking so concurrent first callers share one instance.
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

    JsonApiService jsonApiService;
    /**
     * Lock object guarding the lazy creation of jsonApiService.
     */
    private final Object ServiceApi = new Object();

    public JsonApiService getJsonApiService() {
        if (jsonApiService == null) {
            synchronized (ServiceApi) {
                if (jsonApiService == null) {
                    // The base URL is read only here, so later URL changes take effect only after
                    // cleanService; the RxJava adapter serves the Observable methods and plain
                    // Call methods work without it.
                    jsonApiService = new Retrofit.Builder()
                            .baseUrl(LocalApiConstants.getInstance().getUrl())
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build().create(JsonApiService.class);
                }
            }
        }
        return jsonApiService;
    }

    /**
     * 如果地址改动，需调这个方法
     */
    public void cleanService() {
        // The next getJsonApiService call builds a fresh service with the current URL while
        // reusing the same OkHttpClient.
        jsonApiService = null;
    }
}
