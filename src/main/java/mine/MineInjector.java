package mine;

/**
 * The component's injector of MineFragment, called once by Hilt_MineFragment when it attaches.
 */
public interface MineInjector {
    void injectMineFragment(MineFragment fragment);
}
