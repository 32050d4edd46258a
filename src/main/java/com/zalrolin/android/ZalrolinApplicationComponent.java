/*
 * Declares the activity-retained-scope component and the entry points that activity component
 * managers use to build activity components and track the retained lifecycle.
 */
package com.zalrolin.android;

public abstract class ZalrolinApplicationComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
