package app.auth.task

/**
 * The app's H5 page addresses, the update-in-progress flag, and the small lazy helpers the code
 * reaches through this object.
 */
object AppConstants {

    private const val H5 = "https://h5.sampleapp.example/#/"

    // ---- H5 and legal pages ----
    /** User agreement (the first link of the consent text). */
    @JvmField val d = H5 + "agreement"
    /** Privacy policy (the second link of the consent text). */
    @JvmField val e = H5 + "privacy"
    @JvmField val userAgreementUrl = d
    @JvmField val privacyUrl = e
    @JvmField val thirdPartyUrl = H5 + "third_party"
    @JvmField val licenseUrl = H5 + "license"
    @JvmField val childSafetyUrl = H5 + "child_safety"
    @JvmField val aboutUrl = H5 + "about"
    @JvmField val cancelAccountNoticeUrl = H5 + "cancel_account_notice"
    @JvmField val cancelAccountAgreementUrl = H5 + "cancel_account_agreement"
    /** How love value is earned. */
    @JvmField val url = H5 + "love_value"
    @JvmField val webUrl = H5 + "help"
    @JvmField val plainWebUrl = H5 + "help"
    @JvmField val levelPageUrl = H5 + "level"
    @JvmField val LEVEL_H5_URL = levelPageUrl
    @JvmField val DAILY_SIGN_IN_URL = H5 + "daily_sign_in"
    @JvmField val WEB_PAGE_URL = H5
    @JvmField val INVITE_URL = H5 + "invite"
    @JvmField val HELP_URL = H5 + "help"
    @JvmField val FEEDBACK_URL = H5 + "feedback"
    @JvmField val COUPON_HELP_URL = H5 + "coupon_help"
    @JvmField val RULE_NEWBIE = H5 + "rule_newbie"

    /**
     * The app update: 0 none, 1 prompted or downloading, 2 downloaded, 3 failed, 4 put off ("later").
     * The main screen, the settings screen and the update dialog's result listener read and write it
     * under three names.
     */
    @JvmStatic
    var updateStatus: Int = 0

    @JvmStatic
    var downloadStatus: Int
        get() = updateStatus
        set(value) {
            updateStatus = value
        }

    @JvmStatic
    var downloadState: Int
        get() = updateStatus
        set(value) {
            updateStatus = value
        }

    /**
     * 1: the community's publish button opens the page that chooses what to publish; otherwise it
     * goes straight to the picture-and-text post.
     */
    @JvmStatic
    var redirectToChooseEntry: Int = 0

    /** The fixed book shortcut tab (影视音频, film and audio) at index 1 of the book sub-types. */
    const val IdType_YingShiYinPin = "book_video_audio"
    const val Name_YingShiYinPin = "Film & audio"


    /** The changed fields an update of the user's info names. */
    @JvmStatic
    /** A tab page drawn under a transparent status bar; light: dark icons. */
    fun setStatusBarStyle(fragment: androidx.fragment.app.Fragment, light: Boolean) = common.setStatusBarLightMode(fragment, light)

    /** The same status bar set-up, as the mine tab names it. */
    fun observeAutoRefresh(fragment: androidx.fragment.app.Fragment, light: Boolean) = setStatusBarStyle(fragment, light)

    /** The changed fields an update of the user's info names. */
    @JvmStatic
    fun getFieldList(vararg fields: String): List<String> = fields.toList()

    // ---- lazy helpers ----
    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun <T> provide(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** The main thread, looked up once by the retained-lifecycle listeners (viewmodel.MainThreadListeners). */
    @JvmField var mainThread: Thread? = null
}
