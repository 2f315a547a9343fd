/*
 * Supplies an OkHttp Interceptor by delegating to ApiModule.provideCacheInterceptor and rejecting
 * a null result. The instance method get() and the static provideCacheInterceptor share that one
 * path, so callers holding only a module can skip constructing the factory.
 */
package com.elvivan.simplehabitapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class ApiModule_ProvideCacheInterceptorFactory
    implements Factory<Interceptor> {
  private final ApiModule module;

  public ApiModule_ProvideCacheInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideCacheInterceptor(module);
  }

  public static ApiModule_ProvideCacheInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideCacheInterceptorFactory(module);
  }

  public static Interceptor provideCacheInterceptor(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideCacheInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
