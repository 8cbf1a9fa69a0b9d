package viewmodel;

import androidx.lifecycle.b_2;
import androidx.lifecycle.c1_2;
import androidx.lifecycle.z0_2;

import java.util.Map;
import java.util.Set;

/**
 * Routes creation by class name: classes whose name is in names go to savedStateFactory, and all
 * others go to the delegate.
 */
public final class HiltViewModelFactory implements c1_2.b_2 {
    public final c1_2.b_2 delegate;
    public final Set<String> names;
    public final SavedStateFactory savedStateFactory;

    public interface FactoryMapProvider {
        Map<String, we.a_2<z0_2>> getFactoryProviders();
    }

    public static final class SavedStateFactory extends b_2 {
        public final qe.a_2 provider;

        public SavedStateFactory(qe.a_2 componentBuilder) {
            super();
            this.provider = componentBuilder;
        }
    }

    public HiltViewModelFactory(Set<String> set, c1_2.b_2 delegateFactory, qe.a_2 componentBuilder) {
        this.names = set;
        this.delegate = delegateFactory;
        this.savedStateFactory = new SavedStateFactory(componentBuilder);
    }

    @Override
    public final <T extends z0_2> T a(Class<T> cls) {
        // Names are compared using Class.getName, so a nested class must appear in binary form,
        // e.g. "a.B$C".
        if (!this.names.contains(cls.getName())) {
            return this.delegate.a(cls);
        }
        this.savedStateFactory.a(cls);
        throw null;
    }

    @Override
    public final z0_2 b(Class cls, i1.c_2 extras) {
        // Uses the same routing as the single-argument overload and passes the creation extras
        // along unchanged.
        return this.names.contains(cls.getName()) ? this.savedStateFactory.b(cls, extras) : this.delegate.b(cls, extras);
    }
}
