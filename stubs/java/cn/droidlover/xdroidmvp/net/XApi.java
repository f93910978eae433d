// Stand-in for XDroidMvp (not served by any registry): Retrofit services per base URL, and the request transformers.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import cn.droidlover.xdroidmvp.net.progress.ProgressHelper;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static final Map<String, NetProvider> providers = new ConcurrentHashMap<>();
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static NetProvider commonProvider;

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    public static void registerProvider(String baseUrl, NetProvider provider) {
        providers.put(baseUrl, provider);
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public static <S> S get(String baseUrl, Class<S> service) {
        return getRetrofit(baseUrl).create(service);
    }

    private static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createClient(providerOf(baseUrl, commonProvider)))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static NetProvider providerOf(String url, NetProvider fallback) {
        NetProvider provider = providers.get(url);
        return provider != null ? provider : fallback;
    }

    private static OkHttpClient createClient(NetProvider provider) {
        if (provider == null) {
            throw new IllegalStateException("XApi: register a NetProvider first");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (provider.configConnectTimeoutMills() > 0) {
            builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        if (provider.configReadTimeoutMills() > 0) {
            builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        }
        CookieJar cookieJar = provider.configCookie();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        provider.configHttps(builder);
        RequestHandler handler = provider.configHandler();
        if (handler != null) {
            builder.addInterceptor(chain -> handler.onAfterRequest(
                    chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
        }
        Interceptor[] interceptors = provider.configInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        if (provider.configLogEnable()) {
            builder.addInterceptor(new HttpLoggingInterceptor(message -> Log.d("XApi", message))
                    .setLevel(HttpLoggingInterceptor.Level.BASIC));
        }
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            boolean progress = providerOf(request.url().toString(), provider).dispatchProgressEnable();
            return chain.proceed(progress ? ProgressHelper.get().wrap(request) : request);
        });
        return builder.build();
    }

    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return upstream -> upstream.flatMap(model -> {
            // XDroidMvp tests for a null or empty model first; this stub tests auth and business
            // errors first, so a model that is both gives AuthError or BusinessError instead of
            // NoDataError.
            if (model.isAuthError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.AuthError));
            }
            if (model.isBizError()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.BusinessError));
            }
            if (model.isNull()) {
                return Flowable.error(new NetError(model.getErrorMsg(), NetError.NoDataError));
            }
            return Flowable.just(model);
        });
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
