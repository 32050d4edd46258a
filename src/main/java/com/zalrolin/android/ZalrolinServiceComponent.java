package com.zalrolin.android;

/**
 * Service-scope component. It also declares ZalrolinAppInjector's injection method.
 */
public abstract class ZalrolinServiceComponent implements ZalrolinAppInjector, sl.a_2.a_3, dagger.hilt.android.internal.managers.b_2.b_3, yl.a_2 {
}
