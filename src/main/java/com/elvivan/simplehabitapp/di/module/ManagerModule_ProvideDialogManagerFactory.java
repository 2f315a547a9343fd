/*
 * Supplies DialogManager to Dagger by calling ManagerModule.provideDialogManager, which takes no
 * arguments. get() forwards to the static method, and no instance is stored, so repeated calls
 * reach the module each time.
 */
package com.elvivan.simplehabitapp.di.module;

import com.elvivan.simplehabitapp.managers.DialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideDialogManagerFactory implements Factory<DialogManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideDialogManagerFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public DialogManager get() {
    return provideDialogManager(module);
  }

  public static ManagerModule_ProvideDialogManagerFactory create(ManagerModule module) {
    return new ManagerModule_ProvideDialogManagerFactory(module);
  }

  public static DialogManager provideDialogManager(ManagerModule instance) {
    // A null returned by the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
