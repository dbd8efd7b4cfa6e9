package app.clothe.dao;

import Z9.D_2;

import android.database.sqlite.SQLiteConstraintException;

import app.clothes.entity.ClotheEntity;

import java.util.concurrent.Callable;

import o3.w_2;

/**
 * Runs one ClotheDao write for a single entity. Kind 0 deletes; any other kind inserts, falling
 * back to an update.
 */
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
                w_2 roomDatabase = this.dao.database;
                // k() in the finally runs on every path, including when the write throws. o() is
                // reached only after the write returned normally.
                roomDatabase.c();
                try {
                    this.dao.deleteAdapter.e(this.entity);
                    roomDatabase.o();
                    return D_2.a;
                } finally {
                    roomDatabase.k();
                }
            default:
                w_2 roomDatabase2 = this.dao.database;
                roomDatabase2.c();
                try {
                    g8.a_2 upsertAdapter = this.dao.upsertAdapter;
                    ClotheEntity clotheEntity = this.entity;
                    // Insert first; on a constraint conflict fall back to an update.
                    try {
                        ((o3.k) upsertAdapter.x).f(clotheEntity);
                    } catch (SQLiteConstraintException e) {
                        g8.a_2.d(e);
                        ((o3.k) upsertAdapter.y).e(clotheEntity);
                    }
                    // Reached only if the insert succeeded, or the fallback update ran without
                    // throwing. An exception from the update skips o() and propagates out of
                    // call().
                    roomDatabase2.o();
                    return D_2.a;
                } finally {
                    roomDatabase2.k();
                }
        }
    }
}
