/*
 * Shows the list object the caller hands in, so the caller's changes to it reach the screen only
 * after the caller notifies. Each row binds the contact's name and number and builds a one-letter
 * badge from the name.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.data.model.contacts.ContactModel;

import java.util.List;

/**
 * The phone's contacts: name, number and the name's first letter in place of a picture. The
 * fragment fills the list it hands in and then notifies.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactViewHolder> {

    private final Context context;
    private final List<ContactModel> contacts;

    public ContactListAdapter(Context context, List<ContactModel> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ContactModel contact = contacts.get(position);
        String name = contact.getName();
        holder.name.setText(name);
        holder.phone.setText(contact.getNumber());
        // Takes the first character and upper-cases it, so "anna" gives "A", and a null or empty
        // name leaves the badge blank.
        holder.shortName.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return contacts == null ? 0 : contacts.size();
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView shortName;

        ContactViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            phone = view.findViewById(R.id.phone);
            shortName = view.findViewById(R.id.short_name);
        }
    }
}
