package viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.c1_2;

import java.util.Set;

import app.di.ProviderFactory;

/**
 * Builds a HiltViewModelFactory from the holder that the activity or fragment entry point
 * supplies, and wraps the caller's delegate factory for classes outside the holder's name set.
 */
public final class ViewModelFactories {
    public interface ActivityEntryPoint {
        FactoryHolder getFactory();
    }

    public interface FragmentEntryPoint {
        FactoryHolder getFactory();
    }

    /**
     * Pairs the class names this factory handles with the provider that SavedStateFactory is built
     * from.
     */
    public static final class FactoryHolder {
        public final Set<String> names;
        public final qe.a_2 provider;

        public FactoryHolder(Set<String> set, ProviderFactory providerFactory) {
            this.names = set;
            this.provider = providerFactory;
        }
    }

    public static HiltViewModelFactory createForActivity(ComponentActivity componentActivity, c1_2.b_2 delegateFactory) {
        FactoryHolder factory = ((ActivityEntryPoint) g6.b_2.w(ActivityEntryPoint.class, componentActivity)).getFactory();
        return new HiltViewModelFactory(factory.names, delegateFactory, factory.provider);
    }

    public static HiltViewModelFactory createForFragment(Fragment fragment, c1_2.b_2 delegateFactory) {
        FactoryHolder factory = ((FragmentEntryPoint) g6.b_2.w(FragmentEntryPoint.class, fragment)).getFactory();
        return new HiltViewModelFactory(factory.names, delegateFactory, factory.provider);
    }
}
