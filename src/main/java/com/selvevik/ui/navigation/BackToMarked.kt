/*
 * Singleton Cicerone command with no fields; a navigator decides its effect.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Command

object BackToMarked : Command
