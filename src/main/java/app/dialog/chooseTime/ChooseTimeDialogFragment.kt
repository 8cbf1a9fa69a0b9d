/*
 * Shows a list of days and a list of time slots that ChooseTimeViewModel fetches, lets the user
 * pick one slot, and hands that slot back through the parent fragment manager as a fragment
 * result. Once the view is created, the request is launched with the "type" and "plan" arguments.
 * Its LiveData result fills the day adapter and preselects the first day, whose slots go into the
 * time adapter. Tapping a day swaps in that day's slots, and tapping a slot marks only that slot
 * as selected. The valueText click returns the selected slot, while the labelText click only
 * dismisses.
 */
package app.dialog.chooseTime

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import app.click.DayInfoAdapter
import app.click.TimeSlotAdapter
import app.ext.showToast
import app.util3.dpToPx
import com.norritix.zp.R
import com.norritix.zp.data.model.DayInfo
import com.norritix.zp.dialog.settings.ChooseTimeViewModel
import com.norritix.zp.databinding.AcSwapLayoutanagerTopBinding

class ChooseTimeDialogFragment : HiltFragment(), View.OnClickListener {

    private var _binding: AcSwapLayoutanagerTopBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: AcSwapLayoutanagerTopBinding get() = _binding!!

    /**
     * 接口请求类型
     */
    private val type by lazy {
        // When this is absent, the reservation request in onViewCreated is skipped and both lists
        // stay empty.
        arguments?.getString("type")
    }

    /**
     * 接口请求计划
     */
    private val plan by lazy {
        // Falls back to 1 only when there are no arguments at all; a Bundle without "plan" yields
        // getInt's default of 0.
        arguments?.getInt("plan") ?: 1
    }

    private val viewModel: ChooseTimeViewModel by viewModels()
    private val timeAdapter by lazy {
        TimeSlotAdapter()
    }
    private val dayAdapter by lazy {
        DayInfoAdapter()
    }

    /**
     * 天数据
     */
    private var days: List<DayInfo>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Clears the window background so only the inflated layout draws; does nothing when there
        // is no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.ac_swap_layoutanager_top, null, false)
        _binding = AcSwapLayoutanagerTopBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held past the view
        // lifecycle.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps no longer close it, so only the two click targets in
        // onClick can dismiss.
        isCancelable = false
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            // Fixes the sheet height at 300 dp; skipped when the dialog has no design_bottom_sheet
            // view.
            layoutParams.height = 300.dpToPx()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.valueText.setOnClickListener(this)
        binding.labelText.setOnClickListener(this)
        binding.iconView.adapter = dayAdapter
        binding.stateText.adapter = timeAdapter
        // Keeps a single selected day by clearing every status before setting the tapped one, then
        // notifies the whole list because any row may have changed; the time list is then replaced
        // with that day's slots.
        dayAdapter
            .onItemClickListener = { _, position, dayInfo ->
            dayAdapter.items.forEach {
                it.status = false
            }
            dayAdapter.items[position].status = true
            dayAdapter
                .notifyDataSetChanged()
            timeAdapter
                .replaceItems(dayInfo.list)
            timeAdapter
                .notifyDataSetChanged()
        }
        // Same single-selection rule for slots, so at most one slot has status true when onClick
        // looks it up.
        timeAdapter
            .onItemClickListener = { _, position, s ->
            timeAdapter.items.forEach {
                it.status = false
            }
            timeAdapter
                .items[position]
                .status = true
            timeAdapter
                .notifyDataSetChanged()
        }
        // The hasBeenHandled check and getContentIfNotHandled let a delivered list be applied only
        // once, so a repeated emission does not reset the selection; errorResponse is not read
        // here.
        viewModel
            .chooseTimeResult
            .observe(this) {
                it ?: return@observe
                //返回数据成功
                it.reservationTimeListResponse?.let { event ->
                    if (!event.hasBeenHandled) {
                        // The first day is marked selected before it reaches the adapter so it
                        // draws highlighted; an empty list clears the day adapter but leaves the
                        // time adapter untouched.
                        event.getContentIfNotHandled()
                            ?.let { list ->
                                //赋值
                                days = list
                                //默认选中第一天
                                days!!.firstOrNull()
                                    ?.status = true
                                //刷新数据
                                dayAdapter.replaceItems(list)
                                //默认选中第一个天的数据
                                days!!.firstOrNull()?.let { first ->
                                    timeAdapter
                                        .replaceItems(
                                            first
                                                .list
                                        )
                                }
                            }
                    }
                }
            }
        //开始请求接口
        lifecycle
            .coroutineScope
            .launchWhenCreated {
                // A null type ends the coroutine without a request.
                viewModel.getReservationTimeList(type ?: return@launchWhenCreated, plan)
            }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.labelText -> {
                dismiss()
            }

            R.id.valueText -> {
                // With the single-selection listener this finds the one selected slot; if none is
                // selected, a toast is shown and the dialog stays open.
                val chooseTime = timeAdapter.items.lastOrNull { it.status }
                chooseTime ?: kotlin.run {
                    showToast("请选择时间")
                    return
                }
                //返回数据
                val result = Bundle()
                result.putParcelable("time", chooseTime)
                // The parent must listen under this exact key and read the slot from "time".
                parentFragmentManager.setFragmentResult("ChooseTimeDialogFragment", result)
                dismiss()
            }
        }
    }

}
