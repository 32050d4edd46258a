package com.zalrolin.android;

/**
 * Application-scope counterpart of the activity, fragment, service and view components.
 */
public abstract class ZalrolinApplicationComponent implements rl.b_2, dagger.hilt.android.internal.managers.ActivityComponentManager.a_3, dagger.hilt.android.internal.managers.b_2.d_2, yl.a_2 {
}
