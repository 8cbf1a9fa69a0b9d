package goodsdetail

/**
 * Book detail bottom bar, favourite button: favourites or unfavourites the book (login first); see
 * [app.goods.ui.GoodsDetailLoader].
 */
typealias FavoriteClickListener = app.goods.ui.GoodsDetailLoader
