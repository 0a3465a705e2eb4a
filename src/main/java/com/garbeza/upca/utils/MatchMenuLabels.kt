/*
 * Supplies the fixed English text for match menu entries as a singleton, where each accessor
 * function returns one private string, so callers read labels through calls rather than fields.
 * Nothing in the object changes these values, so every call returns the same text.
 */
package com.garbeza.upca.utils

object MatchMenuLabels {
    /**
     * These are private vars, but no code in this object assigns them after initialisation, so
     * each keeps the value written here.
     */
    private var changeKeeper: String = "Change Wicket-Keeper"
    private var addExtraPlayer: String = "Add Extra Player"
    private var superSubPlayer: String = "Add Super Sub"
    private var abandonMatch: String = "Abandon Match"
    private var moveToOnlineScoring: String = "Move to Online Scoring"
    private var changeScorer: String = "Change Scorer"
    private var freeHitEnableDisable: String = "Free Hit (enable/disable)"
    private var addPenalty: String = "Add Penalty/Extra Runs"
    private const val shareScoreboard: String = "Share Scoreboard"
    private var wagonWheelSetting: String = "Wagonwheel Setting"
    private const val aboutMatchTournament: String = "About(Match/Tournament)"
    private var fighterOfTheMatch: String = "Fighter Of The Match"
    private var downloadScoresheet: String = "Download ScoreSheet"
    private var manOfTheMatch: String = "Man Of The Match"
    private var editScorecard: String = "Edit Scorecard"
    private var changeMatchOver: String = "Change Match Over"
    private var changeToss: String = "Change Toss"
    private var endInning: String = "End Inning"

    /**
     * Each accessor returns the field with its own name; for example, endInning() yields "End
     * Inning".
     */
    fun abandonMatch() = abandonMatch
    fun addExtraPlayer() = addExtraPlayer
    fun addPenalty() = addPenalty
    fun changeKeeper() = changeKeeper
    fun changeMatchOver() = changeMatchOver
    fun changeScorer() = changeScorer
    fun changeToss() = changeToss
    fun downloadScoresheet() = downloadScoresheet
    fun editScorecard() = editScorecard
    fun endInning() = endInning
    fun fighterOfTheMatch() = fighterOfTheMatch
    fun freeHitEnableDisable() = freeHitEnableDisable
    fun manOfTheMatch() = manOfTheMatch
    fun moveToOnlineScoring() = moveToOnlineScoring
    fun superSubPlayer() = superSubPlayer
    fun wagonWheelSetting() = wagonWheelSetting
}
