/*
 * Shows the user's favourite goods as a paged list with pull-to-refresh, a retry footer and an
 * edit mode for choosing and deleting rows. Each row's chosen flag lives in the paging data and is
 * changed only by sending EditByIdEvent or RemoveByIdEvent to the view model's favoriteSource. The
 * activity keeps its own selectedCount and allSelected in step with those flags to drive the
 * select-all icon and the delete label. Deleting hands the chosen ids to doFavoriteByGoodsIds, and
 * the view model's uiState then reports success or an error message. The adapter's load states
 * decide whether the list, an empty hint or a retry hint is shown.
 */
package com.norritix.zp.ui.mine

import app.ui.adapter2.FavoriteAdapter
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norritix.zp.ui.base.BaseActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite
import com.norritix.zp.view.HintView
import com.norritix.zp.databinding.ActivityFavoriteListBinding
import result.EmptyResponseException
import ext.textColor
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter
import app.paging.PagingDataWrapper.PagingViewEvent.EditByIdEvent
import app.paging.PagingDataWrapper.PagingViewEvent.RemoveByIdEvent
import app.ext.toast

@Router(scheme = "norritix", host = "app", path = "/app/favorite_list")
class FavoriteListActivity : Hilt_FavoriteListActivity() {

    /**
     * Assigned once in onCreate, so calling setHasData, resetSelection or updateDeleteButton
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityFavoriteListBinding
    val viewModel: FavoriteViewModel by viewModels()
    /**
     * Lazy, so the listeners, the footer wrapper and the load-state collector all share one
     * adapter.
     */
    val adapter by lazy { FavoriteAdapter() }

    private var editMode = false
    /**
     * Kept in step by hand with the chosen flags: allSelected is true when selectedCount equals
     * adapter.itemCount.
     */
    @JvmField var allSelected = false
    @JvmField var selectedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; the first missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_favorite_list, null, false)
        // Starts at the first id looked up, so a missing select_all_text is reported even though
        // no assignment ran yet.
        var missingId = R.id.select_all_text
        val binding = run {
            val selectAllText = ViewBindings.findChildViewById(view, R.id.select_all_text) as TextView? ?: return@run null
            missingId = R.id.select_all_layout
            val selectAllLayout = ViewBindings.findChildViewById(view, R.id.select_all_layout) as ConstraintLayout? ?: return@run null
            missingId = R.id.bottom_layout
            val bottomLayout = ViewBindings.findChildViewById(view, R.id.bottom_layout) as ConstraintLayout? ?: return@run null
            missingId = R.id.select_all_icon
            val selectAllIcon = ViewBindings.findChildViewById(view, R.id.select_all_icon) as ImageView? ?: return@run null
            missingId = R.id.delete
            val delete = ViewBindings.findChildViewById(view, R.id.delete) as TextView? ?: return@run null
            missingId = R.id.line
            val line = ViewBindings.findChildViewById<android.view.View>(view, R.id.line) ?: return@run null
            missingId = R.id.hint_view
            val hintView = ViewBindings.findChildViewById(view, R.id.hint_view) as HintView? ?: return@run null
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView? ?: return@run null
            missingId = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById(view, R.id.refresh_layout) as SwipeRefreshLayout? ?: return@run null
            ActivityFavoriteListBinding(
                view as ConstraintLayout,
                bottomLayout,
                selectAllLayout,
                selectAllIcon,
                selectAllText,
                delete,
                line,
                hintView,
                refreshLayout,
                recyclerView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        mBinding = binding
        setContentView(binding.root)

        setTitleText(R.string.favorite)

        // The menu starts as "edit" but stays hidden until setHasData(true) is called.
        setMenuText(R.string.edit)
        setMenuTextVisible(false)
        setMenuTextColor(R.color.theme)

        setMenuClickListener {
            // With no rows, the tap is ignored and edit mode cannot be entered.
            if (adapter.itemCount > 0) {
                editMode = !editMode
                adapter.selectMode = editMode
                // Each loaded position is notified with a Unit payload, so every row rebinds for
                // the new selectMode without a full item change.
                adapter.snapshot().forEachIndexed { index, _ ->
                    adapter.notifyItemChanged(index, Unit)
                }
                mBinding.bottomLayout.isVisible = editMode
                if (editMode) {
                    setMenuText(R.string.cancel)
                } else {
                    setMenuText(R.string.edit)
                    // Leaving edit mode zeroes the counters first, then flips each chosen row
                    // back; with three rows chosen, three EditByIdEvents each turn true into
                    // false.
                    resetSelection()
                    adapter.snapshot().forEach {
                        if (it?.isChoose == true) {
                            viewModel.favoriteSource?.onViewEvent(EditByIdEvent(it.data.id) { originalBean ->
                                originalBean.copy(isChoose = !originalBean.isChoose)
                            })
                        }
                    }
                }
            }
        }

        mBinding.refreshLayout.setColorSchemeResources(R.color.theme)
        mBinding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter { adapter.retry() })
        adapter.setOnItemClickListener { _, _, chooseBean ->
            if (editMode) {
                viewModel.favoriteSource?.onViewEvent(EditByIdEvent(chooseBean.data.id) { originalBean ->
                    originalBean.copy(isChoose = !originalBean.isChoose)
                })
                // chooseBean is the row as it was before the flip, so a chosen row means it is now
                // being unchosen and the count drops.
                if (chooseBean.isChoose) {
                    selectedCount--
                } else {
                    selectedCount++
                }
                mBinding.delete.text = getString(R.string.delete_count, selectedCount)
                updateDeleteButton()
                // Example: 4 rows with 3 chosen; choosing the fourth makes selectedCount 4, equal
                // to itemCount, so the filled select-all icon is shown.
                if (selectedCount == adapter.itemCount) {
                    allSelected = true
                    mBinding.selectAllIcon.setImageResource(R.drawable.selected_select_all)
                } else {
                    allSelected = false
                    mBinding.selectAllIcon.setImageResource(R.drawable.ic_select_all)
                }
            } else {
                // Outside edit mode a tap opens the goods detail screen, passing the row's goods
                // id as goods_id.
                Request.build("norritix://app/app/goods_detail")
                    .putExtra("goods_id", chooseBean.data.goods.goodsId)
                    .start(null, null)
            }
        }

        mBinding.selectAllLayout.setOnClickListener {
            allSelected = !allSelected
            if (allSelected) {
                mBinding.selectAllIcon.setImageResource(R.drawable.selected_select_all)
                // Only unchosen rows are flipped, because flipping an already chosen row would
                // unchoose it.
                selectedCount = adapter.itemCount
                adapter.snapshot().forEach {
                    if (it?.isChoose == false) {
                        viewModel.favoriteSource?.onViewEvent(EditByIdEvent(it.data.id) { originalBean ->
                            originalBean.copy(isChoose = !originalBean.isChoose)
                        })
                    }
                }
            } else {
                mBinding.selectAllIcon.setImageResource(R.drawable.ic_select_all)
                selectedCount = 0
                // Deselecting flips only the chosen rows, leaving every row unchosen.
                adapter.snapshot().forEach {
                    if (it?.isChoose == true) {
                        viewModel.favoriteSource?.onViewEvent(EditByIdEvent(it.data.id) { originalBean ->
                            originalBean.copy(isChoose = !originalBean.isChoose)
                        })
                    }
                }
            }
            mBinding.delete.text = getString(R.string.delete_count, selectedCount)
            updateDeleteButton()
        }

        mBinding.delete.setOnClickListener {
            // A tap with nothing chosen does nothing, matching the grey colour that
            // updateDeleteButton gives a zero count.
            if (selectedCount == 0) return@setOnClickListener

            val selectedList = ArrayList<String>()
            // Only loaded rows are read; placeholders come back as null from snapshot() and are
            // skipped.
            adapter.snapshot().forEach {
                if (it?.isChoose == true) {
                    selectedList.add(it.data.id)
                }
            }
            viewModel.doFavoriteByGoodsIds(selectedList)
        }

        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (mBinding.refreshLayout.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                mBinding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                if (loadStates.refresh is LoadState.Error) {
                    mBinding.recyclerView.isGone = true
                    // An EmptyResponseException is treated as an empty list: the edit menu and
                    // bottom bar are hidden and the empty hint is shown with no retry.
                    if ((loadStates.refresh as LoadState.Error).error is EmptyResponseException) {
                        setMenuTextVisible(false)
                        mBinding.bottomLayout.isGone = true
                        mBinding.hintView.run {
                            showHintResource(R.string.list_empty, R.drawable.ic_search, null)
                        }
                    } else {
                        // Any other error shows the default hint, which retries by refreshing the
                        // adapter.
                        mBinding.hintView.showDefaultHint { adapter.refresh() }
                    }
                } else if (loadStates.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.isVisible = true
                    mBinding.hintView.isGone = true
                }
            }
        }

        viewModel.uiState.observe(this) {
            it ?: return@observe
            // The loader is hidden only in the success and error branches below.
            if (it.showProgress) showLoading()

            // Runs only for a success event that has not been marked handled, so a state delivered
            // again does not remove or reload rows a second time.
            if (it.doFavoriteSuccess?.hasBeenHandled == false &&
                it.doFavoriteSuccess.getContentIfNotHandled() != null
            ) {
                hideLoading()
                // If the first loaded item is chosen, the whole list is reloaded; otherwise the
                // chosen items are removed locally. Either way the selection is cleared.
                val clickData = adapter.snapshot().filterNotNull().firstOrNull()
                if (clickData?.isChoose == true) {
                    lifecycleScope.launchWhenCreated {
                        adapter.refresh()
                    }
                    resetSelection()
                } else {
                    adapter.snapshot().forEach {
                        if (it?.isChoose == true) {
                            viewModel.favoriteSource?.onViewEvent(RemoveByIdEvent(it.data.id))
                        }
                    }
                    resetSelection()
                }
            }

            // The error text is shown once as a toast; a null content ends the observer with
            // nothing else to do.
            if (it.doFavoriteError?.hasBeenHandled == false) {
                val string = it.doFavoriteError.getContentIfNotHandled() ?: return@observe
                hideLoading()
                toast(string)
            }
        }

        FavoriteListRequest(this)()
        // Loads the first page, and resetSelection starts the delete label at zero and grey.
        lifecycleScope.launchWhenCreated {
            adapter.refresh()
        }
        resetSelection()
    }

    /** The edit menu shows only while the list has items. */
    fun setHasData(hasData: Boolean) {
        setMenuTextVisible(hasData)
    }

    /**
     * Clears only the activity's counters and the select-all and delete views; callers have to
     * clear the rows' chosen flags themselves.
     */
    fun resetSelection() {
        allSelected = false
        selectedCount = 0
        mBinding.selectAllIcon.setImageResource(R.drawable.ic_select_all)
        mBinding.delete.text = getString(R.string.delete_count, selectedCount)
        updateDeleteButton()
    }

    /**
     * The colour follows selectedCount: deep grey at zero, the theme colour for one or more.
     */
    fun updateDeleteButton() {
        if (selectedCount == 0) {
            mBinding.delete.textColor(R.color.deep_gray)
        } else {
            mBinding.delete.textColor(R.color.theme)
        }
    }

    /** Removes the chosen favourites once the confirm dialog is accepted. */
    class DeleteGoodsAction(
        private val activity: FavoriteListActivity,
        private val ids: List<String>
    ) : () -> Unit {
        /**
         * Forwards the ids to the same doFavoriteByGoodsIds call that the delete button makes.
         */
        override fun invoke() = activity.viewModel.doFavoriteByGoodsIds(ids)
    }

    /** Flips a row's chosen state. */
    object InvertChooseState : (ChooseBean<Favorite>) -> ChooseBean<Favorite> {
        /**
         * Performs the same flip that the inline EditByIdEvent lambdas above perform.
         */
        override fun invoke(bean: ChooseBean<Favorite>) = bean.copy(isChoose = !bean.isChoose)
    }

    /** Unchooses a row. */
    object ClearChooseState : (ChooseBean<Favorite>) -> ChooseBean<Favorite> {
        /**
         * Unlike InvertChooseState, this always yields an unchosen row, whatever its current
         * state.
         */
        override fun invoke(bean: ChooseBean<Favorite>) = bean.copy(isChoose = false)
    }

    companion object {
        const val ZERO = 0
    }
}
