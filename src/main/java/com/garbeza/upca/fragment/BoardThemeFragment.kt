package com.garbeza.upca.fragment

import com.garbeza.upca.R

/**
 * Subclasses get the board theme unless they override getTheme().
 */
abstract class BoardThemeFragment : BaseDialogFragment() {

    override fun getTheme() = R.style.Toro_Theme_Board

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
