package com.garbeza.upca.helper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The base of the app's bottom sheets; each sheet sets its own theme and content.
 */
public class ThemedBottomSheetFragment extends BottomSheetDialogFragment {
}
