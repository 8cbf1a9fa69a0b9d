/*
 * Shows the strings passed under the "list" argument, then closes. A tap reports a "chooseMenu"
 * result, holding its position and text, to the parent fragment manager. The binding lives only
 * from onCreateView to onDestroyView, and both methods are final so subclasses cannot change that.
 * Subclasses can still reach the lazily built adapter.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialogFragment
import ui.binding.ChooseMenuBinding

open class ChooseMenuDialogFragment: BaseDialogFragment() {
    /**
     * Read once, on first access in onViewCreated; null when no arguments are set.
     */
    private val menuItems = lazy { arguments?.getStringArrayList("list") }
    private var binding: ChooseMenuBinding? = null

    protected val adapter by lazy(MenuAdapterFactory)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseMenuBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.adapter = adapter
        adapter.onItemClickListener = { _, position, data ->
            val result = Bundle().apply {
                putInt("position", position)
                putString("text", data)
            }
            parentFragmentManager.setFragmentResult("chooseMenu", result)
            dismissAllowingStateLoss()
        }
        val items = menuItems.value
        // A null or empty list leaves the adapter untouched.
        if(!items.isNullOrEmpty()){
            adapter.addItems(items)
        }
        binding!!.cancel.setOnClickListener { dismiss() }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object{
        const val DEFAULT_POSITION = 0
    }
}
