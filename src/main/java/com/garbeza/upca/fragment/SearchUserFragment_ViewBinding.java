/*
 * Connects SearchUserFragment's search button, text field and list to views in an inflated layout.
 * It routes clicks on the search button and the create-new button to the fragment's searchbtn and
 * addNewBtnPressed methods. Both listeners are ButterKnife DebouncingOnClickListeners, which
 * ignore a repeat click that arrives before they re-enable. The constructor keeps both clicked
 * views so unbind can detach their listeners; unbind also nulls the fragment's fields, and a
 * second call throws IllegalStateException.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SearchUserFragment_ViewBinding implements Unbinder {
    private SearchUserFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment has no field for the
     * create-new view.
     */
    private View searchBtnView;
    private View createOfficialView;

    public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
        this.target = target;

        View view;
        // The same view serves as the searchbtn field and as the click source, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.searchbtn, "field 'searchbtn' and method 'searchbtn'");
        target.searchbtn = Utils.castView(view, R.id.searchbtn, "field 'searchbtn'", LinearLayout.class);
        searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchbtn();
            }
        });
        target.userSearchEt = Utils.findRequiredViewAsType(source, R.id.user_search_et, "field 'userSearchEt'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.user_search_rv, "field 'recyclerView'", RecyclerView.class);
        // Looked up only for its click handler; a missing view makes the lookup fail even though
        // no field is bound to it.
        createOfficialView = Utils.findRequiredView(source, R.id.create_new_official, "method 'addNewBtnPressed'");
        createOfficialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNewBtnPressed();
            }
        });
    }

    @Override
    public void unbind() {
        SearchUserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchbtn = null;
        target.userSearchEt = null;
        target.recyclerView = null;

        // Removing the listeners drops their references to the old fragment before the views are
        // released.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        createOfficialView.setOnClickListener(null);
        createOfficialView = null;
    }

}
