package app.community.ui;

/**
 * 注入Activity入口
 *
 * @see HiltShareGoodsListBase
 */
public interface ShareGoodsComponent {

    /**
     * @see ShareGoodsInjectListener
     */
    void injectActivity();
}
