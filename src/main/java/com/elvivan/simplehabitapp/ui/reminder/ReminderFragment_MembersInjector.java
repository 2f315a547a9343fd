/*
 * Supplies a ReminderFragment with its dependencies from four providers. Unlike the
 * presenter-based fragments in this package group, the fragment-specific value here is a
 * ReminderManager. The three values common to all fragments are written through
 * CommonFragment_MembersInjector, and the reminder manager is written afterwards. Each
 * injectMembers call reads all four providers once.
 */
package com.elvivan.simplehabitapp.ui.reminder;

import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.ReminderManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderFragment_MembersInjector implements MembersInjector<ReminderFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<CommonPresenter> commonPresenterProvider;

  /**
   * Source of the reminder manager, the only dependency specific to ReminderFragment; it takes the
   * slot that other injectors use for a presenter.
   */
  private final Provider<ReminderManager> reminderManagerProvider;

  public ReminderFragment_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<ReminderManager> reminderManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.commonPresenterProvider = commonPresenterProvider;
    this.reminderManagerProvider = reminderManagerProvider;
  }

  /**
   * Static factory matching the constructor; the argument order is data manager, subscription
   * manager, common presenter, reminder manager.
   */
  public static MembersInjector<ReminderFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<CommonPresenter> commonPresenterProvider,
      Provider<ReminderManager> reminderManagerProvider) {
    return new ReminderFragment_MembersInjector(
        dataManagerProvider,
        subscriptionManagerProvider,
        commonPresenterProvider,
        reminderManagerProvider);
  }

  @Override
  public void injectMembers(ReminderFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(instance, subscriptionManagerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(instance, commonPresenterProvider.get());
    injectReminderManager(instance, reminderManagerProvider.get());
  }

  /**
   * Stores the manager straight into the fragment field, which must therefore be visible from this
   * package; no null check is made, so a null from the caller or provider ends up in the field.
   */
  public static void injectReminderManager(ReminderFragment instance, ReminderManager reminderManager) {
    instance.reminderManager = reminderManager;
  }
}
