package com.selvevik.ui.storage.management.screen

import androidx.compose.runtime.Composable
import com.selvevik.ui.storage.management.model.FakeData

/**
 * Each lambda shows the screen in one fixed FakeData state: completed, start or progress.
 */
private var lambda1: @Composable () -> Unit = @Composable { ClearCacheScreen(state = FakeData.clearCacheStateCompleted) }

private var lambda2: @Composable () -> Unit = @Composable { ClearCacheScreen(state = FakeData.clearCacheStateStart) }

private var lambda3: @Composable () -> Unit = @Composable { ClearCacheScreen(state = FakeData.clearCacheStateProgress) }
