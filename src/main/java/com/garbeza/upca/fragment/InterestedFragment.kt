/*
 * Only the list address differs from SeeAllTournamentFragment: each requested page number goes to
 * TournamentUserUrls.interestedTournamentsUrl.
 */
package com.garbeza.upca.fragment

import com.garbeza.upca.urls.TournamentUserUrls

/**
 * "View all" of the home's interested section: the tournaments the user is interested in.
 */
class InterestedFragment : SeeAllTournamentFragment() {

    override fun listUrl(page: Int): String = TournamentUserUrls.interestedTournamentsUrl(page)
}
