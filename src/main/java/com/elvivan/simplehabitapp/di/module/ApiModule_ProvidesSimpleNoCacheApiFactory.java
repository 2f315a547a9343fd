/*
 * Supplies ElviVanNoCacheApi to Dagger by passing an OkHttpClient from clientProvider into
 * ApiModule.providesSimpleNoCacheApi. The static method carries the whole logic, and get() only
 * resolves the client before calling it, so either entry point yields the same result.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for ElviVanNoCacheApi. It keeps no instance, so each get() calls the module again.
 */
public final class ApiModule_ProvidesSimpleNoCacheApiFactory implements Factory<ElviVanNoCacheApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvidesSimpleNoCacheApiFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ElviVanNoCacheApi get() {
    // The client is resolved first, so if its provider fails, the module method is never reached.
    return providesSimpleNoCacheApi(module, clientProvider.get());
  }

  public static ApiModule_ProvidesSimpleNoCacheApiFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvidesSimpleNoCacheApiFactory(module, clientProvider);
  }

  public static ElviVanNoCacheApi providesSimpleNoCacheApi(ApiModule instance,
      OkHttpClient client) {
    // A null return from the module is turned into a NullPointerException with this message rather
    // than being passed on to dependents.
    return Preconditions.checkNotNull(instance.providesSimpleNoCacheApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
