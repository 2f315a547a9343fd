/*
 * Supplies SubscriptionManager to Dagger by passing an ElviVanNoCacheApi from noCacheApiProvider
 * into ManagerModule.provideSubscriptionManger. The static method holds the logic, and get() only
 * resolves the API before delegating, so both paths give the same checked result.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideSubscriptionMangerFactory implements Factory<SubscriptionManager> {
  private final ManagerModule module;

  private final Provider<ElviVanNoCacheApi> noCacheApiProvider;

  public ManagerModule_ProvideSubscriptionMangerFactory(ManagerModule module,
      Provider<ElviVanNoCacheApi> noCacheApiProvider) {
    this.module = module;
    this.noCacheApiProvider = noCacheApiProvider;
  }

  @Override
  public SubscriptionManager get() {
    // The API is fetched from its provider on every call rather than captured once in the
    // constructor, so the factory follows whatever scope that binding has.
    return provideSubscriptionManger(module, noCacheApiProvider.get());
  }

  public static ManagerModule_ProvideSubscriptionMangerFactory create(ManagerModule module,
      Provider<ElviVanNoCacheApi> noCacheApiProvider) {
    return new ManagerModule_ProvideSubscriptionMangerFactory(module, noCacheApiProvider);
  }

  public static SubscriptionManager provideSubscriptionManger(ManagerModule instance,
      ElviVanNoCacheApi noCacheApi) {
    // If the module returns null, this throws NullPointerException with the message instead of
    // passing null to dependents.
    return Preconditions.checkNotNull(instance.provideSubscriptionManger(noCacheApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
