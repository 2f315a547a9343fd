/*
 * Builds the app's networking graph for Dagger: one OkHttpClient that attaches an access token,
 * and four Retrofit API interfaces built on it against the same base URL. Only ElviVanApi gets a
 * disk cache, a cache-control interceptor and a custom Gson date format, while the file API
 * converts bodies with ToStringConverterFactory. Every API routes its Observables through
 * SledgeCallAdapter, which subscribes on a new thread, delivers on the Android main thread and,
 * except for the auth API, retries failures. The Context passed in supplies the cache directory
 * and the connectivity check.
 */
package com.elvivan.simplehabitapp.di.module

import android.content.Context
import com.google.gson.GsonBuilder
import com.elvivan.simplehabitapp.api.ElviVanApi
import com.elvivan.simplehabitapp.api.ElviVanAuthApi
import com.elvivan.simplehabitapp.api.ElviVanFileApi
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi
import com.elvivan.simplehabitapp.intf.IScheduler
import com.elvivan.simplehabitapp.managers.NetworkManager
import com.elvivan.simplehabitapp.managers.TokenManager
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.ToStringConverterFactory

@Module
class ApiModule(private val context: Context)
{
    val devEndpoint = "https://dev-api.example/api/"
    val prodEndpoint = "https://api.example/api/"
    /**
     * Each provider reads this when it runs, so it must be set before the singleton APIs are first
     * provided; later changes do not reach APIs already built.
     */
    var endpoint = prodEndpoint

    private fun initHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE means this interceptor logs nothing.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun provideCacheInterceptor() : Interceptor = Interceptor {
        // Online, the request proceeds first, so the Cache-Control header is rewritten on the
        // response before the cache stores it. Offline, the request asks for cached data only.
        // 60 * 60 * 8 = 28,800 seconds, which is eight hours.
        val cacheMaxAge : Int = 60 * 60 * 8; // read from cache for 60 * 60 * 8 seconds
        // Connectivity is checked for each request, so the header chosen follows the network state
        // at the moment the call runs.
        if (NetworkManager.isNetworkAvailable(context)) {
            it.proceed(it.request()).newBuilder()
                    .header("Cache-Control", "public, max-age=" + cacheMaxAge)
                    .build();
        } else {
            // That is 2,419,200 seconds, or 28 days; with only-if-cached, OkHttp answers from the
            // cache or fails with a 504 instead of using the network.
            val cacheMaxStale : Int = 60 * 60 * 24 * 28; // tolerate 60 * 60 * 24 * 28 stale
            it.proceed(it.request().newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + cacheMaxStale)
                    .build());
        }
    }

    /**
     * Base client shared by all four APIs; application interceptors run in the order added, so
     * logging sees each request before the token header is added.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(tokenManager: TokenManager): OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor(initHttpLoggingInterceptor())
                    .addInterceptor(TokenInterceptor(tokenManager))
                    .build()

    @Provides
    @Singleton
    fun providesElviVanApi(client: OkHttpClient, cacheInterceptor: Interceptor): ElviVanApi
    {
        // This derived client shares the base client's interceptors and adds a 10 MiB (10,485,760
        // byte) disk cache under the app cache directory. Only ElviVanApi gets the cache.
        val builder = client.newBuilder()
                .cache(Cache(context.cacheDir, (10 * 1024 * 1024).toLong()))
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
        // Date fields in ElviVanApi bodies must match this pattern, milliseconds and numeric zone
        // offset included; the other Gson-based APIs use default Gson.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()
        val retrofit = Retrofit.Builder()
                .client(builder.build())
                .baseUrl(endpoint)
                .addCallAdapterFactory(SledgeCallAdapter.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

        return retrofit.create(ElviVanApi::class.java)
    }

    @Provides
    @Singleton
    fun providesElviVanAuthApi(client: OkHttpClient): ElviVanAuthApi
    {
        // Built with withoutRetry set, so auth calls pass the first error straight to the
        // subscriber.
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(endpoint)
                .addCallAdapterFactory(SledgeCallAdapter.create(true))
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        return retrofit.create(ElviVanAuthApi::class.java)
    }

    @Provides
    @Singleton
    fun providesElviVanFileApi(client: OkHttpClient): ElviVanFileApi
    {
        // Bodies go through ToStringConverterFactory instead of Gson, and this API uses the
        // uncached base client.
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(endpoint)
                .addCallAdapterFactory(SledgeCallAdapter.create())
                .addConverterFactory(ToStringConverterFactory())
                .build()

        return retrofit.create(ElviVanFileApi::class.java)
    }

    @Provides
    @Singleton
    fun providesSimpleNoCacheApi(client: OkHttpClient): ElviVanNoCacheApi
    {
        // Uses the base client, so neither the disk cache nor the Cache-Control rewriting applies,
        // but failures are retried like ElviVanApi.
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(endpoint)
                .addCallAdapterFactory(SledgeCallAdapter.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        return retrofit.create(ElviVanNoCacheApi::class.java)
    }


    /**
     * Retrofit factory that lets RxJava2CallAdapterFactory build the Observable, then wraps that
     * adapter to set threading and choose retry behavior.
     */
    class SledgeCallAdapter(val schedulers: IScheduler, val withoutRetry: Boolean = false) : CallAdapter.Factory()
    {

        companion object
        {
            // Background work uses Schedulers.newThread, so each subscription, and each retry,
            // starts on its own thread.
            fun create(withoutRetry: Boolean = false): SledgeCallAdapter = SledgeCallAdapter(object : IScheduler
            {
                override fun background(): Scheduler = Schedulers.newThread()

                override fun main(): Scheduler = AndroidSchedulers.mainThread()
            }, withoutRetry)
        }

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, Observable<*>>?
        {
            // The RxJava2 factory returns null for return types it does not handle; that null goes
            // into the wrapper as is.
            val adapter = RxJava2CallAdapterFactory.create().get(returnType, annotations, retrofit) as CallAdapter<Any, *>?
            return if(withoutRetry) ThreadCallWithoutRetryAdapter<Any>(adapter, schedulers) else ThreadCallAdapter<Any>(adapter, schedulers)
        }
    }

    class ThreadCallAdapter<R>(val adapter: CallAdapter<R, *>?, val schedulers: IScheduler) : CallAdapter<R, Observable<*>>
    {

        /**
         * Errors counted, the first included, before an error is let through to the subscriber.
         */
        var retryCount: Int = 5

        override fun adapt(call: Call<R>): Observable<*>?
        {
            // Each subscription takes its own copy of the counter. It then drops 4, 3, 2, 1, so up to four
            // retries follow the first failure and the fifth error reaches the subscriber.
            retryCount = 5
            // Only Observable results are wrapped; any other result from the delegate, such as a
            // Single, makes adapt return null.
            return adapter?.adapt(call)?.let { result ->
                when (result)
                {
                    is Observable<*> -> result.subscribeOn(schedulers.background())
                            .observeOn(schedulers.main())
                            .retryWhen {
                                // retry after 3 seconds while retries remain, then pass the error on
                                var retriesLeft = retryCount
                                it.flatMap { error ->
                                    retriesLeft--
                                    if (retriesLeft > 0)
                                    {
                                        // Four retries mean at most 12 seconds of timer delay
                                        // before the fifth error; each retry resubscribes, so the
                                        // HTTP call is made again.
                                        Observable.timer(3, TimeUnit.SECONDS)
                                    }
                                    else
                                    {
                                        Observable.error<Any>(error)
                                    }
                                }
                            }
                            .doOnError { }
                    else -> null
                }
            }
        }

        /**
         * Reports the delegate's body type so Retrofit picks the matching converter.
         */
        override fun responseType(): Type? = adapter?.responseType()
    }

    class ThreadCallWithoutRetryAdapter<R>(val adapter: CallAdapter<R, *>?, val schedulers: IScheduler) : CallAdapter<R, Observable<*>>
    {

        override fun adapt(call: Call<R>): Observable<*>?
        {
            // Same threading as ThreadCallAdapter, but with no retryWhen, the first error reaches
            // the subscriber.
            return adapter?.adapt(call)?.let { result ->
                when (result)
                {
                    is Observable<*> -> result.subscribeOn(schedulers.background())
                            .observeOn(schedulers.main())
                            .doOnError { }

                    else -> null
                }
            }
        }

        override fun responseType(): Type? = adapter?.responseType()
    }


    /**
     * Application interceptor on the base client, so every API sends the x-access-token header
     * whenever TokenManager holds a token, and sends requests without it otherwise.
     */
    class TokenInterceptor(val tokenManager: TokenManager) : Interceptor
    {


        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val url = request.url().newBuilder().build()

            val builder = request.newBuilder()
            if(tokenManager.hasToken())
                // addHeader appends rather than replaces, so a request that already carries this
                // header would send both values.
                builder.addHeader("x-access-token", tokenManager.token!!)
            builder.url(url)

            request = builder.build()
            return chain.proceed(request)
        }
    }
}
