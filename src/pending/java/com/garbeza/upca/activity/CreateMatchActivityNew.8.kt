package com.garbeza.upca.activity

import android.widget.Toast
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.model2.InningSummary
import com.garbeza.upca.model2.MatchInfo
import com.garbeza.upca.model2.PlayerProfile
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.objects.autoComplete.PlayingElevenObjects.MatchDetail
import com.garbeza.upca.objects.autoComplete.ScoreBoardObjects.MatchOfflineSyncResponse
import com.garbeza.upca.objects.autoComplete.creatematch.CreateMatchResponse
import com.garbeza.upca.objects.autoComplete.officials.OfficialSelectionCache
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.serverApi.ApiCallback

/**
 * Activity that receives every API result through onResponse and routes it by request tag. Local
 * match, official and innings rows are written here from server data.
 */
class CreateMatchActivityNew :  BaseActivity(),  ApiCallback, SelectionListener {



    companion object {
        @JvmField
        var instance: CreateMatchActivityNew? = null
    }



    /**
     * Cleared when tournament details come back with status 7 or 0. Other statuses leave it as it
     * was.
     */
    private var keyChecked = false

    private var mTournament: TournamentResponse.TournamentDetails? = null



    /**
     * Each branch handles one request tag. An unknown tag is ignored and leaves the progress
     * dialog as it is.
     */
    override fun onResponse(tag: String?, response: Any?) {
        when (tag) {

            "update_match" -> {
                val mUpdateResponse = response as? InterestResponse
                if (mUpdateResponse != null) {
                    when(mUpdateResponse.status){
                        // Status 1 shows the message as an error and closes the screen. Status 0
                        // shows it as a success. Any other status shows nothing.
                        1-> {
                            showErrorToast(mUpdateResponse.message)
                            // finish() does not return from this method, so the offline check
                            // below still runs after it.
                            finish()
                        }
                        0-> {
                            showSuccessToast(mUpdateResponse.message)
                        }
                    }

                    // Only non-type-3 matches whose mode equals "offline" have their details
                    // fetched again.
                    if(mUpdateResponse.matchType!=3){
                        if (mUpdateResponse.matchMode!=null&&mUpdateResponse.matchMode==("offline")){

                            fetchMatchDetails(mUpdateResponse.match_id)
                        }
                    }

                } else {
                    showSuccessToast("Something went wrong")
                }

                // Reached on every path of this branch, including a null or wrongly typed
                // response.
                cancelProgressDialog()

            }

            "get_tournament_details_tag" -> {
                val mResponse = response as? TournamentResponse
                if (mResponse != null) {
                    when(mResponse.status){
                        7-> keyChecked = false
                        0-> keyChecked=false
                    }

                    when (mResponse.status){
                        1-> {
                            if (mResponse.data!=null){
                                // The tournament is replaced only on status 1 with non-null data.
                                // Otherwise the previous value stays.
                                mTournament = mResponse.data

                                populateTournamentViews()


                            }
                        }
                    }

                    when (mResponse.status){
                        0-> {
                            showSuccessToast(mResponse.message)
                        }
                    }
                } else {
                    showSuccessToast("Something went wrong")
                }

                cancelProgressDialog()

            }

            "match_details"->{
                // Dismissed first, so the dialog closes even if handling below fails.
                cancelProgressDialog()
                val mMatchDetailResponse = response as MatchDetail
                if (mMatchDetailResponse!=null){
                    // match type 3 is a Test Match
                    when (mMatchDetailResponse.data.matchType){
                        3->{}
                        else->{
                            // Updates the existing row for this id. Fields not set below keep
                            // their stored values.
                            val matchOnline = AppApplication.getDatabase().matchDao().getMatch( mMatchDetailResponse.data.id)
                            matchOnline.setMatchId(mMatchDetailResponse.data.id)
                            matchOnline.setTournamentId(mMatchDetailResponse.data.tournamentId)
                            matchOnline.setMatchDate(mMatchDetailResponse.data.matchDate)
                            matchOnline.setVenue(mMatchDetailResponse.data.venue)
                            matchOnline.setMatchType(mMatchDetailResponse.data.matchType)


                            // A type outside 1..4 leaves the stored type name unchanged.
                            when (mMatchDetailResponse.data.matchType){
                                1-> matchOnline.setMatchTypeName("T-20")
                                2-> matchOnline.setMatchTypeName("50-50")
                                3-> matchOnline.setMatchTypeName("Test Match")
                                4-> matchOnline.setMatchTypeName("Custom Match")
                            }

                            matchOnline.setOvers(mMatchDetailResponse.data.overs)
                            matchOnline.setOverLimit(mMatchDetailResponse.data.overLimit)
                            matchOnline.setPlayersCount(mMatchDetailResponse.data.playersCount)
                            matchOnline.setTeamAId(mMatchDetailResponse.data.teamAId)
                            matchOnline.setTeamAName(mMatchDetailResponse.data.teamAName)
                            matchOnline.setTeamALogo(mMatchDetailResponse.data.teamALogo)
                            matchOnline.setTeamBId(mMatchDetailResponse.data.teamBId)
                            matchOnline.setTeamBName(mMatchDetailResponse.data.teamBName)
                            matchOnline.setTeamBLogo(mMatchDetailResponse.data.teamBLogo)
                            matchOnline.setSecondUmpire(mMatchDetailResponse.data.secondUmpire)
                            matchOnline.setFirstUmpire(mMatchDetailResponse.data.firstUmpire)
                            // Status is reset to 0 and the match is marked online on every
                            // refresh.
                            matchOnline.setMatchStatus(0)
                            matchOnline.setOnlineMatch(true)
                            AppApplication.getDatabase().matchDao().updateMatch(matchOnline)


                        }
                    }

                }
            }

            "post_create_match" -> {
                val mCreateMatchResponse = response as? CreateMatchResponse
                if (mCreateMatchResponse != null) {
                    // Status is compared as the string "1" here, unlike the integer statuses of
                    // the other responses.
                    if (mCreateMatchResponse.status == "1" && mCreateMatchResponse.matchDetails.matchType!=3) {
                        var m = MatchInfo()
                        m.setMatchId(mCreateMatchResponse.matchDetails.matchId)
                        m.setTournamentId(mCreateMatchResponse.matchDetails.tournamentId)

                        m.setMatchDate(mCreateMatchResponse.matchDetails.matchDate)
                        m.setUserId(mCreateMatchResponse.matchDetails.userId)
                        m.setVenue(mCreateMatchResponse.matchDetails.venue)
                        m.setMatchType(mCreateMatchResponse.matchDetails.matchType)
                        when (mCreateMatchResponse.matchDetails.matchType){
                            1-> m.setMatchTypeName("T-20")
                            2-> m.setMatchTypeName("50-50")
                            3-> m.setMatchTypeName("Test Match")
                            4-> m.setMatchTypeName("Custom Match")
                        }

                        m.setOvers(mCreateMatchResponse.matchDetails.overs)
                        m.setOverLimit(mCreateMatchResponse.matchDetails.overLimit)
                        m.setPlayersCount(mCreateMatchResponse.matchDetails.playersCount)
                        m.setTeamAId(mCreateMatchResponse.matchDetails.teamAId)
                        m.setTeamAName(mCreateMatchResponse.matchDetails.teamAName)
                        m.setTeamALogo(mCreateMatchResponse.matchDetails.teamALogo)
                        m.setTeamBId(mCreateMatchResponse.matchDetails.teamBId)
                        m.setTeamBName(mCreateMatchResponse.matchDetails.teamBName)
                        m.setTeamBLogo(mCreateMatchResponse.matchDetails.teamBLogo)
                        m.setSecondUmpire(mCreateMatchResponse.matchDetails.secondUmpire)
                        m.setFirstUmpire(mCreateMatchResponse.matchDetails.firstUmpire)
                        m.setMatchStatus(0)
                        m.setOnlineMatch(true)
                        // The match row is written before the officials and innings rows that
                        // refer to its matchId.
                        AppApplication.getDatabase().matchDao().insertMatch(m)


                        // One PlayerProfile row per official. An empty list writes none.
                        for (official in mCreateMatchResponse.matchDetails.officials){
                            var profile =  PlayerProfile()
                            profile.setMatchId(official.matchId)
                            profile.setType(official.type)
                            profile.setName(official.name)
                            profile.setRole(official.role)
                            profile.setProfileId(official.id)

                            AppApplication.getDatabase().playerProfileDao().insert(profile)
                        }

                        // two innings entries, or three when the innings type is 3
                        if ((mCreateMatchResponse.matchDetails.inningsType!=3)){
                            for (i in 1 .. 2){
                                val innSummary =  InningSummary()
                                innSummary.setMatchId(mCreateMatchResponse.matchDetails.matchId)
                                innSummary.setInningNumber(i)
                                innSummary.setInningId(i)
                                // Overs bowled is kept as an "overs.balls" string, starting at
                                // "0.0".
                                innSummary.setOversBowled("0.0")
                                innSummary.setTotalOvers(mCreateMatchResponse.matchDetails.overs.toString())
                                innSummary.setOverLimit(mCreateMatchResponse.matchDetails.overLimit)
                                innSummary.setTotalRuns(0)
                                innSummary.setTotalWickets(0)
                                innSummary.setExtras(0)


                                AppApplication.getDatabase().inningSummaryDao().insert(innSummary)
                            }

                        }else{
                            if (mCreateMatchResponse.matchDetails.inningsType==3){
                                for (i in 1 .. 3){
                                    val innSummary =  InningSummary()
                                    innSummary.setMatchId(mCreateMatchResponse.matchDetails.matchId)
                                    innSummary.setInningNumber(i)
                                    innSummary.setInningId(i)
                                    innSummary.setOversBowled("0.0")
                                    innSummary.setTotalOvers(mCreateMatchResponse.matchDetails.overs.toString())
                                    innSummary.setOverLimit(mCreateMatchResponse.matchDetails.overLimit)
                                    innSummary.setTotalRuns(0)
                                    innSummary.setTotalWickets(0)
                                    innSummary.setExtras(0)
                                    AppApplication.getDatabase().inningSummaryDao().insert(innSummary)
                                }

                            }
                        }

                        when (mCreateMatchResponse.status){

                            "1"->{
                                // After a successful create the official selections are emptied so
                                // the next match starts blank. The id lists are cleared only when
                                // both the umpire and scorer lists are non-null.
                                if (OfficialSelectionCache.getUmpireList()!=null &&OfficialSelectionCache.getScorerList()!=null){
                                    OfficialSelectionCache.getUmpireList().clear()
                                    OfficialSelectionCache.getScorerList().clear()
                                    OfficialSelectionCache.getUmpireIdList().clear()
                                    OfficialSelectionCache.getScorerIdList().clear()
                                }

                                if (OfficialSelectionCache.getRefereeList()!=null&&OfficialSelectionCache.getRefereeList().size!=0){
                                    OfficialSelectionCache.getRefereeList().clear()
                                }

                                if (OfficialSelectionCache.getCommentatorList()!=null&&OfficialSelectionCache.getCommentatorList().size!=0){
                                    OfficialSelectionCache.getCommentatorList().clear()
                                }

                            }

                            "0"->{
                                hideKeyboard()
                                Toast.makeText(this, mCreateMatchResponse.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                       // Runs after the status-specific handling. The message is shown as an error
                       // toast and the tournament detail screen opens.
                       showErrorToast(mCreateMatchResponse.message)
                        openTournamentDetail(mCreateMatchResponse.matchDetails.tournamentId)


                    }else if (mCreateMatchResponse.matchDetails!=null&&mCreateMatchResponse.matchDetails.matchType==3) {

                        showErrorToast(mCreateMatchResponse.message)
                        openTournamentDetail(mCreateMatchResponse.matchDetails.tournamentId)



                    }

                    // Status "0" shows the message as success whichever branch ran above.
                    when (mCreateMatchResponse.status){
                        "0"->{
                            showSuccessToast(mCreateMatchResponse.message)
                        }
                    }

                } else {
                    showSuccessToast("Something went wrong...!")
                }

                cancelProgressDialog()

            }


            "offline_match_status"->{
                cancelProgressDialog()
                val mResponse = response as MatchOfflineSyncResponse
                if (mResponse!=null&&mResponse.status==1){
                    var localMatchID = AppApplication.getDatabase().matchDao().getMatch( mResponse.matchId)
                  if (localMatchID!=null){
                      // A non-zero parent_match_id means the local row has a parent, so the parent
                      // row is deleted as well as this one.
                      if (localMatchID.parent_match_id!=0){
                          AppApplication.getDatabase().matchDao().deleteMatch(localMatchID.parent_match_id)
                          AppApplication.getDatabase().matchDao().deleteMatch( mResponse.matchId)

                      }else{
                          AppApplication.getDatabase().matchDao().deleteMatch( mResponse.matchId)

                      }
                  }else{
                      // With no local row, deletion by the server's id is still attempted.
                      AppApplication.getDatabase().matchDao().deleteMatch( mResponse.matchId)
                  }

                   // Moves on only after a status-1 sync.
                   onNextClick()
                }
            }



        }





    }



}
