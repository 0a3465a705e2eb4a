/*
 * Declares the Room schema. The entity list fixes which tables exist, and version 1 is checked
 * against the stored version when the file opens. Converters is registered for every entity and
 * DAO, and exportSchema false means no schema file is written at build time. GarbezaDatabase_Impl
 * supplies the tables and answers each abstract getter.
 */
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
 * the posts whose media still wait to upload.
 */
@Database(entities = {BallDelivery.class, BatterStats.class, MatchEvent.class, MatchInfo.class,
        InningSummary.class, PlayerProfile.class, SquadMember.class, PostUpload.class,
        MediaUploadDetailsTable.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class GarbezaDatabase extends RoomDatabase {

    // Every call returns the same DAO instance; GarbezaDatabase_Impl creates it under a lock on
    // first use.
    public abstract BallDao ballDao();

    public abstract BattingScoreDao battingScoreDao();

    public abstract CricketMatchEventDao cricketMatchEventDao();

    public abstract MatchInfoDao matchInfoDao();

    public abstract MatchResultDao matchResultDao();

    public abstract InningSummaryDao inningSummaryDao();

    public abstract PlayerProfileDao playerProfileDao();

    public abstract SquadMemberDao squadMemberDao();

    // The implementation keeps this DAO in a field named _postUploadDao and builds it as a
    // PostUploadDao_Impl.
    public abstract PostUploadDao uploadDao();

    public abstract MediaUploadDetailsDao mediaUploadDetailsDao();
}
