/*
 * Shows the sender section of a goods detail page, where tapping the layer view opens the sender's
 * personal home through a router Request and a horizontal list shows the sender's goods. Each call
 * to onBindViewHolder rebuilds that list from goodsDetail and hands it, with the sender's user id,
 * to SendGoodsAdapter.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.databinding.ItemGoodsDetailSenderBinding as DetailPageBinding
import com.didi.drouter.router.Request

/**
 * 详情页 区段
 */
class GoodsDetailSectionAdapter(val goodsDetail: GoodsDetailData) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DetailPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SectionViewHolder).binding.run {
            layer.setOnClickListener {
                // A missing user or user id is sent as an empty user_id extra.
                Request.build("norritix://app/app/personal_home").putExtra("user_id", goodsDetail.user?.userId ?: "").start(requireContext(), null)
            }
            val items = arrayListOf<SendGoodsData?>().apply {
                goodsDetail.senderGoods?.let { addAll(it) }
                // Comparing with true treats a null flag as false. With three sender goods and the
                // flag set, the list holds four entries, and the last one is null.
                if (goodsDetail.hasMoreSenderGoods == true) {
                    add(null)
                }
            }
            val goodsAdapter = SendGoodsAdapter(items, goodsDetail.user?.userId)
            recyclerView.run {
                adapter = goodsAdapter
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            }
        }
    }


    class SectionViewHolder(
        val binding: DetailPageBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
