/*
 * Keeps the catch dialog's squad list and only changes it and the result. loadPlayers lets the
 * parent fill players, then shows a filtered copy. onPlayerPicked replaces the FielderEvent with a
 * CountEvent.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;

import com.garbeza.upca.event.CountEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Asks which fielder assisted the run out: the fielding team's squad but the fielder who
 * already ran the batsman out. The choice goes back as a sticky CountEvent.
 */
public class DialogForWhoAssistTheRunOut extends DialogForWhoCaughtTheBall {

    /**
     * runOutFielderId is the player filtered out in loadPlayers. title, matchId and teamId use the
     * keys the parent dialog reads.
     */
    public static DialogForWhoAssistTheRunOut newInstance(String title, int matchId, int teamId, int fielderId,
                                                          int runOutFielderId) {
        DialogForWhoAssistTheRunOut fragment = new DialogForWhoAssistTheRunOut();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("matchId", matchId);
        args.putInt("teamId", teamId);
        args.putInt("runOutFielderId", runOutFielderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadPlayers() {
        // The parent fills players through showPlayers, and the filter below runs on that list.
        super.loadPlayers();
        int runOutFielderId = requireArguments().getInt("runOutFielderId");
        // A separate list is needed because showPlayers clears players before adding the list it
        // is given, so passing players itself would show nothing.
        List<Pair<Integer, String>> others = new ArrayList<>();
        for (Pair<Integer, String> player : getPlayers()) {
            // getFirst() is unboxed for the comparison, so ids compare by value. With
            // runOutFielderId 7, the row (7, name) is dropped.
            if (player.getFirst() != runOutFielderId) others.add(player);
        }
        showPlayers(others);
    }

    @Override
    protected void onPlayerPicked(int playerId) {
        // The event is sticky, so a subscriber that registers after the dialog closes still
        // receives it.
        EventBus.getDefault().postSticky(new CountEvent(playerId));
        dismissAllowingStateLoss();
    }
}
