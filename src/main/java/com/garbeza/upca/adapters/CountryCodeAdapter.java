/*
 * Shows a list of country strings as single text rows and turns a tapped row into a dialing code.
 * Binding attaches a click handler to each row. The handler extracts the code with codeOf, posts
 * it as a sticky event on the default EventBus, then calls the listener with the stored context.
 * Because posting comes first, the bus already holds the code when the listener closes the dialog.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.events.CountryCodeEvent;
import com.garbeza.upca.listener.CountryCodeSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The country list of the country-code dialog ("India (+91)" entries). A tap posts the code in
 * brackets, as "+ 91", as a sticky CountryCodeEvent, which every screen that opens the dialog reads,
 * and tells the listener so that the caller closes its dialog. The screen name is not needed for that.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.MyViewHolder> {

    /**
     * Handed to the listener on every tap; rows are inflated from the parent's context instead.
     */
    private final Context context;
    private final List<String> countries;
    private final CountryCodeSelectListener listener;

    public CountryCodeAdapter(Context context, List<String> countries, String from, CountryCodeSelectListener listener) {
        this.context = context;
        this.countries = countries;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String country = countries.get(position);
        holder.name.setText(country);
        holder.itemView.setOnClickListener(v -> {
            EventBus.getDefault().postSticky(new CountryCodeEvent(codeOf(country)));
            if (listener != null) {
                listener.onCountrySelected(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before its list exists.
        return countries == null ? 0 : countries.size();
    }

    private static String codeOf(String country) {
        // Uses the last bracket pair, so earlier brackets in a name are skipped. Example: "India
        // (+91)" gives open 6 and close 10, so the substring is "+91", returned as "+ 91". With no
        // pair, or with ")" before "(", the whole string comes back unchanged.
        int open = country.lastIndexOf('(');
        int close = country.lastIndexOf(')');
        return open >= 0 && close > open ? country.substring(open + 1, close).replace("+", "+ ") : country;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        MyViewHolder(View itemView) {
            super(itemView);
            // android.R.id.text1 is the text view inside the platform's simple_list_item_1 layout
            // inflated above.
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
