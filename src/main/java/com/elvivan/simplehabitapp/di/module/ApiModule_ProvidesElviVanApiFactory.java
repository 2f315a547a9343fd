/*
 * Produces an ElviVanApi by resolving an OkHttpClient and an Interceptor from their providers and
 * passing both to ApiModule.providesElviVanApi. Both providers are read inside get(), so
 * construction only stores references and no dependency is resolved until an instance is
 * requested.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies ElviVanApi from the module, combining the HTTP client with the cache interceptor.
 */
public final class ApiModule_ProvidesElviVanApiFactory
    implements Factory<ElviVanApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Interceptor> cacheInterceptorProvider;

  public ApiModule_ProvidesElviVanApiFactory(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Interceptor> cacheInterceptorProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
  }

  @Override
  public ElviVanApi get() {
    // Java evaluates arguments left to right, so the client provider is resolved before the
    // interceptor provider on every call.
    return providesElviVanApi(
        module, clientProvider.get(), cacheInterceptorProvider.get());
  }

  public static ApiModule_ProvidesElviVanApiFactory create(
      ApiModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Interceptor> cacheInterceptorProvider) {
    return new ApiModule_ProvidesElviVanApiFactory(module, clientProvider, cacheInterceptorProvider);
  }

  public static ElviVanApi providesElviVanApi(
      ApiModule instance, OkHttpClient client, Interceptor cacheInterceptor) {
    // A null from the module becomes a NullPointerException carrying the message below, instead of
    // a null reaching consumers.
    return Preconditions.checkNotNull(instance.providesElviVanApi(client, cacheInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
