/*
 * Builds and holds the app's object graph: from an API module, a presenter module and a manager
 * module it creates providers for the HTTP client, the API interfaces, the managers and the screen
 * presenters, then uses them to fill fields on fragments and two presenters and to hand managers
 * out through getters. The only way in is Builder.build, which calls the private constructor,
 * which runs initialize once to assign every provider field in dependency order. Nearly every
 * provider is wrapped in Dagger's DoubleCheck, so nothing is created until its first get and each
 * binding then keeps one instance for the life of the component. Every fragment injection sets the
 * same three base fields first and then its screen-specific presenter or manager, so screens that
 * use the same presenter binding share one presenter object.
 */
package com.elvivan.simplehabitapp.di.component;

import com.elvivan.simplehabitapp.api.ElviVanApi;
import com.elvivan.simplehabitapp.api.ElviVanAuthApi;
import com.elvivan.simplehabitapp.api.ElviVanFileApi;
import com.elvivan.simplehabitapp.api.ElviVanNoCacheApi;
import com.elvivan.simplehabitapp.di.module.ApiModule;
import com.elvivan.simplehabitapp.di.module.ApiModule_ProvideCacheInterceptorFactory;
import com.elvivan.simplehabitapp.di.module.ApiModule_ProvideOkHttpClientFactory;
import com.elvivan.simplehabitapp.di.module.ApiModule_ProvidesElviVanApiFactory;
import com.elvivan.simplehabitapp.di.module.ApiModule_ProvidesElviVanAuthApiFactory;
import com.elvivan.simplehabitapp.di.module.ApiModule_ProvidesElviVanFileApiFactory;
import com.elvivan.simplehabitapp.di.module.ApiModule_ProvidesSimpleNoCacheApiFactory;
import com.elvivan.simplehabitapp.di.module.ComponentContainer;
import com.elvivan.simplehabitapp.di.module.ManagerModule;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideAchievementManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideAudioFocusManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideAuthManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideDataMangerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideDialogManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideDownloadManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideRecoveryManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideReminderManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideShareManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideStatusManagerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideSubscriptionMangerFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideTimeCalculatorFactory;
import com.elvivan.simplehabitapp.di.module.ManagerModule_ProvideTokenManagerFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideCommonComponentsFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideCommonPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideDayHistoryPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideDetailPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideFAQPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideHomePresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideInterestSelectionPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideMoreOTGPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideOnTheGoPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvidePlayerPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideRecommendationPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideSchedulerFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideSeriesPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideSettingsPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideSubscriptionPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideTeacherDetailPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideTeachersPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideTrialDiscountPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideLifetimeTimebombPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideYearlyTimebombPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideSevenDayTrialPresenterFactory;
import com.elvivan.simplehabitapp.di.module.PresenterModule_ProvideTrialDiscountScreenPresenterFactory;
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionFragment;
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.SharkTankSubscriptionFragment;
import com.elvivan.simplehabitapp.ui.subscription.SharkTankSubscriptionFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.timebomb.lifetime.LifetimeTimebombFragment;
import com.elvivan.simplehabitapp.ui.subscription.timebomb.lifetime.LifetimeTimebombFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly.YearlyTimebombFragment;
import com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly.YearlyTimebombFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.SevenDayTrialFragment;
import com.elvivan.simplehabitapp.ui.subscription.trial.SevenDayTrialFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialDiscountFragment;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialDiscountFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialGalaxyFragment;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialGalaxyFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.LifetimeTimebombPresenter;
import com.elvivan.simplehabitapp.ui.subscription.timebomb.yearly.YearlyTimebombPresenter;
import com.elvivan.simplehabitapp.ui.subscription.trial.SevenDayTrialPresenter;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialDiscountPresenter;
import com.elvivan.simplehabitapp.intf.IScheduler;
import com.elvivan.simplehabitapp.managers.AchievementManager;
import com.elvivan.simplehabitapp.managers.AudioFocusManager;
import com.elvivan.simplehabitapp.managers.AuthManager;
import com.elvivan.simplehabitapp.managers.DataManager;
import com.elvivan.simplehabitapp.managers.DialogManager;
import com.elvivan.simplehabitapp.managers.RecoveryManager;
import com.elvivan.simplehabitapp.managers.ReminderManager;
import com.elvivan.simplehabitapp.managers.SHDownloadManager;
import com.elvivan.simplehabitapp.managers.ShareManager;
import com.elvivan.simplehabitapp.managers.StatusManager;
import com.elvivan.simplehabitapp.managers.SubscriptionManager;
import com.elvivan.simplehabitapp.managers.TimeCalculator;
import com.elvivan.simplehabitapp.managers.TokenManager;
import com.elvivan.simplehabitapp.ui.activities.FirstFragment;
import com.elvivan.simplehabitapp.ui.activities.FirstFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.auth.signin.SignInActivity;
import com.elvivan.simplehabitapp.ui.auth.signin.SignInFragment;
import com.elvivan.simplehabitapp.ui.auth.signup.SignUpFragment;
import com.elvivan.simplehabitapp.ui.auth.splash.SplashFragment;
import com.elvivan.simplehabitapp.ui.detail.DetailFragment;
import com.elvivan.simplehabitapp.ui.detail.DetailFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.detail.DetailPresenter;
import com.elvivan.simplehabitapp.ui.download.ManageDownloadsFragment;
import com.elvivan.simplehabitapp.ui.explore.ExploreFragment;
import com.elvivan.simplehabitapp.ui.explore.series.SeriesFragment;
import com.elvivan.simplehabitapp.ui.explore.series.SeriesFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.explore.series.SeriesPresenter;
import com.elvivan.simplehabitapp.ui.explore.series.SeriesPresenter_MembersInjector;
import com.elvivan.simplehabitapp.ui.explore.teachers.TeachersFragment;
import com.elvivan.simplehabitapp.ui.explore.teachers.TeachersFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.explore.teachers.TeachersPresenter;
import com.elvivan.simplehabitapp.ui.faq.FaqFragment;
import com.elvivan.simplehabitapp.ui.faq.FaqFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.faq.FaqPresenter;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment;
import com.elvivan.simplehabitapp.ui.fragments.CommonFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.history.DayHistoryFragment;
import com.elvivan.simplehabitapp.ui.history.DayHistoryFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.history.DayHistoryPresenter;
import com.elvivan.simplehabitapp.ui.home.HomeFragment;
import com.elvivan.simplehabitapp.ui.home.HomeFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.home.HomePresenter;
import com.elvivan.simplehabitapp.ui.home.HomePresenter_MembersInjector;
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionFragment;
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.interests.InterestSelectionPresenter;
import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGFragment;
import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.moreotg.MoreOTGPresenter;
import com.elvivan.simplehabitapp.ui.onthego.OnTheGoFragment;
import com.elvivan.simplehabitapp.ui.onthego.OnTheGoFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.onthego.OnTheGoPresenter;
import com.elvivan.simplehabitapp.ui.player.PlayerActivity;
import com.elvivan.simplehabitapp.ui.player.PlayerFragment;
import com.elvivan.simplehabitapp.ui.player.PlayerFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.player.PlayerPresenter;
import com.elvivan.simplehabitapp.ui.postmed.PostMeditationFragment;
import com.elvivan.simplehabitapp.ui.presenters.CommonPresenter;
import com.elvivan.simplehabitapp.ui.recommendation.OnboardingRecommendationFragment;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationFragment;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.recommendation.RecommendationPresenter;
import com.elvivan.simplehabitapp.ui.reminder.ReminderFragment;
import com.elvivan.simplehabitapp.ui.reminder.ReminderFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.search.SearchActivity;
import com.elvivan.simplehabitapp.ui.search.SearchFragment;
import com.elvivan.simplehabitapp.ui.search.SearchResultFragment;
import com.elvivan.simplehabitapp.ui.settings.SettingsFragment;
import com.elvivan.simplehabitapp.ui.settings.SettingsFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.settings.SettingsPresenter;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionFragment;
import com.elvivan.simplehabitapp.ui.subscription.NewSubscriptionFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.PostMeditationSubscriptionFragment;
import com.elvivan.simplehabitapp.ui.subscription.PostMeditationSubscriptionFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.PromoSubscriptionFragment;
import com.elvivan.simplehabitapp.ui.subscription.PromoSubscriptionFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.SubscriptionPresenter;
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionFragment;
import com.elvivan.simplehabitapp.ui.subscription.SubtopicSubscriptionFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.LottieTrialFragment;
import com.elvivan.simplehabitapp.ui.subscription.trial.LottieTrialFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.PostMeditationTrialFragment;
import com.elvivan.simplehabitapp.ui.subscription.trial.PostMeditationTrialFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialFragment;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.subscription.trial.TrialPresenter;
import com.elvivan.simplehabitapp.ui.tabs.TabActivity;
import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailFragment;
import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailFragment_MembersInjector;
import com.elvivan.simplehabitapp.ui.teacherdetail.TeacherDetailPresenter;
import com.elvivan.simplehabitapp.ui.unguided.UnguidedFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Implements AppComponent with one Provider field per binding. Every provider field is assigned
 * once inside initialize and is not reassigned anywhere in this class, so the instances those
 * providers cache live exactly as long as this component object does. A second component built
 * from a new Builder has its own separate set of instances.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept as a field only because DetailPresenter has no provider field: getDetailPresenter needs
   * the module itself to call its provide method on every request.
   */
  private final PresenterModule presenterModule;

  /**
   * Shared DataManager. It is read by every fragment injection, by the HomePresenter and
   * SeriesPresenter injections, by the status and recovery managers, by the ComponentContainer,
   * and by getDataManager. All of them receive the same instance.
   */
  private Provider<DataManager> provideDataMangerProvider;

  /**
   * TokenManager instance consumed by the OkHttp client and the auth manager. Since the client is
   * itself memoized, the token manager is fetched at most once for it, when the client is first
   * built.
   */
  private Provider<TokenManager> provideTokenManagerProvider;

  /**
   * One OkHttpClient shared by all four API bindings (no-cache, main, auth and file), so they all
   * use the same client object.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The no-cache API feeds the subscription, auth, status and recovery managers and the
   * ComponentContainer, and is exposed through getNoCacheApi.
   */
  private Provider<ElviVanNoCacheApi> providesSimpleNoCacheApiProvider;

  /**
   * SubscriptionManager set on every CommonFragment-based screen and returned by
   * getSubscriptionManager. It depends only on the no-cache API.
   */
  private Provider<SubscriptionManager> provideSubscriptionMangerProvider;

  /**
   * Interceptor passed to the main ElviVanApi binding alone; none of the other three API bindings
   * receive it.
   */
  private Provider<Interceptor> provideCacheInterceptorProvider;

  /**
   * Main API, built from the shared client plus the cache interceptor; used by the auth manager,
   * the ComponentContainer and getApi.
   */
  private Provider<ElviVanApi> providesElviVanApiProvider;

  /**
   * Auth API, built from the shared client; consumed by the auth manager and the
   * ComponentContainer.
   */
  private Provider<ElviVanAuthApi> providesElviVanAuthApiProvider;

  /**
   * The only field not wrapped in DoubleCheck, so each get calls the presenter module's scheduler
   * method again instead of returning a cached instance.
   */
  private Provider<IScheduler> provideSchedulerProvider;

  /**
   * AuthManager with five dependencies. Because this provider is memoized, the unscoped scheduler
   * is requested only once for it, when the auth manager is first built.
   */
  private Provider<AuthManager> provideAuthManagerProvider;

  /**
   * File API, used by the download manager and the ComponentContainer.
   */
  private Provider<ElviVanFileApi> providesElviVanFileApiProvider;

  /**
   * StatusManager, built from the no-cache API and the DataManager; it also feeds the recovery
   * manager and the ComponentContainer.
   */
  private Provider<StatusManager> provideStatusManagerProvider;

  /**
   * ReminderManager has no dependencies. It goes into the ComponentContainer, directly into
   * ReminderFragment, and out through getReminderManager.
   */
  private Provider<ReminderManager> provideReminderManagerProvider;

  /**
   * AchievementManager has no dependencies. It is shared by the ComponentContainer, the recovery
   * manager and getAchievementManager.
   */
  private Provider<AchievementManager> provideAchievementManagerProvider;

  /**
   * SHDownloadManager, built on the file API. DetailFragment receives it directly, and the
   * ComponentContainer and getDownloadManager use the same instance.
   */
  private Provider<SHDownloadManager> provideDownloadManagerProvider;

  /**
   * ComponentContainer bundling twelve providers (three APIs plus the no-cache API, scheduler and
   * nine-odd managers as listed in initialize). Every presenter binding is built from this one
   * memoized container, so all presenters see the same APIs and managers.
   */
  private Provider<ComponentContainer> provideCommonComponentsProvider;

  /**
   * CommonPresenter goes into the base presenter field of every CommonFragment-based screen.
   * FirstFragment also receives it as its own presenter.
   */
  private Provider<CommonPresenter> provideCommonPresenterProvider;

  private Provider<HomePresenter> provideHomePresenterProvider;

  private Provider<SeriesPresenter> provideSeriesPresenterProvider;

  private Provider<OnTheGoPresenter> provideOnTheGoPresenterProvider;

  private Provider<PlayerPresenter> providePlayerPresenterProvider;

  private Provider<FaqPresenter> provideFAQPresenterProvider;

  /**
   * Despite the field name, it yields a TrialPresenter. That single instance is shared by
   * LottieTrialFragment, PostMeditationTrialFragment, TrialFragment and TrialGalaxyFragment.
   */
  private Provider<TrialPresenter> provideTrialDiscountPresenterProvider;

  private Provider<SettingsPresenter> provideSettingsPresenterProvider;

  private Provider<TeachersPresenter> provideTeachersPresenterProvider;

  /**
   * One SubscriptionPresenter is shared by six screens: NewSubscription,
   * PostMeditationSubscription, PromoSubscription, SubtopicSubscription, Subscription and
   * SharkTankSubscription. Any state it holds carries over between them.
   */
  private Provider<SubscriptionPresenter> provideSubscriptionPresenterProvider;

  private Provider<RecommendationPresenter> provideRecommendationPresenterProvider;

  private Provider<TeacherDetailPresenter> provideTeacherDetailPresenterProvider;

  private Provider<DayHistoryPresenter> provideDayHistoryPresenterProvider;

  private Provider<MoreOTGPresenter> provideMoreOTGPresenterProvider;

  private Provider<InterestSelectionPresenter> provideInterestSelectionPresenterProvider;

  /**
   * Each of the four presenters declared from here down serves exactly one fragment injection in
   * this class.
   */
  private Provider<LifetimeTimebombPresenter> provideLifetimeTimebombPresenterProvider;

  private Provider<YearlyTimebombPresenter> provideYearlyTimebombPresenterProvider;

  private Provider<SevenDayTrialPresenter> provideSevenDayTrialPresenterProvider;

  /**
   * TrialDiscountPresenter for TrialDiscountFragment. This is a different type and binding from
   * the TrialPresenter held in provideTrialDiscountPresenterProvider.
   */
  private Provider<TrialDiscountPresenter> provideTrialDiscountScreenPresenterProvider;

  /**
   * The four providers from here down (time calculator, recovery, audio focus, dialog, share) feed
   * no field injection here; they are reached only through their getters.
   */
  private Provider<TimeCalculator> provideTimeCalculatorProvider;

  private Provider<RecoveryManager> provideRecoveryManagerProvider;

  private Provider<AudioFocusManager> provideAudioFocusManagerProvider;

  private Provider<DialogManager> provideDialogManagerProvider;

  private Provider<ShareManager> provideShareManagerProvider;

  /**
   * Private, so a component can only come from Builder.build. That method guarantees all three
   * module arguments are non-null before they get here.
   */
  private DaggerAppComponent(
      ApiModule apiModuleParam,
      PresenterModule presenterModuleParam,
      ManagerModule managerModuleParam) {
    // Stored before initialize runs. Only getDetailPresenter reads this field later; the other
    // bindings capture the module argument inside their factories instead.
    this.presenterModule = presenterModuleParam;
    initialize(apiModuleParam, presenterModuleParam, managerModuleParam);
  }

  /**
   * Returns a fresh Builder each time. Only the API module must be supplied; build fills in the
   * other two modules if they are missing.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called on every DetailFragment injection and not cached. Each call asks the module for a new
   * DetailPresenter, passing the shared ComponentContainer, so two DetailFragments may hold
   * different presenter objects built on the same container.
   */
  private DetailPresenter getDetailPresenter() {
    return PresenterModule_ProvideDetailPresenterFactory.provideDetailPresenter(
        presenterModule, provideCommonComponentsProvider.get());
  }

  /**
   * Assigns every provider field. The order matters: each factory captures the current value of
   * the provider fields passed to it, so a provider must be assigned before any line that hands it
   * to another factory. If you moved the OkHttp line above the TokenManager line, the client
   * factory would capture null and fail on its first get. No object is constructed here; the
   * DoubleCheck wrappers defer all creation to the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApiModule apiModuleParam,
      final PresenterModule presenterModuleParam,
      final ManagerModule managerModuleParam) {
    // DataManager and TokenManager come first because later factories take these two fields as
    // arguments.
    this.provideDataMangerProvider =
        DoubleCheck.provider(ManagerModule_ProvideDataMangerFactory.create(managerModuleParam));
    this.provideTokenManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideTokenManagerFactory.create(managerModuleParam));
    // The client depends on the token manager. A first getApi call walks this chain: main API,
    // then client, then token manager, each created once and then cached.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClientFactory.create(
                apiModuleParam, provideTokenManagerProvider));
    // This needs the client field assigned just above. The subscription manager on the next
    // statement depends on it in turn.
    this.providesSimpleNoCacheApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesSimpleNoCacheApiFactory.create(
                apiModuleParam, provideOkHttpClientProvider));
    // Creating the subscription manager on first use pulls in the chain no-cache API → OkHttp
    // client → TokenManager, each built once.
    this.provideSubscriptionMangerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideSubscriptionMangerFactory.create(
                managerModuleParam, providesSimpleNoCacheApiProvider));
    // Has no dependencies, but it must be assigned before the main API line below, which captures
    // it.
    this.provideCacheInterceptorProvider =
        DoubleCheck.provider(ApiModule_ProvideCacheInterceptorFactory.create(apiModuleParam));
    // The only API binding that receives two providers, the shared client and the cache
    // interceptor.
    this.providesElviVanApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesElviVanApiFactory.create(
                apiModuleParam, provideOkHttpClientProvider, provideCacheInterceptorProvider));
    this.providesElviVanAuthApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesElviVanAuthApiFactory.create(
                apiModuleParam, provideOkHttpClientProvider));
    // Not wrapped in DoubleCheck, so every consumer that calls get on it triggers a new call to
    // the module's scheduler method.
    this.provideSchedulerProvider =
        PresenterModule_ProvideSchedulerFactory.create(presenterModuleParam);
    // Must follow every provider it lists, including the main and auth APIs assigned just above.
    // The scheduler passed here is the unscoped one.
    this.provideAuthManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAuthManagerFactory.create(
                managerModuleParam,
                provideTokenManagerProvider,
                providesElviVanAuthApiProvider,
                providesSimpleNoCacheApiProvider,
                providesElviVanApiProvider,
                provideSchedulerProvider));
    // Assigned after the auth manager because nothing above needs it. It must precede the download
    // manager and the ComponentContainer, which capture it.
    this.providesElviVanFileApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesElviVanFileApiFactory.create(
                apiModuleParam, provideOkHttpClientProvider));
    // Captures the no-cache API and the DataManager, both assigned earlier. The recovery manager
    // at the end depends on it.
    this.provideStatusManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideStatusManagerFactory.create(
                managerModuleParam, providesSimpleNoCacheApiProvider, provideDataMangerProvider));
    this.provideReminderManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideReminderManagerFactory.create(managerModuleParam));
    this.provideAchievementManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAchievementManagerFactory.create(managerModuleParam));
    // Wraps the file API assigned a few statements earlier. DetailFragment and the
    // ComponentContainer share the instance this provider yields.
    this.provideDownloadManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideDownloadManagerFactory.create(
                managerModuleParam, providesElviVanFileApiProvider));
    // Must come after all twelve providers it receives, which is why it sits after the download
    // manager. A ComponentContainer is built on its first get, and every presenter below shares
    // that one container.
    this.provideCommonComponentsProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideCommonComponentsFactory.create(
                presenterModuleParam,
                providesElviVanApiProvider,
                providesElviVanAuthApiProvider,
                provideSchedulerProvider,
                provideAuthManagerProvider,
                providesSimpleNoCacheApiProvider,
                providesElviVanFileApiProvider,
                provideSubscriptionMangerProvider,
                provideDataMangerProvider,
                provideStatusManagerProvider,
                provideReminderManagerProvider,
                provideAchievementManagerProvider,
                provideDownloadManagerProvider));
    // Every presenter from here through the TrialDiscount screen presenter uses the same pattern:
    // the presenter module plus the memoized container, each wrapped so that each presenter type
    // exists once per component.
    this.provideCommonPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideCommonPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideHomePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideHomePresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideSeriesPresenterProvider =
        DoubleCheck.provider(PresenterModule_ProvideSeriesPresenterFactory.create(presenterModuleParam, provideCommonComponentsProvider));
    this.provideOnTheGoPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideOnTheGoPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.providePlayerPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvidePlayerPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideFAQPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideFAQPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    // Despite the name, this binding yields TrialPresenter and is used by four trial fragments.
    // The TrialDiscount screen's own presenter is the separate binding near the end of this block.
    this.provideTrialDiscountPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideTrialDiscountPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideSettingsPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSettingsPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideTeachersPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideTeachersPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideSubscriptionPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSubscriptionPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideRecommendationPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideRecommendationPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideTeacherDetailPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideTeacherDetailPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideDayHistoryPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideDayHistoryPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideMoreOTGPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideMoreOTGPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideInterestSelectionPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideInterestSelectionPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    // The four bindings from here down serve, in this order, LifetimeTimebombFragment,
    // YearlyTimebombFragment, SevenDayTrialFragment and TrialDiscountFragment. Each of these
    // fragments passes its provider to its own members injector instead of calling get here.
    this.provideLifetimeTimebombPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideLifetimeTimebombPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideYearlyTimebombPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideYearlyTimebombPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideSevenDayTrialPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideSevenDayTrialPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    this.provideTrialDiscountScreenPresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideTrialDiscountScreenPresenterFactory.create(
                presenterModuleParam, provideCommonComponentsProvider));
    // Nothing in initialize depends on this, so its position after the presenters has no effect;
    // it is reachable only through getTimeCalculator.
    this.provideTimeCalculatorProvider =
        DoubleCheck.provider(ManagerModule_ProvideTimeCalculatorFactory.create(managerModuleParam));
    // Must follow the status and achievement providers it captures. It is only reachable through
    // getRecoveryManager.
    this.provideRecoveryManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideRecoveryManagerFactory.create(
                managerModuleParam,
                providesSimpleNoCacheApiProvider,
                provideStatusManagerProvider,
                provideDataMangerProvider,
                provideAchievementManagerProvider));
    // The audio, dialog and share providers take only the module and are reachable only through
    // their getters, so where they sit in initialize does not matter.
    this.provideAudioFocusManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAudioFocusManagerFactory.create(managerModuleParam));
    this.provideDialogManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideDialogManagerFactory.create(managerModuleParam));
    this.provideShareManagerProvider =
        DoubleCheck.provider(ManagerModule_ProvideShareManagerFactory.create(managerModuleParam));
  }

  /**
   * Sets the three base fields shared by every fragment injection below, always in the order data
   * manager, subscription manager, common presenter. Each get returns the component's single
   * cached instance, so repeated injections of the same fragment class get the same objects.
   */
  private CommonFragment injectCommonFragment(CommonFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields first, then the day-history presenter. That presenter is the shared singleton, so
   * every DayHistoryFragment holds the same object.
   */
  private DayHistoryFragment injectDayHistoryFragment(DayHistoryFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    DayHistoryFragment_MembersInjector.injectPresenter(
        instance, provideDayHistoryPresenterProvider.get());
    return instance;
  }

  /**
   * Besides the base fields, this sets a presenter and the download manager. Only the presenter is
   * uncached: a new call to the module is made per injection.
   */
  private DetailFragment injectDetailFragment(DetailFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    // getDetailPresenter bypasses any provider field, so this presenter is not shared across
    // DetailFragment instances the way other screens' presenters are.
    DetailFragment_MembersInjector.injectPresenter(instance, getDetailPresenter());
    DetailFragment_MembersInjector.injectDownloadManager(
        instance, provideDownloadManagerProvider.get());
    return instance;
  }

  /**
   * Explore receives only the three base fields; it has no presenter slot of its own set here.
   */
  private ExploreFragment injectExploreFragment(ExploreFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the FAQ presenter, which all FaqFragment instances share.
   */
  private FaqFragment injectFaqFragment(FaqFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    FaqFragment_MembersInjector.injectPresenter(instance, provideFAQPresenterProvider.get());
    return instance;
  }

  /**
   * FirstFragment's own presenter slot is filled from the CommonPresenter provider. Both its base
   * field and this slot therefore point at the same CommonPresenter instance.
   */
  private FirstFragment injectFirstFragment(FirstFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    FirstFragment_MembersInjector.injectPresenter(instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the shared HomePresenter. That presenter's DataManager field is set
   * separately, through inject(HomePresenter).
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    HomeFragment_MembersInjector.injectPresenter(instance, provideHomePresenterProvider.get());
    return instance;
  }

  /**
   * Sets only the presenter's DataManager field, using the same instance the fragments receive.
   * The presenter's construction and its ComponentContainer come from the HomePresenter provider,
   * not from this method.
   */
  private HomePresenter injectHomePresenter(HomePresenter instance) {
    HomePresenter_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    return instance;
  }

  /**
   * Base fields plus the interest-selection presenter singleton.
   */
  private InterestSelectionFragment injectInterestSelectionFragment(
      InterestSelectionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    InterestSelectionFragment_MembersInjector.injectPresenter(
        instance, provideInterestSelectionPresenterProvider.get());
    return instance;
  }

  /**
   * Uses the TrialPresenter binding, the same instance that TrialFragment,
   * PostMeditationTrialFragment and TrialGalaxyFragment receive.
   */
  private LottieTrialFragment injectLottieTrialFragment(LottieTrialFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    LottieTrialFragment_MembersInjector.injectPresenter(
        instance, provideTrialDiscountPresenterProvider.get());
    return instance;
  }

  /**
   * Only the three base fields are set. The download manager is not injected into this screen
   * here.
   */
  private ManageDownloadsFragment injectManageDownloadsFragment(ManageDownloadsFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the MoreOTG presenter singleton.
   */
  private MoreOTGFragment injectMoreOTGFragment(MoreOTGFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    MoreOTGFragment_MembersInjector.injectPresenter(instance, provideMoreOTGPresenterProvider.get());
    return instance;
  }

  /**
   * The presenter here is the shared SubscriptionPresenter, the same object given to the other
   * subscription screens.
   */
  private NewSubscriptionFragment injectNewSubscriptionFragment(NewSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    NewSubscriptionFragment_MembersInjector.injectPresenter(
        instance, provideSubscriptionPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the OnTheGo presenter singleton.
   */
  private OnTheGoFragment injectOnTheGoFragment(OnTheGoFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    OnTheGoFragment_MembersInjector.injectPresenter(
        instance, provideOnTheGoPresenterProvider.get());
    return instance;
  }

  /**
   * Receives only the base fields. RecommendationFragment, by contrast, also gets the
   * recommendation presenter.
   */
  private OnboardingRecommendationFragment injectOnboardingRecommendationFragment(
      OnboardingRecommendationFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the player presenter, shared by every PlayerFragment the component injects.
   */
  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    PlayerFragment_MembersInjector.injectPresenter(instance, providePlayerPresenterProvider.get());
    return instance;
  }

  /**
   * Only the three base fields; no screen-specific member is set.
   */
  private PostMeditationFragment injectPostMeditationFragment(PostMeditationFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Gets the same SubscriptionPresenter instance as the other subscription screens.
   */
  private PostMeditationSubscriptionFragment injectPostMeditationSubscriptionFragment(
      PostMeditationSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    PostMeditationSubscriptionFragment_MembersInjector.injectPresenter(
        instance, provideSubscriptionPresenterProvider.get());
    return instance;
  }

  /**
   * Gets the shared TrialPresenter from the misnamed trial-discount binding.
   */
  private PostMeditationTrialFragment injectPostMeditationTrialFragment(
      PostMeditationTrialFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    PostMeditationTrialFragment_MembersInjector.injectPresenter(
        instance, provideTrialDiscountPresenterProvider.get());
    return instance;
  }

  /**
   * Also receives the shared SubscriptionPresenter.
   */
  private PromoSubscriptionFragment injectPromoSubscriptionFragment(
      PromoSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    PromoSubscriptionFragment_MembersInjector.injectPresenter(
        instance, provideSubscriptionPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the recommendation presenter singleton.
   */
  private RecommendationFragment injectRecommendationFragment(RecommendationFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    RecommendationFragment_MembersInjector.injectPresenter(
        instance, provideRecommendationPresenterProvider.get());
    return instance;
  }

  /**
   * Instead of a presenter, this screen receives the ReminderManager. That is the same instance
   * the ComponentContainer holds and getReminderManager returns.
   */
  private ReminderFragment injectReminderFragment(ReminderFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    ReminderFragment_MembersInjector.injectReminderManager(
        instance, provideReminderManagerProvider.get());
    return instance;
  }

  /**
   * Search and SearchResult both receive only the base fields.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  private SearchResultFragment injectSearchResultFragment(SearchResultFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the series presenter. That presenter's DataManager field is filled separately
   * through inject(SeriesPresenter).
   */
  private SeriesFragment injectSeriesFragment(SeriesFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
            instance, provideCommonPresenterProvider.get());
    SeriesFragment_MembersInjector.injectPresenter(instance,provideSeriesPresenterProvider.get());
    return instance;
  }

  /**
   * Sets only the presenter's DataManager field, with the same instance the fragments hold.
   */
  private SeriesPresenter injectSeriesPresenter(SeriesPresenter instance) {
    SeriesPresenter_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    return instance;
  }

  /**
   * Base fields plus the settings presenter singleton.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    SettingsFragment_MembersInjector.injectPresenter(instance, provideSettingsPresenterProvider.get());
    return instance;
  }

  /**
   * The sign-in, sign-up and splash screens all receive only the three base fields.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  private SplashFragment injectSplashFragment(SplashFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * Another consumer of the shared SubscriptionPresenter.
   */
  private SubtopicSubscriptionFragment injectSubtopicSubscriptionFragment(
      SubtopicSubscriptionFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    SubtopicSubscriptionFragment_MembersInjector.injectPresenter(
        instance, provideSubscriptionPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the teacher-detail presenter. Because the presenter is memoized, every
   * TeacherDetailFragment shares one instance.
   */
  private TeacherDetailFragment injectTeacherDetailFragment(TeacherDetailFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    TeacherDetailFragment_MembersInjector.injectPresenter(
        instance, provideTeacherDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Base fields plus the teachers presenter singleton.
   */
  private TeachersFragment injectTeachersFragment(TeachersFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    TeachersFragment_MembersInjector.injectPresenter(instance, provideTeachersPresenterProvider.get());
    return instance;
  }

  /**
   * Gets the shared TrialPresenter, like the other trial screens.
   */
  private TrialFragment injectTrialFragment(TrialFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    TrialFragment_MembersInjector.injectPresenter(
        instance, provideTrialDiscountPresenterProvider.get());
    return instance;
  }

  /**
   * Uses the screen's checked-in members injector: the three base fields, then its presenter.
   */
  private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
    // A new injector object is created on each call, but it wraps the same provider fields.
    // Whatever instances it resolves are therefore the component's cached ones: here the
    // SubscriptionPresenter shared with the other subscription screens.
    SubscriptionFragment_MembersInjector.create(
            provideDataMangerProvider,
            provideSubscriptionMangerProvider,
            provideCommonPresenterProvider,
            provideSubscriptionPresenterProvider)
        .injectMembers(instance);
    return instance;
  }

  /**
   * Uses the screen's checked-in members injector: the three base fields, then its presenter.
   */
  private SharkTankSubscriptionFragment injectSharkTankSubscriptionFragment(SharkTankSubscriptionFragment instance) {
    // Same provider set as SubscriptionFragment, so this screen and SubscriptionFragment end up
    // with the same SubscriptionPresenter object.
    SharkTankSubscriptionFragment_MembersInjector.create(
            provideDataMangerProvider,
            provideSubscriptionMangerProvider,
            provideCommonPresenterProvider,
            provideSubscriptionPresenterProvider)
        .injectMembers(instance);
    return instance;
  }

  /**
   * Uses the screen's checked-in members injector: the three base fields, then its presenter.
   */
  private LifetimeTimebombFragment injectLifetimeTimebombFragment(LifetimeTimebombFragment instance) {
    // The fourth provider is the lifetime-timebomb presenter binding, which no other fragment here
    // uses.
    LifetimeTimebombFragment_MembersInjector.create(
            provideDataMangerProvider,
            provideSubscriptionMangerProvider,
            provideCommonPresenterProvider,
            provideLifetimeTimebombPresenterProvider)
        .injectMembers(instance);
    return instance;
  }

  /**
   * Uses the screen's checked-in members injector: the three base fields, then its presenter.
   */
  private YearlyTimebombFragment injectYearlyTimebombFragment(YearlyTimebombFragment instance) {
    // The fourth provider is the yearly-timebomb presenter binding, used only by this fragment.
    YearlyTimebombFragment_MembersInjector.create(
            provideDataMangerProvider,
            provideSubscriptionMangerProvider,
            provideCommonPresenterProvider,
            provideYearlyTimebombPresenterProvider)
        .injectMembers(instance);
    return instance;
  }

  /**
   * Uses the screen's checked-in members injector: the three base fields, then its presenter.
   */
  private SevenDayTrialFragment injectSevenDayTrialFragment(SevenDayTrialFragment instance) {
    // The fourth provider is the seven-day-trial presenter binding, used only by this fragment.
    SevenDayTrialFragment_MembersInjector.create(
            provideDataMangerProvider,
            provideSubscriptionMangerProvider,
            provideCommonPresenterProvider,
            provideSevenDayTrialPresenterProvider)
        .injectMembers(instance);
    return instance;
  }

  /**
   * Uses the screen's checked-in members injector: the three base fields, then its presenter.
   */
  private TrialDiscountFragment injectTrialDiscountFragment(TrialDiscountFragment instance) {
    // Passes the TrialDiscountPresenter binding, not the TrialPresenter that the similarly named
    // provideTrialDiscountPresenterProvider holds.
    TrialDiscountFragment_MembersInjector.create(
            provideDataMangerProvider,
            provideSubscriptionMangerProvider,
            provideCommonPresenterProvider,
            provideTrialDiscountScreenPresenterProvider)
        .injectMembers(instance);
    return instance;
  }

  /**
   * Uses the screen's checked-in members injector: the three base fields, then its presenter.
   */
  private TrialGalaxyFragment injectTrialGalaxyFragment(TrialGalaxyFragment instance) {
    // Unlike its neighbours, this screen gets the shared TrialPresenter, the same object used by
    // TrialFragment and LottieTrialFragment.
    TrialGalaxyFragment_MembersInjector.create(
            provideDataMangerProvider,
            provideSubscriptionMangerProvider,
            provideCommonPresenterProvider,
            provideTrialDiscountPresenterProvider)
        .injectMembers(instance);
    return instance;
  }

  /**
   * Only the three base fields are set for this screen.
   */
  private UnguidedFragment injectUnguidedFragment(UnguidedFragment instance) {
    CommonFragment_MembersInjector.injectDataManager(instance, provideDataMangerProvider.get());
    CommonFragment_MembersInjector.injectSubscriptionManager(
        instance, provideSubscriptionMangerProvider.get());
    CommonFragment_MembersInjector.injectCommonPresenter(
        instance, provideCommonPresenterProvider.get());
    return instance;
  }

  /**
   * The public inject overloads below each delegate to the matching private method and discard its
   * return value. The caller's object is filled in place.
   */
  @Override
  public void inject(FirstFragment firstFragment) {
    injectFirstFragment(firstFragment);
  }

  /**
   * Does nothing: no fields of the sign-in activity are set by this component.
   */
  @Override
  public void inject(SignInActivity signInActivity) {}

  @Override
  public void inject(SignInFragment signInFragment) {
    injectSignInFragment(signInFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(SplashFragment splashFragment) {
    injectSplashFragment(splashFragment);
  }

  @Override
  public void inject(DetailFragment detailFragment) {
    injectDetailFragment(detailFragment);
  }

  @Override
  public void inject(ManageDownloadsFragment manageDownloadsFragment) {
    injectManageDownloadsFragment(manageDownloadsFragment);
  }

  @Override
  public void inject(ExploreFragment exploreFragment) {
    injectExploreFragment(exploreFragment);
  }

  /**
   * Delegates to injectSeriesFragment, setting the base fields and the shared series presenter.
   */
  @Override
  public void inject(SeriesFragment seriesFragment) {injectSeriesFragment(seriesFragment);};

  /**
   * Fills the DataManager field on a SeriesPresenter passed in by the caller.
   */
  @Override
  public void inject(SeriesPresenter seriesPresenter) {injectSeriesPresenter(seriesPresenter);}

  @Override
  public void inject(TeachersFragment teachersFragment) {
    injectTeachersFragment(teachersFragment);
  }

  @Override
  public void inject(FaqFragment faqFragment) {
    injectFaqFragment(faqFragment);
  }

  /**
   * Sets only the three base fields, even when the runtime object is a subclass with further
   * injectable members. Subclasses must be passed to their own overload to receive their
   * presenter.
   */
  @Override
  public void inject(CommonFragment commonFragment) {
    injectCommonFragment(commonFragment);
  }

  @Override
  public void inject(DayHistoryFragment dayHistoryFragment) {
    injectDayHistoryFragment(dayHistoryFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * Sets the DataManager on whatever HomePresenter instance the caller passes in.
   */
  @Override
  public void inject(HomePresenter homePresenter) {
    injectHomePresenter(homePresenter);
  }

  @Override
  public void inject(InterestSelectionFragment interestSelectionFragment) {
    injectInterestSelectionFragment(interestSelectionFragment);
  }

  @Override
  public void inject(MoreOTGFragment moreOTGFragment) {
    injectMoreOTGFragment(moreOTGFragment);
  }

  @Override
  public void inject(OnTheGoFragment onTheGoFragment) {
    injectOnTheGoFragment(onTheGoFragment);
  }

  /**
   * Does nothing: the player activity receives no fields here.
   */
  @Override
  public void inject(PlayerActivity playerActivity) {}

  @Override
  public void inject(PlayerFragment playerFragment) {
    injectPlayerFragment(playerFragment);
  }

  @Override
  public void inject(PostMeditationFragment postMeditationFragment) {
    injectPostMeditationFragment(postMeditationFragment);
  }

  @Override
  public void inject(OnboardingRecommendationFragment onboardingRecommendationFragment) {
    injectOnboardingRecommendationFragment(onboardingRecommendationFragment);
  }

  @Override
  public void inject(RecommendationFragment recommendationFragment) {
    injectRecommendationFragment(recommendationFragment);
  }

  @Override
  public void inject(ReminderFragment reminderFragment) {
    injectReminderFragment(reminderFragment);
  }

  /**
   * Does nothing: the search activity receives no fields here.
   */
  @Override
  public void inject(SearchActivity searchActivity) {}

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(SearchResultFragment searchResultFragment) {
    injectSearchResultFragment(searchResultFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(NewSubscriptionFragment newSubscriptionFragment) {
    injectNewSubscriptionFragment(newSubscriptionFragment);
  }

  @Override
  public void inject(PostMeditationSubscriptionFragment postMeditationSubscriptionFragment) {
    injectPostMeditationSubscriptionFragment(postMeditationSubscriptionFragment);
  }

  @Override
  public void inject(PromoSubscriptionFragment promoSubscriptionFragment) {
    injectPromoSubscriptionFragment(promoSubscriptionFragment);
  }

  @Override
  public void inject(SubtopicSubscriptionFragment subtopicSubscriptionFragment) {
    injectSubtopicSubscriptionFragment(subtopicSubscriptionFragment);
  }

  @Override
  public void inject(PostMeditationTrialFragment postMeditationTrialFragment) {
    injectPostMeditationTrialFragment(postMeditationTrialFragment);
  }

  @Override
  public void inject(TrialFragment trialFragment) {
    injectTrialFragment(trialFragment);
  }

  /**
   * The seven overloads from here to TrialGalaxyFragment delegate to methods that build a members
   * injector per call, instead of calling the field setters one by one.
   */
  @Override
  public void inject(SubscriptionFragment subscriptionFragment) {
    injectSubscriptionFragment(subscriptionFragment);
  }

  @Override
  public void inject(SharkTankSubscriptionFragment sharkTankSubscriptionFragment) {
    injectSharkTankSubscriptionFragment(sharkTankSubscriptionFragment);
  }

  @Override
  public void inject(LifetimeTimebombFragment lifetimeTimebombFragment) {
    injectLifetimeTimebombFragment(lifetimeTimebombFragment);
  }

  @Override
  public void inject(YearlyTimebombFragment yearlyTimebombFragment) {
    injectYearlyTimebombFragment(yearlyTimebombFragment);
  }

  @Override
  public void inject(SevenDayTrialFragment sevenDayTrialFragment) {
    injectSevenDayTrialFragment(sevenDayTrialFragment);
  }

  @Override
  public void inject(TrialDiscountFragment trialDiscountFragment) {
    injectTrialDiscountFragment(trialDiscountFragment);
  }

  @Override
  public void inject(TrialGalaxyFragment trialGalaxyFragment) {
    injectTrialGalaxyFragment(trialGalaxyFragment);
  }

  @Override
  public void inject(LottieTrialFragment lottieTrialFragment) {
    injectLottieTrialFragment(lottieTrialFragment);
  }

  /**
   * Does nothing: the tab activity receives no fields here.
   */
  @Override
  public void inject(TabActivity tabActivity) {}

  @Override
  public void inject(TeacherDetailFragment teacherDetailFragment) {
    injectTeacherDetailFragment(teacherDetailFragment);
  }

  @Override
  public void inject(UnguidedFragment unguidedFragment) {
    injectUnguidedFragment(unguidedFragment);
  }

  /**
   * Each getter returns the single cached instance from its memoized provider, building it and its
   * dependency chain on the first call. Every later call returns the same object.
   */
  @Override
  public DataManager getDataManager() {
    return provideDataMangerProvider.get();
  }

  @Override
  public SubscriptionManager getSubscriptionManager() {
    return provideSubscriptionMangerProvider.get();
  }

  /**
   * Returns the main API, the only one built with the cache interceptor.
   */
  @Override
  public ElviVanApi getApi() {
    return providesElviVanApiProvider.get();
  }

  /**
   * Returns the API built without the cache interceptor, the same instance the managers use.
   */
  @Override
  public ElviVanNoCacheApi getNoCacheApi() {
    return providesSimpleNoCacheApiProvider.get();
  }

  @Override
  public StatusManager getStatusManager() {
    return provideStatusManagerProvider.get();
  }

  @Override
  public ReminderManager getReminderManager() {
    return provideReminderManagerProvider.get();
  }

  @Override
  public SHDownloadManager getDownloadManager() {
    return provideDownloadManagerProvider.get();
  }

  @Override
  public AchievementManager getAchievementManager() {
    return provideAchievementManagerProvider.get();
  }

  /**
   * The first call builds the recovery manager and, if they do not yet exist, the no-cache API,
   * status manager, DataManager and achievement manager it depends on.
   */
  @Override
  public RecoveryManager getRecoveryManager() {
    return provideRecoveryManagerProvider.get();
  }

  @Override
  public TimeCalculator getTimeCalculator() {
    return provideTimeCalculatorProvider.get();
  }

  /**
   * Returns an AudioFocusManager, built the first time from the manager module alone.
   */
  @Override
  public AudioFocusManager getAudioManager() {
    return provideAudioFocusManagerProvider.get();
  }

  @Override
  public DialogManager getDialogManager() {
    return provideDialogManagerProvider.get();
  }

  @Override
  public ShareManager getShareManager() {
    return provideShareManagerProvider.get();
  }

  /**
   * Collects the three modules before a component is created. Each setter returns the builder, so
   * calls can be chained in any order, and a later call to the same setter replaces the earlier
   * module.
   */
  public static final class Builder {
    /**
     * Required: build throws if this is still null. Unlike the other two modules, it gets no
     * default.
     */
    private ApiModule apiModule;

    /**
     * Optional; build substitutes a new PresenterModule when none was given.
     */
    private PresenterModule presenterModule;

    /**
     * Optional; build substitutes a new ManagerModule when none was given.
     */
    private ManagerModule managerModule;

    private Builder() {}

    /**
     * Rejects null immediately with a NullPointerException from checkNotNull, so the field is only
     * ever unset or non-null.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Null is rejected here as well. Leaving this setter uncalled is the way to get the default
     * module.
     */
    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Null is rejected; omit the call to fall back to a new ManagerModule.
     */
    public Builder managerModule(ManagerModule managerModule) {
      this.managerModule = Preconditions.checkNotNull(managerModule);
      return this;
    }

    /**
     * Validates the modules, fills in the defaults, and constructs the component, whose initialize
     * wires all providers. Each call creates a separate component with its own cached instances.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming ApiModule if apiModule was never set, before any
      // component is constructed.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      // The default is written back into the builder field, so a second build on the same builder
      // reuses this module object rather than creating another.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      if (managerModule == null) {
        this.managerModule = new ManagerModule();
      }
      // At this point all three modules are non-null, which the constructor and initialize rely
      // on.
      return new DaggerAppComponent(apiModule, presenterModule, managerModule);
    }
  }
}
