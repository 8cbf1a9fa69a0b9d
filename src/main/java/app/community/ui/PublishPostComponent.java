package app.community.ui;

/**
 * 注入Activity入口
 *
 * @see HiltAppCompatActivity
 */
public interface PublishPostComponent {

    /**
     * @see PublishPostInjectListener
     */
    void injectPublish(com.norritix.zp.ui.community.PublishPostActivity activity);
}
