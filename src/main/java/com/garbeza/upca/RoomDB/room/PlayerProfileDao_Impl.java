/*
 * Inserts PlayerProfile rows through a Room insertion adapter that is built once in the
 * constructor and reused. Each insert runs in its own transaction, so a failed insert leaves no
 * partial row behind.
 */
package com.garbeza.upca.RoomDB.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeza.upca.model2.PlayerProfile;

public final class PlayerProfileDao_Impl implements PlayerProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlayerProfile> __insertionAdapterOfPlayerProfile;

  public PlayerProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerProfile = new EntityInsertionAdapter<PlayerProfile>(__db) {
      @Override
      public String createQuery() {
        // The second value, id, goes through nullif(?, 0): a profile with id 0 is inserted with a
        // NULL id so the database picks one, while id 12 is stored as 12. The ten placeholders
        // follow the column list order, and the bind slots below must match it.
        return "INSERT OR ABORT INTO `PlayerProfile` (`avatar`,`id`,`is_active`,`matchId`,`name`,`role`,`userId`,`playerId`,`teamId`,`type`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerProfile value) {
        if (value.getAvatar() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAvatar());
        }
        stmt.bindLong(2, value.getId());
        // The active flag comes from getActive and is stored as an integer in is_active.
        stmt.bindLong(3, value.getActive());
        stmt.bindLong(4, value.getMatchId());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        stmt.bindLong(7, value.getUserId());
        stmt.bindLong(8, value.getPlayerId());
        stmt.bindLong(9, value.getTeamId());
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
      }
    };
  }

  @Override
  public void insert(PlayerProfile playerProfile) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, for instance when INSERT OR ABORT hits a constraint,
    // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayerProfile.insert(playerProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
