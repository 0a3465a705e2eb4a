/*
 * Keeps the FanDialogFullScreen passed to its constructor in a final field, implementing
 * FanDialogMembersInjector.
 */
package com.garbeza.upca.DialogActivity;

import com.garbeza.upca.listener.FanDialogMembersInjector;

public final class FanDialogInjector implements FanDialogMembersInjector {


    private final FanDialogFullScreen fanDialog;

    public FanDialogInjector(FanDialogFullScreen fanDialog) {
        this.fanDialog = fanDialog;
    }
}
