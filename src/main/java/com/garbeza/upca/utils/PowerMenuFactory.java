/*
 * Builds the team action popup with two entries, "ADD PLAYER" and "DELETE TEAM", and gives the
 * second a delete icon. Clicks and dismissal go to the listeners passed in; the caller works out
 * which item was picked and decides when to show the menu.
 */
package com.garbeza.upca.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.garbeza.upca.PopupMenu.OnMenuDismissedListener;
import com.garbeza.upca.PopupMenu.OnMenuItemClickListener;
import com.garbeza.upca.PopupMenu.PopupMenuItem;
import com.garbeza.upca.PopupMenu.PopupPosition;
import com.garbeza.upca.PopupMenu.PowerMenu;
import com.garbeza.upca.R;

public class PowerMenuFactory {

    public static PowerMenu createTeamActionMenu(Context context, LifecycleOwner lifecycleOwner,
                                                 OnMenuItemClickListener<PopupMenuItem> menuItemClickListener,
                                                 OnMenuDismissedListener menuDismissedListener) {


        // The menu is tied to lifecycleOwner and anchored top-left, with a 10-unit corner radius,
        // a 10-unit shadow and a background color taken from R.color.dark_Gray_opacity_70.
        PowerMenu powerMenu = new PowerMenu.Builder(context)

                .addItem(new PopupMenuItem("ADD PLAYER", false))
                .addItem(new PopupMenuItem("DELETE TEAM", R.drawable.ic_delete_black_24dp))

                .setLifecycleOwner(lifecycleOwner)

                .setPopupPosition(PopupPosition.SHOWUP_TOP_LEFT)
                .setMenuRadius(10.0f)
                .setMenuShadow(10.0f)

                .setBackgroundColor(context.getResources().getColor(R.color.dark_Gray_opacity_70))
                .setOnMenuItemClickListener(menuItemClickListener)
                .setOnDismissListener(menuDismissedListener)
                .build();

        return powerMenu;
    }
}
