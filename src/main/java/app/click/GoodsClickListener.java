/*
 * Click handler that opens the goods detail route for one Goods, passing its goods id as the
 * goods_id extra. The mode given to the constructor chooses what is logged first. With 0 nothing
 * is logged, with 1 a list-click event is logged, and with any other value a search-result click
 * is logged with an all/donate attribute map. The logging branches throw if AppContextHolder's
 * application context is still unset.
 */
package app.click;

import android.content.Context;
import android.view.View;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.model.Goods;

import java.util.Map;

import app.context.AppContextHolder;
import app.ui.adapter.SendGoodsAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class GoodsClickListener implements View.OnClickListener {
	/**
	 * Selects which analytics event, if any, is logged before the goods detail opens.
	 */
	public final int INT_COUNT;
	public final Goods goods;

	public GoodsClickListener(Goods pid, int INT_COUNT) {
		this.INT_COUNT = INT_COUNT;
		goods = pid;
	}

	@Override
	public final void onClick(View first) {
		switch (INT_COUNT) {
		case 0: {
			Goods inject = goods;
			// Throws if the goods is null, before any routing.
			Intrinsics.checkNotNullParameter(inject, "$goods");
			Request.build("norritix://app/app/goods_detail").putExtra("goods_id", inject.getGoodsId()).start(null, null);
			break;
		}
		case 1: {
			Goods iterable = goods;
			Intrinsics.checkNotNullParameter(iterable, "$goods");
			Context context = AppContextHolder.applicationContext;
			if (context == null) {
				// An unset lateinit context raises UninitializedPropertyAccessException here; the
				// throw null after it is never reached.
				Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
				throw null;
			}
			MobclickAgent.onEvent(context, "goods_detail_list_goods_click");

			Request.build("norritix://app/app/goods_detail").putExtra("goods_id", iterable.getGoodsId()).start(null, null);
			break;
		}
		default: {
			Goods object = goods;
			Intrinsics.checkNotNullParameter(object, "$goods");
			// These are the attributes sent with the search-result event: key all, value donate.
			Map createHashMap = kotlin.collections.MapsKt.mapOf(new Pair<>("all", "donate"));
			if (createHashMap.isEmpty()) {
				Context context2 = AppContextHolder.applicationContext;
				if (context2 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
					throw null;
				}
				MobclickAgent.onEvent(context2, "search_result_item_click");
			} else {
				Context context = AppContextHolder.applicationContext;
				if (context == null) {
					Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
					throw null;
				}
				MobclickAgent.onEventObject(context, "search_result_item_click", createHashMap);
			}
			// Navigation comes after logging, so an unset context stops the detail page from
			// opening.
			Request.build("norritix://app/app/goods_detail").putExtra("goods_id", object.getGoodsId()).start(null, null);
			break;
		}
		}
	}
}
