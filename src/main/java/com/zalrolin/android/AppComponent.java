/*
 * Wires the app's object graph with Dagger and Hilt. An application-wide component holds services
 * that are created lazily and kept once per component. Nested builders derive activity-retained,
 * activity, fragment and view-model components, and each of these keeps references to its parents
 * so it can reach back into them. Every binding is stored as a Provider field wrapping a
 * SwitchingProvider whose integer id selects the constructor to run, so nothing is built until
 * first requested. Application singletons are memoized with DoubleCheck and the two worker
 * factories with SingleCheck, while view models and a few helpers are built fresh on each request.
 * Android classes receive their dependencies through inject methods that set fields after
 * construction, and WorkManager workers are created by class name through a HiltWorkerFactory.
 */
package com.zalrolin.android;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import accounthistory.AccountHistoryViewModel_HiltModules_KeyModule_ProvideFactory;

import analytics.EventManager;

import app.data.remote.RacingApi;

import garsalix.GarsalixViewModel_HiltModules_KeyModule_ProvideFactory;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.zalrolin.android.components.dialogs.IDScanFragment;
import com.zalrolin.android.data.repositories.TrackRepository;
import com.zalrolin.android.features.ErrorScreenActivity;
import com.zalrolin.android.features.NotificationPromptDialogFragment;
import com.zalrolin.android.features.NotificationPromptViewModel;
import com.zalrolin.android.features.NotificationPromptViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.ZalrolinActivityViewModel;
import com.zalrolin.android.features.ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.ZalrolinActivity_MembersInjector;
import com.zalrolin.android.features.ZalrolinDrawerActivity;
import com.zalrolin.android.features.ZalrolinDrawerViewModel;
import com.zalrolin.android.features.ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.about.ContactFragment;
import com.zalrolin.android.features.about.ContactViewModel;
import com.zalrolin.android.features.about.ContactViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.about.TermsConditionsViewModel;
import com.zalrolin.android.features.about.TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.AccountFragment;
import com.zalrolin.android.features.account.AccountProfileViewModel;
import com.zalrolin.android.features.account.AccountProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryFragment;
import com.zalrolin.android.features.account.myFunds.MyFundsFragment;
import com.zalrolin.android.features.account.myFunds.MyFundsViewModel;
import com.zalrolin.android.features.account.myFunds.MyFundsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.account.preferences.PreferencesFragment;
import com.zalrolin.android.features.account.profile.AccountProfileFragment;
import com.zalrolin.android.features.account.rewards.RewardsFragment;
import com.zalrolin.android.features.account.rewards.RewardsViewModel;
import com.zalrolin.android.features.account.rewards.RewardsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.garsalix.GarsalixFragment;
import com.zalrolin.android.features.funding.FundingActivity;
import com.zalrolin.android.features.funding.FundingActivityViewModel;
import com.zalrolin.android.features.funding.FundingActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragment;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel;
import com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.funding.paypal.PayPalViewModel;
import com.zalrolin.android.features.funding.paypal.PayPalViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.login.LoginActivity;
import com.zalrolin.android.features.login.LoginFragment;
import com.zalrolin.android.features.login.LoginGraphViewModel;
import com.zalrolin.android.features.login.LoginGraphViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.login.registration.RegistrationFragment;
import com.zalrolin.android.features.login.registration.RegistrationFragment_MembersInjector;
import com.zalrolin.android.features.evtavio.EvtaVioFragment;
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryDialogFragment;
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryViewModel;
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsFragment;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.offers.offersList.AllOffersItemFragment;
import com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel;
import com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.offers.offersList.OffersListFragment;
import com.zalrolin.android.features.offers.offersList.OffersListViewModel;
import com.zalrolin.android.features.offers.offersList.OffersListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.raceresults.RaceResultsFragment;
import com.zalrolin.android.features.races.handicapping.GreyhoundStatsFragment;
import com.zalrolin.android.features.races.handicapping.GreyhoundStatsViewModel;
import com.zalrolin.android.features.races.handicapping.GreyhoundStatsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.handicapping.HandicappingFragment;
import com.zalrolin.android.features.races.handicapping.HandicappingViewModel;
import com.zalrolin.android.features.races.handicapping.HandicappingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.handicapping.PastPerformanceDialogFragment;
import com.zalrolin.android.features.races.handicapping.PastPerformancesViewModel;
import com.zalrolin.android.features.races.handicapping.PastPerformancesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsFragment;
import com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsViewModel;
import com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsFragment;
import com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsViewModel;
import com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerFragment;
import com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerViewModel;
import com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.picks.PicksDetailFragment;
import com.zalrolin.android.features.races.program.ProgramFragment;
import com.zalrolin.android.features.races.program.ProgramViewModel;
import com.zalrolin.android.features.races.program.ProgramViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.program.race.RaceFragment;
import com.zalrolin.android.features.races.program.race.RaceViewModel;
import com.zalrolin.android.features.races.program.race.RaceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.program.racePicker.RacePickerFragment;
import com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel;
import com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.RaceDataFragment;
import com.zalrolin.android.features.races.raceData.RaceDataViewModel;
import com.zalrolin.android.features.races.raceData.RaceDataViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.WagerInfoDialogFragment;
import com.zalrolin.android.features.races.raceData.details.BrinoLixFragment;
import com.zalrolin.android.features.races.raceData.details.BrinoLixViewModel;
import com.zalrolin.android.features.races.raceData.details.BrinoLixViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.pools.PoolsFragment;
import com.zalrolin.android.features.races.raceData.pools.PoolsViewModel;
import com.zalrolin.android.features.races.raceData.pools.PoolsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragment;
import com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel;
import com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesFragment;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragment;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragment;
import com.zalrolin.android.features.brinezo.AddToStableFragment;
import com.zalrolin.android.features.brinezo.AddToStableViewModel;
import com.zalrolin.android.features.brinezo.AddToStableViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.features.brinezo.BrineZoFragment;
import com.zalrolin.android.features.video.VideoDialogFragment;
import com.zalrolin.android.features.video.VideoViewModel;
import com.zalrolin.android.features.video.VideoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel;
import com.zalrolin.android.ui.account.myaccount.AccountViewModel;
import com.zalrolin.android.ui.account.preferences.PreferencesViewModel;
import com.zalrolin.android.ui.auth.login.LoginViewModel;
import com.zalrolin.android.ui.auth.registration.RegistrationViewModel;
import com.zalrolin.android.ui.auth.registration.idscan.IDScanViewModel;
import com.zalrolin.android.ui.garsalix.GarsalixViewModel;
import com.zalrolin.android.ui.evtavio.EvtaVioViewModel;
import com.zalrolin.android.ui.picks.PicksDetailViewModel;
import com.zalrolin.android.ui.races.raceresults.RaceResultsViewModel;
import com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel;
import com.zalrolin.android.ui.brinezo.BrineZoViewModel;
import com.zalrolin.android.utilities.FavoritesWorker;
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import di.AppModule;
import app.items.AppModule_ProvideAppExecutorsFactory;
import app.items.AppModule_ProvideAppServicesFactory;
import app.items.AppModule_ProvideConfigFactory;
import app.items.AppModule_ProvideCrashlyticsFactory;
import app.items.AppModule_ProvideCryptographyManagerFactory;
import app.items.AppModule_ProvideDispatcherFactory;
import app.items.AppModule_ProvideEventManagerFactory;
import app.items.AppModule_ProvidePerformanceTrackerFactory;
import app.items.AppModule_ProvideRacingApiFactory;
import app.items.AppModule_ProvideSessionStoreFactory;
import app.items.AppModule_ProvideZenDeskChatFactory;

import endoflife.AppEndOfLifeManager;
import endoflife.AppEndOfLifeWorkerFactory;
import endoflife.AppEndOfLifeWorkerMembersInjector;

import idscan.IDScanViewModel_HiltModules_KeyModule_ProvideFactory;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;

import myaccount.AccountViewModel_HiltModules_KeyModule_ProvideFactory;

import evtavio.EvtaVioViewModel_HiltModules_KeyModule_ProvideFactory;

import app.network.volley.VolleyCdiApi;

import picks.PicksDetailViewModel_HiltModules_KeyModule_ProvideFactory;

import preferences.PreferencesViewModel_HiltModules_KeyModule_ProvideFactory;

import raceresults.RaceResultsViewModel_HiltModules_KeyModule_ProvideFactory;

import registration.RegistrationViewModel_HiltModules_KeyModule_ProvideFactory;

import app.repositories.AccountHistoryRepository;
import app.repositories.GarsalixRepository;
import app.repositories.EcomProductRepo;
import app.repositories.FavoritesRepository;
import app.repositories.FeatureToggleRepository;
import app.repositories.FundingRepository;
import app.repositories.HandicappingRepository;
import app.repositories.LocationRepository;
import app.repositories.OffersRepository;
import app.repositories.RaceResultsRepository;
import app.repositories.RewardsRepository;
import app.repositories.SearchRepository;
import app.repositories.StatsRepository;
import app.repositories.UserRepository;
import app.repositories.VideoRepository;
import app.repositories.WagerRepository;

import screens.FragmentMembersInjector;
import app.screens.HtmlFragment;
import screens.ScreenFragmentMembersInjector;
import app.screens.TermsConditionsFragment;
import app.screens.TermsConditionsFragment2;

import app.services.AppServices;

import app.settings.AccountHistoryPrefs;
import app.settings.CryptographyManager;
import app.settings.DataStoreManager;
import app.settings.JwtTokenStore;
import app.settings.ProgramSettings;
import app.settings.TodaysRacesSettings;
import app.settings.TrackSortSettings;
import app.settings.UserInfoSettings;
import app.settings.UserSettings;

import brinezo.BrineZoViewModel_HiltModules_KeyModule_ProvideFactory;

import app.zendesk.ZenDeskChat;

import todaysraces.TodaysRacesViewModel_HiltModules_KeyModule_ProvideFactory;

import app.analytics.CrashlyticsLogger;
import app.analytics.FirebaseConfig;
import app.analytics.PerformanceTracker;

import app.update.AppUpdateManager;

import app.util.CredentialCipher;
import util.FavoritesWorkerFactory;
import util.FavoritesWorkerMembersInjector;
import app.util.FormValidator;

import app.webview.WebViewFragment;

/**
 * Holds only the static entry point and the private component classes. Each nested component keeps
 * references to its parent components, so a child can call a parent's provider directly; for
 * example, a fragment helper reads appComponentImpl.eventManager without any binding of its own.
 */
public final class AppComponent {

  /**
   * Returns a fresh Builder each time. Builders share no state, so two builders each followed by
   * build() yield two independent application graphs, and each graph has its own set of
   * singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules the application component needs. Only ApplicationContextModule has a
   * setter, and it must be supplied before build(). AppModule is always created inside build(),
   * because no method of this builder assigns it.
   */
  public static final class Builder {
    /**
     * Stays null until build() runs, since no setter assigns it; build() then replaces null with a
     * default AppModule.
     */
    private AppModule appModule;
    private ApplicationContextModule applicationContextModule;

    private Builder() {}

    /**
     * Rejects null immediately through Preconditions.checkNotNull, which throws
     * NullPointerException, so a missing context module is caught at the call site rather than at
     * the first injection. Returns this so calls can be chained.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Produces the application component. applicationContextModule(...) must be called first;
     * without it the requirement check throws IllegalStateException and nothing is built. The
     * AppComponentImpl constructor only wires providers, so build() itself creates none of the
     * application's services.
     */
    public ZalrolinServiceComponent build() {
      // Gives AppModule factory calls a non-null receiver. Calling build() twice on the same
      // builder reuses this one AppModule instance for both components, because the second call
      // finds the field already set.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Fails fast when the context module was never set, because ApplicationContextModule
      // supplies the Context and Application that many constructors below receive.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(appModule, applicationContextModule);
    }
  }

  /**
   * Application-scoped component. Its provider fields are assigned once in initialize and then
   * read by SwitchingProvider, by the inject methods and by every child component. Objects behind
   * the DoubleCheck providers live as long as this instance.
   */
  private static final class AppComponentImpl extends ZalrolinServiceComponent {
    private final ApplicationContextModule applicationContextModule;

    private final AppModule appModule;

    /**
     * Self reference handed to every SwitchingProvider, so each provider can reach the modules and
     * the sibling providers when get() runs.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The provider fields from here on are assigned only in initialize(). Each is read through
     * get(), which builds the object on the first call; for DoubleCheck-wrapped fields, later
     * calls return that same instance.
     */
    private Provider<FirebaseConfig> firebaseConfig;

    private Provider<EventManager> eventManager;

    private Provider<DataStoreManager> dataStoreManager;

    private Provider<AppEndOfLifeManager> endOfLifeManager;

    /**
     * Typed as Provider<Object> because it yields an anonymous WorkerAssistedFactory.
     * workerFactoryMap casts it to the raw Provider type so that it fits the map's value type.
     */
    private Provider<Object> endOfLifeWorkerProvider;

    private Provider<JwtTokenStore> jwtTokenStore;

    /**
     * One VolleyCdiApi per component. Every repository built in this file depends on it through
     * racingApi.
     */
    private Provider<VolleyCdiApi> volleyCdiApi;

    private Provider<RacingApi> racingApi;

    private Provider<AppServices> appServices;

    private Provider<UserSettings> userSettings;

    private Provider<UserInfoSettings> userInfoSettings;

    private Provider<ZenDeskChat> zenDeskChat;

    /**
     * Resolved by many view models and by TrackRepository and AppModel, so it is among the first
     * singletons to be built.
     */
    private Provider<UserRepository> userRepository;

    private Provider<TrackRepository> trackRepository;

    private Provider<FavoritesRepository> favoritesRepository;

    /**
     * Plays the same role as endOfLifeWorkerProvider for FavoritesWorker, and resolves to the
     * assisted factory under id 5.
     */
    private Provider<Object> favoritesWorkerProvider;

    private Provider<FeatureToggleRepository> featureToggleRepository;

    /**
     * Backs the app settings object handed to ZalrolinApp. Resolving it constructs
     * FeatureToggleRepository and UserRepository together with their whole dependency chains.
     */
    private Provider<AppModel> appModel;

    private Provider<CryptographyManager> cryptographyManager;

    private Provider<AccountHistoryPrefs> accountHistoryPrefs;

    private Provider<AccountHistoryRepository> accountHistoryRepository;

    private Provider<VideoRepository> videoRepository;

    private Provider<WagerRepository> wagerRepository;

    private Provider<FundingRepository> fundingRepository;

    private Provider<OffersRepository> offersRepository;

    private Provider<GarsalixRepository> garsalixRepository;

    private Provider<HandicappingRepository> handicappingRepository;

    private Provider<LocationRepository> locationRepository;

    private Provider<RaceResultsRepository> raceResultsRepository;

    private Provider<ProgramSettings> programSettings;

    private Provider<RewardsRepository> rewardsRepository;

    private Provider<StatsRepository> statsRepository;

    private Provider<TrackSortSettings> trackSortSettings;

    private Provider<TodaysRacesSettings> todaysRacesSettings;

    /**
     * Stores both modules before initialize runs, so any later SwitchingProvider.get() can read
     * applicationContextModule and appModule through the self reference.
     */
    private AppComponentImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam) {

      this.applicationContextModule = applicationContextModuleParam;
      this.appModule = appModuleParam;
      // Only assigns provider fields. No service constructor runs while the component is being
      // built; services appear only when something first calls get().
      initialize(appModuleParam, applicationContextModuleParam);

    }

    /**
     * Wraps the module's tracker value in a new PerformanceTracker on every call. The only caller
     * is the EventManager case of SwitchingProvider, and because eventManager is memoized that
     * case runs once per component, so in practice one tracker exists.
     */
    private PerformanceTracker performanceTracker() {
      return new PerformanceTracker(AppModule_ProvidePerformanceTrackerFactory.providePerformanceTracker(appModule));
    }

    /**
     * Follows the same pattern as performanceTracker(): a new CrashlyticsLogger is made per call,
     * but the only caller is the EventManager case, so one logger ends up inside the single
     * EventManager.
     */
    private CrashlyticsLogger crashlyticsLogger() {
      return new CrashlyticsLogger(AppModule_ProvideCrashlyticsFactory.provideCrashlytics(appModule));
    }

    /**
     * Builds a new HiltWorkerFactory on each call. It is called only from injectZalrolinApp, so
     * in practice one exists per app component.
     */
    private HiltWorkerFactory workerFactory() {
      // The map holds providers of assisted factories, not workers. No worker or factory object is
      // created until WorkManager asks this HiltWorkerFactory for a worker by class name.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactoryMap());
    }

    /**
     * Each provider wraps a SwitchingProvider that looks its dependencies up through
     * appComponentImpl only inside get(). The assignments still come in dependency order; for
     * example, jwtTokenStore, then volleyCdiApi, then racingApi, and userRepository only after all
     * eight of its inputs. Because lookups are deferred, the order would matter only if some get()
     * ran before this method returns; in that case a still-null field would throw
     * NullPointerException.
     */
    private void initialize(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam) {

      // Ids do not follow field order; each id only has to match its case in
      // SwitchingProvider.get(). Id 2 builds FirebaseConfig with no arguments.
      this.firebaseConfig = DoubleCheck.provider(new SwitchingProvider<FirebaseConfig>(appComponentImpl, 2));

      // eventManager is the most widely shared binding. Services, view models, workers, activities
      // and fragments all read it, and DoubleCheck keeps it to one instance per component.
      this.eventManager = DoubleCheck.provider(new SwitchingProvider<EventManager>(appComponentImpl, 4));

      this.dataStoreManager = DoubleCheck.provider(new SwitchingProvider<DataStoreManager>(appComponentImpl, 3));

      // Needs firebaseConfig, dataStoreManager and eventManager, all of which are assigned above.
      // It is read by the end-of-life worker and by every activity inject helper.
      this.endOfLifeManager = DoubleCheck.provider(new SwitchingProvider<AppEndOfLifeManager>(appComponentImpl, 1));

      // SingleCheck caches the first factory it returns but, unlike DoubleCheck, takes no lock, so
      // concurrent first calls may each build one. Any of these factories behaves the same, since
      // create() only reads component providers. Workers themselves are never cached; each
      // create() builds a new one.
      this.endOfLifeWorkerProvider = SingleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 0));

      // A single token store is shared: VolleyCdiApi and UserRepository both receive this same
      // JwtTokenStore instance.
      this.jwtTokenStore = DoubleCheck.provider(new SwitchingProvider<JwtTokenStore>(appComponentImpl, 9));

      this.volleyCdiApi = DoubleCheck.provider(new SwitchingProvider<VolleyCdiApi>(appComponentImpl, 8));

      // RacingApi is built from VolleyCdiApi. The first repository resolved therefore also builds
      // jwtTokenStore, volleyCdiApi and eventManager, unless they already exist.
      this.racingApi = DoubleCheck.provider(new SwitchingProvider<RacingApi>(appComponentImpl, 7));

      this.appServices = DoubleCheck.provider(new SwitchingProvider<AppServices>(appComponentImpl, 10));

      // UserSettings and UserInfoSettings are separate memoized stores. UserSettings also owns a
      // cipher created in its case.
      this.userSettings = DoubleCheck.provider(new SwitchingProvider<UserSettings>(appComponentImpl, 12));

      this.userInfoSettings = DoubleCheck.provider(new SwitchingProvider<UserInfoSettings>(appComponentImpl, 13));

      this.zenDeskChat = DoubleCheck.provider(new SwitchingProvider<ZenDeskChat>(appComponentImpl, 14));

      // userRepository needs eight inputs, including zenDeskChat, which itself needs volleyCdiApi.
      // Resolving it therefore builds the network stack, the settings stores, the token store and
      // the chat wrapper.
      this.userRepository = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponentImpl, 11));

      this.trackRepository = DoubleCheck.provider(new SwitchingProvider<TrackRepository>(appComponentImpl, 6));

      this.favoritesRepository = DoubleCheck.provider(new SwitchingProvider<FavoritesRepository>(appComponentImpl, 15));

      // Cached like endOfLifeWorkerProvider. Nothing in this component resolves it until
      // HiltWorkerFactory looks up the FavoritesWorker key.
      this.favoritesWorkerProvider = SingleCheck.provider(new SwitchingProvider<Object>(appComponentImpl, 5));

      this.featureToggleRepository = DoubleCheck.provider(new SwitchingProvider<FeatureToggleRepository>(appComponentImpl, 17));

      // Id 16 builds the AppModel that injectZalrolinApp passes to injectAppSettings.
      this.appModel = DoubleCheck.provider(new SwitchingProvider<AppModel>(appComponentImpl, 16));

      // Needed only by the activity inject helpers, so it is first built when the first supported
      // activity is injected.
      this.cryptographyManager = DoubleCheck.provider(new SwitchingProvider<CryptographyManager>(appComponentImpl, 18));

      this.accountHistoryPrefs = DoubleCheck.provider(new SwitchingProvider<AccountHistoryPrefs>(appComponentImpl, 20));

      this.accountHistoryRepository = DoubleCheck.provider(new SwitchingProvider<AccountHistoryRepository>(appComponentImpl, 19));

      this.videoRepository = DoubleCheck.provider(new SwitchingProvider<VideoRepository>(appComponentImpl, 21));

      this.wagerRepository = DoubleCheck.provider(new SwitchingProvider<WagerRepository>(appComponentImpl, 22));

      this.fundingRepository = DoubleCheck.provider(new SwitchingProvider<FundingRepository>(appComponentImpl, 23));

      this.offersRepository = DoubleCheck.provider(new SwitchingProvider<OffersRepository>(appComponentImpl, 24));

      this.garsalixRepository = DoubleCheck.provider(new SwitchingProvider<GarsalixRepository>(appComponentImpl, 25));

      this.handicappingRepository = DoubleCheck.provider(new SwitchingProvider<HandicappingRepository>(appComponentImpl, 26));

      this.locationRepository = DoubleCheck.provider(new SwitchingProvider<LocationRepository>(appComponentImpl, 27));

      // RaceResultsRepository is shared by RaceResultsViewModel and RaceViewModel through this one
      // memoized provider.
      this.raceResultsRepository = DoubleCheck.provider(new SwitchingProvider<RaceResultsRepository>(appComponentImpl, 28));

      this.programSettings = DoubleCheck.provider(new SwitchingProvider<ProgramSettings>(appComponentImpl, 29));

      this.rewardsRepository = DoubleCheck.provider(new SwitchingProvider<RewardsRepository>(appComponentImpl, 30));

      this.statsRepository = DoubleCheck.provider(new SwitchingProvider<StatsRepository>(appComponentImpl, 31));

      this.trackSortSettings = DoubleCheck.provider(new SwitchingProvider<TrackSortSettings>(appComponentImpl, 32));

      // This is the last application binding, id 33. The ids used in this method run from 0 to 33
      // with no gaps, which matches the cases of SwitchingProvider.get().
      this.todaysRacesSettings = DoubleCheck.provider(new SwitchingProvider<TodaysRacesSettings>(appComponentImpl, 33));
    }

    /**
     * Fills the app's injected fields; see injectZalrolinApp for the order.
     */
    @Override
    public void inject(ZalrolinApp zalrolinApp) {
      injectZalrolinApp(zalrolinApp);
    }

    // Creates the singleton binding with the given id on demand.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Read only inside get(), so the providers created during initialize may refer to fields
       * that stay null until initialize finishes.
       */
      private final AppComponentImpl appComponentImpl;

      /**
       * Selects a case in get(). Valid ids are 0 to 33; any other value throws AssertionError on
       * the first get().
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each call runs the constructor again; memoization comes only from the DoubleCheck or
        // SingleCheck wrapper around this provider. Trace of trackRepository.get() on a fresh
        // component: case 6 asks for racingApi (case 7), which asks for volleyCdiApi (case 8),
        // which asks for eventManager (case 4) and jwtTokenStore (case 9). Then appServices (10)
        // and userRepository (11) follow, and every later request reuses these cached instances.
        switch (id) {
          case 0: // AppEndOfLifeWorker assisted factory
          // Returns a new anonymous WorkerAssistedFactory. The cast to T is unchecked, which is
          // accepted because the field that stores the result is Provider<Object>.
          return (T) new WorkerAssistedFactory() {
            @Override
            public AppEndOfLifeWorker create(Context context,
                WorkerParameters workerParameters) {
              // Constructs the worker with only the context and parameters supplied by
              // WorkManager, then sets its three fields through injectAppEndOfLifeWorker. Those
              // fields are therefore null inside the worker's constructor and become usable only
              // afterwards.
              return appComponentImpl.injectAppEndOfLifeWorker(AppEndOfLifeWorkerFactory.newInstance(context, workerParameters));
            }
          };

          case 1: // AppEndOfLifeManager
          // Needs three other singletons and asks for each of them here. The first
          // endOfLifeManager.get() therefore also creates FirebaseConfig, DataStoreManager and
          // EventManager if none of them exist yet.
          return (T) new AppEndOfLifeManager(appComponentImpl.firebaseConfig.get(), appComponentImpl.dataStoreManager.get(), appComponentImpl.eventManager.get());

          case 2: // FirebaseConfig
          return (T) new FirebaseConfig();

          case 3: // DataStoreManager
          // Takes the application Context from the context module and the shared event manager.
          // DataStoreManager is reached by WagerRepository, several view models and
          // AppEndOfLifeManager, all through this one instance.
          return (T) new DataStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.eventManager.get());

          case 4: // EventManager
          // EventManager is built by AppModule from a fresh CrashlyticsLogger and a fresh
          // PerformanceTracker. Those wrappers are created only here, so there is one of each per
          // component.
          return (T) AppModule_ProvideEventManagerFactory.provideEventManager(appComponentImpl.appModule, appComponentImpl.crashlyticsLogger(), appComponentImpl.performanceTracker());

          case 5: // FavoritesWorker assisted factory
          return (T) new WorkerAssistedFactory() {
            @Override
            public FavoritesWorker create(Context context, WorkerParameters workerParameters) {
              // Uses the same two-step build as the end-of-life worker: construct the worker from
              // the WorkManager inputs, then inject the track repository, the favorites repository
              // and the event manager.
              return appComponentImpl.injectFavoritesWorker(FavoritesWorkerFactory.newInstance(context, workerParameters));
            }
          };

          case 6: // TrackRepository
          // The executors come from AppModule each time this case runs, unlike the memoized
          // arguments; whether repositories share one executor set is decided in AppModule, not in
          // this component.
          return (T) new TrackRepository(appComponentImpl.racingApi.get(), appComponentImpl.appServices.get(), appComponentImpl.userRepository.get(), AppModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponentImpl.appModule), appComponentImpl.eventManager.get());

          case 7: // RacingApi
          // AppModule produces RacingApi from the shared VolleyCdiApi. Because both are memoized,
          // every repository built here depends on one VolleyCdiApi.
          return (T) AppModule_ProvideRacingApiFactory.provideRacingApi(appComponentImpl.appModule, appComponentImpl.volleyCdiApi.get());

          case 8: // VolleyCdiApi
          // Receives the application Context, the event manager and the token store. It is built
          // before racingApi can return.
          return (T) new VolleyCdiApi(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.eventManager.get(), appComponentImpl.jwtTokenStore.get());

          case 9: // JwtTokenStore
          // Needs only the application Context, so it can be built before any network object
          // exists.
          return (T) new JwtTokenStore(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 10: // AppServices
          // AppModule builds AppServices from the application Context. The result is memoized and
          // passed to many repositories.
          return (T) AppModule_ProvideAppServicesFactory.provideAppServices(appComponentImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 11: // UserRepository
          // The widest constructor among the application bindings, with eight arguments. Any of
          // them not yet cached are built here on demand, and the executors argument is fetched
          // anew from AppModule.
          return (T) new UserRepository(appComponentImpl.racingApi.get(), appComponentImpl.userSettings.get(), appComponentImpl.userInfoSettings.get(), appComponentImpl.jwtTokenStore.get(), appComponentImpl.appServices.get(), AppModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponentImpl.appModule), appComponentImpl.eventManager.get(), appComponentImpl.zenDeskChat.get());

          case 12: // UserSettings
          // A new CredentialCipher is created inline and belongs to this UserSettings alone; since
          // userSettings is memoized, only one cipher exists per component.
          return (T) new UserSettings(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), new CredentialCipher(), appComponentImpl.eventManager.get());

          case 13: // UserInfoSettings
          // Needs only the application Context. It is shared by UserRepository,
          // AccountHistoryRepository and WagerRepository.
          return (T) new UserInfoSettings(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 14: // ZenDeskChat
          // The chat wrapper reuses volleyCdiApi, so requesting zenDeskChat first also builds the
          // network stack.
          return (T) AppModule_ProvideZenDeskChatFactory.provideZenDeskChat(appComponentImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.volleyCdiApi.get());

          case 15: // FavoritesRepository
          // Uses racingApi, appServices and module executors. The favorites worker, several view
          // models and the drawer view model all share this instance.
          return (T) new FavoritesRepository(appComponentImpl.racingApi.get(), appComponentImpl.appServices.get(), AppModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponentImpl.appModule));

          case 16: // AppSettings
          // Depends on featureToggleRepository and userRepository, so resolving the app settings
          // during app injection builds both repositories and all of their dependencies up front.
          return (T) new AppModel(appComponentImpl.featureToggleRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.firebaseConfig.get(), appComponentImpl.eventManager.get());

          case 17: // FeatureToggleRepository
          // Receives the executors as its last argument, after the event manager; its argument
          // order differs from TrackRepository's, so each constructor's own order must be
          // followed.
          return (T) new FeatureToggleRepository(appComponentImpl.racingApi.get(), appComponentImpl.appServices.get(), appComponentImpl.eventManager.get(), AppModule_ProvideAppExecutorsFactory.provideAppExecutors(appComponentImpl.appModule));

          case 18: // CryptographyManager
          // Built by AppModule with the application Context and the event manager. Only the
          // activity inject helpers request it.
          return (T) AppModule_ProvideCryptographyManagerFactory.provideCryptographyManager(appComponentImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.eventManager.get());

          case 19: // AccountHistoryRepository
          // Needs both userInfoSettings and accountHistoryPrefs; case 20 creates the latter on
          // first use.
          return (T) new AccountHistoryRepository(appComponentImpl.racingApi.get(), appComponentImpl.appServices.get(), appComponentImpl.userInfoSettings.get(), appComponentImpl.accountHistoryPrefs.get(), appComponentImpl.eventManager.get());

          case 20: // AccountHistoryPrefs
          return (T) new AccountHistoryPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 21: // VideoRepository
          // Needs only racingApi and eventManager. VideoRepository is shared by several account,
          // race and video view models.
          return (T) new VideoRepository(appComponentImpl.racingApi.get(), appComponentImpl.eventManager.get());

          case 22: // WagerRepository
          // Takes six inputs, the most of any repository after UserRepository, including
          // dataStoreManager and firebaseConfig.
          return (T) new WagerRepository(appComponentImpl.racingApi.get(), appComponentImpl.appServices.get(), appComponentImpl.userInfoSettings.get(), appComponentImpl.dataStoreManager.get(), appComponentImpl.firebaseConfig.get(), appComponentImpl.eventManager.get());

          case 23: // FundingRepository
          // FundingRepository and HandicappingRepository take a dispatcher from AppModule, fetched
          // anew each time their case runs, instead of the executors that other repositories
          // receive.
          return (T) new FundingRepository(appComponentImpl.racingApi.get(), appComponentImpl.eventManager.get(), AppModule_ProvideDispatcherFactory.provideDispatcher(appComponentImpl.appModule));

          case 24: // OffersRepository
          // Takes appServices before racingApi, which is the reverse of most repositories here;
          // argument order follows this constructor.
          return (T) new OffersRepository(appComponentImpl.appServices.get(), appComponentImpl.racingApi.get(), appComponentImpl.eventManager.get());

          case 25: // GarsalixRepository
          // GarsalixRepository and StatsRepository are built from racingApi alone.
          return (T) new GarsalixRepository(appComponentImpl.racingApi.get());

          case 26: // HandicappingRepository
          // Takes the module dispatcher first. Five view models for handicapping screens share
          // this single instance.
          return (T) new HandicappingRepository(AppModule_ProvideDispatcherFactory.provideDispatcher(appComponentImpl.appModule), appComponentImpl.appServices.get(), appComponentImpl.racingApi.get(), appComponentImpl.eventManager.get());

          case 27: // LocationRepository
          // Used by the login, registration and activity view models, all of which share this one
          // instance.
          return (T) new LocationRepository(appComponentImpl.racingApi.get(), appComponentImpl.eventManager.get());

          case 28: // RaceResultsRepository
          return (T) new RaceResultsRepository(appComponentImpl.racingApi.get(), appComponentImpl.eventManager.get());

          case 29: // ProgramSettings
          // ProgramSettings and TodaysRacesSettings receive the application Context and the event
          // manager; TrackSortSettings receives only the Context.
          return (T) new ProgramSettings(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.eventManager.get());

          case 30: // RewardsRepository
          return (T) new RewardsRepository(appComponentImpl.racingApi.get(), appComponentImpl.eventManager.get());

          case 31: // StatsRepository
          // Needs only racingApi; its single consumer is BrineZoViewModel.
          return (T) new StatsRepository(appComponentImpl.racingApi.get());

          case 32: // TrackSortSettings
          return (T) new TrackSortSettings(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 33: // TodaysRacesSettings
          // The last case. Its id must stay in step with the value assigned in initialize.
          return (T) new TodaysRacesSettings(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule), appComponentImpl.eventManager.get());

          // Any id outside 0 to 33 ends here. Because ids are fixed in initialize, adding a
          // binding means adding both an initialize line and a case with the same id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Field injection for a worker that its assisted factory has already built. Each call reads
     * the memoized managers, so every worker instance shares the same endOfLifeManager,
     * eventManager and firebaseConfig.
     */
    private AppEndOfLifeWorker injectAppEndOfLifeWorker(AppEndOfLifeWorker instance) {
      AppEndOfLifeWorkerMembersInjector.injectEndOfLifeManager(instance, endOfLifeManager.get());
      AppEndOfLifeWorkerMembersInjector.injectEventManager(instance, eventManager.get());
      AppEndOfLifeWorkerMembersInjector.injectFirebaseConfig(instance, firebaseConfig.get());
      return instance;
    }

    /**
     * Sets the worker's fields from memoized repositories. If nothing else has built them yet,
     * trackRepository.get() builds the network stack and the user repository on the worker's first
     * run.
     */
    private FavoritesWorker injectFavoritesWorker(FavoritesWorker instance) {
      FavoritesWorkerMembersInjector.injectTrackRepo(instance, trackRepository.get());
      FavoritesWorkerMembersInjector.injectFavoritesRepo(instance, favoritesRepository.get());
      FavoritesWorkerMembersInjector.injectEventManager(instance, eventManager.get());
      return instance;
    }

    /**
     * Order of work: workerFactory() first builds the map and the factory without resolving any
     * worker. Then appModel.get() constructs the app settings graph, covering feature toggles, the
     * user repository and the network stack. Finally eventManager.get() returns the instance
     * already created inside that graph. This call is where the core singletons first come into
     * existence.
     */
    private ZalrolinApp injectZalrolinApp(ZalrolinApp instance) {
      ZalrolinApp_MembersInjector.injectWorkerFactory(instance, workerFactory());
      ZalrolinApp_MembersInjector.injectAppSettings(instance, appModel.get());
      ZalrolinApp_MembersInjector.injectEventManager(instance, eventManager.get());
      return instance;
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    /**
     * Maps each worker's fully qualified class name to the provider of its assisted factory.
     * HiltWorkerFactory looks workers up by that name, so a worker class that is renamed or moved
     * without updating its key here will not be found. A class name missing from the map gets no
     * worker from this factory.
     */
    private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerFactoryMap(
        ) {
      // The raw Provider casts are needed because both fields are declared Provider<Object>.
      // ImmutableMap.of with two key-value pairs fixes the map at exactly these two workers.
      return ImmutableMap.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker", (Provider) endOfLifeWorkerProvider, "com.zalrolin.android.utilities.FavoritesWorker", (Provider) favoritesWorkerProvider);
    }
  }

  /**
   * Builder for the activity-retained component, which is the parent of the activity and
   * view-model components. It stores a SavedStateHandleHolder when given one, and build() passes
   * only the application component on.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected immediately with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ZalrolinApplicationComponent build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * Retained component. It adds one binding, the retained lifecycle, and otherwise forwards every
   * request to the application component it holds.
   */
  private static final class ActivityRetainedComponentImpl extends ZalrolinApplicationComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider<ActivityRetainedLifecycle> activityRetainedLifecycle;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();

    }

    private void initialize() {
      // DoubleCheck gives one ActivityRetainedLifecycle per retained component, so repeated calls
      // to getActivityRetainedLifecycle() return the same object.
      this.activityRetainedLifecycle = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycle.get();
    }

    /**
     * Uses the same id-switch pattern as the application's SwitchingProvider, but with a single
     * case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // The lifecycle object comes from Hilt's lifecycle module factory and takes no
          // arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the two per-view-model inputs, a SavedStateHandle and a ViewModelLifecycle, before a
   * ViewModelCImpl can be built. ActivityCImpl creates a new builder whenever the view-model
   * factory or builder is requested.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected at once. The non-null handle becomes visible to every view-model
      // case through viewModelCImpl.savedStateHandle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycleParam) {
      // Null is rejected immediately with NullPointerException.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycleParam);
      return this;
    }

    @Override
    public ZalrolinViewComponent build() {
      // Both inputs are mandatory: building without either of them throws IllegalStateException,
      // so the caller must set both before build().
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Per-view-model component. Its providers are plain SwitchingProviders with no caching, so each
   * get() constructs a new view model and new unscoped helpers. The singletons it passes in come
   * from the application component and are shared.
   */
  private static final class ViewModelCImpl extends ZalrolinViewComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * The one handle given to this component. Every view model built here that takes a
     * SavedStateHandle receives this same object.
     */
    private final SavedStateHandle savedStateHandle;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AccountHistoryViewModel> accountHistoryViewModelProvider;

    private Provider<AccountProfileViewModel> accountProfileViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AddToStableViewModel> addToStableViewModelProvider;

    private Provider<AllOffersItemViewModel> allOffersItemViewModelProvider;

    private Provider<GarsalixViewModel> garsalixViewModelProvider;

    private Provider<GarsaTiaSummaryViewModel> garsaTiaSummaryViewModelProvider;

    private Provider<ContactViewModel> contactViewModelProvider;

    private Provider<DamSireStatsViewModel> damSireStatsViewModelProvider;

    private Provider<FundingActivityViewModel> fundingActivityViewModelProvider;

    private Provider<FundingMethodListViewModel> fundingMethodListViewModelProvider;

    private Provider<FundingMethodViewModel> fundingMethodViewModelProvider;

    private Provider<GreyhoundStatsViewModel> greyhoundStatsViewModelProvider;

    private Provider<HandicappingViewModel> handicappingViewModelProvider;

    private Provider<HorseStatsViewModel> horseStatsViewModelProvider;

    private Provider<IDScanViewModel> iDScanViewModelProvider;

    private Provider<JockeyTrainerViewModel> jockeyTrainerViewModelProvider;

    private Provider<LoginGraphViewModel> loginGraphViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<EvtaVioViewModel> evtaVioViewModelProvider;

    private Provider<MyFundsViewModel> myFundsViewModelProvider;

    private Provider<NotificationPromptViewModel> notificationPromptViewModelProvider;

    private Provider<OfferDetailsViewModel> offerDetailsViewModelProvider;

    private Provider<OffersListViewModel> offersListViewModelProvider;

    private Provider<PastPerformancesViewModel> pastPerformancesViewModelProvider;

    private Provider<PayNearMeViewModel> payNearMeViewModelProvider;

    private Provider<PayPalViewModel> payPalViewModelProvider;

    private Provider<PicksDetailViewModel> picksDetailViewModelProvider;

    private Provider<PoolsViewModel> poolsViewModelProvider;

    private Provider<PreferencesViewModel> preferencesViewModelProvider;

    private Provider<ProbablesViewModel> probablesViewModelProvider;

    private Provider<ProgramViewModel> programViewModelProvider;

    private Provider<RaceDataViewModel> raceDataViewModelProvider;

    private Provider<BrinoLixViewModel> brinoLixViewModelProvider;

    private Provider<RacePickerViewModel> racePickerViewModelProvider;

    private Provider<RaceResultsViewModel> raceResultsViewModelProvider;

    private Provider<RaceViewModel> raceViewModelProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

    private Provider<RewardsViewModel> rewardsViewModelProvider;

    private Provider<ScratchesChangesViewModel> scratchesChangesViewModelProvider;

    private Provider<BrineZoViewModel> brineZoViewModelProvider;

    private Provider<TermsConditionsViewModel> termsConditionsViewModelProvider;

    private Provider<TodaysRacesViewModel> todaysRacesViewModelProvider;

    private Provider<ZalrolinActivityViewModel> zalrolinActivityViewModelProvider;

    private Provider<ZalrolinDrawerViewModel> zalrolinDrawerViewModelProvider;

    private Provider<VideoViewModel> videoViewModelProvider;

    private Provider<WillPaysViewModel> willPaysViewModelProvider;

    private ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {

      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      // Only the handle is kept as a field. initialize assigns the 48 view-model providers without
      // creating any view model.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unscoped: each call creates an EcomProductRepo on the shared racingApi.
     * PastPerformancesViewModel, RaceResultsViewModel and RaceViewModel therefore each get a
     * repository of their own.
     */
    private EcomProductRepo ecomProductRepo() {
      return new EcomProductRepo(appComponentImpl.racingApi.get());
    }

    /**
     * Assigns ids 0 to 47. Each id must match the same case in SwitchingProvider.get() and the
     * provider placed under the same class-name key in getHiltViewModelMap.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {this.accountHistoryViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 0);

    this.accountProfileViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 1);

    this.accountViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 2);

    this.addToStableViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 3);

    this.allOffersItemViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 4);

    this.garsalixViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 5);

    this.garsaTiaSummaryViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 6);

    this.contactViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 7);

    this.damSireStatsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 8);

    this.fundingActivityViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 9);

    this.fundingMethodListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 10);

    this.fundingMethodViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 11);

    this.greyhoundStatsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 12);

    this.handicappingViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 13);

    this.horseStatsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 14);

    this.iDScanViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 15);

    this.jockeyTrainerViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 16);

    this.loginGraphViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 17);

    this.loginViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 18);

    this.evtaVioViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 19);

    this.myFundsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 20);

    this.notificationPromptViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 21);

    this.offerDetailsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 22);

    this.offersListViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 23);

    this.pastPerformancesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 24);

    this.payNearMeViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 25);

    this.payPalViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 26);

    this.picksDetailViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 27);

    this.poolsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 28);

    this.preferencesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 29);

    this.probablesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 30);

    this.programViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 31);

    this.raceDataViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 32);

    this.brinoLixViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 33);

    this.racePickerViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 34);

    this.raceResultsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 35);

    this.raceViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 36);

    this.registrationViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 37);

    this.resetPasswordViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 38);

    this.rewardsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 39);

    this.scratchesChangesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 40);

    this.brineZoViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 41);

    this.termsConditionsViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 42);

    this.todaysRacesViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 43);

    this.zalrolinActivityViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 44);

    this.zalrolinDrawerViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 45);

    this.videoViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 46);

    this.willPaysViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 47);
    }

    /**
     * Unscoped, so BrineZoViewModel gets its own SearchRepository, built on the shared
     * RacingApi.
     */
    private SearchRepository searchRepository() {
      return new SearchRepository(appComponentImpl.racingApi.get());
    }

    /**
     * Built on each call from the Application object, so the AccountProfile, Login and
     * Registration view models each receive their own FormValidator.
     */
    private FormValidator formValidator() {
      return new FormValidator(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule));
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // The expected size of 48 equals the number of put calls. Each raw Provider cast widens a
      // typed provider to Provider<ViewModel>, and key strings must match the classes' fully
      // qualified names exactly.
      return LazyClassKeyMap.of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(48).put("com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel", ((Provider) accountHistoryViewModelProvider)).put("com.zalrolin.android.features.account.AccountProfileViewModel", ((Provider) accountProfileViewModelProvider)).put("com.zalrolin.android.ui.account.myaccount.AccountViewModel", ((Provider) accountViewModelProvider)).put("com.zalrolin.android.features.brinezo.AddToStableViewModel", ((Provider) addToStableViewModelProvider)).put("com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel", ((Provider) allOffersItemViewModelProvider)).put("com.zalrolin.android.ui.garsalix.GarsalixViewModel", ((Provider) garsalixViewModelProvider)).put("com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryViewModel", ((Provider) garsaTiaSummaryViewModelProvider)).put("com.zalrolin.android.features.about.ContactViewModel", ((Provider) contactViewModelProvider)).put("com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsViewModel", ((Provider) damSireStatsViewModelProvider)).put("com.zalrolin.android.features.funding.FundingActivityViewModel", ((Provider) fundingActivityViewModelProvider)).put("com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel", ((Provider) fundingMethodListViewModelProvider)).put("com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel", ((Provider) fundingMethodViewModelProvider)).put("com.zalrolin.android.features.races.handicapping.GreyhoundStatsViewModel", ((Provider) greyhoundStatsViewModelProvider)).put("com.zalrolin.android.features.races.handicapping.HandicappingViewModel", ((Provider) handicappingViewModelProvider)).put("com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsViewModel", ((Provider) horseStatsViewModelProvider)).put("com.zalrolin.android.ui.auth.registration.idscan.IDScanViewModel", ((Provider) iDScanViewModelProvider)).put("com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerViewModel", ((Provider) jockeyTrainerViewModelProvider)).put("com.zalrolin.android.features.login.LoginGraphViewModel", ((Provider) loginGraphViewModelProvider)).put("com.zalrolin.android.ui.auth.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.zalrolin.android.ui.evtavio.EvtaVioViewModel", ((Provider) evtaVioViewModelProvider)).put("com.zalrolin.android.features.account.myFunds.MyFundsViewModel", ((Provider) myFundsViewModelProvider)).put("com.zalrolin.android.features.NotificationPromptViewModel", ((Provider) notificationPromptViewModelProvider)).put("com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel", ((Provider) offerDetailsViewModelProvider)).put("com.zalrolin.android.features.offers.offersList.OffersListViewModel", ((Provider) offersListViewModelProvider)).put("com.zalrolin.android.features.races.handicapping.PastPerformancesViewModel", ((Provider) pastPerformancesViewModelProvider)).put("com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel", ((Provider) payNearMeViewModelProvider)).put("com.zalrolin.android.features.funding.paypal.PayPalViewModel", ((Provider) payPalViewModelProvider)).put("com.zalrolin.android.ui.picks.PicksDetailViewModel", ((Provider) picksDetailViewModelProvider)).put("com.zalrolin.android.features.races.raceData.pools.PoolsViewModel", ((Provider) poolsViewModelProvider)).put("com.zalrolin.android.ui.account.preferences.PreferencesViewModel", ((Provider) preferencesViewModelProvider)).put("com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel", ((Provider) probablesViewModelProvider)).put("com.zalrolin.android.features.races.program.ProgramViewModel", ((Provider) programViewModelProvider)).put("com.zalrolin.android.features.races.raceData.RaceDataViewModel", ((Provider) raceDataViewModelProvider)).put("com.zalrolin.android.features.races.raceData.details.BrinoLixViewModel", ((Provider) brinoLixViewModelProvider)).put("com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel", ((Provider) racePickerViewModelProvider)).put("com.zalrolin.android.ui.races.raceresults.RaceResultsViewModel", ((Provider) raceResultsViewModelProvider)).put("com.zalrolin.android.features.races.program.race.RaceViewModel", ((Provider) raceViewModelProvider)).put("com.zalrolin.android.ui.auth.registration.RegistrationViewModel", ((Provider) registrationViewModelProvider)).put("com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel", ((Provider) resetPasswordViewModelProvider)).put("com.zalrolin.android.features.account.rewards.RewardsViewModel", ((Provider) rewardsViewModelProvider)).put("com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel", ((Provider) scratchesChangesViewModelProvider)).put("com.zalrolin.android.ui.brinezo.BrineZoViewModel", ((Provider) brineZoViewModelProvider)).put("com.zalrolin.android.features.about.TermsConditionsViewModel", ((Provider) termsConditionsViewModelProvider)).put("com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel", ((Provider) todaysRacesViewModelProvider)).put("com.zalrolin.android.features.ZalrolinActivityViewModel", ((Provider) zalrolinActivityViewModelProvider)).put("com.zalrolin.android.features.ZalrolinDrawerViewModel", ((Provider) zalrolinDrawerViewModelProvider)).put("com.zalrolin.android.features.video.VideoViewModel", ((Provider) videoViewModelProvider)).put("com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel", ((Provider) willPaysViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No ViewModel here takes assisted parameters.
      return ImmutableMap.of();
    }

    // Creates the view model with the given id each time it is requested.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the view model to build. Valid values are 0 to 47; anything else throws
       * AssertionError.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Trace for id 31, ProgramViewModel: it fetches trackRepository, wagerRepository,
        // userRepository, featureToggleRepository, eventManager and userSettings from the
        // application component, each built once there and reused. Only the ProgramViewModel
        // object itself is new, so asking twice yields two ProgramViewModel objects that share the
        // same repositories.
        switch (id) {
          case 0: // com.zalrolin.android.ui.account.accounthistory.AccountHistoryViewModel
          // Takes the Application from the context module, seven application singletons and, last,
          // the SavedStateHandle of this component.
          return (T) new AccountHistoryViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.userRepository.get(), appComponentImpl.accountHistoryRepository.get(), appComponentImpl.trackRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.videoRepository.get(), appComponentImpl.wagerRepository.get(), appComponentImpl.fundingRepository.get(), viewModelCImpl.savedStateHandle);

          case 1: // com.zalrolin.android.features.account.AccountProfileViewModel
          // Gets a fresh FormValidator from formValidator() alongside the shared repositories and
          // the shared userSettings.
          return (T) new AccountProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.userRepository.get(), appComponentImpl.fundingRepository.get(), appComponentImpl.eventManager.get(), viewModelCImpl.savedStateHandle, viewModelCImpl.formValidator(), appComponentImpl.userSettings.get());

          case 2: // com.zalrolin.android.ui.account.myaccount.AccountViewModel
          // Needs only three singletons and no handle, so it keeps no per-screen saved state from
          // this component.
          return (T) new AccountViewModel(appComponentImpl.userRepository.get(), appComponentImpl.fundingRepository.get(), appComponentImpl.eventManager.get());

          case 3: // com.zalrolin.android.features.brinezo.AddToStableViewModel
          // Takes the shared favoritesRepository, so it works on the same instance that the
          // favorites worker and the stats view models use.
          return (T) new AddToStableViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.favoritesRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.userRepository.get(), viewModelCImpl.savedStateHandle);

          case 4: // com.zalrolin.android.features.offers.offersList.AllOffersItemViewModel
          return (T) new AllOffersItemViewModel(appComponentImpl.offersRepository.get());

          case 5: // com.zalrolin.android.ui.garsalix.GarsalixViewModel
          // Combines garsalixRepository with the shared track and user repositories; its only
          // other input is the event manager.
          return (T) new GarsalixViewModel(appComponentImpl.garsalixRepository.get(), appComponentImpl.trackRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.eventManager.get());

          case 6: // com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryViewModel
          // The handle is passed first here, unlike the other cases that take a handle, because
          // argument order follows each constructor's declaration.
          return (T) new GarsaTiaSummaryViewModel(viewModelCImpl.savedStateHandle, appComponentImpl.offersRepository.get());

          case 7: // com.zalrolin.android.features.about.ContactViewModel
          return (T) new ContactViewModel(appComponentImpl.userRepository.get());

          case 8: // com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsViewModel
          // DamSireStatsViewModel is built from handicappingRepository alone.
          return (T) new DamSireStatsViewModel(appComponentImpl.handicappingRepository.get());

          case 9: // com.zalrolin.android.features.funding.FundingActivityViewModel
          return (T) new FundingActivityViewModel(appComponentImpl.fundingRepository.get());

          case 10: // com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListViewModel
          // Reads funding, user and offers repositories together, all shared singletons, plus the
          // event manager.
          return (T) new FundingMethodListViewModel(appComponentImpl.fundingRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.offersRepository.get(), appComponentImpl.eventManager.get());

          case 11: // com.zalrolin.android.features.funding.fundingMethod.FundingMethodViewModel
          // Takes the Application, two repositories, this component's handle and the event
          // manager, in that order.
          return (T) new FundingMethodViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.fundingRepository.get(), appComponentImpl.userRepository.get(), viewModelCImpl.savedStateHandle, appComponentImpl.eventManager.get());

          case 12: // com.zalrolin.android.features.races.handicapping.GreyhoundStatsViewModel
          return (T) new GreyhoundStatsViewModel(appComponentImpl.handicappingRepository.get(), appComponentImpl.eventManager.get());

          case 13: // com.zalrolin.android.features.races.handicapping.HandicappingViewModel
          // HandicappingViewModel and the other handicapping view models share one
          // handicappingRepository.
          return (T) new HandicappingViewModel(appComponentImpl.trackRepository.get(), appComponentImpl.handicappingRepository.get(), appComponentImpl.eventManager.get());

          case 14: // com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsViewModel
          // HorseStatsViewModel and JockeyTrainerViewModel both receive the same
          // favoritesRepository instance.
          return (T) new HorseStatsViewModel(appComponentImpl.handicappingRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.videoRepository.get(), appComponentImpl.favoritesRepository.get());

          case 15: // com.zalrolin.android.ui.auth.registration.idscan.IDScanViewModel
          // Receives the Application, the user repository, the event manager and the handle. It
          // uses no form validator, unlike the login and registration cases.
          return (T) new IDScanViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.userRepository.get(), appComponentImpl.eventManager.get(), viewModelCImpl.savedStateHandle);

          case 16: // com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerViewModel
          return (T) new JockeyTrainerViewModel(appComponentImpl.handicappingRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.userRepository.get(), appComponentImpl.favoritesRepository.get());

          case 17: // com.zalrolin.android.features.login.LoginGraphViewModel
          return (T) new LoginGraphViewModel(appComponentImpl.eventManager.get());

          case 18: // com.zalrolin.android.ui.auth.login.LoginViewModel
          // Uses a fresh FormValidator along with the shared userSettings and firebaseConfig. If
          // no earlier request created locationRepository, it is built here on demand.
          return (T) new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.userRepository.get(), appComponentImpl.locationRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.firebaseConfig.get(), viewModelCImpl.formValidator(), appComponentImpl.userSettings.get(), viewModelCImpl.savedStateHandle);

          case 19: // com.zalrolin.android.ui.evtavio.EvtaVioViewModel
          // Takes nine arguments drawn from seven repositories and the event manager, ending with
          // this component's handle.
          return (T) new EvtaVioViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.eventManager.get(), appComponentImpl.userRepository.get(), appComponentImpl.videoRepository.get(), appComponentImpl.wagerRepository.get(), appComponentImpl.fundingRepository.get(), appComponentImpl.trackRepository.get(), appComponentImpl.accountHistoryRepository.get(), viewModelCImpl.savedStateHandle);

          case 20: // com.zalrolin.android.features.account.myFunds.MyFundsViewModel
          return (T) new MyFundsViewModel(appComponentImpl.fundingRepository.get());

          case 21: // com.zalrolin.android.features.NotificationPromptViewModel
          // NotificationPromptViewModel, PayNearMeViewModel and PayPalViewModel each need only the
          // event manager.
          return (T) new NotificationPromptViewModel(appComponentImpl.eventManager.get());

          case 22: // com.zalrolin.android.features.offers.offerDetails.OfferDetailsViewModel
          return (T) new OfferDetailsViewModel(appComponentImpl.userRepository.get(), appComponentImpl.offersRepository.get(), appComponentImpl.eventManager.get());

          case 23: // com.zalrolin.android.features.offers.offersList.OffersListViewModel
          return (T) new OffersListViewModel(appComponentImpl.offersRepository.get(), appComponentImpl.userRepository.get());

          case 24: // com.zalrolin.android.features.races.handicapping.PastPerformancesViewModel
          // Gets a new EcomProductRepo from ecomProductRepo() rather than a shared one.
          return (T) new PastPerformancesViewModel(appComponentImpl.trackRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.userRepository.get(), viewModelCImpl.ecomProductRepo(), viewModelCImpl.savedStateHandle);

          case 25: // com.zalrolin.android.features.funding.paynearme.PayNearMeViewModel
          return (T) new PayNearMeViewModel(appComponentImpl.eventManager.get());

          case 26: // com.zalrolin.android.features.funding.paypal.PayPalViewModel
          return (T) new PayPalViewModel(appComponentImpl.eventManager.get());

          case 27: // com.zalrolin.android.ui.picks.PicksDetailViewModel
          // Receives user and track repositories, the event manager and this component's handle.
          return (T) new PicksDetailViewModel(appComponentImpl.userRepository.get(), appComponentImpl.trackRepository.get(), appComponentImpl.eventManager.get(), viewModelCImpl.savedStateHandle);

          case 28: // com.zalrolin.android.features.races.raceData.pools.PoolsViewModel
          return (T) new PoolsViewModel(appComponentImpl.trackRepository.get());

          case 29: // com.zalrolin.android.ui.account.preferences.PreferencesViewModel
          return (T) new PreferencesViewModel(appComponentImpl.userSettings.get(), appComponentImpl.eventManager.get());

          case 30: // com.zalrolin.android.features.races.raceData.probables.ProbablesViewModel
          // PoolsViewModel, ProbablesViewModel, RaceDataViewModel, ScratchesChangesViewModel and
          // WillPaysViewModel are each built from trackRepository alone.
          return (T) new ProbablesViewModel(appComponentImpl.trackRepository.get());

          case 31: // com.zalrolin.android.features.races.program.ProgramViewModel
          // The only view model that takes wager, feature-toggle and user-settings singletons
          // together; each of them is created on demand if not yet cached.
          return (T) new ProgramViewModel(appComponentImpl.trackRepository.get(), appComponentImpl.wagerRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.featureToggleRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.userSettings.get());

          case 32: // com.zalrolin.android.features.races.raceData.RaceDataViewModel
          return (T) new RaceDataViewModel(appComponentImpl.trackRepository.get());

          case 33: // com.zalrolin.android.features.races.raceData.details.BrinoLixViewModel
          // Takes trackRepository, the event manager and this component's handle.
          return (T) new BrinoLixViewModel(appComponentImpl.trackRepository.get(), appComponentImpl.eventManager.get(), viewModelCImpl.savedStateHandle);

          case 34: // com.zalrolin.android.features.races.program.racePicker.RacePickerViewModel
          return (T) new RacePickerViewModel(appComponentImpl.trackRepository.get(), appComponentImpl.userRepository.get());

          case 35: // com.zalrolin.android.ui.races.raceresults.RaceResultsViewModel
          // Takes eight arguments: six singletons, this component's handle and a new
          // EcomProductRepo.
          return (T) new RaceResultsViewModel(appComponentImpl.raceResultsRepository.get(), appComponentImpl.trackRepository.get(), appComponentImpl.favoritesRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.userRepository.get(), appComponentImpl.videoRepository.get(), viewModelCImpl.savedStateHandle, viewModelCImpl.ecomProductRepo());

          case 36: // com.zalrolin.android.features.races.program.race.RaceViewModel
          // The only view model given AppModule's config, which is fetched by calling the module
          // factory each time this case runs. With programSettings and raceResultsRepository it
          // draws ten inputs, as many as BrineZoViewModel.
          return (T) new RaceViewModel(appComponentImpl.trackRepository.get(), AppModule_ProvideConfigFactory.provideConfig(appComponentImpl.appModule), appComponentImpl.favoritesRepository.get(), appComponentImpl.wagerRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.fundingRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.programSettings.get(), appComponentImpl.raceResultsRepository.get(), viewModelCImpl.ecomProductRepo());

          case 37: // com.zalrolin.android.ui.auth.registration.RegistrationViewModel
          // Gets a fresh FormValidator and the shared user, offers and location repositories, with
          // the handle passed last.
          return (T) new RegistrationViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.eventManager.get(), appComponentImpl.userRepository.get(), appComponentImpl.offersRepository.get(), appComponentImpl.locationRepository.get(), appComponentImpl.userSettings.get(), viewModelCImpl.formValidator(), viewModelCImpl.savedStateHandle);

          case 38: // com.zalrolin.android.features.login.forgotpassword.ResetPasswordViewModel
          return (T) new ResetPasswordViewModel(appComponentImpl.userRepository.get());

          case 39: // com.zalrolin.android.features.account.rewards.RewardsViewModel
          return (T) new RewardsViewModel(appComponentImpl.userRepository.get(), appComponentImpl.rewardsRepository.get());

          case 40: // com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesViewModel
          return (T) new ScratchesChangesViewModel(appComponentImpl.trackRepository.get());

          case 41: // com.zalrolin.android.ui.brinezo.BrineZoViewModel
          // Takes ten inputs, among them statsRepository, which no other view model here uses, and
          // a searchRepository built only for this instance.
          return (T) new BrineZoViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.trackRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.favoritesRepository.get(), viewModelCImpl.searchRepository(), appComponentImpl.statsRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.dataStoreManager.get(), appComponentImpl.videoRepository.get(), viewModelCImpl.savedStateHandle);

          case 42: // com.zalrolin.android.features.about.TermsConditionsViewModel
          return (T) new TermsConditionsViewModel(appComponentImpl.userRepository.get());

          case 43: // com.zalrolin.android.ui.races.todaysraces.TodaysRacesViewModel
          // TodaysRacesViewModel is the only consumer of trackSortSettings and
          // todaysRacesSettings, so those stores are built on its first request.
          return (T) new TodaysRacesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.trackRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.trackSortSettings.get(), appComponentImpl.eventManager.get(), appComponentImpl.todaysRacesSettings.get());

          case 44: // com.zalrolin.android.features.ZalrolinActivityViewModel
          // Needs nine inputs covering feature toggles, funding, offers, location and the data
          // store. Its first request can trigger the construction of each of these singletons if
          // the app has not built them yet.
          return (T) new ZalrolinActivityViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponentImpl.applicationContextModule), appComponentImpl.featureToggleRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.fundingRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.offersRepository.get(), appComponentImpl.locationRepository.get(), appComponentImpl.dataStoreManager.get(), appComponentImpl.firebaseConfig.get());

          case 45: // com.zalrolin.android.features.ZalrolinDrawerViewModel
          // Shares most inputs with ZalrolinActivityViewModel, but takes favoritesRepository
          // instead of the offers and location repositories and has no Application argument.
          return (T) new ZalrolinDrawerViewModel(appComponentImpl.featureToggleRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.fundingRepository.get(), appComponentImpl.eventManager.get(), appComponentImpl.dataStoreManager.get(), appComponentImpl.favoritesRepository.get(), appComponentImpl.firebaseConfig.get());

          case 46: // com.zalrolin.android.features.video.VideoViewModel
          return (T) new VideoViewModel(appComponentImpl.videoRepository.get(), appComponentImpl.userRepository.get(), appComponentImpl.eventManager.get());

          case 47: // com.zalrolin.android.features.races.raceData.willpays.WillPaysViewModel
          return (T) new WillPaysViewModel(appComponentImpl.trackRepository.get());

          // Ids outside 0 to 47 end here. Adding a view model requires a field, an initialize
          // line, a case, a map entry and a key in getViewModelKeys, all agreeing with each other.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for per-activity components. The activity is its only input and is required.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      // Rejects null at once with NullPointerException.
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public ZalrolinActivityComponent build() {
      // Throws IllegalStateException if activity(...) was never called; the activity is needed
      // because AppUpdateManager is built from it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Per-activity component. It memoizes one AppUpdateManager bound to its activity, injects the
   * shared base-class fields of the supported activities, and creates fragment and view-model
   * builders that point back to itself and to the retained component.
   */
  private static final class ActivityCImpl extends ZalrolinActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final Activity activity;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Activity-scoped: DoubleCheck keeps one AppUpdateManager per ActivityCImpl. Two activities
     * therefore get two managers, while repeated injections through the same component reuse one.
     */
    private Provider<AppUpdateManager> appUpdateManagerProvider;

    private ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {

      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activity = activityParam;

      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      this.appUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateManager>(appComponentImpl, activityRetainedComponentImpl, activityCImpl, 0));
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity2(splashScreenActivity);
    }

    @Override
    public void injectErrorScreenActivity(ErrorScreenActivity errorScreenActivity) {
      injectErrorScreenActivity2(errorScreenActivity);
    }

    @Override
    public void injectFundingActivity(FundingActivity fundingActivity) {
      injectFundingActivity2(fundingActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectZalrolinDrawerActivity(ZalrolinDrawerActivity zalrolinDrawerActivity) {
      injectZalrolinDrawerActivity2(zalrolinDrawerActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponentImpl, activityRetainedComponentImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // ImmutableSet.of takes six single elements and then an array for the rest, which is why the
      // list switches to new String[]{...} after the sixth key. Six plus 42 array entries gives
      // the 48 keys that match getHiltViewModelMap, and Maps.toMap assigns Boolean.TRUE to each.
      return LazyClassKeyMap.of(Maps.toMap(ImmutableSet.of(AccountHistoryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AddToStableViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AllOffersItemViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GarsalixViewModel_HiltModules_KeyModule_ProvideFactory.provide(), new String[]{GarsaTiaSummaryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContactViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DamSireStatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FundingActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FundingMethodListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FundingMethodViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GreyhoundStatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HandicappingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HorseStatsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), IDScanViewModel_HiltModules_KeyModule_ProvideFactory.provide(), JockeyTrainerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginGraphViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EvtaVioViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MyFundsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationPromptViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfferDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OffersListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PastPerformancesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PayNearMeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PayPalViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PicksDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PoolsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreferencesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProbablesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProgramViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RaceDataViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrinoLixViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RacePickerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RaceResultsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RaceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegistrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ResetPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RewardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ScratchesChangesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BrineZoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TermsConditionsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TodaysRacesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ZalrolinActivityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ZalrolinDrawerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WillPaysViewModel_HiltModules_KeyModule_ProvideFactory.provide()}), key -> Boolean.TRUE));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * All five activity helpers make the same six calls through ZalrolinActivity_MembersInjector.
     * Only appUpdateManager is activity-scoped; the other five values are application singletons
     * shared by every activity.
     */
    private ErrorScreenActivity injectErrorScreenActivity2(ErrorScreenActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      ZalrolinActivity_MembersInjector.injectFirebaseConfig(instance, appComponentImpl.firebaseConfig.get());
      ZalrolinActivity_MembersInjector.injectCryptoManager(instance, appComponentImpl.cryptographyManager.get());
      ZalrolinActivity_MembersInjector.injectZenDeskChat(instance, appComponentImpl.zenDeskChat.get());
      // Uses this component's memoized manager, so every injection through this ActivityCImpl
      // receives the same AppUpdateManager.
      ZalrolinActivity_MembersInjector.injectAppUpdateManager(instance, appUpdateManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponentImpl.endOfLifeManager.get());
      return instance;
    }

    /**
     * Sets the same six fields in the same order as the error-screen helper.
     */
    private FundingActivity injectFundingActivity2(FundingActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      ZalrolinActivity_MembersInjector.injectFirebaseConfig(instance, appComponentImpl.firebaseConfig.get());
      ZalrolinActivity_MembersInjector.injectCryptoManager(instance, appComponentImpl.cryptographyManager.get());
      ZalrolinActivity_MembersInjector.injectZenDeskChat(instance, appComponentImpl.zenDeskChat.get());
      ZalrolinActivity_MembersInjector.injectAppUpdateManager(instance, appUpdateManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponentImpl.endOfLifeManager.get());
      return instance;
    }

    /**
     * Makes the same six calls; the login activity receives the shared cryptographyManager and
     * zenDeskChat here.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      ZalrolinActivity_MembersInjector.injectFirebaseConfig(instance, appComponentImpl.firebaseConfig.get());
      ZalrolinActivity_MembersInjector.injectCryptoManager(instance, appComponentImpl.cryptographyManager.get());
      ZalrolinActivity_MembersInjector.injectZenDeskChat(instance, appComponentImpl.zenDeskChat.get());
      ZalrolinActivity_MembersInjector.injectAppUpdateManager(instance, appUpdateManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponentImpl.endOfLifeManager.get());
      return instance;
    }

    /**
     * Makes the same six calls; the splash activity receives the shared endOfLifeManager here as
     * well.
     */
    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      ZalrolinActivity_MembersInjector.injectFirebaseConfig(instance, appComponentImpl.firebaseConfig.get());
      ZalrolinActivity_MembersInjector.injectCryptoManager(instance, appComponentImpl.cryptographyManager.get());
      ZalrolinActivity_MembersInjector.injectZenDeskChat(instance, appComponentImpl.zenDeskChat.get());
      ZalrolinActivity_MembersInjector.injectAppUpdateManager(instance, appUpdateManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponentImpl.endOfLifeManager.get());
      return instance;
    }

    /**
     * Makes the same six calls; the drawer activity shares its AppUpdateManager with any other
     * injection through this component.
     */
    private ZalrolinDrawerActivity injectZalrolinDrawerActivity2(ZalrolinDrawerActivity instance) {
      ZalrolinActivity_MembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      ZalrolinActivity_MembersInjector.injectFirebaseConfig(instance, appComponentImpl.firebaseConfig.get());
      ZalrolinActivity_MembersInjector.injectCryptoManager(instance, appComponentImpl.cryptographyManager.get());
      ZalrolinActivity_MembersInjector.injectZenDeskChat(instance, appComponentImpl.zenDeskChat.get());
      ZalrolinActivity_MembersInjector.injectAppUpdateManager(instance, appUpdateManagerProvider.get());
      ZalrolinActivity_MembersInjector.injectEndOfLifeManager(instance, appComponentImpl.endOfLifeManager.get());
      return instance;
    }

    /**
     * Has one case only, the AppUpdateManager, which needs the activity held by its ActivityCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityCImpl activityCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // AppUpdateManager
          // Reads activityCImpl.activity, the activity that was set on the builder, together with
          // the shared event manager.
          return (T) new AppUpdateManager(activityCImpl.activity, appComponentImpl.eventManager.get());

          // Any id other than 0 throws AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for per-fragment components. The fragment is required, and the activity component it
   * belongs to is fixed when the builder is created.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      // Rejects null at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public ZalrolinFragmentComponent build() {
      // Throws IllegalStateException when fragment(...) was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedComponentImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component with no bindings of its own. Each inject method either leaves the
   * fragment untouched or sets values taken from the application component: the event manager,
   * plus the chat wrapper for RegistrationFragment.
   */
  private static final class FragmentCImpl extends ZalrolinFragmentComponent {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {

      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Sets nothing on the fragment. The other empty inject overrides below behave the same way.
     */
    @Override
    public void injectTermsConditionsFragment2(TermsConditionsFragment2 termsConditionsFragment2) {
    }

    @Override
    public void injectHtmlFragment(HtmlFragment htmlFragment) {
      // HtmlFragment and WebViewFragment are handled by helpers that pass the shared event manager
      // through ScreenFragmentMembersInjector.
      injectHtmlFragment2(htmlFragment);
    }

    @Override
    public void injectWebViewFragment(WebViewFragment webViewFragment) {
      injectWebViewFragment2(webViewFragment);
    }

    @Override
    public void injectTermsConditionsFragment(TermsConditionsFragment termsConditionsFragment) {
    }

    @Override
    public void injectIDScanFragment(IDScanFragment iDScanFragment) {
      injectIDScanFragment2(iDScanFragment);
    }

    @Override
    public void injectBrineZoFragment(BrineZoFragment brineZoFragment) {
      injectBrineZoFragment2(brineZoFragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
      injectAccountFragment2(accountFragment);
    }

    @Override
    public void injectAccountHistoryFragment(AccountHistoryFragment accountHistoryFragment) {
      injectAccountHistoryFragment2(accountHistoryFragment);
    }

    @Override
    public void injectAccountProfileFragment(AccountProfileFragment accountProfileFragment) {
      injectAccountProfileFragment2(accountProfileFragment);
    }

    @Override
    public void injectMyFundsFragment(MyFundsFragment myFundsFragment) {
      injectMyFundsFragment2(myFundsFragment);
    }

    @Override
    public void injectPreferencesFragment(PreferencesFragment preferencesFragment) {
      injectPreferencesFragment2(preferencesFragment);
    }

    @Override
    public void injectRewardsFragment(RewardsFragment rewardsFragment) {
      injectRewardsFragment2(rewardsFragment);
    }

    @Override
    public void injectAllOffersItemFragment(AllOffersItemFragment allOffersItemFragment) {
      injectAllOffersItemFragment2(allOffersItemFragment);
    }

    @Override
    public void injectOfferDetailsFragment(OfferDetailsFragment offerDetailsFragment) {
      injectOfferDetailsFragment2(offerDetailsFragment);
    }

    @Override
    public void injectOffersListFragment(OffersListFragment offersListFragment) {
      injectOffersListFragment2(offersListFragment);
    }

    @Override
    public void injectGarsaTiaSummaryDialogFragment(
        GarsaTiaSummaryDialogFragment garsaTiaSummaryDialogFragment) {
    }

    @Override
    public void injectHandicappingFragment(HandicappingFragment handicappingFragment) {
      injectHandicappingFragment2(handicappingFragment);
    }

    @Override
    public void injectJockeyTrainerFragment(JockeyTrainerFragment jockeyTrainerFragment) {
      injectJockeyTrainerFragment2(jockeyTrainerFragment);
    }

    @Override
    public void injectGreyhoundStatsFragment(GreyhoundStatsFragment greyhoundStatsFragment) {
      injectGreyhoundStatsFragment2(greyhoundStatsFragment);
    }

    @Override
    public void injectHorseStatsFragment(HorseStatsFragment horseStatsFragment) {
      injectHorseStatsFragment2(horseStatsFragment);
    }

    @Override
    public void injectDamSireStatsFragment(DamSireStatsFragment damSireStatsFragment) {
      injectDamSireStatsFragment2(damSireStatsFragment);
    }

    @Override
    public void injectPastPerformanceDialogFragment(
        PastPerformanceDialogFragment pastPerformanceDialogFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectRegistrationFragment(RegistrationFragment registrationFragment) {
      injectRegistrationFragment2(registrationFragment);
    }

    @Override
    public void injectResetPasswordBottomSheet(ResetPasswordBottomSheet resetPasswordBottomSheet) {
    }

    @Override
    public void injectRaceResultsFragment(RaceResultsFragment raceResultsFragment) {
      injectRaceResultsFragment2(raceResultsFragment);
    }

    @Override
    public void injectPoolsFragment(PoolsFragment poolsFragment) {
      injectPoolsFragment2(poolsFragment);
    }

    @Override
    public void injectProbablesFragment(ProbablesFragment probablesFragment) {
      injectProbablesFragment2(probablesFragment);
    }

    @Override
    public void injectWillPaysFragment(WillPaysFragment willPaysFragment) {
      injectWillPaysFragment2(willPaysFragment);
    }

    @Override
    public void injectPicksDetailFragment(PicksDetailFragment picksDetailFragment) {
      injectPicksDetailFragment2(picksDetailFragment);
    }

    @Override
    public void injectAddToStableFragment(AddToStableFragment addToStableFragment) {
      injectAddToStableFragment2(addToStableFragment);
    }

    @Override
    public void injectContactFragment(ContactFragment contactFragment) {
      injectContactFragment2(contactFragment);
    }

    @Override
    public void injectEvtaVioFragment(EvtaVioFragment evtaVioFragment) {
      injectEvtaVioFragment2(evtaVioFragment);
    }

    @Override
    public void injectGarsalixFragment(GarsalixFragment garsalixFragment) {
      injectGarsalixFragment2(garsalixFragment);
    }

    @Override
    public void injectFundingMethodFragment(FundingMethodFragment fundingMethodFragment) {
      injectFundingMethodFragment2(fundingMethodFragment);
    }

    @Override
    public void injectFundingMethodListFragment(FundingMethodListFragment fundingMethodListFragment) {
      injectFundingMethodListFragment2(fundingMethodListFragment);
    }

    @Override
    public void injectVideoDialogFragment(VideoDialogFragment videoDialogFragment) {
    }

    @Override
    public void injectWagerInfoDialogFragment(
        WagerInfoDialogFragment wagerInfoDialogFragment) {
    }

    @Override
    public void injectTodaysRacesFragment(TodaysRacesFragment todaysRacesFragment) {
      injectTodaysRacesFragment2(todaysRacesFragment);
    }

    @Override
    public void injectProgramFragment(ProgramFragment programFragment) {
      injectProgramFragment2(programFragment);
    }

    @Override
    public void injectRacePickerFragment(RacePickerFragment racePickerFragment) {
    }

    @Override
    public void injectRaceDataFragment(RaceDataFragment raceDataFragment) {
      injectRaceDataFragment2(raceDataFragment);
    }

    @Override
    public void injectBrinoLixFragment(BrinoLixFragment brinoLixFragment) {
      injectBrinoLixFragment2(brinoLixFragment);
    }

    @Override
    public void injectRaceFragment(RaceFragment raceFragment) {
      injectRaceFragment2(raceFragment);
    }

    @Override
    public void injectScratchesChangesFragment(ScratchesChangesFragment scratchesChangesFragment) {
      injectScratchesChangesFragment2(scratchesChangesFragment);
    }

    @Override
    public void injectNotificationPromptDialogFragment(
        NotificationPromptDialogFragment notificationPromptDialogFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Sets only the event manager, through ScreenFragmentMembersInjector. Each helper below calls
     * either this injector or FragmentMembersInjector, and all of them pass the same shared
     * EventManager.
     */
    private HtmlFragment injectHtmlFragment2(HtmlFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private WebViewFragment injectWebViewFragment2(WebViewFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * Uses FragmentMembersInjector rather than the screen variant; the value passed is still the
     * application's single EventManager.
     */
    private IDScanFragment injectIDScanFragment2(IDScanFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private BrineZoFragment injectBrineZoFragment2(BrineZoFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private AccountFragment injectAccountFragment2(AccountFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private AccountHistoryFragment injectAccountHistoryFragment2(AccountHistoryFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private AccountProfileFragment injectAccountProfileFragment2(AccountProfileFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * Calls the screen injector like the rewards, offers and handicapping helpers that follow.
     */
    private MyFundsFragment injectMyFundsFragment2(MyFundsFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private PreferencesFragment injectPreferencesFragment2(PreferencesFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private RewardsFragment injectRewardsFragment2(RewardsFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private AllOffersItemFragment injectAllOffersItemFragment2(AllOffersItemFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private OfferDetailsFragment injectOfferDetailsFragment2(OfferDetailsFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private OffersListFragment injectOffersListFragment2(OffersListFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * The handicapping helpers that follow use the screen injector, and each passes the same
     * EventManager instance.
     */
    private HandicappingFragment injectHandicappingFragment2(HandicappingFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private JockeyTrainerFragment injectJockeyTrainerFragment2(JockeyTrainerFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private GreyhoundStatsFragment injectGreyhoundStatsFragment2(GreyhoundStatsFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private HorseStatsFragment injectHorseStatsFragment2(HorseStatsFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private DamSireStatsFragment injectDamSireStatsFragment2(DamSireStatsFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * Uses FragmentMembersInjector, the same injector as the account and preferences helpers.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * RegistrationFragment has its own injector and receives two singletons, first the chat
     * wrapper and then the event manager; both are the application's cached instances.
     */
    private RegistrationFragment injectRegistrationFragment2(RegistrationFragment instance) {
      RegistrationFragment_MembersInjector.injectZenDeskChat(instance, appComponentImpl.zenDeskChat.get());
      RegistrationFragment_MembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private RaceResultsFragment injectRaceResultsFragment2(RaceResultsFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * The pools, probables and will-pays helpers all use the screen injector with the shared event
     * manager.
     */
    private PoolsFragment injectPoolsFragment2(PoolsFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private ProbablesFragment injectProbablesFragment2(ProbablesFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private WillPaysFragment injectWillPaysFragment2(WillPaysFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * Uses FragmentMembersInjector, as do the add-to-stable, contact and other feature helpers
     * after it.
     */
    private PicksDetailFragment injectPicksDetailFragment2(PicksDetailFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private AddToStableFragment injectAddToStableFragment2(AddToStableFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private ContactFragment injectContactFragment2(ContactFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private EvtaVioFragment injectEvtaVioFragment2(EvtaVioFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private GarsalixFragment injectGarsalixFragment2(GarsalixFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * Both funding helpers use the screen injector.
     */
    private FundingMethodFragment injectFundingMethodFragment2(FundingMethodFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private FundingMethodListFragment injectFundingMethodListFragment2(
        FundingMethodListFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * Uses FragmentMembersInjector, whereas the program helper that follows uses the screen
     * injector.
     */
    private TodaysRacesFragment injectTodaysRacesFragment2(TodaysRacesFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private ProgramFragment injectProgramFragment2(ProgramFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private RaceDataFragment injectRaceDataFragment2(RaceDataFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * Uses FragmentMembersInjector, unlike the race-data, race and scratches helpers around it,
     * which use the screen injector.
     */
    private BrinoLixFragment injectBrinoLixFragment2(BrinoLixFragment instance) {
      FragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    private RaceFragment injectRaceFragment2(RaceFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }

    /**
     * The last helper. Like the other screen helpers, it sets only the shared event manager and
     * returns the same fragment.
     */
    private ScratchesChangesFragment injectScratchesChangesFragment2(
        ScratchesChangesFragment instance) {
      ScreenFragmentMembersInjector.injectEventManager(instance, appComponentImpl.eventManager.get());
      return instance;
    }
  }
}
