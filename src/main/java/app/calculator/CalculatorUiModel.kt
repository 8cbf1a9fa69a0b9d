package app.calculator

import event.Event
import com.norritix.zp.data.model.ExpressPriceData

/**
 * 提供计算地址列表和 计算价格的结果
 * [dataSource]地址列表数据
 * [dataSourceError]地址列表获取失败的提示
 * [getExpressPriceSuccess]物流价格计算成功的dto
 * [getExpressPriceError]物流价格计算失败的提示
 */
data class CalculatorUiModel(
    val getExpressPriceSuccess: Event<ExpressPriceData>?,
    val getExpressPriceError: Event<String>?,
    val dataSource: Event<String>?,
    val dataSourceError: Event<String>?
)
