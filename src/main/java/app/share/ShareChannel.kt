package app.share

/**
 * Where a share goes: WeChat chat or Moments, QQ chat or Qzone, a community post, or saved (the
 * poster to the gallery, by the host screen).
 */
enum class ShareChannel {
    WECHAT,
    WECHAT_CIRCLE,
    QQ,
    QZONE,
    POST,
    SAVE
}
