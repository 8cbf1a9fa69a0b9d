/*
 * Renders one description block for a goods detail: a title that joins the quality level, a
 * shortened province and the content, with an image list below it. The title gets two ColorSpan
 * ranges, one over the quality level and one over the province, and their offsets follow from the
 * two-space separators in the joined string. A long press gathers the non-null count and lottery
 * fields into text and copies it through multiClick. A tap on an image forwards its position to
 * onImageClick.
 */
package app.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import app.util2.ColorSpan
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.databinding.ItemGoodsDescriptionBinding

class GoodsDetailAdapter2(@JvmField val detail: GoodsDetailData) : SingleItemAdapter() {

    class DetailViewHolder(val binding: ItemGoodsDescriptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Defaults to a no-op, so image taps do nothing until a caller assigns a handler.
     */
    var onImageClick = { _: Int -> }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemGoodsDescriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder

        // Provinces longer than two characters are cut to two, or to three for the two listed
        // prefixes. Names of two characters or fewer stay whole.
        val province = detail.address.province.let {
            if (it.length > 2) {
                if (it.startsWith("黑龙江") || it.startsWith("内蒙古")) {
                    return@let it.substring(0, 3)
                }
                it.substring(0, 2)
            } else {
                it
            }
        }
        SpannableString("${detail.qualityLevel}  $province  ${detail.content}").apply {
            // The first span runs from 0 to the end of qualityLevel.
            setSpan(
                ColorSpan(
                    9, 12,
                    ContextCompat.getColor(requireContext(), R.color.color_947A53),
                    ContextCompat.getColor(requireContext(), R.color.color_947A53)
                ),
                0, detail.qualityLevel.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The province starts after the quality level and two spaces. With a quality level of
            // length 2, this span runs from 4 to 4 plus the province length.
            setSpan(
                ColorSpan(
                    9, 12,
                    ContextCompat.getColor(requireContext(), R.color.color_4F483A),
                    ContextCompat.getColor(requireContext(), R.color.color_403F38), 0
                ),
                detail.qualityLevel.length + 2,
                detail.qualityLevel.length + 2 + province.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }.let {
            holder.binding.title.text = it
            holder.binding.title.setOnLongClickListener {
                val builder = StringBuilder()
                // Each field is skipped when it is null. The given/otherwise blocks choose between
                // appending bare while the builder is blank and starting a new line first; the
                // bare branch for c_count adds a leading comma.
                detail.a_count?.let {
                    builder.append(it)
                }
                detail.c_count?.let {
                    given(builder.isBlank()) {
                        builder.append(",$it")
                    } otherwise {
                        builder.appendLine()
                        builder.append(it)
                    }
                }
                detail.i_count?.let {
                    given(builder.isBlank()) {
                        builder.append(it)
                    } otherwise {
                        builder.appendLine()
                        builder.append(it)
                    }
                }
                detail.lottery_num?.let {
                    given(builder.isBlank()) {
                        builder.append(it)
                    } otherwise {
                        builder.appendLine()
                        builder.append(it)
                    }
                }
                multiClick {
                    builder.toString().copyToClipboardWithToast(true)
                }
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
        detail.imageList?.let {
            // ImageListAdapter gets its own ArrayList copy of imageList. When imageList is null,
            // the image list's adapter is left as it was.
            val imageAdapter = ImageListAdapter(ArrayList(it))
            holder.binding.recyclerView.adapter = imageAdapter
            imageAdapter.onItemClickListener = { _, position, _ ->
                onImageClick.invoke(position)
            }
        }
    }
}
