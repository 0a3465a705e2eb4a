/*
 * Keeps the CommentReplyLikedialogFullscreen passed to its constructor in a final field, as an
 * implementation of Tag.
 */
package com.garbeza.upca.DialogActivity;

import com.garbeza.upca.listener.Tag;

public final class CommentReplyLikeDialogInjector implements Tag {

    private final CommentReplyLikedialogFullscreen commentReplyLikeDialog;

    public CommentReplyLikeDialogInjector(CommentReplyLikedialogFullscreen commentReplyLikeDialog) {
        this.commentReplyLikeDialog = commentReplyLikeDialog;
    }
}
