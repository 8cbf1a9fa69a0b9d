package app.community.ui;

/**
 * 注入Activity入口
 *
 * @see HiltTalkDetailBase
 */
public interface TalkDetailComponent {

    /**
     * @see TalkDetailInjectListener
     */
    void injectTalk(com.norritix.zp.ui.community.TalkDetailActivity activity);
}
