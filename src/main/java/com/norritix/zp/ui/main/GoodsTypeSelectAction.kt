package com.norritix.zp.ui.main

/** Called with the id of the book type picked in the drawer ("0" when cleared). */
typealias GoodsTypeSelectAction = (String) -> Unit
