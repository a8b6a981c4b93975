/*
 * Checks whether to switch back to the original workspace, then routes back to home.
 */
package com.selvevik.ui.global.search

internal suspend fun GlobalSearchFragment.returnToHome() {
    viewModel.checkChangeWorkSpaceForReturnOriginal()
    appScreenRouter.backToHome()
}
