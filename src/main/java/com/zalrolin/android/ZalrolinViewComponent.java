/*
 * Declares the ViewModel-scope component and the entry point through which Hilt looks up its
 * ViewModel factories.
 */
package com.zalrolin.android;

public abstract class ZalrolinViewComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
