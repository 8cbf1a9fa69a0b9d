/*
 * Lets HiltBaseFragment inject a PersonalGoodsFragment through its generated component.
 */
package app.ui.personal;

public interface FragmentInjector {

    void inject(PersonalGoodsFragment fragment);
}
