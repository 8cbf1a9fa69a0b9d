/*
 * Holds one-shot lottery rounds and round detail results, each as a success event or an error
 * message event.
 */
package app.goods.ui

import event.Event
import com.norritix.zp.data.model.LotteryRoundsData
import com.norritix.zp.data.model.LotteryRoundsDetailData

data class ReceiveResultUiModel(
    val lotteryRoundsSuccess: Event<LotteryRoundsData>?, val lotteryRoundsError: Event<String>?,
    val lotteryRoundsDetailSuccess: Event<LotteryRoundsDetailData>?, val lotteryRoundsDetailError: Event<String>?)
