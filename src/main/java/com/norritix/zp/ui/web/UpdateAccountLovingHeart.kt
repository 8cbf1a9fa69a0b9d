package com.norritix.zp.ui.web

/**
 * Stores the loving heart the page reports (each value only when given) on the local account.
 */
internal suspend fun updateAccountLovingHeart(viewModel: WebViewModel, balance: Int?, pool: Int?, triple: Int?) {
    viewModel.userRepository.appDatabase.accountRepository().updateLovingHeart(balance, pool, triple)
}
