package app.ui.adapter

import android.widget.TextView
import com.norritix.zp.databinding.GoodsItemBinding

/** The goods row's texts under the names GoodsAdapter binds: title, examine time and heat. */
val GoodsItemBinding.tvDes: TextView get() = goodsName
val GoodsItemBinding.tvTime: TextView get() = createTime
val GoodsItemBinding.tvBrowse: TextView get() = heatNum
