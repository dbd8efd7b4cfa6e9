/*
 * Callable that writes one clothe entity through a ClotheDao inside a Room transaction: kind 0
 * deletes it via the DAO's delete adapter, and any other kind upserts it. Both paths return
 * Unit.INSTANCE after committing.
 */
package app.clothe.dao;

import kotlin.Unit;

import app.clothes.entity.ClotheEntity;

import java.util.concurrent.Callable;

import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;

public final class WriteTask implements Callable {
    public final int kind;
    public final ClotheDao dao;
    public final ClotheEntity entity;

    public WriteTask(ClotheDao clotheDao, ClotheEntity clotheEntity, int kind) {
        this.kind = kind;
        this.dao = clotheDao;
        this.entity = clotheEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.dao.database;
                // beginTransaction runs before the try so endTransaction is paired only with a
                // transaction that actually started; if handle throws, setTransactionSuccessful is
                // skipped and endTransaction rolls back.
                roomDatabase.beginTransaction();
                try {
                    // handle deletes the row whose key matches the entity; a missing row means
                    // zero rows change and no error.
                    this.dao.deleteAdapter.handle(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                RoomDatabase roomDatabase2 = this.dao.database;
                roomDatabase2.beginTransaction();
                try {
                    EntityUpsertionAdapter upsertAdapter = this.dao.upsertAdapter;
                    ClotheEntity clotheEntity = this.entity;
                    // Insert first; on a constraint conflict fall back to an update.
                    // EntityUpsertionAdapter.upsert runs these steps; its adapters are private.
                    upsertAdapter.upsert(clotheEntity);
                    // Marked successful only after upsert returns, so a failure in either the
                    // insert or the fallback update leaves the table unchanged.
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
