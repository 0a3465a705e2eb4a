/*
 * Backs a list widget with a growable list of friend items and renders each row as a profile image
 * plus a name. addFriend adds rows one at a time and clearFriends drops them all at once. Each is
 * followed by notifyDataSetChanged so the widget queries getCount and getView again. getView
 * inflates a new row on every call instead of reusing the recycled view.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.appcompat.widget.AppCompatTextView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.models.responses.friends.FriendListResponse.FriendItem
import com.garbeza.upca.serverApi.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList

class FriendListAdapter3(
    private val context: Context?
): BaseAdapter() {

    private var isLoadingAdded = false
    private var friendList: MutableList<FriendItem> = ArrayList()


    /**
     * Skips clearing and notifying when the list is already empty.
     */
    fun clearFriends() {
        if (count > 0) {
            friendList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        return friendList.size
    }

    /**
     * getItem always returns null and getItemId always returns 0; a row's friend id is read by
     * position through getFriendId instead.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }
    @SuppressLint("ViewHolder")
    override fun getView(i:Int, view: View?, viewGroup: ViewGroup?): View {
        // Inflates without a parent and ignores the passed-in view; the SuppressLint annotation
        // silences the lint warning about not reusing it.
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.friendslayout, null)

        ImageLoader.loadImage(
            itemView.context,
            itemView.findViewById<RoundedImageView>(ViewIds.userprofile),
            friendList[i].image
        )

        itemView.findViewById<AppCompatTextView>(ViewIds.username).text = friendList[i].name
        // Return the layout
        return itemView
    }

    fun addFriend(friendItem: FriendItem) {
        friendList.add(friendItem)
        notifyDataSetChanged()
    }

    /**
     * Throws if index is out of range, and throws NullPointerException through !! when the
     * friend's id is null.
     */
    fun getFriendId(index: Int): Int = friendList[index].id!!

}
