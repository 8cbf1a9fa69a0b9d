package dialog

/** The share sheet (tag "ShareDialogFragment") is app.dialog.ShareDialog. */
typealias ShareDialogFragment = app.dialog.ShareDialog
