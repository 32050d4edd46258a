package com.zalrolin.android;

/**
 * Service-scope component. It also declares ZalrolinAppInjector's injection method.
 */
public abstract class ZalrolinServiceComponent implements ZalrolinAppInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
