/*
 * Uses the parent's loadPlayers unchanged: the stored squad members of teamId in matchId, minus
 * any "picked" ids. Only the event sent on a pick differs.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;

import com.garbeza.upca.event.FielderEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks which fielder took the catch (or ran the batsman out): the squad of the fielding team.
 * The fielder goes back to the scoring summary as a sticky FielderEvent.
 */
public class DialogForWhoCaughtTheBall extends DialogWithRecyclerViewFragment {

    /**
     * title, matchId and teamId are stored under the keys that the parent's loadPlayers and header
     * read.
     */
    public static DialogForWhoCaughtTheBall newInstance(String title, int matchId, int teamId, int fielderId) {
        DialogForWhoCaughtTheBall fragment = new DialogForWhoCaughtTheBall();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("matchId", matchId);
        args.putInt("teamId", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onPlayerPicked(int playerId) {
        EventBus.getDefault().postSticky(new FielderEvent(playerId));
        // dismissAllowingStateLoss closes the dialog even if the host has already saved its state.
        dismissAllowingStateLoss();
    }
}
