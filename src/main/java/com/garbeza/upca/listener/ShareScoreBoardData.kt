package com.garbeza.upca.listener

/**
 * One callback; matchId is a plain Int while status and info arrive untyped as Any?.
 */
interface ShareScoreBoardData {
    /**
     * The scoreboard screen shares "A vs B" with the score line of a match.
     */
    fun shareScore(
        title: String?,
        score: String?,
        matchId: Int,
        matchStatus: Any?,
        matchInfo: Any?,
        ballCommentary: String?
    )
}
