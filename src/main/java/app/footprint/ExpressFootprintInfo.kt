/*
 * Pairs a FootprintItem with a single Boolean state flag, compared by value.
 */
package app.footprint

import com.norritix.zp.data.model.FootprintItem

data class ExpressFootprintInfo(val info: FootprintItem, val state: Boolean)
