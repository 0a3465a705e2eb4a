/*
 * Adapts the screen's innings titles and its title-to-commentary map for an expandable list. Each
 * title is a group, and the map's list under that title gives its children. Children are always
 * looked up through the title at the same index, so titles and map keys must match.
 * notifyDataSetChanged also tells the listener whether the map is empty.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import data.cricket.match.innings.commentary.model.Commentary;

/**
 * Innings as groups, each innings' commentary (over and text) as its children. The titles and the
 * map are the screen's own and are read at every redraw; the listener hears whether any
 * commentary is there.
 */
public class CommentaryAdapter2 extends BaseExpandableListAdapter {

    public interface CommentaryListener {
        void onEmptyStateChanged(boolean empty);
    }

    private final Context context;
    private final List<String> groupTitles;
    private final HashMap<String, List<Commentary>> commentaryMap;
    private final CommentaryListener listener;

    public CommentaryAdapter2(Context context, List<String> groupTitles, HashMap<String, List<Commentary>> commentaryMap,
                              CommentaryListener listener) {
        this.context = context;
        this.groupTitles = groupTitles;
        this.commentaryMap = commentaryMap;
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Emptiness is judged on the map, not the lists, so a map holding only empty lists counts
        // as not empty.
        if (listener != null) listener.onEmptyStateChanged(commentaryMap.isEmpty());
    }

    private List<Commentary> children(int groupPosition) {
        // Null when the title has no map entry.
        return commentaryMap.get(groupTitles.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        // Without a titles list there are no groups.
        return groupTitles == null ? 0 : groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Commentary> list = children(groupPosition);
        // A title missing from the map shows as a group with no children, so getChildView is never
        // asked for that group.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions, and with hasStableIds false the list doesn't rely on them across
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one; otherwise inflates the platform's one-line
        // expandable item.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(groupTitles.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Uses the platform two-line item, with the over on the first line and the commentary text
        // below it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Commentary commentary = children(groupPosition).get(childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(commentary.getOver());
        ((TextView) view.findViewById(android.R.id.text2)).setText(commentary.getCommentary());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children only display text, so none of them can be selected.
        return false;
    }
}
