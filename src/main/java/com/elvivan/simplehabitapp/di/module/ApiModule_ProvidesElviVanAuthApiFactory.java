/*
 * Supplies ElviVanAuthApi to Dagger by asking ApiModule to build it from an OkHttpClient taken
 * from clientProvider. get() and the static providesElviVanAuthApi share one path, so code that
 * holds only a module and a client can build the API without a factory.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanAuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for ElviVanAuthApi. It keeps no instance, so each get() calls the module again.
 */
public final class ApiModule_ProvidesElviVanAuthApiFactory implements Factory<ElviVanAuthApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvidesElviVanAuthApiFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ElviVanAuthApi get() {
    // The client is fetched from its provider on every call, so whether calls share one client
    // depends on how that provider is bound.
    return providesElviVanAuthApi(module, clientProvider.get());
  }

  public static ApiModule_ProvidesElviVanAuthApiFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvidesElviVanAuthApiFactory(module, clientProvider);
  }

  public static ElviVanAuthApi providesElviVanAuthApi(ApiModule instance,
      OkHttpClient client) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // dependency.
    return Preconditions.checkNotNull(instance.providesElviVanAuthApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
