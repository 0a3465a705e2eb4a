/*
 * Base dialog fragment on AppCompatDialogFragment whose onCreate and onActivityCreated overrides
 * only call through to the superclass and add no behavior of their own.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

public class BaseFragment extends AppCompatDialogFragment {

    private static final boolean DEBUG = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
