/*
 * Creates an AuthManager from ManagerModule using five collaborators: a TokenManager, three API
 * types and an IScheduler. The constructor and create() only store the module and provider
 * references; get() resolves every provider and forwards the values to the static
 * provideAuthManager, which calls the module and enforces a non-null result.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanApi;
import com.elvivan.simplehabitapp.api.ElviVanAuthApi;
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi;
import com.elvivan.simplehabitapp.intf.IScheduler;
import com.elvivan.simplehabitapp.managers.AuthManager;
import com.elvivan.simplehabitapp.managers.TokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAuthManagerFactory
    implements Factory<AuthManager> {
  private final ManagerModule module;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<ElviVanAuthApi> authApiProvider;

  private final Provider<ElviVanNoCacheApi> noCacheApiProvider;

  private final Provider<ElviVanApi> apiProvider;

  private final Provider<IScheduler> schedulersProvider;

  public ManagerModule_ProvideAuthManagerFactory(
      ManagerModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<ElviVanAuthApi> authApiProvider,
      Provider<ElviVanNoCacheApi> noCacheApiProvider,
      Provider<ElviVanApi> apiProvider,
      Provider<IScheduler> schedulersProvider) {
    this.module = module;
    this.tokenManagerProvider = tokenManagerProvider;
    this.authApiProvider = authApiProvider;
    this.noCacheApiProvider = noCacheApiProvider;
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public AuthManager get() {
    // All five providers are queried on each call, left to right in parameter order; if one
    // throws, the later ones are never reached and no AuthManager is built.
    return provideAuthManager(module, tokenManagerProvider.get(), authApiProvider.get(), noCacheApiProvider.get(), apiProvider.get(), schedulersProvider.get());
  }

  public static ManagerModule_ProvideAuthManagerFactory create(
      ManagerModule module,
      Provider<TokenManager> tokenManagerProvider,
      Provider<ElviVanAuthApi> authApiProvider,
      Provider<ElviVanNoCacheApi> noCacheApiProvider,
      Provider<ElviVanApi> apiProvider,
      Provider<IScheduler> schedulersProvider) {
    return new ManagerModule_ProvideAuthManagerFactory(module, tokenManagerProvider, authApiProvider, noCacheApiProvider, apiProvider, schedulersProvider);
  }

  /**
   * The parameter order here mirrors the module method's signature; the three API parameters are
   * declared as separate types, so any reordering must keep each value matched to its own type.
   */
  public static AuthManager provideAuthManager(
      ManagerModule instance,
      TokenManager tokenManager,
      ElviVanAuthApi authApi,
      ElviVanNoCacheApi noCacheApi,
      ElviVanApi api,
      IScheduler schedulers) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAuthManager(tokenManager, authApi, noCacheApi, api, schedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
