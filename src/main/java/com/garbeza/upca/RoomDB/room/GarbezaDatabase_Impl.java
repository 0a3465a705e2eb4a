/*
 * Concrete Room database. createOpenHelper wires a RoomOpenHelper delegate that can create, drop
 * and check the nine tables, and passes it to the configured SQLite open-helper factory. When the
 * file opens, RoomOpenHelper calls createAllTables for a new file or migrates an older one, and
 * uses onValidateSchema to compare each live table against the column maps here. onOpen then
 * stores the connection and starts change tracking. The table names are repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * and all five lists must agree.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garbeza.upca.batting.dao.BallDao;
import com.garbeza.upca.batting.dao.BattingScoreDao;
import com.garbeza.upca.batting.dao.BattingScoreDaoImpl;
import com.garbeza.upca.batting.dao.CricketBallDaoImpl;
import com.garbeza.upca.batting.dao.CricketMatchEventDao;
import com.garbeza.upca.batting.dao.CricketMatchEventDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder(...).build() loads by name for GarbezaDatabase.
 */
public final class GarbezaDatabase_Impl extends GarbezaDatabase {
  /**
   * Each DAO field starts null and its getter fills it once; volatile makes the fully built DAO
   * visible to threads that read the field without taking the lock.
   */
  private volatile BallDao _ballDao;

  private volatile BattingScoreDao _battingScoreDao;

  private volatile CricketMatchEventDao _cricketMatchEventDao;

  private volatile MatchInfoDao _matchInfoDao;

  private volatile MatchResultDao _matchResultDao;

  private volatile InningSummaryDao _inningSummaryDao;

  private volatile PlayerProfileDao _playerProfileDao;

  private volatile SquadMemberDao _squadMemberDao;

  /**
   * Named after the type rather than the uploadDao getter that fills it.
   */
  private volatile PostUploadDao _postUploadDao;

  private volatile MediaUploadDetailsDao _mediaUploadDetailsDao;

  /**
   * RoomDatabase calls this during initialisation with the builder's configuration. The returned
   * helper serves every query and transaction, and it opens no connection until one is first
   * requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version, which RoomOpenHelper compares with the file's stored
    // version to decide whether to create, migrate or simply open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Runs for a new file and after a destructive reset. IF NOT EXISTS leaves an existing
        // table untouched and lets onValidateSchema judge its shape. Balls use an AUTOINCREMENT
        // ball_id, so a deleted id is never handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CricketMatchBallsTable` (`ball_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `matchId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `match_inning_id` INTEGER NOT NULL, `over_id` INTEGER NOT NULL, `bowled_by` INTEGER NOT NULL, `off_strike_bowler` INTEGER NOT NULL, `on_strike_bowler` INTEGER NOT NULL, `batsman` INTEGER NOT NULL, `non_striker` INTEGER NOT NULL, `ball_number` INTEGER NOT NULL, `team_runs` INTEGER NOT NULL, `runs` INTEGER NOT NULL, `wicketType` INTEGER NOT NULL, `four` INTEGER NOT NULL, `six` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `extra_type` TEXT, `scoring_area` INTEGER NOT NULL, `bowling_length` INTEGER NOT NULL, `out_by` INTEGER NOT NULL, `assist_by` INTEGER NOT NULL, `non_striker_out` INTEGER NOT NULL, `is_out` INTEGER NOT NULL, `partnership` TEXT, `catch_dropped_by` TEXT, `is_dls` INTEGER NOT NULL)");
        // One row per batter per inning. matchId and match_inning_id are plain integer columns
        // with no foreign key or index, so the database does not check that they point at existing
        // rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MatchBattingPlayerScoresTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `matchId` INTEGER NOT NULL, `match_inning_id` INTEGER NOT NULL, `player_id` INTEGER NOT NULL, `playerName` TEXT, `playerUserId` INTEGER NOT NULL, `total_runs` INTEGER NOT NULL, `fours` INTEGER NOT NULL, `sixes` INTEGER NOT NULL, `ball` INTEGER NOT NULL, `strike_rate` REAL NOT NULL, `bowled_by` INTEGER NOT NULL, `assist_by` INTEGER NOT NULL, `out_by` INTEGER NOT NULL, `wicketTypeId` INTEGER NOT NULL, `wicketTypeName` TEXT, `replaceWith` TEXT, `replaceReason` TEXT, `onStrikeStatus` INTEGER NOT NULL)");
        // inningId is the one nullable INTEGER here, so an event row may have no inning. json and
        // scoring are TEXT that SQLite stores without parsing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CricketMatchEventsTable` (`event_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type` TEXT, `scoring` TEXT, `inningId` INTEGER, `matchId` INTEGER NOT NULL, `json` TEXT, `syncStatus` INTEGER NOT NULL)");
        // Unlike the other tables, MatchInfo keys on matchId without AUTOINCREMENT, so the row's
        // id must be supplied. A second row with the same matchId conflicts with the first instead
        // of getting a new id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MatchInfo` (`dlsr1` REAL NOT NULL, `dlsr2` REAL NOT NULL, `electedTo` TEXT, `is_match_end` INTEGER NOT NULL, `manOfMatchId` INTEGER NOT NULL, `manOfMatchName` TEXT, `matchCoverImage` TEXT, `matchId` INTEGER NOT NULL, `matchLogoImage` TEXT, `matchStartDateAndTime` TEXT, `matchType` INTEGER NOT NULL, `matchTypeName` TEXT, `matchpausereason` TEXT, `name` TEXT, `overLimit` INTEGER NOT NULL, `overs` INTEGER NOT NULL, `playersCount` INTEGER NOT NULL, `resultstatus` TEXT, `syncStatus` INTEGER NOT NULL, `teamOneId` INTEGER NOT NULL, `teamOneImage` TEXT, `teamOneName` TEXT, `teamTwoId` INTEGER NOT NULL, `teamTwoImage` TEXT, `teamTwoName` TEXT, `tossWonByTeamId` INTEGER NOT NULL, `tournamentId` INTEGER NOT NULL, `venue` TEXT, `isendinning` INTEGER NOT NULL, `parent_match_id` INTEGER, `superover_winnerteam` INTEGER, `superover_status` INTEGER, `is_dls` INTEGER NOT NULL, `dls_over` INTEGER NOT NULL, `issuperover` INTEGER NOT NULL, `previous_dls_over` INTEGER NOT NULL, `is_dls_notused` INTEGER NOT NULL, `dls_target` INTEGER NOT NULL, `abundent_state` INTEGER NOT NULL, `freehit` INTEGER NOT NULL, `wonbyruns` INTEGER NOT NULL, `matchpause` INTEGER NOT NULL, `istournamentmatch` INTEGER, `secondinningdlscount` INTEGER NOT NULL, `firstInningDlsCount` INTEGER NOT NULL, `superOverMatchId` INTEGER, `superOverStage` INTEGER NOT NULL, `superOverTossWinner` INTEGER NOT NULL, `tieStatus` INTEGER NOT NULL, `isOffline` INTEGER NOT NULL, `isScorer` INTEGER NOT NULL, `matchStatus` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `ballsPerOver` INTEGER NOT NULL, `oversPerBowler` INTEGER NOT NULL, `powerplayOvers` INTEGER NOT NULL, `teamAShortName` TEXT, `teamBShortName` TEXT, `firstUmpire` TEXT, `secondUmpire` TEXT, PRIMARY KEY(`matchId`))");
        // overs and total_overs are TEXT while the counts are INTEGER, so over figures are stored
        // as whatever string the entity holds. ballsPerOver is kept here separately from the
        // MatchInfo column of the same name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InningSummary` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `matchId` INTEGER NOT NULL, `inningId` INTEGER NOT NULL, `inning_number` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `isdlsUsed` INTEGER NOT NULL, `total_score` INTEGER NOT NULL, `target` INTEGER NOT NULL, `wickets` INTEGER NOT NULL, `total_balls` INTEGER NOT NULL, `inningCompleted` INTEGER NOT NULL, `wides` INTEGER NOT NULL, `byes` INTEGER NOT NULL, `lbyes` INTEGER NOT NULL, `noballs` INTEGER NOT NULL, `over_limit` INTEGER NOT NULL, `overs` TEXT, `total_overs` TEXT, `battingTeamNumber` INTEGER NOT NULL, `extras` INTEGER NOT NULL, `ballsPerOver` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerProfile` (`avatar` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_active` INTEGER NOT NULL, `matchId` INTEGER NOT NULL, `name` TEXT, `role` TEXT, `userId` INTEGER NOT NULL, `playerId` INTEGER NOT NULL, `teamId` INTEGER NOT NULL, `type` TEXT)");
        // isWicketKeeper is NOT NULL while is_keeper may be null; they are independent columns and
        // nothing here links their values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SquadMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isCaptain` INTEGER NOT NULL, `isViceCaptain` INTEGER NOT NULL, `isWicketKeeper` INTEGER NOT NULL, `is_keeper` INTEGER, `matchId` INTEGER NOT NULL, `playerId` INTEGER NOT NULL, `playerName` TEXT, `playerRole` TEXT, `playerUserId` INTEGER NOT NULL, `retired_string` TEXT, `teamId` INTEGER NOT NULL, `tournamentId` INTEGER NOT NULL, `player_type` INTEGER NOT NULL)");
        // PostUpload keys on a non-null TEXT processUid. post_created_time and post_updated_time
        // hold the epoch milliseconds that Converters writes for a Date, and taggedUserIds holds
        // its comma-separated text; all three are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PostUpload` (`processUid` TEXT NOT NULL, `origin_type` TEXT, `postDescription` TEXT, `mediaType` TEXT, `token` TEXT, `post_created_time` INTEGER, `post_updated_time` INTEGER, `taggedUserIds` TEXT, `userId` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `originId` INTEGER NOT NULL, `taggedUserCount` INTEGER NOT NULL, PRIMARY KEY(`processUid`))");
        // Media rows name their post through processUid, a nullable TEXT with no foreign key.
        // Deleting a PostUpload row therefore leaves its media rows in place, and several media
        // rows may share one processUid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaUploadDetailsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `processUid` TEXT, `filePath` TEXT, `fileName` TEXT, `count` INTEGER NOT NULL, `status` INTEGER NOT NULL, `progress` REAL NOT NULL)");
        // Room's own bookkeeping table, not one of the entities; dropAllTables leaves it in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this id, so running createAllTables again
        // overwrites the stored hash instead of duplicating it. RoomOpenHelper reads that row on
        // later opens to confirm the schema still matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8a85f03e90e2cdbe0b39ca322721737')");
      }

      // RoomOpenHelper calls this when it falls back to a destructive migration: every entity
      // table is dropped, losing all stored matches and pending uploads, and createAllTables runs
      // next to rebuild them empty.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS lets the drop succeed even when a table was never created or was already
        // removed.
        db.execSQL("DROP TABLE IF EXISTS `CricketMatchBallsTable`");
        db.execSQL("DROP TABLE IF EXISTS `MatchBattingPlayerScoresTable`");
        db.execSQL("DROP TABLE IF EXISTS `CricketMatchEventsTable`");
        db.execSQL("DROP TABLE IF EXISTS `MatchInfo`");
        db.execSQL("DROP TABLE IF EXISTS `InningSummary`");
        db.execSQL("DROP TABLE IF EXISTS `PlayerProfile`");
        db.execSQL("DROP TABLE IF EXISTS `SquadMember`");
        db.execSQL("DROP TABLE IF EXISTS `PostUpload`");
        db.execSQL("DROP TABLE IF EXISTS `MediaUploadDetailsTable`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added. Reading it once into a local means the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told of the wipe after all drops, on the same connection, so none of
            // them sees a half-dropped schema.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables on a new file, so these callbacks can
        // seed rows into tables that already exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Set first so that RoomDatabase methods used by the callbacks below already have a
        // connection.
        mDatabase = db;
        // Sets up the tracking that tells observers which tables changed; it runs before the
        // callbacks so that their writes are tracked too.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Before a migration runs, removes the triggers Room uses to keep FTS tables in sync, so
        // altering tables does not fire them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: createInvalidationTracker lists no shadow tables or views, so nothing needs
      // rebuilding after a migration.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // RoomOpenHelper calls this after it creates or migrates the tables, and a false result
      // makes it throw with the message built below. Each block builds the expected TableInfo from
      // the entity, reads the live one with TableInfo.read and compares them. The first table that
      // differs ends the check, so only that table shows up in the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The map's initial capacity equals the column count, 27 here. In each Column the third
        // argument is the NOT NULL flag and the fourth the 1-based primary-key position, with 0
        // for columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsCricketMatchBallsTable = new HashMap<String, TableInfo.Column>(27);
        // Position 1 and NOT NULL match INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL in
        // createAllTables; changing either side alone fails validation.
        _columnsCricketMatchBallsTable.put("ball_id", new TableInfo.Column("ball_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("match_inning_id", new TableInfo.Column("match_inning_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("over_id", new TableInfo.Column("over_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("bowled_by", new TableInfo.Column("bowled_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("off_strike_bowler", new TableInfo.Column("off_strike_bowler", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("on_strike_bowler", new TableInfo.Column("on_strike_bowler", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("batsman", new TableInfo.Column("batsman", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("non_striker", new TableInfo.Column("non_striker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("ball_number", new TableInfo.Column("ball_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("team_runs", new TableInfo.Column("team_runs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("runs", new TableInfo.Column("runs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("wicketType", new TableInfo.Column("wicketType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("four", new TableInfo.Column("four", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("six", new TableInfo.Column("six", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("extras", new TableInfo.Column("extras", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first nullable column in this table, matching the TEXT without NOT NULL in its
        // CREATE statement.
        _columnsCricketMatchBallsTable.put("extra_type", new TableInfo.Column("extra_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("scoring_area", new TableInfo.Column("scoring_area", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("bowling_length", new TableInfo.Column("bowling_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("out_by", new TableInfo.Column("out_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("assist_by", new TableInfo.Column("assist_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("non_striker_out", new TableInfo.Column("non_striker_out", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("is_out", new TableInfo.Column("is_out", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("partnership", new TableInfo.Column("partnership", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchBallsTable.put("catch_dropped_by", new TableInfo.Column("catch_dropped_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // is_dls closes the map, but order does not matter: columns are looked up by name, so only
        // their set and attributes count.
        _columnsCricketMatchBallsTable.put("is_dls", new TableInfo.Column("is_dls", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the entity declares no foreign keys or indices on this
        // table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCricketMatchBallsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCricketMatchBallsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCricketMatchBallsTable = new TableInfo("CricketMatchBallsTable", _columnsCricketMatchBallsTable, _foreignKeysCricketMatchBallsTable, _indicesCricketMatchBallsTable);
        final TableInfo _existingCricketMatchBallsTable = TableInfo.read(db, "CricketMatchBallsTable");
        // The comparison covers the name, each column's attributes and the key and index sets, so
        // a column with a different type or NOT NULL flag fails it.
        if (!_infoCricketMatchBallsTable.equals(_existingCricketMatchBallsTable)) {
          // The message names the table and its entity class and prints both sides so the
          // differing column can be spotted; RoomOpenHelper puts this text in the exception it
          // throws.
          return new RoomOpenHelper.ValidationResult(false, "CricketMatchBallsTable(com.garbeza.upca.model2.BallDelivery).\n"
                  + " Expected:\n" + _infoCricketMatchBallsTable + "\n"
                  + " Found:\n" + _existingCricketMatchBallsTable);
        }
        // 19 columns. strike_rate is the only REAL, so a fractional rate keeps its fraction, and
        // playerName, wicketTypeName, replaceWith and replaceReason are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsMatchBattingPlayerScoresTable = new HashMap<String, TableInfo.Column>(19);
        _columnsMatchBattingPlayerScoresTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("match_inning_id", new TableInfo.Column("match_inning_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("player_id", new TableInfo.Column("player_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("playerName", new TableInfo.Column("playerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("playerUserId", new TableInfo.Column("playerUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("total_runs", new TableInfo.Column("total_runs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("fours", new TableInfo.Column("fours", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("sixes", new TableInfo.Column("sixes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("ball", new TableInfo.Column("ball", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL with NOT NULL means a strike rate is always a number here, never null.
        _columnsMatchBattingPlayerScoresTable.put("strike_rate", new TableInfo.Column("strike_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("bowled_by", new TableInfo.Column("bowled_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("assist_by", new TableInfo.Column("assist_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("out_by", new TableInfo.Column("out_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("wicketTypeId", new TableInfo.Column("wicketTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("wicketTypeName", new TableInfo.Column("wicketTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("replaceWith", new TableInfo.Column("replaceWith", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("replaceReason", new TableInfo.Column("replaceReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchBattingPlayerScoresTable.put("onStrikeStatus", new TableInfo.Column("onStrikeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatchBattingPlayerScoresTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatchBattingPlayerScoresTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMatchBattingPlayerScoresTable = new TableInfo("MatchBattingPlayerScoresTable", _columnsMatchBattingPlayerScoresTable, _foreignKeysMatchBattingPlayerScoresTable, _indicesMatchBattingPlayerScoresTable);
        final TableInfo _existingMatchBattingPlayerScoresTable = TableInfo.read(db, "MatchBattingPlayerScoresTable");
        if (!_infoMatchBattingPlayerScoresTable.equals(_existingMatchBattingPlayerScoresTable)) {
          return new RoomOpenHelper.ValidationResult(false, "MatchBattingPlayerScoresTable(com.garbeza.upca.model2.BatterStats).\n"
                  + " Expected:\n" + _infoMatchBattingPlayerScoresTable + "\n"
                  + " Found:\n" + _existingMatchBattingPlayerScoresTable);
        }
        // Seven columns with event_id as the key; inningId is checked as nullable, in step with
        // its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCricketMatchEventsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsCricketMatchEventsTable.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchEventsTable.put("event_type", new TableInfo.Column("event_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchEventsTable.put("scoring", new TableInfo.Column("scoring", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false as the third argument is what makes this INTEGER nullable, unlike matchId below.
        _columnsCricketMatchEventsTable.put("inningId", new TableInfo.Column("inningId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchEventsTable.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchEventsTable.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCricketMatchEventsTable.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCricketMatchEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCricketMatchEventsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCricketMatchEventsTable = new TableInfo("CricketMatchEventsTable", _columnsCricketMatchEventsTable, _foreignKeysCricketMatchEventsTable, _indicesCricketMatchEventsTable);
        final TableInfo _existingCricketMatchEventsTable = TableInfo.read(db, "CricketMatchEventsTable");
        if (!_infoCricketMatchEventsTable.equals(_existingCricketMatchEventsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "CricketMatchEventsTable(com.garbeza.upca.model2.MatchEvent).\n"
                  + " Expected:\n" + _infoCricketMatchEventsTable + "\n"
                  + " Found:\n" + _existingCricketMatchEventsTable);
        }
        // 60 columns, the widest table. Its nullable INTEGER columns are parent_match_id,
        // superover_winnerteam, superover_status, istournamentmatch and superOverMatchId; every
        // other INTEGER must be non-null, and dlsr1 and dlsr2 are the only REAL ones.
        final HashMap<String, TableInfo.Column> _columnsMatchInfo = new HashMap<String, TableInfo.Column>(60);
        _columnsMatchInfo.put("dlsr1", new TableInfo.Column("dlsr1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("dlsr2", new TableInfo.Column("dlsr2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("electedTo", new TableInfo.Column("electedTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("is_match_end", new TableInfo.Column("is_match_end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("manOfMatchId", new TableInfo.Column("manOfMatchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("manOfMatchName", new TableInfo.Column("manOfMatchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchCoverImage", new TableInfo.Column("matchCoverImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 even though the column sits mid-list; the position counts within the
        // primary key, not within the table.
        _columnsMatchInfo.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchLogoImage", new TableInfo.Column("matchLogoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchStartDateAndTime", new TableInfo.Column("matchStartDateAndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchType", new TableInfo.Column("matchType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchTypeName", new TableInfo.Column("matchTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchpausereason", new TableInfo.Column("matchpausereason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("overLimit", new TableInfo.Column("overLimit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // overLimit and overs are both NOT NULL INTEGER, each compared separately.
        _columnsMatchInfo.put("overs", new TableInfo.Column("overs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("playersCount", new TableInfo.Column("playersCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("resultstatus", new TableInfo.Column("resultstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamOneId", new TableInfo.Column("teamOneId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamOneImage", new TableInfo.Column("teamOneImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamOneName", new TableInfo.Column("teamOneName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamTwoId", new TableInfo.Column("teamTwoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamTwoImage", new TableInfo.Column("teamTwoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamTwoName", new TableInfo.Column("teamTwoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("tossWonByTeamId", new TableInfo.Column("tossWonByTeamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("tournamentId", new TableInfo.Column("tournamentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("venue", new TableInfo.Column("venue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("isendinning", new TableInfo.Column("isendinning", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The first nullable INTEGER of this table; an entity change that makes it non-null must
        // also change the CREATE statement.
        _columnsMatchInfo.put("parent_match_id", new TableInfo.Column("parent_match_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("superover_winnerteam", new TableInfo.Column("superover_winnerteam", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("superover_status", new TableInfo.Column("superover_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("is_dls", new TableInfo.Column("is_dls", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("dls_over", new TableInfo.Column("dls_over", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("issuperover", new TableInfo.Column("issuperover", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("previous_dls_over", new TableInfo.Column("previous_dls_over", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("is_dls_notused", new TableInfo.Column("is_dls_notused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("dls_target", new TableInfo.Column("dls_target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("abundent_state", new TableInfo.Column("abundent_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("freehit", new TableInfo.Column("freehit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("wonbyruns", new TableInfo.Column("wonbyruns", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchpause", new TableInfo.Column("matchpause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("istournamentmatch", new TableInfo.Column("istournamentmatch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("secondinningdlscount", new TableInfo.Column("secondinningdlscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("firstInningDlsCount", new TableInfo.Column("firstInningDlsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("superOverMatchId", new TableInfo.Column("superOverMatchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("superOverStage", new TableInfo.Column("superOverStage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("superOverTossWinner", new TableInfo.Column("superOverTossWinner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("tieStatus", new TableInfo.Column("tieStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("isScorer", new TableInfo.Column("isScorer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("matchStatus", new TableInfo.Column("matchStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ballsPerOver, oversPerBowler and powerplayOvers are NOT NULL, so every stored match
        // carries a value for each.
        _columnsMatchInfo.put("ballsPerOver", new TableInfo.Column("ballsPerOver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("oversPerBowler", new TableInfo.Column("oversPerBowler", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("powerplayOvers", new TableInfo.Column("powerplayOvers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamAShortName", new TableInfo.Column("teamAShortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("teamBShortName", new TableInfo.Column("teamBShortName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("firstUmpire", new TableInfo.Column("firstUmpire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchInfo.put("secondUmpire", new TableInfo.Column("secondUmpire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatchInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatchInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMatchInfo = new TableInfo("MatchInfo", _columnsMatchInfo, _foreignKeysMatchInfo, _indicesMatchInfo);
        final TableInfo _existingMatchInfo = TableInfo.read(db, "MatchInfo");
        if (!_infoMatchInfo.equals(_existingMatchInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MatchInfo(com.garbeza.upca.model2.MatchInfo).\n"
                  + " Expected:\n" + _infoMatchInfo + "\n"
                  + " Found:\n" + _existingMatchInfo);
        }
        // 21 columns. overs and total_overs are checked as TEXT while total_balls is an INTEGER
        // count.
        final HashMap<String, TableInfo.Column> _columnsInningSummary = new HashMap<String, TableInfo.Column>(21);
        _columnsInningSummary.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("inningId", new TableInfo.Column("inningId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("inning_number", new TableInfo.Column("inning_number", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("isdlsUsed", new TableInfo.Column("isdlsUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("total_score", new TableInfo.Column("total_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("target", new TableInfo.Column("target", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("wickets", new TableInfo.Column("wickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("total_balls", new TableInfo.Column("total_balls", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("inningCompleted", new TableInfo.Column("inningCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("wides", new TableInfo.Column("wides", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("byes", new TableInfo.Column("byes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("lbyes", new TableInfo.Column("lbyes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("noballs", new TableInfo.Column("noballs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("over_limit", new TableInfo.Column("over_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("overs", new TableInfo.Column("overs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("total_overs", new TableInfo.Column("total_overs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("battingTeamNumber", new TableInfo.Column("battingTeamNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // extras is kept as its own column beside wides, byes, lbyes and noballs; the database
        // does not check that it equals their sum.
        _columnsInningSummary.put("extras", new TableInfo.Column("extras", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInningSummary.put("ballsPerOver", new TableInfo.Column("ballsPerOver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInningSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInningSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInningSummary = new TableInfo("InningSummary", _columnsInningSummary, _foreignKeysInningSummary, _indicesInningSummary);
        final TableInfo _existingInningSummary = TableInfo.read(db, "InningSummary");
        if (!_infoInningSummary.equals(_existingInningSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "InningSummary(com.garbeza.upca.model2.InningSummary).\n"
                  + " Expected:\n" + _infoInningSummary + "\n"
                  + " Found:\n" + _existingInningSummary);
        }
        // 10 columns with avatar listed before the id key; only avatar, name, role and type may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsPlayerProfile = new HashMap<String, TableInfo.Column>(10);
        _columnsPlayerProfile.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("playerId", new TableInfo.Column("playerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayerProfile.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerProfile = new TableInfo("PlayerProfile", _columnsPlayerProfile, _foreignKeysPlayerProfile, _indicesPlayerProfile);
        final TableInfo _existingPlayerProfile = TableInfo.read(db, "PlayerProfile");
        if (!_infoPlayerProfile.equals(_existingPlayerProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayerProfile(com.garbeza.upca.model2.PlayerProfile).\n"
                  + " Expected:\n" + _infoPlayerProfile + "\n"
                  + " Found:\n" + _existingPlayerProfile);
        }
        // 14 columns; is_keeper is the only nullable INTEGER, unlike the NOT NULL isWicketKeeper.
        final HashMap<String, TableInfo.Column> _columnsSquadMember = new HashMap<String, TableInfo.Column>(14);
        _columnsSquadMember.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("isCaptain", new TableInfo.Column("isCaptain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("isViceCaptain", new TableInfo.Column("isViceCaptain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("isWicketKeeper", new TableInfo.Column("isWicketKeeper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here and true for isWicketKeeper above must match the CREATE statement exactly, or
        // validation fails.
        _columnsSquadMember.put("is_keeper", new TableInfo.Column("is_keeper", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("playerId", new TableInfo.Column("playerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("playerName", new TableInfo.Column("playerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("playerRole", new TableInfo.Column("playerRole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("playerUserId", new TableInfo.Column("playerUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("retired_string", new TableInfo.Column("retired_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("teamId", new TableInfo.Column("teamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("tournamentId", new TableInfo.Column("tournamentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSquadMember.put("player_type", new TableInfo.Column("player_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSquadMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSquadMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSquadMember = new TableInfo("SquadMember", _columnsSquadMember, _foreignKeysSquadMember, _indicesSquadMember);
        final TableInfo _existingSquadMember = TableInfo.read(db, "SquadMember");
        if (!_infoSquadMember.equals(_existingSquadMember)) {
          return new RoomOpenHelper.ValidationResult(false, "SquadMember(com.garbeza.upca.model2.SquadMember).\n"
                  + " Expected:\n" + _infoSquadMember + "\n"
                  + " Found:\n" + _existingSquadMember);
        }
        // processUid is checked as TEXT at key position 1 and NOT NULL, so every post needs a
        // non-null id.
        final HashMap<String, TableInfo.Column> _columnsPostUpload = new HashMap<String, TableInfo.Column>(12);
        _columnsPostUpload.put("processUid", new TableInfo.Column("processUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("origin_type", new TableInfo.Column("origin_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("postDescription", new TableInfo.Column("postDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two time columns are nullable because dateToTimestamp returns null for a null Date.
        _columnsPostUpload.put("post_created_time", new TableInfo.Column("post_created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("post_updated_time", new TableInfo.Column("post_updated_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable because fromIntegerList returns null for a null list; an empty list is stored
        // as an empty string instead.
        _columnsPostUpload.put("taggedUserIds", new TableInfo.Column("taggedUserIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("originId", new TableInfo.Column("originId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostUpload.put("taggedUserCount", new TableInfo.Column("taggedUserCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostUpload = new TableInfo("PostUpload", _columnsPostUpload, _foreignKeysPostUpload, _indicesPostUpload);
        final TableInfo _existingPostUpload = TableInfo.read(db, "PostUpload");
        if (!_infoPostUpload.equals(_existingPostUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "PostUpload(com.garbeza.upca.model2.PostUpload).\n"
                  + " Expected:\n" + _infoPostUpload + "\n"
                  + " Found:\n" + _existingPostUpload);
        }
        // Seven columns; processUid, filePath and fileName may be null, while count, status and
        // progress always hold numbers.
        final HashMap<String, TableInfo.Column> _columnsMediaUploadDetailsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMediaUploadDetailsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaUploadDetailsTable.put("processUid", new TableInfo.Column("processUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaUploadDetailsTable.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaUploadDetailsTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaUploadDetailsTable.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaUploadDetailsTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // progress is REAL NOT NULL, so a fractional value such as 0.5 is kept as is.
        _columnsMediaUploadDetailsTable.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaUploadDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaUploadDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaUploadDetailsTable = new TableInfo("MediaUploadDetailsTable", _columnsMediaUploadDetailsTable, _foreignKeysMediaUploadDetailsTable, _indicesMediaUploadDetailsTable);
        final TableInfo _existingMediaUploadDetailsTable = TableInfo.read(db, "MediaUploadDetailsTable");
        if (!_infoMediaUploadDetailsTable.equals(_existingMediaUploadDetailsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaUploadDetailsTable(com.garbeza.upca.model2.MediaUploadDetailsTable).\n"
                  + " Expected:\n" + _infoMediaUploadDetailsTable + "\n"
                  + " Found:\n" + _existingMediaUploadDetailsTable);
        }
        // Reached only when all nine tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8a85f03e90e2cdbe0b39ca322721737", "f8a85f03e90e2cdbe0b39ca322721737");
    // The two strings passed just above are the identity and legacy hashes that RoomOpenHelper
    // compares with the room_master_table row; they must equal the value createAllTables writes. A
    // null name here gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder: the framework SQLite one unless another was set.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These nine names must match the created tables exactly; changes to a table left out here
    // would not reach its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CricketMatchBallsTable", "MatchBattingPlayerScoresTable", "CricketMatchEventsTable", "MatchInfo", "InningSummary", "PlayerProfile", "SquadMember", "PostUpload", "MediaUploadDetailsTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine DELETEs share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      // With no foreign keys the delete order is free. DELETE keeps the AUTOINCREMENT counters:
      // after balls 1 to 50 are cleared, the next ball gets id 51, not 1.
      _db.execSQL("DELETE FROM `CricketMatchBallsTable`");
      _db.execSQL("DELETE FROM `MatchBattingPlayerScoresTable`");
      _db.execSQL("DELETE FROM `CricketMatchEventsTable`");
      _db.execSQL("DELETE FROM `MatchInfo`");
      _db.execSQL("DELETE FROM `InningSummary`");
      _db.execSQL("DELETE FROM `PlayerProfile`");
      _db.execSQL("DELETE FROM `SquadMember`");
      _db.execSQL("DELETE FROM `PostUpload`");
      _db.execSQL("DELETE FROM `MediaUploadDetailsTable`");
      // Without this mark, endTransaction would roll every DELETE back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws, so the transaction is closed and, without the success mark,
      // rolled back.
      super.endTransaction();
      // A full WAL checkpoint copies the deletions into the main file before VACUUM; the cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller's outer
      // transaction is still open, and the space is then not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BallDao ballDao() {
    // Double-checked locking: the unlocked read serves every call after the first, and the check
    // repeated under synchronized(this) stops two threads that both saw null from making two
    // instances.
    if (_ballDao != null) {
      return _ballDao;
    } else {
      synchronized(this) {
        if(_ballDao == null) {
          // The DAO is given this database instance; one is made for the life of the database
          // object.
          _ballDao = new CricketBallDaoImpl(this);
        }
        // Returning inside the lock gives back whichever instance was stored, whether this thread
        // made it or another did first.
        return _ballDao;
      }
    }
  }

  /**
   * Same pattern as ballDao, locking on the same object, so the first creation of any two DAOs is
   * serialised too.
   */
  @Override
  public BattingScoreDao battingScoreDao() {
    if (_battingScoreDao != null) {
      return _battingScoreDao;
    } else {
      synchronized(this) {
        if(_battingScoreDao == null) {
          _battingScoreDao = new BattingScoreDaoImpl(this);
        }
        return _battingScoreDao;
      }
    }
  }

  /**
   * Same pattern; the event DAO likewise lives in the batting.dao package.
   */
  @Override
  public CricketMatchEventDao cricketMatchEventDao() {
    if (_cricketMatchEventDao != null) {
      return _cricketMatchEventDao;
    } else {
      synchronized(this) {
        if(_cricketMatchEventDao == null) {
          _cricketMatchEventDao = new CricketMatchEventDaoImpl(this);
        }
        return _cricketMatchEventDao;
      }
    }
  }

  /**
   * From here on the DAO implementations come from this package with an _Impl suffix.
   */
  @Override
  public MatchInfoDao matchInfoDao() {
    if (_matchInfoDao != null) {
      return _matchInfoDao;
    } else {
      synchronized(this) {
        if(_matchInfoDao == null) {
          _matchInfoDao = new MatchInfoDao_Impl(this);
        }
        return _matchInfoDao;
      }
    }
  }

  /**
   * Same pattern; once the field is set, the synchronised block is never entered again.
   */
  @Override
  public MatchResultDao matchResultDao() {
    if (_matchResultDao != null) {
      return _matchResultDao;
    } else {
      synchronized(this) {
        if(_matchResultDao == null) {
          _matchResultDao = new MatchResultDao_Impl(this);
        }
        return _matchResultDao;
      }
    }
  }

  /**
   * Same pattern, giving one InningSummaryDao per database.
   */
  @Override
  public InningSummaryDao inningSummaryDao() {
    if (_inningSummaryDao != null) {
      return _inningSummaryDao;
    } else {
      synchronized(this) {
        if(_inningSummaryDao == null) {
          _inningSummaryDao = new InningSummaryDao_Impl(this);
        }
        return _inningSummaryDao;
      }
    }
  }

  /**
   * Same pattern, giving one PlayerProfileDao per database.
   */
  @Override
  public PlayerProfileDao playerProfileDao() {
    if (_playerProfileDao != null) {
      return _playerProfileDao;
    } else {
      synchronized(this) {
        if(_playerProfileDao == null) {
          _playerProfileDao = new PlayerProfileDao_Impl(this);
        }
        return _playerProfileDao;
      }
    }
  }

  /**
   * Same pattern, giving one SquadMemberDao per database.
   */
  @Override
  public SquadMemberDao squadMemberDao() {
    if (_squadMemberDao != null) {
      return _squadMemberDao;
    } else {
      synchronized(this) {
        if(_squadMemberDao == null) {
          _squadMemberDao = new SquadMemberDao_Impl(this);
        }
        return _squadMemberDao;
      }
    }
  }

  /**
   * Stores its DAO in _postUploadDao; the getter and field names differ but refer to the same
   * PostUploadDao.
   */
  @Override
  public PostUploadDao uploadDao() {
    if (_postUploadDao != null) {
      return _postUploadDao;
    } else {
      synchronized(this) {
        if(_postUploadDao == null) {
          _postUploadDao = new PostUploadDao_Impl(this);
        }
        return _postUploadDao;
      }
    }
  }

  /**
   * Last of the ten getters; like the others it never returns null, because the field is set
   * inside the lock before it is returned.
   */
  @Override
  public MediaUploadDetailsDao mediaUploadDetailsDao() {
    if (_mediaUploadDetailsDao != null) {
      return _mediaUploadDetailsDao;
    } else {
      synchronized(this) {
        if(_mediaUploadDetailsDao == null) {
          _mediaUploadDetailsDao = new MediaUploadDetailsDao_Impl(this);
        }
        return _mediaUploadDetailsDao;
      }
    }
  }
}
