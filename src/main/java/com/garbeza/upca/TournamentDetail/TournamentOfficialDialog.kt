package com.garbeza.upca.TournamentDetail

import android.app.Dialog
import android.os.Bundle
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.garbeza.upca.event.OfficialIdsEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.OfficialUrls
import org.greenrobot.eventbus.EventBus

/**
 * Picks officials to add to a tournament from the user's official list; those the tournament
 * already has are not offered. "Add" posts the picked ids as a sticky OfficialIdsEvent, which
 * OfficialTournamentFragment sends to the server.
 */
class TournamentOfficialDialog : DialogFragment(), ApiCallback {

    private val officials = ArrayList<OfficialListResponse.OfficialListData.OfficialItem>()
    private var adapter: ArrayAdapter<String>? = null
    private var page = 1
    private var shouldLoadNextPage = false

    companion object {
        private const val ARG_OFFICIAL_IDS = "officialIds"

        val dialogTag: String
            get() = "TournamentOfficialDialog"

        fun newInstance(officialIds: ArrayList<Int>): TournamentOfficialDialog {
            val args = Bundle()
            args.putIntegerArrayList(ARG_OFFICIAL_IDS, officialIds)
            val fragment = TournamentOfficialDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = ListView(requireContext())
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, ArrayList())
        list.adapter = adapter
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // The next page of officials is fetched once the last row shows; only a reply with a next page sets the flag again.
                if (shouldLoadNextPage && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    shouldLoadNextPage = false
                    ServerRequest(requireContext(), Request.Method.GET, OfficialUrls.officialsPageUrl(++page),
                        "get_all_officials", this@TournamentOfficialDialog, RequestHelper.getHeaders())
                }
            }
        })
        ServerRequest(requireContext(), Request.Method.GET, OfficialUrls.officialsPageUrl(1),
            "get_all_officials", this, RequestHelper.getHeaders())
        return AlertDialog.Builder(requireContext())
            .setTitle("Add Officials")
            .setView(list)
            .setPositiveButton("Add") { _, _ ->
                val ids = ArrayList<Int>()
                for (i in officials.indices) {
                    val id = officials[i].id
                    if (list.isItemChecked(i) && id != null) ids.add(id)
                }
                if (ids.isNotEmpty()) EventBus.getDefault().postSticky(OfficialIdsEvent(ids))
            }
            .setNegativeButton("Cancel", null)
            .create()
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        val res = response as? OfficialListResponse ?: return
        val existing = arguments?.getIntegerArrayList(ARG_OFFICIAL_IDS) ?: arrayListOf()
        if (page == 1) officials.clear()
        res.officialList?.filter { it.id != null && it.id !in existing }?.let { officials.addAll(it) }
        adapter?.clear()
        adapter?.addAll(officials.map { it.name ?: "" })
        shouldLoadNextPage = res.data?.nextPageUrl != null
    }
}
