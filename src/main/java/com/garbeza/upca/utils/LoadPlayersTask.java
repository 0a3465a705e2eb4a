/*
 * Loads the player contact list off the main thread and hands it to a listener on the main thread,
 * through AsyncTask's doInBackground and then onPostExecute.
 */
package com.garbeza.upca.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.garbeza.upca.api.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class LoadPlayersTask extends AsyncTask<Void, Void, List> {

    private PlayersLoadListener listener;
    private Context activity;

    public LoadPlayersTask(Context context, PlayersLoadListener listener) {
        this.activity = context;
        this.listener = listener;
    }

    @Override
    protected List doInBackground(Void... voids) {
        List<Contact> allMembers = new ArrayList<>();
        List<Contact> friends = FontUtils.getPlayers(activity);

        // Copies the players into a fresh list; addAll throws if getPlayers returns null.
        allMembers.addAll(friends);

        return allMembers;
    }

    @Override
    protected void onPostExecute(List list) {
        super.onPostExecute(list);
        // With a null listener, the loaded list goes unused.
        if (listener != null)
            listener.onLoaded(list);
    }

    public interface PlayersLoadListener {

        void onLoaded(List<Contact> list);
    }
}
