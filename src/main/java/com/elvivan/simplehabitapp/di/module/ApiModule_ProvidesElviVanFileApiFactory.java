/*
 * Supplies ElviVanFileApi to Dagger by handing an OkHttpClient from clientProvider to
 * ApiModule.providesElviVanFileApi. get() delegates to the static method, so both take the same
 * path and apply the same null check.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanFileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory for ElviVanFileApi. It keeps no instance, so each get() calls the module again.
 */
public final class ApiModule_ProvidesElviVanFileApiFactory implements Factory<ElviVanFileApi> {
  private final ApiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvidesElviVanFileApiFactory(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ElviVanFileApi get() {
    // The provider is asked for a client on each get(), and a fresh API is built from it, so calls
    // are only as shared as the provider's own binding.
    return providesElviVanFileApi(module, clientProvider.get());
  }

  public static ApiModule_ProvidesElviVanFileApiFactory create(ApiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvidesElviVanFileApiFactory(module, clientProvider);
  }

  public static ElviVanFileApi providesElviVanFileApi(ApiModule instance,
      OkHttpClient client) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null API.
    return Preconditions.checkNotNull(instance.providesElviVanFileApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
