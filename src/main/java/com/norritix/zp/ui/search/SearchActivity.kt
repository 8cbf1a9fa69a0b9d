/*
 * Runs the search screen: it opens only with a default_search_key extra and otherwise finishes at
 * once. History words from the view model's DAO flow are drawn as clickable chips, and a text
 * watcher brings the history back whenever the input becomes blank. The search button, the editor
 * action and history chips all end in doSearch. doSearch logs the attempt, saves the key off the
 * main thread and swaps the history for a result fragment, which is created on the first search
 * and re-keyed on later ones.
 */
package com.norritix.zp.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Router
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.database.entity.SearchRecordEntity
import com.norritix.zp.view.SearchRecordItemTextView
import app.context.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.ActivityRetainedComponentBuilder
import search.SearchEditorActionListener
import search.SearchFragment
import search.insertOrUpdateSearchRecord
import com.norritix.zp.databinding.SearchBinding
import app.util3.hideKeyboard
import statusbar.StatusBarUtils

@Router(scheme = "norritix", host = "app", path = "/app/search")
class SearchActivity : ActivityRetainedComponentBuilder() {

    /**
     * Public so that ClearHistoryAction and insertOrUpdateSearchRecord can reach the DAO through
     * this activity.
     */
    val viewModel by viewModels<SearchViewModel>()
    /**
     * Stays null until the first non-blank search, then the same fragment is reused.
     */
    private var searchResultFragment: SearchFragment? = null

    private var textWatcher: TextWatcher? = null

    /**
     * A missing extra yields null, which makes onCreate finish the activity.
     */
    private val defaultSearchKey by lazy {
        intent.getStringExtra("default_search_key")
    }

    lateinit var mBinding: SearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, true, false)
        mBinding = SearchBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Copied to a local because a delegated property cannot be smart-cast to non-null.
        val defaultSearchKey = defaultSearchKey
        if (defaultSearchKey == null) {
            // setContentView has already run, so mBinding is set and onDestroy can still read it;
            // textWatcher is still null here.
            finish()
            return
        }
        mBinding.backButton.setOnClickListener {
            onBackPressed()
        }
        mBinding.searchButton.setOnClickListener {
            searchWithInputOrHint()
        }
        // The hint also serves as the fallback search key in searchWithInputOrHint.
        mBinding.editText.hint = defaultSearchKey
        // Shows the clear icon while there is text and brings back the search history once the input is blank
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The icon tracks length while history tracks blankness, so typing "  " shows both
                // the clear icon and the history.
                mBinding.clearIcon.isVisible = s?.isNotEmpty() == true
                if (s.isNullOrBlank()) {
                    mBinding.searchRecord.isVisible = true
                    mBinding.fragmentContainer.isVisible = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }.also {
            mBinding.editText.addTextChangedListener(it)
        }
        mBinding.editText.setOnEditorActionListener(SearchEditorActionListener(this))
        // Clearing fires onTextChanged with empty text, which hides the results and shows history
        // again.
        mBinding.clearIcon.setOnClickListener { mBinding.editText.text.clear() }
        // Each emission rebuilds every chip from scratch, and the observer stops with this
        // activity's lifecycle.
        viewModel.searchRecordDao.searchDao.asLiveData().observe(this) { list ->
            val words = list!!.map { it.word }
            val searchRecordView = mBinding.searchRecord
            val clearAction = ClearHistoryAction(this@SearchActivity)
            val wordClickListener = SearchWordClickListener(this@SearchActivity)
            val recordBinding = searchRecordView.binding
            // removeAllViews also detaches the Flow helper, so it must be added back before the
            // chips.
            recordBinding.recordContainer.removeAllViews()
            val container = recordBinding.recordContainer
            val flow = recordBinding.flow
            container.addView(flow)
            val recordIds = searchRecordView.recordIds
            // Cleared so the Flow only references chips from the current list, not ones from
            // earlier emissions.
            recordIds.clear()
            // Hides the whole history block when the list is empty.
            recordBinding.root.isVisible = words.isNotEmpty()
            // One chip per history word, laid out by the Flow helper
            for (word in words) {
                val itemView = SearchRecordItemTextView(searchRecordView.context)
                // The Flow references children by id, so each chip needs a unique generated id.
                val viewId = View.generateViewId()
                recordIds.add(viewId)
                itemView.id = viewId
                itemView.text = word
                itemView.setOnClickListener { wordClickListener(word) }
                container.addView(itemView)
            }
            // Set only after all chips are added, so every id refers to a child of the container.
            flow.referencedIds = recordIds.toIntArray()
            recordBinding.clearButton.setOnClickListener { clearAction() }
        }
        // Focus the input and bring up the keyboard shortly after the screen opens
        lifecycleScope.launchWhenResumed {
            // Waits 100 ms after resuming before focusing; launchWhenResumed suspends the block
            // while the activity is not resumed.
            delay(100)
            mBinding.editText.run {
                requestFocus()
                val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when onCreate finished early, so nothing is removed in that case.
        textWatcher?.let {
            mBinding.editText.removeTextChangedListener(it)
        }
    }

    /**
     * Searches the typed text, or the hint when nothing has been typed.
     */
    fun searchWithInputOrHint() {
        // The check is isNotEmpty rather than isNotBlank, so input "  " is passed on and then
        // rejected by doSearch's blank check instead of falling back to the hint.
        val editString = mBinding.editText.text.toString()
        return doSearch(
            if (editString.isNotEmpty()) editString else mBinding.editText.hint?.toString().orEmpty()
        )
    }

    /**
     * Stores the key in the search history and shows the results for it.
     */
    fun doSearch(searchKey: String) {
        // Logged and the keyboard hidden before the blank check, so blank attempts are counted
        // too.
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "search_do_search")
        mBinding.editText.hideKeyboard()
        if (searchKey.isBlank()) return
        val searchViewModel = viewModel
        // Runs in a standalone IO scope, so the UI updates below do not wait for the record to be
        // saved.
        CoroutineScope(Dispatchers.IO).launch {
            insertOrUpdateSearchRecord(searchViewModel, searchKey)
        }
        // Setting non-blank text fires the watcher without reshowing the history, then the
        // visibility is switched explicitly.
        mBinding.editText.setText(searchKey)
        mBinding.searchRecord.isVisible = false
        mBinding.fragmentContainer.isVisible = true
        // The result fragment is created once and refreshed on later searches
        if (searchResultFragment == null) {
            val searchGoodsFragment = SearchFragment().apply {
                arguments = Bundle().apply { putString("search_key", searchKey) }
            }
            searchResultFragment = searchGoodsFragment
            supportFragmentManager.commit {
                replace(R.id.fragmentContainer, searchGoodsFragment)
            }
        } else {
            searchResultFragment!!.searchKey = searchKey
            searchResultFragment!!.refreshCurrentTab(true)
        }
    }
}
