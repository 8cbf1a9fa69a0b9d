/*
 * Creates view models, sending each class whose name is in the given set to a saved-state factory
 * and every other class to the delegate factory. The saved-state factory gives each view model a
 * SavedStateHandle from the owner's registry, builds a Hilt view-model component around that
 * handle, and takes a provider from the component's map, keyed by class name. The names set and
 * that map are expected to cover the same classes.
 */
package viewmodel;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import java.util.Map;
import java.util.Set;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegate;
    public final Set<String> names;
    public final SavedStateFactory savedStateFactory;

    public interface FactoryMapProvider {
        Map<String, javax.inject.Provider<ViewModel>> getFactoryProviders();
    }

    public static final class SavedStateFactory extends AbstractSavedStateViewModelFactory {
        public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder provider;

        public SavedStateFactory(androidx.savedstate.SavedStateRegistryOwner owner, android.os.Bundle defaultArgs, dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder) {
            // The owner's registry keeps each handle (fragment 1.3 passes no creation extras).
            super(owner, defaultArgs);
            this.provider = componentBuilder;
        }

        /** Builds a view-model component for the handle and takes the view model from its map. */
        @Override
        protected <T extends ViewModel> T create(String key, Class<T> modelClass, androidx.lifecycle.SavedStateHandle handle) {
            // A new component is built for each view model, so handle-scoped bindings are not
            // shared between view models.
            dagger.hilt.android.components.ViewModelComponent component = this.provider.savedStateHandle(handle).build();
            javax.inject.Provider<ViewModel> viewModelProvider = dagger.hilt.EntryPoints.get(component,
                    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint.class)
                    .getHiltViewModelMap().get(modelClass.getName());
            // A null provider means the class name has no entry in the map, so creation fails with
            // a message naming the class instead of returning null.
            if (viewModelProvider == null) {
                throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName()
                        + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
            }
            // cast checks the provider's result against the requested class, and throws
            // ClassCastException if the two do not match.
            return modelClass.cast(viewModelProvider.get());
        }
    }

    public HiltViewModelFactory(androidx.savedstate.SavedStateRegistryOwner owner, android.os.Bundle defaultArgs, Set<String> set, ViewModelProvider.Factory delegateFactory, dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder) {
        this.names = set;
        this.delegate = delegateFactory;
        this.savedStateFactory = new SavedStateFactory(owner, defaultArgs, componentBuilder);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // Routing compares fully qualified class names. A class whose name is absent from the set
        // goes to the delegate unchanged.
        if (!this.names.contains(cls.getName())) {
            return this.delegate.create(cls);
        }
        return this.savedStateFactory.create(cls);
    }

    @Override
    public final ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // Uses the same routing for the overload that takes creation extras, and passes those
        // extras to whichever factory is chosen.
        return this.names.contains(cls.getName()) ? this.savedStateFactory.create(cls, extras) : this.delegate.create(cls, extras);
    }
}
