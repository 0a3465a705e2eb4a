package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.models.api.mysport.MySportModel;

import java.util.List;

/**
 * The sports the user plays, one name per row. The host fragment refills the list it hands in
 * and then notifies.
 */
public class MySportRecyclerViewAdapter extends RecyclerView.Adapter<MySportRecyclerViewAdapter.SportViewHolder> {

    private final List<MySportModel.MySportItem> sports;

    public MySportRecyclerViewAdapter(Context context, Fragment host, List<MySportModel.MySportItem> sports) {
        this.sports = sports;
    }

    @Override
    public SportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(SportViewHolder holder, int position) {
        holder.name.setText(sports.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return sports == null ? 0 : sports.size();
    }

    static class SportViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        SportViewHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
        }
    }
}
