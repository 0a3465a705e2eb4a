/*
 * Same shape as the player loader but for team contacts: FontUtils.getTeams runs in
 * doInBackground, and the result reaches the listener in onPostExecute on the main thread.
 */
package com.garbeza.upca.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.garbeza.upca.api.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public class LoadTeamsTask extends AsyncTask<Void, Void, List> {

    private TeamsLoadListener listener;
    private Context activity;

    public LoadTeamsTask(Context context, TeamsLoadListener listener) {
        this.activity = context;
        this.listener = listener;
    }

    @Override
    protected List doInBackground(Void... voids) {
        List<Contact> teams = new ArrayList<>();
        List<Contact> contacts = FontUtils.getTeams(activity);

        // addAll needs a non-null list from getTeams; the list returned is a new copy.
        teams.addAll(contacts);

        return teams;
    }

    @Override
    protected void onPostExecute(List list) {
        super.onPostExecute(list);
        // The listener may be null, and the result is then dropped.
        if (listener != null)
            listener.onLoaded(list);
    }

    public interface TeamsLoadListener {

        void onLoaded(List<Contact> list);
    }
}
