package com.zalrolin.android;

import com.zalrolin.android.features.NotificationPromptDialogFragment_GeneratedInjector;
import com.zalrolin.android.features.about.ContactFragment_GeneratedInjector;
import com.zalrolin.android.features.account.AccountFragment_GeneratedInjector;
import com.zalrolin.android.features.account.accountHistory.AccountHistoryFragment_GeneratedInjector;
import com.zalrolin.android.features.account.myFunds.MyFundsFragment_GeneratedInjector;
import com.zalrolin.android.features.account.preferences.PreferencesFragment_GeneratedInjector;
import com.zalrolin.android.features.account.profile.AccountProfileFragment_GeneratedInjector;
import com.zalrolin.android.features.account.rewards.RewardsFragment_GeneratedInjector;
import com.zalrolin.android.features.garsalix.GarsalixFragment_GeneratedInjector;
import com.zalrolin.android.features.funding.fundingMethod.FundingMethodFragment_GeneratedInjector;
import com.zalrolin.android.features.funding.fundingMethodList.FundingMethodListFragment_GeneratedInjector;
import com.zalrolin.android.features.login.LoginFragment_GeneratedInjector;
import com.zalrolin.android.features.login.forgotpassword.ResetPasswordBottomSheet_GeneratedInjector;
import com.zalrolin.android.features.login.registration.RegistrationFragment_GeneratedInjector;
import com.zalrolin.android.features.evtavio.EvtaVioFragment_GeneratedInjector;
import com.zalrolin.android.features.offers.offerDetails.GarsaTiaSummaryDialogFragment_GeneratedInjector;
import com.zalrolin.android.features.offers.offerDetails.OfferDetailsFragment_GeneratedInjector;
import com.zalrolin.android.features.offers.offersList.AllOffersItemFragment_GeneratedInjector;
import com.zalrolin.android.features.offers.offersList.OffersListFragment_GeneratedInjector;
import com.zalrolin.android.features.raceresults.RaceResultsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.handicapping.GreyhoundStatsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.handicapping.HandicappingFragment_GeneratedInjector;
import com.zalrolin.android.features.races.handicapping.PastPerformanceDialogFragment_GeneratedInjector;
import com.zalrolin.android.features.races.handicapping.damSireStats.DamSireStatsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.handicapping.horseStats.HorseStatsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.handicapping.jockeyStats.JockeyTrainerFragment_GeneratedInjector;
import com.zalrolin.android.features.races.picks.PicksDetailFragment_GeneratedInjector;
import com.zalrolin.android.features.races.program.ProgramFragment_GeneratedInjector;
import com.zalrolin.android.features.races.program.race.RaceFragment_GeneratedInjector;
import com.zalrolin.android.features.races.program.racePicker.RacePickerFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.RaceDataFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.WagerInfoDialogFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.details.BrinoLixFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.pools.PoolsFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.probables.ProbablesFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.scratchesAndChanges.ScratchesChangesFragment_GeneratedInjector;
import com.zalrolin.android.features.races.raceData.willpays.WillPaysFragment_GeneratedInjector;
import com.zalrolin.android.features.races.todaysRaces.TodaysRacesFragment_GeneratedInjector;
import com.zalrolin.android.features.brinezo.AddToStableFragment_GeneratedInjector;
import com.zalrolin.android.features.brinezo.BrineZoFragment_GeneratedInjector;
import com.zalrolin.android.features.video.VideoDialogFragment_GeneratedInjector;

import app.screens.a0_2;
import app.screens.f0_2;
import app.screens.t_2;

/**
 * Abstract with an empty body. It only gathers interfaces, so whatever extends it must implement
 * every injection method they declare. Each fragment, dialog or bottom sheet base casts
 * generatedComponent() to its own GeneratedInjector. A screen whose injector is missing from this
 * list compiles but throws ClassCastException when it injects. The order of the implements list
 * does not matter. Two interfaces that declare the same method name and parameters with
 * incompatible return types stop this class from compiling. Adding a screen means adding its
 * import and its injector here. Removing one means removing both, or the import is left unused.
 */
public abstract class ZalrolinFragmentComponent implements t_2, a0_2, f0_2, mh.d_2, nh.m_2, NotificationPromptDialogFragment_GeneratedInjector, ContactFragment_GeneratedInjector, AccountFragment_GeneratedInjector, AccountHistoryFragment_GeneratedInjector, MyFundsFragment_GeneratedInjector, PreferencesFragment_GeneratedInjector, AccountProfileFragment_GeneratedInjector, RewardsFragment_GeneratedInjector, GarsalixFragment_GeneratedInjector, FundingMethodFragment_GeneratedInjector, FundingMethodListFragment_GeneratedInjector, LoginFragment_GeneratedInjector, ResetPasswordBottomSheet_GeneratedInjector, RegistrationFragment_GeneratedInjector, EvtaVioFragment_GeneratedInjector, GarsaTiaSummaryDialogFragment_GeneratedInjector, OfferDetailsFragment_GeneratedInjector, AllOffersItemFragment_GeneratedInjector, OffersListFragment_GeneratedInjector, RaceResultsFragment_GeneratedInjector, GreyhoundStatsFragment_GeneratedInjector, HandicappingFragment_GeneratedInjector, PastPerformanceDialogFragment_GeneratedInjector, DamSireStatsFragment_GeneratedInjector, HorseStatsFragment_GeneratedInjector, JockeyTrainerFragment_GeneratedInjector, PicksDetailFragment_GeneratedInjector, ProgramFragment_GeneratedInjector, RaceFragment_GeneratedInjector, RacePickerFragment_GeneratedInjector, RaceDataFragment_GeneratedInjector, WagerInfoDialogFragment_GeneratedInjector, BrinoLixFragment_GeneratedInjector, PoolsFragment_GeneratedInjector, ProbablesFragment_GeneratedInjector, ScratchesChangesFragment_GeneratedInjector, WillPaysFragment_GeneratedInjector, TodaysRacesFragment_GeneratedInjector, AddToStableFragment_GeneratedInjector, BrineZoFragment_GeneratedInjector, VideoDialogFragment_GeneratedInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
