package app.share

/**
 * Where a share goes: WeChat chat or Moments, QQ chat or Qzone, or a community post.
 */
enum class ShareChannel {
    WECHAT,
    WECHAT_CIRCLE,
    QQ,
    QZONE,
    POST
}
