/*
 * Builds HiltViewModelFactory instances for an activity or a fragment. Each method fetches,
 * through a Hilt entry point, a holder that carries the set of view model class names and the
 * component builder. It then combines these with the caller's delegate factory and the owner's
 * default arguments.
 */
package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import app.di.ProviderFactory;

public final class ViewModelFactories {
    public interface ActivityEntryPoint {
        FactoryHolder getFactory();
    }

    public interface FragmentEntryPoint {
        FactoryHolder getFactory();
    }

    public static final class FactoryHolder {
        public final Set<String> names;
        public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder provider;

        public FactoryHolder(Set<String> set, ProviderFactory providerFactory) {
            this.names = set;
            this.provider = providerFactory;
        }
    }

    public static HiltViewModelFactory createForActivity(ComponentActivity componentActivity, ViewModelProvider.Factory delegateFactory) {
        FactoryHolder factory = dagger.hilt.EntryPoints.get(componentActivity, ActivityEntryPoint.class).getFactory();
        // An activity's default arguments are its intent extras, or null when it has no intent.
        return new HiltViewModelFactory(componentActivity, componentActivity.getIntent() != null ? componentActivity.getIntent().getExtras() : null, factory.names, delegateFactory, factory.provider);
    }

    public static HiltViewModelFactory createForFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        FactoryHolder factory = dagger.hilt.EntryPoints.get(fragment, FragmentEntryPoint.class).getFactory();
        // A fragment's default arguments are its arguments bundle, which is null when none was
        // set.
        return new HiltViewModelFactory(fragment, fragment.getArguments(), factory.names, delegateFactory, factory.provider);
    }
}
