/*
 * Activity-scope component type that gathers the injection interfaces for the splash, error
 * screen, drawer, funding and login activities, together with Hilt's activity entry points.
 */
package com.zalrolin.android;

import com.zalrolin.android.features.ErrorScreenActivity_GeneratedInjector;
import com.zalrolin.android.features.ZalrolinDrawerActivity_GeneratedInjector;
import com.zalrolin.android.features.funding.FundingActivity_GeneratedInjector;
import com.zalrolin.android.features.login.LoginActivity_GeneratedInjector;

/**
 * Implementing ZalrolinComponentInjector here is what lets Hilt_ZalrolinActivity cast its
 * generated component and call injectSplashScreenActivity.
 */
public abstract class ZalrolinActivityComponent implements ZalrolinComponentInjector, ErrorScreenActivity_GeneratedInjector, ZalrolinDrawerActivity_GeneratedInjector, FundingActivity_GeneratedInjector, LoginActivity_GeneratedInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
