package mine;

/**
 * The component's entry points of the Mine tab's screens that take no injected field (their view
 * models come through the Hilt factory).
 */
public interface MainTabEntryPoint {
    void injectFavoriteActivity();

    void injectFollowActivity();

    void injectCouponRecordActivity();
}
