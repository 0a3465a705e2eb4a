package com.garbeza.upca.fragment

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * The base of the app's own dialog fragments; subclasses pick their theme with getTheme().
 */
abstract class BaseDialogFragment : AppCompatDialogFragment()
