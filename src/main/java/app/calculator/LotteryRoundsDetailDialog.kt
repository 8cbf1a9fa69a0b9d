/*
 * Shows a dialog that lays out one lottery round's draw details, taken from a parcelable passed in
 * the arguments under "detail_data". The view binding is held from onCreateView until
 * onDestroyView, and onViewCreated fills every text field from the data. If the argument is
 * absent, the dialog dismisses itself at once.
 */
package app.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseDialogFragment as BaseBottomSheetDialogFragment
import com.norritix.zp.R
import com.norritix.zp.data.model.LotteryRoundsDetailData
import com.norritix.zp.databinding.FragmentLotteryRoundsDetailBinding

class LotteryRoundsDetailDialog : BaseBottomSheetDialogFragment() {

    private var binding: FragmentLotteryRoundsDetailBinding? = null
    /**
     * Read lazily on first access in onViewCreated; it is null when there are no arguments or the
     * key is missing.
     */
    private val detailData by lazy {
        arguments?.getParcelable<LotteryRoundsDetailData>("detail_data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLotteryRoundsDetailBinding.bind(
            inflater.inflate(R.layout.fragment_lottery_rounds_detail, container, false)
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets destroyed views be released; any binding!! after this point
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without data, the dialog dismisses and returns before any view is filled.
        val data = detailData ?: run {
            dismiss()
            return
        }
        binding!!.closeButton.setOnClickListener { dismiss() }

        // Shanghai index for "sh000001", Shenzhen index otherwise
        val indexName = if (data.lotteryType == "sh000001") "上证指数" else "深证指数"
        binding!!.titleText.text = getString(R.string.lottery_rounds_detail_title, data.lotteryDate, indexName)

        binding!!.factorText.text = data.lotteryFactor
        binding!!.idxText.text = data.lotteryIdx
        binding!!.resultText.text = getString(R.string.lottery_rounds_result, data.lotteryNum)

        val round = data.modNum
        // The ratio is shown with modNum after "1:", so a modNum of 5 displays "1:5".
        binding!!.ratioText.text = "1:$round"

        // Only text is built here: a factor of "0.3" displays as "0.3*100", with no arithmetic
        // done.
        binding!!.factorFormulaText.text = data.lotteryFactor + "*100"
        binding!!.idxFormulaText.text = data.lotteryIdx
        binding!!.numFormulaText.text = data.lotteryNum.toString()
        binding!!.modFormulaText.text = round.toString()
        binding!!.numberText.text = data.lotteryNumber
        binding!!.outputText.text = getString(R.string.lottery_rounds_output, data.lotteryNumber)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
