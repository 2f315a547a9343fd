/*
 * Builds an OkHttpClient from ApiModule, feeding it the TokenManager that the injected provider
 * returns. get() pulls the TokenManager at call time rather than at construction, then hands both
 * to the static method, which calls the module and throws NullPointerException with the fixed
 * message if it returns null.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;
  private final Provider<TokenManager> tokenManagerProvider;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module, Provider<TokenManager> tokenManagerProvider) {
    this.module = module;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call invokes the module again; this factory caches nothing.
    return provideOkHttpClient(module, tokenManagerProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module, Provider<TokenManager> tokenManagerProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, tokenManagerProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, TokenManager tokenManager) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
