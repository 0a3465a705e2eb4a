/*
 * Connects TournamentViewFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's fields and gives six of them click listeners that call the
 * fragment's handler methods. unbind later clears those fields and listeners. The constructor must
 * run before any handler reads a field, and unbind may be called only once.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class TournamentViewFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
	 */
	private TournamentViewFragment target;

	/**
	 * The six clickable views are kept here so that unbind can remove their listeners after
	 * nulling the fragment's fields.
	 */
	private View view7f0a0ef7;
	private View view7f0a0e95;
	private View view7f0a0e8f;
	private View view7f0a06e5;
	private View view7f0a0a02;
	private View view7f0a067e;

	/**
	 * If a view is missing or has another type, findRequiredView and castView fail with a message
	 * naming the field, so a layout mismatch shows up at bind time.
	 */
	public TournamentViewFragment_ViewBinding(final TournamentViewFragment target, View source) {
		this.target = target;

		View view;
		target.banerImage = Utils.findRequiredViewAsType(source, R.id.banerImage, "field 'banerImage'", ImageView.class);
		target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.uninterestedButton, "field 'uninterestedButton' and method 'uninterestedButton'");
		target.uninterestedButton = Utils.castView(view, R.id.uninterestedButton, "field 'uninterestedButton'", ImageView.class);
		view7f0a0ef7 = view;
		// DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not post the
		// interest request twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.uninterestedButton();
			}
		});
		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tournamentteams, "field 'tournamentteams' and method 'tournamentTeam'");
		target.tournamentteams = Utils.castView(view, R.id.tournamentteams, "field 'tournamentteams'", Button.class);
		view7f0a0e95 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tournamentTeam();
			}
		});
		view = Utils.findRequiredView(source, R.id.tournamentmatch, "field 'tournamentmatch' and method 'tournamentMatch'");
		target.tournamentmatch = Utils.castView(view, R.id.tournamentmatch, "field 'tournamentmatch'", Button.class);
		view7f0a0e8f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tournamentMatch();
			}
		});
		view = Utils.findRequiredView(source, R.id.interestedButton, "field 'interestedButton' and method 'interestedButton'");
		target.interestedButton = Utils.castView(view, R.id.interestedButton, "field 'interestedButton'", ImageView.class);
		view7f0a067e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.interestedButton();
			}
		});
		view = Utils.findRequiredView(source, R.id.leaderBoardButton, "field 'leaderBoardButton' and method 'leaderBoard'");
		target.leaderBoardButton = Utils.castView(view, R.id.leaderBoardButton, "field 'leaderBoardButton'", Button.class);
		view7f0a06e5 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.leaderBoard();
			}
		});
		view = Utils.findRequiredView(source, R.id.pointTable, "field 'pointTable' and method 'pointTable'");
		target.pointTable = Utils.castView(view, R.id.pointTable, "field 'pointTable'", Button.class);
		view7f0a0a02 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.pointTable();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TournamentViewFragment target = this.target;
		// A second call throws because target was already cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first, so any later unbind call hits the check above.
		this.target = null;

		target.banerImage = null;
		target.imageLogo = null;
		target.uninterestedButton = null;
		target.date = null;
		target.tournamentteams = null;
		target.tournamentmatch = null;
		target.interestedButton = null;
		target.leaderBoardButton = null;
		target.pointTable = null;

		// Removing each listener drops its captured reference to the fragment, and nulling the
		// field releases the view.
		view7f0a0ef7.setOnClickListener(null);
		view7f0a0ef7 = null;
		view7f0a0e95.setOnClickListener(null);
		view7f0a0e95 = null;
		view7f0a0e8f.setOnClickListener(null);
		view7f0a0e8f = null;
		view7f0a067e.setOnClickListener(null);
		view7f0a067e = null;
		view7f0a06e5.setOnClickListener(null);
		view7f0a06e5 = null;
		view7f0a0a02.setOnClickListener(null);
		view7f0a0a02 = null;
	}
}
