package app.dialog

/**
 * What a bottom-menu entry does (MenuDialog hands it back in a MenuItem).
 */
enum class MenuAction {
    EDIT,
    CLOSE,
    HELP,
    CANCEL_ANONYMITY,
    REPLY,
    REMOVE,
    REPORT,
    FOLLOW,
    RM_FOLLOW,
}
