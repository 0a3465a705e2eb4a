/*
 * Builds the rows from the batsmen passed in the arguments rather than from the database. Each row
 * is a batsman's player id and name. The pick handling replaces the parent's PlayerIdEvent with a
 * CaughtPlayerEvent.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;

import com.garbeza.upca.data.model.player.PlayerItem;
import com.garbeza.upca.events.CaughtPlayerEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Asks which of the batsmen at the crease got run out. The batsmen come in the arguments; the
 * one picked goes back to the scoring summary as a sticky CaughtPlayerEvent.
 */
public class DialogForWhoGotRunOut extends DialogWithRecyclerViewFragment {

    public static DialogForWhoGotRunOut newInstance(String title, List<PlayerItem> batsmen) {
        DialogForWhoGotRunOut fragment = new DialogForWhoGotRunOut();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The batsmen are copied into an ArrayList, which is Serializable, so any List the caller
        // passes can go in the Bundle. The copy also keeps later changes to the caller's list out
        // of the dialog.
        args.putSerializable("batsmen", new ArrayList<>(batsmen));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void loadPlayers() {
        List<Pair<Integer, String>> list = new ArrayList<>();
        // The cast matches what newInstance stores, so this dialog needs the "batsmen" argument
        // that newInstance sets.
        for (PlayerItem batsman : (List<PlayerItem>) requireArguments().getSerializable("batsmen")) {
            list.add(new Pair<>(batsman.getPlayerId(), batsman.getName()));
        }
        showPlayers(list);
    }

    @Override
    protected void onPlayerPicked(int playerId) {
        EventBus.getDefault().postSticky(new CaughtPlayerEvent(playerId));
        dismissAllowingStateLoss();
    }
}
