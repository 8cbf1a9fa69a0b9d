package app.community.ui;

/**
 * 注入Fragment入口
 *
 * @see Hilt_PostGoodsFragment
 */
public interface CommunityFragmentComponent {

    /**
     * @see Hilt_PostGoodsFragment#onAttach
     */
    void injectFragment();
}
