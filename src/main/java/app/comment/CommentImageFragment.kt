package app.comment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.ChoosePhotoDialogFragment

/**
 * The comment's picture picker: one picture, handed back with its size as a ResourceBean under
 * "image_path" (request code 2) to the ActivityResultListener that hosts the picker.
 */
@Suppress("FunctionName")
fun CommentImageFragment(): ChoosePhotoDialogFragment =
    ChoosePhotoDialogFragment.newInstance(count = 1, needDimension = true)

/** Shows the dialog even after the host's state was saved (the add may then be lost on restore). */
fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String) {
    manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
}
