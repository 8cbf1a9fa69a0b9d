package app.community.ui;

/**
 * 注入社区内容Fragment
 */
public interface FragmentInjector {

    /**
     * @param community 社区内容Fragment
     * @see HiltFragment#onAttach
     */
    void inject(CommunityPostTabFragment community);
}
