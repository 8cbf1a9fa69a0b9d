package app.community.ui;

/**
 * 注入Fragment入口
 *
 * @see HiltFragmentD
 */
public interface CommunityFragmentComponent {

    /**
     * @see HiltFragmentD#onAttach
     */
    void injectFragment();
}
