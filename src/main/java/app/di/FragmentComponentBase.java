/*
 * Abstract type that combines ApplicationInjector with the library's fragment-context and
 * retained-component-builder entry points; it declares nothing of its own.
 */
package app.di;

public abstract class FragmentComponentBase implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
