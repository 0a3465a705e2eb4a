package com.garbeza.upca.RoomDB.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.garbeza.upca.batting.dao.BallDao;
import com.garbeza.upca.batting.dao.BattingScoreDao;
import com.garbeza.upca.batting.dao.CricketMatchEventDao;
import com.garbeza.upca.model2.BallDelivery;
import com.garbeza.upca.model2.BatterStats;
import com.garbeza.upca.model2.InningSummary;
import com.garbeza.upca.model2.MatchEvent;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.model2.MediaUploadDetailsTable;
import com.garbeza.upca.model2.PlayerProfile;
import com.garbeza.upca.model2.PostUpload;
import com.garbeza.upca.model2.SquadMember;

/**
 * The app's local database: matches scored offline with their balls, batting rows and events, and
 * the posts whose media still wait to upload. The callers reach some DAOs under more than one
 * name; those accessors hand out the same DAO.
 */
@Database(entities = {BallDelivery.class, BatterStats.class, MatchEvent.class, MatchInfo.class,
        InningSummary.class, PlayerProfile.class, SquadMember.class, PostUpload.class,
        MediaUploadDetailsTable.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class GarbezaDatabase extends RoomDatabase {

    public abstract BallDao ballDao();

    public abstract BattingScoreDao battingScoreDao();

    public abstract CricketMatchEventDao cricketMatchEventDao();

    public abstract MatchInfoDao matchInfoDao();

    public abstract MatchResultDao matchResultDao();

    public abstract InningSummaryDao inningSummaryDao();

    public abstract PlayerProfileDao playerProfileDao();

    public abstract SquadMemberDao squadMemberDao();

    public abstract PostUploadDao postUploadDao();

    public abstract MediaUploadDetailsDao mediaUploadDetailsDao();

    public BattingScoreDao batsmanDao() {
        return battingScoreDao();
    }

    public CricketMatchEventDao scoreEventDao() {
        return cricketMatchEventDao();
    }

    public MatchInfoDao matchDao() {
        return matchInfoDao();
    }

    public MatchInfoDao matchStore() {
        return matchInfoDao();
    }

    public PostUploadDao uploadDao() {
        return postUploadDao();
    }

    public PostUploadDao mediaUploadMasterDao() {
        return postUploadDao();
    }

    /** The signed-in user's own rows: the posts queued with the user's id and token. */
    public PostUploadDao userDao() {
        return postUploadDao();
    }

    public PostUploadDao feedDao() {
        return postUploadDao();
    }

    public MediaUploadDetailsDao mediaUploadDao() {
        return mediaUploadDetailsDao();
    }

    public MediaUploadDetailsDao mediaDao() {
        return mediaUploadDetailsDao();
    }

    /** The media files cached for the pending posts. */
    public MediaUploadDetailsDao cacheDao() {
        return mediaUploadDetailsDao();
    }
}
