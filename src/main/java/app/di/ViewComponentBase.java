/*
 * Abstract type combining the view-model factories entry point with ViewModelComponent; it
 * declares nothing itself.
 */
package app.di;

public abstract class ViewComponentBase implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ViewModelComponent {
}
