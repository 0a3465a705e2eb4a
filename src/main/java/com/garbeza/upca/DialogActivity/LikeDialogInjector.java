/*
 * Keeps the LikeDialogFullScreen passed to its constructor in a final field, as an implementation
 * of Tag.
 */
package com.garbeza.upca.DialogActivity;

import com.garbeza.upca.listener.Tag;

public final class LikeDialogInjector implements Tag {

    private final LikeDialogFullScreen likeDialog;

    public LikeDialogInjector(LikeDialogFullScreen likeDialog) {
        this.likeDialog = likeDialog;
    }
}
