/*
 * Maps the rows of a caller-supplied Room query into outfit objects, and an integer id given at
 * construction picks the shape of the result. call() branches on that id. Ids 0 and 1 return a
 * list of OutfitWithClothes, 3 returns one OutfitWithClothes or null, and 2 returns an Integer
 * read from the first column of the first row. Id 4, 5 or any other id returns a list of
 * OutfitEntity. The branches that attach clothes run in a transaction on the dao's database, and
 * they pass a map of outfit ids to the dao's loadClothesByOutfitIds between two passes over the
 * cursor. The query is released by call() for id 3 and by finalize() for ids 0, 1, 2, 4 and 5.
 */
package app.clothe.dao;

import android.database.Cursor;

import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait;
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity;

import app.clothes.entity.OutfitWithClothes;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Each instance runs one query. The row-mapping branches look up columns by name, so the result
 * set must contain every column named below or getColumnIndexOrThrow fails before any row is read.
 */
public final class OutfitQueryCallable implements Callable<Object> {

    /** Selects which of the outfit queries this callable runs. */
    public final int id;
    /**
     * Supplies the database for every branch and, in the transactional branches, the
     * loadClothesByOutfitIds step.
     */
    public final OutfitClotheDao dao;
    /**
     * The prepared statement that call() runs; the id decides whether call() or finalize()
     * releases it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the arguments unchecked; the id is only interpreted later, by call() and finalize().
     */
    public OutfitQueryCallable(OutfitClotheDao outfitClotheDao, RoomSQLiteQuery roomQuery, int i) {
        this.id = i;
        this.dao = outfitClotheDao;
        this.query = roomQuery;
    }

    // Query 3 releases its statement in call(), the others release it here.
    @Override // java.lang.Object
    public final void finalize() throws java.lang.Throwable {
        // Id 3 and any id outside 0 to 5 reach the default case, which only defers to
        // Object.finalize.
        switch (this.id) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            case 5:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() {
        OutfitWithClothes outfitWithClothes;
        int i = this.id;
        // Cached locally; every branch runs this same statement.
        RoomSQLiteQuery roomQuery = this.query;
        switch (i) {
            // Ids 0 and 1 run identical mapping code and differ only in the query supplied. Each
            // returns one OutfitWithClothes per cursor row, in cursor order.
            case 0:
                RoomDatabase roomDatabase = this.dao.database;
                // The outfit rows and the clothes loaded for them are read in one transaction.
                // setTransactionSuccessful is reached only when no step throws, so any exception
                // leaves endTransaction to roll back.
                roomDatabase.beginTransaction();
                try {
                    Cursor queryAllRows = DBUtil.query(roomDatabase, roomQuery, true);
                    try {
                        // Indexes are resolved once before iterating; a missing column throws here
                        // rather than partway through the rows.
                        int columnIndex = CursorUtil.getColumnIndexOrThrow(queryAllRows, "id");
                        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "result_url");
                        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "created_at");
                        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "updated_at");
                        int columnIndex5 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "portrait_id");
                        int columnIndex6 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "portrait_uri");
                        int columnIndex7 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "portrait_thumbnail_uri");
                        int columnIndex8 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "portrait_image_id");
                        int columnIndex9 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "portrait_is_server_data");
                        int columnIndex10 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "portrait_is_good");
                        int columnIndex11 = CursorUtil.getColumnIndexOrThrow(queryAllRows, "portrait_gender");
                        // Keys are outfit ids and values start as empty lists; this map is what
                        // the dao call below receives.
                        LongSparseArray longSparseMap = new LongSparseArray();
                        // Collect the outfit ids first so their clothes can be loaded together.
                        while (queryAllRows.moveToNext()) {
                            long j = queryAllRows.getLong(columnIndex);
                            // A negative index means the id is not yet a key. An id that appears
                            // on several rows, say 7 on rows 0 and 3, therefore gets one list that
                            // those rows later share.
                            if (longSparseMap.indexOfKey(j) < 0) {
                                longSparseMap.put(j, new java.util.ArrayList());
                            }
                        }
                        // Rewinds to before the first row. Without it the second loop's moveToNext
                        // would start past the end and the result would be an empty list.
                        queryAllRows.moveToPosition(-1);
                        // Runs after the first pass, so the dao gets every outfit id in one call
                        // instead of one lookup per row.
                        this.dao.loadClothesByOutfitIds(longSparseMap);
                        // Presized to the row count, since the loop adds exactly one element per
                        // row.
                        java.util.ArrayList arrayList = new java.util.ArrayList(queryAllRows.getCount());
                        while (queryAllRows.moveToNext()) {
                            String string = queryAllRows.getString(columnIndex5);
                            java.lang.String string2 = queryAllRows.getString(columnIndex6);
                            java.lang.String string3 = queryAllRows.getString(columnIndex7);
                            java.lang.String string4 = queryAllRows.getString(columnIndex8);
                            // These flags are stored as integers: any nonzero value, such as 1,
                            // maps to true and 0 maps to false.
                            boolean z = queryAllRows.getInt(columnIndex9) != 0;
                            boolean z2 = queryAllRows.getInt(columnIndex10) != 0;
                            // Only the gender column gets an explicit null check before reading;
                            // the other string columns are read directly.
                            java.lang.String string5 = queryAllRows.isNull(columnIndex11) ? null : queryAllRows.getString(columnIndex11);
                            long j2 = queryAllRows.getLong(columnIndex);
                            long j3 = queryAllRows.getLong(columnIndex3);
                            long j4 = queryAllRows.getLong(columnIndex4);
                            // Pairs each outfit with the list stored under its id in the first
                            // pass, found by reading the id column again.
                            arrayList.add(new OutfitWithClothes(new OutfitEntity(j2, queryAllRows.getString(columnIndex2), new EmbeddedPortrait(string, string2, string3, string4, z, z2, string5), j3, j4), (ArrayList) longSparseMap.get(queryAllRows.getLong(columnIndex))));
                        }
                        // Reached only after every row has been mapped without an exception.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        // The finally closes the cursor on success and on any exception from
                        // mapping or from the dao call.
                        queryAllRows.close();
                    }
                } finally {
                    // Runs on every path; if the success mark was never set, the transaction's
                    // work is rolled back.
                    roomDatabase.endTransaction();
                }
            // Same steps as id 0, run against the query supplied for id 1.
            case 1:
                RoomDatabase roomDatabase4 = this.dao.database;
                roomDatabase4.beginTransaction();
                try {
                    Cursor queryAllRows2 = DBUtil.query(roomDatabase4, roomQuery, true);
                    try {
                        int columnIndex12 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "id");
                        int columnIndex13 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "result_url");
                        int columnIndex14 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "created_at");
                        int columnIndex15 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "updated_at");
                        int columnIndex16 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "portrait_id");
                        int columnIndex17 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "portrait_uri");
                        int columnIndex18 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "portrait_thumbnail_uri");
                        int columnIndex19 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "portrait_image_id");
                        int columnIndex20 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "portrait_is_server_data");
                        int columnIndex21 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "portrait_is_good");
                        int columnIndex22 = CursorUtil.getColumnIndexOrThrow(queryAllRows2, "portrait_gender");
                        LongSparseArray longSparseMap2 = new LongSparseArray();
                        while (queryAllRows2.moveToNext()) {
                            long j5 = queryAllRows2.getLong(columnIndex12);
                            if (longSparseMap2.indexOfKey(j5) < 0) {
                                longSparseMap2.put(j5, new java.util.ArrayList());
                            }
                        }
                        queryAllRows2.moveToPosition(-1);
                        this.dao.loadClothesByOutfitIds(longSparseMap2);
                        java.util.ArrayList arrayList2 = new java.util.ArrayList(queryAllRows2.getCount());
                        while (queryAllRows2.moveToNext()) {
                            String string6 = queryAllRows2.getString(columnIndex16);
                            java.lang.String string7 = queryAllRows2.getString(columnIndex17);
                            java.lang.String string8 = queryAllRows2.getString(columnIndex18);
                            java.lang.String string9 = queryAllRows2.getString(columnIndex19);
                            boolean z3 = queryAllRows2.getInt(columnIndex20) != 0;
                            boolean z4 = queryAllRows2.getInt(columnIndex21) != 0;
                            java.lang.String string10 = queryAllRows2.isNull(columnIndex22) ? null : queryAllRows2.getString(columnIndex22);
                            long j6 = queryAllRows2.getLong(columnIndex12);
                            long j7 = queryAllRows2.getLong(columnIndex14);
                            long j8 = queryAllRows2.getLong(columnIndex15);
                            arrayList2.add(new OutfitWithClothes(new OutfitEntity(j6, queryAllRows2.getString(columnIndex13), new EmbeddedPortrait(string6, string7, string8, string9, z3, z4, string10), j7, j8), (ArrayList) longSparseMap2.get(queryAllRows2.getLong(columnIndex12))));
                        }
                        roomDatabase4.setTransactionSuccessful();
                        return arrayList2;
                    } finally {
                        queryAllRows2.close();
                    }
                } finally {
                    roomDatabase4.endTransaction();
                }
            // Runs outside a transaction and reads no named columns; only column 0 of the first
            // row matters.
            case 2:
                Cursor queryAllRows3 = DBUtil.query(this.dao.database, roomQuery, false);
                try {
                    // An empty result yields 0, so a query with no rows gives the same value as
                    // one whose first value is 0.
                    java.lang.Integer valueOf = queryAllRows3.moveToFirst() ? java.lang.Integer.valueOf(queryAllRows3.getInt(0)) : 0;
                    queryAllRows3.close();
                    return valueOf;
                } catch (java.lang.Throwable th) {
                    queryAllRows3.close();
                    throw th;
                }
            // Loads clothes for the ids of every row, but only the first row is turned into the
            // result.
            case 3:
                RoomDatabase roomDatabase6 = this.dao.database;
                roomDatabase6.beginTransaction();
                try {
                    Cursor queryAllRows4 = DBUtil.query(roomDatabase6, roomQuery, true);
                    try {
                        int columnIndex23 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "id");
                        int columnIndex24 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "result_url");
                        int columnIndex25 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "created_at");
                        int columnIndex26 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "updated_at");
                        int columnIndex27 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "portrait_id");
                        int columnIndex28 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "portrait_uri");
                        int columnIndex29 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "portrait_thumbnail_uri");
                        int columnIndex30 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "portrait_image_id");
                        int columnIndex31 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "portrait_is_server_data");
                        int columnIndex32 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "portrait_is_good");
                        int columnIndex33 = CursorUtil.getColumnIndexOrThrow(queryAllRows4, "portrait_gender");
                        LongSparseArray longSparseMap3 = new LongSparseArray();
                        while (queryAllRows4.moveToNext()) {
                            long j9 = queryAllRows4.getLong(columnIndex23);
                            if (longSparseMap3.indexOfKey(j9) < 0) {
                                longSparseMap3.put(j9, new java.util.ArrayList());
                            }
                        }
                        queryAllRows4.moveToPosition(-1);
                        this.dao.loadClothesByOutfitIds(longSparseMap3);
                        // moveToFirst returns false on an empty cursor, which gives the null
                        // result. When there are rows, those after the first only contribute their
                        // ids to the dao call.
                        if (queryAllRows4.moveToFirst()) {
                            java.lang.String string11 = queryAllRows4.getString(columnIndex27);
                            java.lang.String string12 = queryAllRows4.getString(columnIndex28);
                            java.lang.String string13 = queryAllRows4.getString(columnIndex29);
                            java.lang.String string14 = queryAllRows4.getString(columnIndex30);
                            boolean z5 = queryAllRows4.getInt(columnIndex31) != 0;
                            boolean z6 = queryAllRows4.getInt(columnIndex32) != 0;
                            java.lang.String string15 = queryAllRows4.isNull(columnIndex33) ? null : queryAllRows4.getString(columnIndex33);
                            outfitWithClothes = new OutfitWithClothes(new OutfitEntity(queryAllRows4.getLong(columnIndex23), queryAllRows4.getString(columnIndex24), new EmbeddedPortrait(string11, string12, string13, string14, z5, z6, string15), queryAllRows4.getLong(columnIndex25), queryAllRows4.getLong(columnIndex26)), (ArrayList) longSparseMap3.get(queryAllRows4.getLong(columnIndex23)));
                        } else {
                            outfitWithClothes = null;
                        }
                        // The transaction is marked successful even when the result is null, so an
                        // empty result commits like a found one.
                        roomDatabase6.setTransactionSuccessful();
                        return outfitWithClothes;
                    } finally {
                        queryAllRows4.close();
                        // The statement is released in the same finally as the cursor, on both a
                        // normal return and an exception.
                        roomQuery.release();
                    }
                } finally {
                    roomDatabase6.endTransaction();
                }
            // Id 4 and the default branch share code: a plain list of OutfitEntity with no
            // clothes, read without a transaction.
            case 4:
                Cursor queryAllRows5 = DBUtil.query(this.dao.database, roomQuery, false);
                try {
                    int columnIndex34 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "id");
                    int columnIndex35 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "result_url");
                    int columnIndex36 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "created_at");
                    int columnIndex37 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "updated_at");
                    int columnIndex38 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "portrait_id");
                    int columnIndex39 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "portrait_uri");
                    int columnIndex40 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "portrait_thumbnail_uri");
                    int columnIndex41 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "portrait_image_id");
                    int columnIndex42 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "portrait_is_server_data");
                    int columnIndex43 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "portrait_is_good");
                    int columnIndex44 = CursorUtil.getColumnIndexOrThrow(queryAllRows5, "portrait_gender");
                    // Same per-row mapping as the transactional branches, without the id map or
                    // the dao call.
                    java.util.ArrayList arrayList3 = new java.util.ArrayList(queryAllRows5.getCount());
                    while (queryAllRows5.moveToNext()) {
                        // Each row becomes a new OutfitEntity; no map is kept, so duplicate ids in
                        // the cursor yield duplicate entities.
                        OutfitEntity outfitEntity = new OutfitEntity(queryAllRows5.getLong(columnIndex34), queryAllRows5.getString(columnIndex35), new EmbeddedPortrait(queryAllRows5.getString(columnIndex38), queryAllRows5.getString(columnIndex39), queryAllRows5.getString(columnIndex40), queryAllRows5.getString(columnIndex41), queryAllRows5.getInt(columnIndex42) != 0, queryAllRows5.getInt(columnIndex43) != 0, queryAllRows5.isNull(columnIndex44) ? null : queryAllRows5.getString(columnIndex44)), queryAllRows5.getLong(columnIndex36), queryAllRows5.getLong(columnIndex37));
                        arrayList3.add(outfitEntity);
                    }
                    // The cursor is closed before returning, and the catch closes it and rethrows
                    // on failure, so no path leaves it open.
                    queryAllRows5.close();
                    return arrayList3;
                } catch (java.lang.Throwable th2) {
                    queryAllRows5.close();
                    throw th2;
                }
            // Covers id 5 and any id not handled above. finalize releases the query for 5 but not
            // for ids outside 0 to 5.
            default:
                Cursor queryAllRows6 = DBUtil.query(this.dao.database, roomQuery, false);
                try {
                    int columnIndex45 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "id");
                    int columnIndex46 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "result_url");
                    int columnIndex47 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "created_at");
                    int columnIndex48 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "updated_at");
                    int columnIndex49 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "portrait_id");
                    int columnIndex50 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "portrait_uri");
                    int columnIndex51 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "portrait_thumbnail_uri");
                    int columnIndex52 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "portrait_image_id");
                    int columnIndex53 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "portrait_is_server_data");
                    int columnIndex54 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "portrait_is_good");
                    int columnIndex55 = CursorUtil.getColumnIndexOrThrow(queryAllRows6, "portrait_gender");
                    java.util.ArrayList arrayList4 = new java.util.ArrayList(queryAllRows6.getCount());
                    while (queryAllRows6.moveToNext()) {
                        OutfitEntity outfitEntity2 = new OutfitEntity(queryAllRows6.getLong(columnIndex45), queryAllRows6.getString(columnIndex46), new EmbeddedPortrait(queryAllRows6.getString(columnIndex49), queryAllRows6.getString(columnIndex50), queryAllRows6.getString(columnIndex51), queryAllRows6.getString(columnIndex52), queryAllRows6.getInt(columnIndex53) != 0, queryAllRows6.getInt(columnIndex54) != 0, queryAllRows6.isNull(columnIndex55) ? null : queryAllRows6.getString(columnIndex55)), queryAllRows6.getLong(columnIndex47), queryAllRows6.getLong(columnIndex48));
                        arrayList4.add(outfitEntity2);
                    }
                    // Same close-then-return pattern as the id 4 branch.
                    queryAllRows6.close();
                    return arrayList4;
                } catch (java.lang.Throwable th3) {
                    queryAllRows6.close();
                    throw th3;
                }
        }
    }
}
