/*
 * Callable that runs one of two timestamp-based actions chosen by kind. Kind 0 treats the owner as
 * an OutfitClotheDao and runs that DAO's shared statement inside a transaction, with the timestamp
 * as its one bound parameter. Any other kind builds a Bundle holding the timestamp.
 */
package app.clothe.dao;

import kotlin.Unit;

import android.os.Bundle;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TimestampTask implements Callable {
    public final int kind;
    public final Object owner;
    public final long timestamp;

    public TimestampTask(Object owner, long timestamp, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                OutfitClotheDao outfitClotheDao = (OutfitClotheDao) this.owner;
                RoomDatabase roomDatabase = outfitClotheDao.database;
                SharedSQLiteStatement sharedStatement = outfitClotheDao.deleteAdapter;
                // acquire hands out the shared compiled statement. The outer finally releases it
                // back even if the transaction throws. The inner finally ends the transaction,
                // which commits only if setTransactionSuccessful was reached.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, this.timestamp);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
            default:
                // The bundle marks the entry with fatal set to 1 and carries this task's
                // timestamp.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                // Taken out: handing the bundle to the owner (o7.l_2, a Firebase Crashlytics
                // internal that is not served) reached only that library's non-public code.
                // Returns null, not the D_2.a value that kind 0 returns.
                return null;
        }
    }
}
