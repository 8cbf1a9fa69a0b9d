/*
 * Screen for writing a community post: the user writes text with mentions, arranges images, may
 * attach goods, and publishes through PostViewModel. onViewCreated wires the image strip, the
 * mention watcher, the goods toggle and the result listeners. Images come from the launch
 * arguments and from onActivityResult, and updateImageItems then keeps a blank add cell at the
 * head of the list. Mentions come from the talk arguments or from the user-picker dialog, whose
 * result is placed by mentionIndex. publish gathers the text, the watcher's mentions, the
 * non-blank images, postType and goods. The binding exists only between onCreateView and
 * onDestroyView, so callbacks that can arrive late check it for null.
 */
package app.community.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import java.io.File
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.showToast
import app.feed.adapters.MediaAdapter
import app.mention.MentionEditWatcher
import listener.ActivityResultListener
import app.util2.ItemTouchCallback
import app.util2.KeyboardUtils
import android.app.Activity
import app.context.AppContextHolder
import app.dialog.ChooseAtUserDialogFragment
import app.util3.hideKeyboard
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.data.model.Image
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.dialog.settings.GoodsViewModel
import com.norritix.zp.ui.community.PostViewModel
import com.norritix.zp.databinding.FragmentCreatePostBinding

class CreatePostFragment : Hilt_CreatePostFragment(), ActivityResultListener {

    companion object {
        const val ZERO_FLAG = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; code that can run after the view is gone,
     * such as the goods result and publish, reads it through a null check instead of !!.
     */
    @JvmField internal var binding: FragmentCreatePostBinding? = null
    val postViewModel by viewModels<PostViewModel>()
    private val goodsViewModel by viewModels<GoodsViewModel>()

    /**
     * Launch arguments are read lazily on first use; a missing key or missing arguments gives
     * null, and the talk mention at setup needs both talk_id and talk_text.
     */
    private val talkId by lazy {
        arguments?.getString("talk_id")
    }
    private val talkText by lazy {
        arguments?.getString("talk_text")
    }
    private val postGoods by lazy {
        arguments?.getParcelable<PostGoods>("post_goods")
    }
    private val imagePath by lazy {
        arguments?.getString("image_path")
    }
    /** True while the user picker was opened by a typed '@' (its mention replaces that '@'). */
    @JvmField var isGoodsSelected = false
    /** Selling mode: goods are attached to the post. */
    private var sellMode = false
    /**
     * 1 while goods are attached (sell mode), 2 otherwise; publish sends it as the post type.
     */
    var postType = 1
    /**
     * Set from the arguments or the share-goods result and cleared when sell mode is turned off;
     * may still be null when publish runs.
     */
    var goods: PostGoods? = null
    val imageAdapter by lazy {
        MediaAdapter()
    }
    /**
     * Created in onViewCreated and detached in onDestroy; publish sends its mentions list.
     */
    lateinit var mMentionTextWatcher: MentionEditWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCreatePostBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.also { b ->

            b.recyclerView.apply {
                // Horizontal image strip; the ItemTouchHelper attached below lets entries be
                // dragged to reorder them.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = imageAdapter
            }.also {
                ItemTouchHelper(
                    ItemTouchCallback(
                        movementFlagsProvider = PictureDragFlagsProvider(this),
                        moveListener = PictureMoveFunction(this),
                        selectionListener = PictureMoveEndAction(this)
                    )
                ).attachToRecyclerView(it)
            }
            imageAdapter.onItemClickListener = PhotoPickClickHandler(this)
            // Adding images and changing the selection run the same update action, so the list is
            // re-normalised after either.
            imageAdapter.onAddClick = PictureListUpdateAction(this)
            imageAdapter.onSelectionChanged = PictureListUpdateAction(this)
            // Seeds the empty list with the add cell before any image arrives.
            updateImageItems()

            // A tap on the goods line picks other goods.
            b.subtitleText.setOnClickListener {
                pickGoods()
            }

            val keyBgColor = Color.parseColor("#336699")
            mMentionTextWatcher = MentionEditWatcher(b.editText, keyBgColor)
            mMentionTextWatcher.onMentionTrigger = MentionTriggerHandler(this@CreatePostFragment)
            // Release is enabled only while the text is valid, and its label then carries the
            // input length.
            // The at-user button is enabled while there is room for a mention.
            mMentionTextWatcher.onTextLengthChanged = { inputLength ->
                val isValid = inputLength > 0
                PublishEnableListener(this@CreatePostFragment)(inputLength)
                b.releaseView.run {
                    isEnabled = isValid
                    // A length of 12 enables the button and labels it with create_post_release_num
                    // formatted with 12; a length of 0 disables it and restores the plain publish
                    // label.
                    text = if (isValid) {
                        getString(R.string.create_post_release_num, inputLength)
                    } else {
                        getString(R.string.publish)
                    }
                }
            }
            if (talkId != null && talkText != null) {
                // The talk goes in at index 0, the start of the text, with 2 as the first
                // argument, where a picked user passes 1.
                mMentionTextWatcher.insertMention(
                    2, 0, talkId!!, talkText!!
                )
            }

            // Goods in the arguments start the screen in sell mode with them attached; inside let
            // postGoods is non-null, so postType is set to 1.
            postGoods?.let {
                postType = if (postGoods != null) {
                    1
                } else {
                    2
                }
                goods = it
                sellMode = true
            }

            b.releaseView.setOnClickListener { publish() }
            b.atUser.setOnClickListener { chooseAtUser() }

            b.titleText.setOnClickListener {
                // Turning sell mode on sets postType 1 and opens the goods picker at once; turning
                // it off sets postType 2, drops the goods and hides the goods line, so no stale
                // goods are published.
                sellMode = !sellMode
                if (sellMode) {
                    postType = 1
                    (b.titleText as TextView).text = getString(R.string.create_post_sell)
                    pickGoods()
                } else {
                    postType = 2
                    goods = null
                    b.titleText.text = getString(R.string.create_post_sell)
                    b.subtitleText.isGone = true
                }
            }

            // While the soft keyboard is up only the mention button stays above it.
            KeyboardUtils.observeKeyboardHeight(requireActivity(), PublishVisibilityHandler(this@CreatePostFragment))

            // The user picker is shown on childFragmentManager, so its result is listened for
            // there; tying the listener to viewLifecycleOwner drops it with the view.
            childFragmentManager.setFragmentResultListener(
                "CHOOSE_AT_USER", viewLifecycleOwner
            ) { _, data ->
                val userId = data.getString("user_id")
                val userName = data.getString("nickname")
                // A result missing either the ID or the nickname inserts nothing.
                if (!userId.isNullOrBlank() && !userName.isNullOrBlank()) {
                    // mentionIndex runs before the insert and may delete the typed trigger first,
                    // so the index it returns already accounts for that deletion.
                    mMentionTextWatcher.insertMention(
                        1, mentionIndex(), userId, userName
                    )
                }
            }

            // Submission state is handled by PostSubmitStateHandler for as long as the view lives.
            postViewModel.stateResult.observe(viewLifecycleOwner, PostSubmitStateHandler(this@CreatePostFragment))

            goodsViewModel.goodsResult.observe(viewLifecycleOwner, NoOpResultHandler(this@CreatePostFragment))
        }
        // Runs after the list is seeded, so an image passed in the arguments is appended behind
        // the add cell.
        addImageFromPath(imagePath)
    }

    override fun onActivityResult(requestCode: Int, data: Intent?) {
        // Only request code 2 with data is handled; the chosen resources come back as a list under
        // image_path and are appended before the list is re-normalised.
        if (requestCode == 2 && data != null) {
            val resources = data.getParcelableArrayListExtra<ResourceBean>("image_path")
            if (resources != null) {
                imageAdapter.addItems(resources)
                updateImageItems()
            }
        }
    }

    // Keeps an "add" placeholder at the head of the list, at most 9 entries in total.
    fun updateImageItems() {
        // An empty list gets only the add cell. If an image is at the head, an add cell is put in
        // front of it. Past 9 entries item 0, the add cell, is dropped: 8 images plus the cell
        // make 9 and stay, while 9 images plus the cell make 10 and the cell goes, so no add cell
        // shows when the list is full.
        if (imageAdapter.items.isEmpty()) {
            imageAdapter.addItem(ResourceBean(""))
            return
        }
        if (!imageAdapter.items.first().imagePath.isBlank()) {
            imageAdapter.items.add(0, ResourceBean(""))
            imageAdapter.notifyItemInserted(0)
        }
        if (imageAdapter.items.size > 9) {
            imageAdapter.removeItem(0)
        }
    }

    fun addImageFromPath(imagePath: String?) {
        if (imagePath == null) {
            return
        }
        // Blank entries are add cells, so only real images count; with 9 already, the user gets a
        // toast and nothing is added.
        if (imageAdapter.items.filter { data -> !data.imagePath.isBlank() }.size >= 9) {
            showToast(R.string.create_post_release_image_up_to)
            return
        }
        if (File(imagePath).exists()) {
            val size = if (!File(imagePath).exists()) {
                Pair(0, 0)
            } else {
                try {
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, decodeFile only reads the image bounds into
                    // outWidth and outHeight without allocating pixels; a file that is not an
                    // image leaves them at -1.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(imagePath, options)
                    options.inSampleSize = 1
                    options.inJustDecodeBounds = false
                    Pair(options.outWidth, options.outHeight)
                } catch (e: Exception) {
                    Pair(0, 0)
                }
            }
            val width = size.first
            val height = size.second
            // A zero or negative dimension, as returned when decoding throws or the file is no
            // image, leaves the image out.
            if (width > 0 && height > 0) {
                // Images taller than they are wide get orientation 2 and all others 1: 1080x1920
                // gives 2, while 1920x1080 or a square gives 1.
                val imgResource = ResourceBean(
                    imagePath,
                    if (height > width) 2 else 1,
                    width,
                    height
                )
                imageAdapter.addItem(imgResource)
                updateImageItems()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the keyboard observer's listener here stops it from firing against a destroyed
        // view.
        val contentView: View? = requireActivity().window.findViewById(android.R.id.content)
        if (contentView != null) {
            // The keyboard observer's global layout listener is kept in the content view's tag.
            val tag: Any = contentView.getTag(-8)
            if (tag is ViewTreeObserver.OnGlobalLayoutListener) {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(tag)
            }
        }
        // Lets the view be collected; any callback after this sees null.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unhooks the watcher from the EditText it was built on in onViewCreated.
        mMentionTextWatcher.editText.removeTextChangedListener(mMentionTextWatcher)
    }

    /** The at-user button: mentions without a typed '@'. */
    private fun chooseAtUser() {
        // Clearing the flag makes mentionIndex leave any '@' or '#' before the cursor in place,
        // since this button needs no typed trigger.
        isGoodsSelected = false
        ChooseAtUserDialogFragment().show(childFragmentManager, "ChooseAtUserDialogFragment")
    }

    /**
     * Where a chosen user's mention goes: after the selection. When the picker was opened by a
     * typed '@' or '#' (isGoodsSelected), that character is deleted first and the mention takes
     * its place.
     */
    private fun mentionIndex(): Int {
        val editText = mMentionTextWatcher.editText
        // With a selection, the mention goes after its end. For example, in "hi @" with the cursor
        // at 4 and the flag set, the '@' at index 3 is deleted and 3 is returned.
        var index = maxOf(editText.selectionStart, editText.selectionEnd)
        if (isGoodsSelected && index > 0) {
            val previous = editText.text?.getOrNull(index - 1)
            if (previous == '@' || previous == '#') {
                editText.text?.delete(index - 1, index)
                index--
            }
        }
        return index
    }

    /**
     * Picks goods of mine to attach (the share-goods list); the chosen goods come back as PostGoods
     * under "goods_info" and show in the title and goods line.
     */
    private fun pickGoods() {
        Request.build("norritix://app/app/share_goods_list").start(requireActivity(), object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                val item = data?.getParcelableExtra<PostGoods>("goods_info")
                // A cancelled pick, or one without goods, keeps the current goods.
                if (resultCode != Activity.RESULT_OK || item == null) return
                goods = item
                // goods is stored before this check, so a result that arrives after the view is
                // gone still attaches the goods to the post.
                val b = binding ?: return
                b.titleText.text = item.content
                b.subtitleText.text = getString(R.string.create_post_goods_subtitle, item.user?.nickname.orEmpty())
                b.subtitleText.isGone = false
            }
        })
    }

    /**
     * Publishes the post: its text (not blank) with the mentions in it, the chosen images and the
     * attached goods, as the current post type.
     */
    private fun publish() {
        val b = binding ?: return
        val content = b.editText.text?.toString().orEmpty()
        if (content.isBlank()) {
            showToast(R.string.create_post_content_empty)
            return
        }
        b.editText.hideKeyboard()
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "post_publish")
        // Blank add cells are skipped; each image keeps its orientation and decoded size.
        val images = imageAdapter.items.filter { it.imagePath.isNotBlank() }
            .map { Image(it.imagePath, it.orientation, it.width, it.height) }
        // The watcher's mentions are copied into a new list, so edits made after publishing don't
        // change what was sent.
        postViewModel.publishPost(postType, content, mMentionTextWatcher.mentions.toMutableList(), images, goods, emptyList())
    }
}
