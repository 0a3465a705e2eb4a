/*
 * Lists the device's phone contacts. onActivityCreated sets up the RecyclerView and an adapter
 * over the contacts list, asks for contacts permission, and calls loadContacts if access is
 * already granted. A later grant loads the contacts through onRequestPermissionsResult, and a
 * denial with an empty list shows an invite message instead. loadContacts refills the list in
 * place and then notifies the adapter.
 */
package com.garbeza.upca.fragment;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.garbeza.upca.adapters.ContactListAdapter;
import com.garbeza.upca.data.model.contacts.ContactModel;
import com.garbeza.upca.extras.SpacingItemDecoration;
import com.garbeza.upca.utils.FontUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class FriendsFansFragment extends CommonFragment {

    /**
     * Given to ContactListAdapter in onActivityCreated and refilled in place by loadContacts
     * rather than replaced.
     */
    List<ContactModel> contacts = new ArrayList<>();
    LinearLayoutManager layoutManager;
    @BindView(R.id.all_friends_fans_rv)
    RecyclerView all_friends_fans_rv;
    ContactListAdapter adapter;
    /**
     * cursor, name and phonenumber are fields, but each loadContacts pass overwrites them.
     */
    Cursor cursor;
    String name, phonenumber;
    @BindView(R.id.invite_friend)
    TextView invite_friend;


    public static FriendsFansFragment newInstance() {
        FriendsFansFragment fragment = new FriendsFansFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friends_fans, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
    public void loadContacts() {

        // Returns when detached, because the content resolver comes from the activity.
        if (getContext() == null || getActivity() == null) {
            return;
        }

        // Clearing first lets loadContacts run again, for example after a later permission grant,
        // without adding duplicate rows.
        if (contacts.size() != 0) {
            contacts.clear();
        }
        HashSet<String> repeatedContacts = new HashSet<>();
        // Each phone number is its own row, so a contact with two numbers gives two rows, and the
        // rows are sorted by display name.
        cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "display_name ASC");
        while (cursor != null && cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            phonenumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactModel contactModel = new ContactModel();
            // Whitespace is stripped from both fields, so "Ann Lee" is stored as "AnnLee".
            contactModel.setName(name.replaceAll("\\s+",""));
            contactModel.setNumber(phonenumber.replaceAll("\\s+",""));

            // The stripped number is the key for removing duplicates: "98765 43210" and
            // "9876543210" count as one. Because rows arrive sorted by name, the first name in
            // that order is kept.
            if (!repeatedContacts.contains(phonenumber.replaceAll("\\s+",""))) {
                contacts.add(contactModel);
                repeatedContacts.add(phonenumber.replaceAll("\\s+",""));
            }

        }
        // This needs adapter, which onActivityCreated creates before it calls loadContacts.
        adapter.notifyDataSetChanged();
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        all_friends_fans_rv.setLayoutManager(layoutManager);
        all_friends_fans_rv.setItemAnimator(new DefaultItemAnimator());
        all_friends_fans_rv.addItemDecoration(new SpacingItemDecoration(getContext(), RecyclerView.VERTICAL, 0));

        // The adapter must exist before loadContacts runs, because loadContacts notifies it.
        adapter = new ContactListAdapter(getContext(), contacts);
        all_friends_fans_rv.setAdapter(adapter);

        // requestContactsPermission reports whether access is already granted. If it is not,
        // loading waits for onRequestPermissionsResult.
        boolean readPermisionGranted = requestContactsPermission(getContext());
        if (readPermisionGranted) {
            loadContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 110 is handled, and any other code does nothing here.
        switch (requestCode) {
            case 110: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadContacts();

                } else {

                    // The invite text shows only when no contacts were loaded earlier.
                    if (contacts != null && contacts.size() == 0) {
                        invite_friend.setVisibility(View.VISIBLE);
                        invite_friend.setText("You have no friends to invite");
                        invite_friend.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())));
                    }

                    showToast("Permission Cancelled,  your application cannot access CONTACTS.");
                }
                break;

            }
        }
    }
}
