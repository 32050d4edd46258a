package com.zalrolin.android;

import com.zalrolin.android.features.ErrorScreenActivity_GeneratedInjector;
import com.zalrolin.android.features.ZalrolinDrawerActivity_GeneratedInjector;
import com.zalrolin.android.features.funding.FundingActivity_GeneratedInjector;
import com.zalrolin.android.features.login.LoginActivity_GeneratedInjector;

/**
 * Collects the activity injector interfaces. Each activity base casts generatedComponent() to one
 * of them, so an injector left out here fails at that cast.
 */
public abstract class ZalrolinActivityComponent implements ZalrolinComponentInjector, ErrorScreenActivity_GeneratedInjector, ZalrolinDrawerActivity_GeneratedInjector, FundingActivity_GeneratedInjector, LoginActivity_GeneratedInjector, rl.a_2, vl.a_2.a_3, vl.e_2, dagger.hilt.android.internal.managers.f_2.a_2, yl.a_2 {
}
