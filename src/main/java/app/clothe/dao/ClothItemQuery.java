/*
 * Runs one Room query against the clothing DAO's database and turns the cursor into a value whose
 * shape depends on the kind number. Kinds 0, 1, 3 and 4, and every value that falls to the default
 * branch, map each row into a ClotheEntity and return a list. Kind 2 returns a Boolean, kind 5 an
 * Integer, and kind 6 a single entity or null. The DAO supplies both the database and the
 * StringSetConverter that turns the stored colors and seasons text into sets. Every path closes
 * its cursor in a finally block, while the query itself is released by queryFirst for kind 6 and
 * by finalize for kinds 0 to 5 and 7.
 */
package app.clothe.dao;

import android.database.Cursor;

import app.clothes.entity.ClotheEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;

import app.converter.StringSetConverter;
import androidx.room.RoomSQLiteQuery;

/**
 * The raw Callable makes call() return Object, so a caller has to cast by kind: a List of
 * ClotheEntity, a Boolean, an Integer, or a ClotheEntity that may be null. Each instance holds one
 * query, so every call() on it runs that same query.
 */
public final class ClothItemQuery implements Callable {
    // Selects which query this callable runs and how its result is read
    public final int kind;
    /**
     * Read on every run for its database and its queryCache converter; besides this, the callable
     * keeps only the query and the kind.
     */
    public final ClotheDao dao;
    /**
     * Run by every branch of call(); whichever method releases it ends its use, which is
     * queryFirst for kind 6 and finalize for the kinds listed there.
     */
    public final RoomSQLiteQuery query;

    /**
     * Nothing checks kind here; a value outside 0 to 6 is not rejected and takes the default
     * list-building branch in call().
     */
    public ClothItemQuery(ClotheDao clotheDao, RoomSQLiteQuery roomQuery, int kind) {
        this.kind = kind;
        this.dao = clotheDao;
        this.query = roomQuery;
    }

    // Reads the first row as a single entity (or null) and releases the query afterwards
    private final Object queryFirst() {
        ClotheDao clotheDao = this.dao;
        TelreVelDatabase_Impl telreVelDatabase_Impl = clotheDao.database;
        // The converter comes from the same DAO as the database, so colors and seasons are parsed
        // with that DAO's own converter.
        StringSetConverter stringSetConverter = clotheDao.queryCache;
        RoomSQLiteQuery roomQuery = this.query;
        // Passing false asks DBUtil not to copy the cursor into memory, and null passes no
        // cancellation signal; the returned cursor must be closed, which the finally block below
        // does.
        Cursor c = DBUtil.query(telreVelDatabase_Impl, roomQuery, false, null);
        Object result;
        try {
            // Each column index is looked up by name once before any row is read, so the row reads
            // below use plain integer positions and do not depend on the order in which the query
            // returns its columns.
            int _cursorIndexOfId = CursorUtil.getColumnIndex(c, "id");
            int _cursorIndexOfUri = CursorUtil.getColumnIndex(c, "uri");
            int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndex(c, "thumbnail_uri");
            int _cursorIndexOfImageId = CursorUtil.getColumnIndex(c, "image_id");
            int _cursorIndexOfClothType = CursorUtil.getColumnIndex(c, "cloth_type");
            int _cursorIndexOfSourceType = CursorUtil.getColumnIndex(c, "source_type");
            int _cursorIndexOfIsServerData = CursorUtil.getColumnIndex(c, "is_server_data");
            int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(c, "created_at");
            int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(c, "updated_at");
            int _cursorIndexOfGender = CursorUtil.getColumnIndex(c, "gender");
            int _cursorIndexOfOccasion = CursorUtil.getColumnIndex(c, "occasion");
            int _cursorIndexOfCategory = CursorUtil.getColumnIndex(c, "category");
            int _cursorIndexOfNational = CursorUtil.getColumnIndex(c, "national");
            int _cursorIndexOfColors = CursorUtil.getColumnIndex(c, "colors");
            int _cursorIndexOfSeasons = CursorUtil.getColumnIndex(c, "seasons");
            int _cursorIndexOfIsFeature = CursorUtil.getColumnIndex(c, "is_feature");
            // Stays null when the query returns no row, which is the only case in which queryFirst
            // returns null.
            result = null;
            // Only the first row is mapped; any further rows the query returns are ignored.
            if (c.moveToFirst()) {
                // These six text columns are read directly with getString; only the columns from
                // gender onward are guarded with isNull.
                String tmpId = c.getString(_cursorIndexOfId);
                String tmpUri = c.getString(_cursorIndexOfUri);
                String tmpThumbnailUri = c.getString(_cursorIndexOfThumbnailUri);
                String tmpImageId = c.getString(_cursorIndexOfImageId);
                String tmpClothType = c.getString(_cursorIndexOfClothType);
                String tmpSourceType = c.getString(_cursorIndexOfSourceType);
                // is_server_data is stored as an integer and any nonzero value means true, so 1 or
                // 5 give true and only 0 gives false.
                boolean tmpIsServerData = c.getInt(_cursorIndexOfIsServerData) != 0;
                // Both timestamps are read with getLong, so values above the int range are kept
                // whole.
                long tmpCreatedAt = c.getLong(_cursorIndexOfCreatedAt);
                long tmpUpdatedAt = c.getLong(_cursorIndexOfUpdatedAt);
                // The isNull check maps a SQL NULL explicitly to a Java null for each of these
                // optional columns before the entity is built.
                String tmpGender = c.isNull(_cursorIndexOfGender) ? null : c.getString(_cursorIndexOfGender);
                String tmpOccasion = c.isNull(_cursorIndexOfOccasion) ? null : c.getString(_cursorIndexOfOccasion);
                String tmpCategory = c.isNull(_cursorIndexOfCategory) ? null : c.getString(_cursorIndexOfCategory);
                String tmpNational = c.isNull(_cursorIndexOfNational) ? null : c.getString(_cursorIndexOfNational);
                String tmpColors = c.isNull(_cursorIndexOfColors) ? null : c.getString(_cursorIndexOfColors);
                // Colors and seasons are each stored as a single text value, and the converter
                // turns each into a Set; a null column is handed to toSet as null.
                Set tmpColors2 = stringSetConverter.toSet(tmpColors);
                Set tmpSeasons2 = stringSetConverter.toSet(c.isNull(_cursorIndexOfSeasons) ? null : c.getString(_cursorIndexOfSeasons));
                // is_feature is three-state: SQL NULL gives a null Boolean, 0 gives FALSE and any
                // other integer, for example 1, gives TRUE.
                Integer _tmp_1 = c.isNull(_cursorIndexOfIsFeature) ? null : Integer.valueOf(c.getInt(_cursorIndexOfIsFeature));
                Boolean tmpIsFeature = _tmp_1 != null ? Boolean.valueOf(_tmp_1.intValue() != 0) : null;
                // The constructor takes its arguments in a different order from the reads above:
                // the two timestamps and isFeature come first and isServerData comes last, so a
                // new column must be placed to match the ClotheEntity constructor, not the read
                // order.
                result = new ClotheEntity(tmpCreatedAt, tmpUpdatedAt, tmpIsFeature, tmpId, tmpUri, tmpThumbnailUri, tmpImageId, tmpClothType, tmpSourceType, tmpGender, tmpOccasion, tmpCategory, tmpNational, tmpColors2, tmpSeasons2, tmpIsServerData);
            }
        } finally {
            // Closing the cursor and releasing the query sit in finally, so both happen even when
            // a read or the converter throws; after release Room can reuse the query object, so a
            // kind 6 instance should run call() only once.
            c.close();
            roomQuery.release();
        }
        return result;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // These locals are declared once at method level because all switch cases share one scope;
        // each branch assigns the ones it needs before using them.
        TelreVelDatabase_Impl telreVelDatabase_Impl;
        StringSetConverter stringSetConverter;
        StringSetConverter stringSetConverter2;
        TelreVelDatabase_Impl telreVelDatabase_Impl2;
        switch (this.kind) {
            case 0:
                telreVelDatabase_Impl2 = this.dao.database;
                stringSetConverter2 = this.dao.queryCache;
                // Same query call as in queryFirst, but the query is not released in this branch;
                // its release is left to finalize.
                Cursor c = DBUtil.query(telreVelDatabase_Impl2, this.query, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndex(c, "id");
                    int _cursorIndexOfUri = CursorUtil.getColumnIndex(c, "uri");
                    int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndex(c, "thumbnail_uri");
                    int _cursorIndexOfImageId = CursorUtil.getColumnIndex(c, "image_id");
                    int _cursorIndexOfClothType = CursorUtil.getColumnIndex(c, "cloth_type");
                    int _cursorIndexOfSourceType = CursorUtil.getColumnIndex(c, "source_type");
                    int _cursorIndexOfIsServerData = CursorUtil.getColumnIndex(c, "is_server_data");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(c, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(c, "updated_at");
                    int _cursorIndexOfGender = CursorUtil.getColumnIndex(c, "gender");
                    int _cursorIndexOfOccasion = CursorUtil.getColumnIndex(c, "occasion");
                    int _cursorIndexOfCategory = CursorUtil.getColumnIndex(c, "category");
                    int _cursorIndexOfNational = CursorUtil.getColumnIndex(c, "national");
                    int _cursorIndexOfColors = CursorUtil.getColumnIndex(c, "colors");
                    int _cursorIndexOfSeasons = CursorUtil.getColumnIndex(c, "seasons");
                    int _cursorIndexOfIsFeature = CursorUtil.getColumnIndex(c, "is_feature");
                    // Sized from getCount so appending every row needs no resizing; a query with
                    // no rows yields an empty list, never null.
                    ArrayList rows = new ArrayList(c.getCount());
                    // A fresh cursor starts before the first row, so moveToNext both advances and
                    // lands on the first row, and the loop ends once it returns false after the
                    // last.
                    while (c.moveToNext()) {
                        String tmpId = c.getString(_cursorIndexOfId);
                        String tmpUri = c.getString(_cursorIndexOfUri);
                        String tmpThumbnailUri = c.getString(_cursorIndexOfThumbnailUri);
                        String tmpImageId = c.getString(_cursorIndexOfImageId);
                        String tmpClothType = c.getString(_cursorIndexOfClothType);
                        String tmpSourceType = c.getString(_cursorIndexOfSourceType);
                        // The row mapping repeats queryFirst exactly, so a change to the columns
                        // or to the entity constructor has to be made in queryFirst and in each
                        // list branch alike.
                        int _tmp = c.getInt(_cursorIndexOfIsServerData);
                        boolean tmpIsServerData = _tmp != 0;
                        long tmpCreatedAt = c.getLong(_cursorIndexOfCreatedAt);
                        long tmpUpdatedAt = c.getLong(_cursorIndexOfUpdatedAt);
                        String tmpGender = c.isNull(_cursorIndexOfGender) ? null : c.getString(_cursorIndexOfGender);
                        String tmpOccasion = c.isNull(_cursorIndexOfOccasion) ? null : c.getString(_cursorIndexOfOccasion);
                        String tmpCategory = c.isNull(_cursorIndexOfCategory) ? null : c.getString(_cursorIndexOfCategory);
                        String tmpNational = c.isNull(_cursorIndexOfNational) ? null : c.getString(_cursorIndexOfNational);
                        String tmpColors = c.isNull(_cursorIndexOfColors) ? null : c.getString(_cursorIndexOfColors);
                        // The converter is fetched from the DAO once before the loop and reused
                        // for every row.
                        Set tmpColors2 = stringSetConverter2.toSet(tmpColors);
                        String tmpSeasons = c.isNull(_cursorIndexOfSeasons) ? null : c.getString(_cursorIndexOfSeasons);
                        Set tmpSeasons2 = stringSetConverter2.toSet(tmpSeasons);
                        Integer _tmp_1 = c.isNull(_cursorIndexOfIsFeature) ? null : Integer.valueOf(c.getInt(_cursorIndexOfIsFeature));
                        Boolean tmpIsFeature = _tmp_1 != null ? Boolean.valueOf(_tmp_1.intValue() != 0) : null;
                        rows.add(new ClotheEntity(tmpCreatedAt, tmpUpdatedAt, tmpIsFeature, tmpId, tmpUri, tmpThumbnailUri, tmpImageId, tmpClothType, tmpSourceType, tmpGender, tmpOccasion, tmpCategory, tmpNational, tmpColors2, tmpSeasons2, tmpIsServerData));
                    }
                    // The return sits inside try, so the finally block still closes the cursor
                    // before the list reaches the caller.
                    return rows;
                } finally {
                    c.close();
                }
            // Kind 1 builds the same entity list as kind 0; the two differ only in which query the
            // DAO passed in.
            case 1:
                telreVelDatabase_Impl2 = this.dao.database;
                stringSetConverter2 = this.dao.queryCache;
                Cursor c2 = DBUtil.query(telreVelDatabase_Impl2, this.query, false, null);
                try {
                    int _cursorIndexOfId2 = CursorUtil.getColumnIndex(c2, "id");
                    int _cursorIndexOfUri2 = CursorUtil.getColumnIndex(c2, "uri");
                    int _cursorIndexOfThumbnailUri2 = CursorUtil.getColumnIndex(c2, "thumbnail_uri");
                    int _cursorIndexOfImageId2 = CursorUtil.getColumnIndex(c2, "image_id");
                    int _cursorIndexOfClothType2 = CursorUtil.getColumnIndex(c2, "cloth_type");
                    int _cursorIndexOfSourceType2 = CursorUtil.getColumnIndex(c2, "source_type");
                    int _cursorIndexOfIsServerData2 = CursorUtil.getColumnIndex(c2, "is_server_data");
                    int _cursorIndexOfCreatedAt2 = CursorUtil.getColumnIndex(c2, "created_at");
                    int _cursorIndexOfUpdatedAt2 = CursorUtil.getColumnIndex(c2, "updated_at");
                    int _cursorIndexOfGender2 = CursorUtil.getColumnIndex(c2, "gender");
                    int _cursorIndexOfOccasion2 = CursorUtil.getColumnIndex(c2, "occasion");
                    int _cursorIndexOfCategory2 = CursorUtil.getColumnIndex(c2, "category");
                    int _cursorIndexOfNational2 = CursorUtil.getColumnIndex(c2, "national");
                    int _cursorIndexOfColors2 = CursorUtil.getColumnIndex(c2, "colors");
                    int _cursorIndexOfSeasons2 = CursorUtil.getColumnIndex(c2, "seasons");
                    int _cursorIndexOfIsFeature2 = CursorUtil.getColumnIndex(c2, "is_feature");
                    ArrayList rows2 = new ArrayList(c2.getCount());
                    while (c2.moveToNext()) {
                        String tmpId2 = c2.getString(_cursorIndexOfId2);
                        String tmpUri2 = c2.getString(_cursorIndexOfUri2);
                        String tmpThumbnailUri2 = c2.getString(_cursorIndexOfThumbnailUri2);
                        String tmpImageId2 = c2.getString(_cursorIndexOfImageId2);
                        String tmpClothType2 = c2.getString(_cursorIndexOfClothType2);
                        String tmpSourceType2 = c2.getString(_cursorIndexOfSourceType2);
                        int _tmp2 = c2.getInt(_cursorIndexOfIsServerData2);
                        boolean tmpIsServerData2 = _tmp2 != 0;
                        long tmpCreatedAt2 = c2.getLong(_cursorIndexOfCreatedAt2);
                        long tmpUpdatedAt2 = c2.getLong(_cursorIndexOfUpdatedAt2);
                        String tmpGender2 = c2.isNull(_cursorIndexOfGender2) ? null : c2.getString(_cursorIndexOfGender2);
                        String tmpOccasion2 = c2.isNull(_cursorIndexOfOccasion2) ? null : c2.getString(_cursorIndexOfOccasion2);
                        String tmpCategory2 = c2.isNull(_cursorIndexOfCategory2) ? null : c2.getString(_cursorIndexOfCategory2);
                        String tmpNational2 = c2.isNull(_cursorIndexOfNational2) ? null : c2.getString(_cursorIndexOfNational2);
                        String tmpColors3 = c2.isNull(_cursorIndexOfColors2) ? null : c2.getString(_cursorIndexOfColors2);
                        Set tmpColors4 = stringSetConverter2.toSet(tmpColors3);
                        String tmpSeasons3 = c2.isNull(_cursorIndexOfSeasons2) ? null : c2.getString(_cursorIndexOfSeasons2);
                        Set tmpSeasons4 = stringSetConverter2.toSet(tmpSeasons3);
                        Integer _tmp_2 = c2.isNull(_cursorIndexOfIsFeature2) ? null : Integer.valueOf(c2.getInt(_cursorIndexOfIsFeature2));
                        Boolean tmpIsFeature2 = _tmp_2 != null ? Boolean.valueOf(_tmp_2.intValue() != 0) : null;
                        rows2.add(new ClotheEntity(tmpCreatedAt2, tmpUpdatedAt2, tmpIsFeature2, tmpId2, tmpUri2, tmpThumbnailUri2, tmpImageId2, tmpClothType2, tmpSourceType2, tmpGender2, tmpOccasion2, tmpCategory2, tmpNational2, tmpColors4, tmpSeasons4, tmpIsServerData2));
                    }
                    return rows2;
                } finally {
                    c2.close();
                }
            // Kind 2 reads only column 0 of the first row as a flag, with no lookup by name and no
            // converter, since nothing is parsed into sets.
            case 2:
                telreVelDatabase_Impl2 = this.dao.database;
                Cursor c6 = DBUtil.query(telreVelDatabase_Impl2, this.query, false, null);
                try {
                    // A missing row gives FALSE; otherwise any nonzero integer is TRUE, so a value
                    // of 3 gives TRUE and 0 gives FALSE.
                    return c6.moveToFirst() ? Boolean.valueOf(c6.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    c6.close();
                }
            // Kind 3 is again the full entity list, mapped the same way as kinds 0 and 1.
            case 3:
                telreVelDatabase_Impl2 = this.dao.database;
                stringSetConverter2 = this.dao.queryCache;
                Cursor c3 = DBUtil.query(telreVelDatabase_Impl2, this.query, false, null);
                try {
                    int _cursorIndexOfId3 = CursorUtil.getColumnIndex(c3, "id");
                    int _cursorIndexOfUri3 = CursorUtil.getColumnIndex(c3, "uri");
                    int _cursorIndexOfThumbnailUri3 = CursorUtil.getColumnIndex(c3, "thumbnail_uri");
                    int _cursorIndexOfImageId3 = CursorUtil.getColumnIndex(c3, "image_id");
                    int _cursorIndexOfClothType3 = CursorUtil.getColumnIndex(c3, "cloth_type");
                    int _cursorIndexOfSourceType3 = CursorUtil.getColumnIndex(c3, "source_type");
                    int _cursorIndexOfIsServerData3 = CursorUtil.getColumnIndex(c3, "is_server_data");
                    int _cursorIndexOfCreatedAt3 = CursorUtil.getColumnIndex(c3, "created_at");
                    int _cursorIndexOfUpdatedAt3 = CursorUtil.getColumnIndex(c3, "updated_at");
                    int _cursorIndexOfGender3 = CursorUtil.getColumnIndex(c3, "gender");
                    int _cursorIndexOfOccasion3 = CursorUtil.getColumnIndex(c3, "occasion");
                    int _cursorIndexOfCategory3 = CursorUtil.getColumnIndex(c3, "category");
                    int _cursorIndexOfNational3 = CursorUtil.getColumnIndex(c3, "national");
                    int _cursorIndexOfColors3 = CursorUtil.getColumnIndex(c3, "colors");
                    int _cursorIndexOfSeasons3 = CursorUtil.getColumnIndex(c3, "seasons");
                    int _cursorIndexOfIsFeature3 = CursorUtil.getColumnIndex(c3, "is_feature");
                    ArrayList rows3 = new ArrayList(c3.getCount());
                    while (c3.moveToNext()) {
                        String tmpId3 = c3.getString(_cursorIndexOfId3);
                        String tmpUri3 = c3.getString(_cursorIndexOfUri3);
                        String tmpThumbnailUri3 = c3.getString(_cursorIndexOfThumbnailUri3);
                        String tmpImageId3 = c3.getString(_cursorIndexOfImageId3);
                        String tmpClothType3 = c3.getString(_cursorIndexOfClothType3);
                        String tmpSourceType3 = c3.getString(_cursorIndexOfSourceType3);
                        int _tmp3 = c3.getInt(_cursorIndexOfIsServerData3);
                        boolean tmpIsServerData3 = _tmp3 != 0;
                        long tmpCreatedAt3 = c3.getLong(_cursorIndexOfCreatedAt3);
                        long tmpUpdatedAt3 = c3.getLong(_cursorIndexOfUpdatedAt3);
                        String tmpGender3 = c3.isNull(_cursorIndexOfGender3) ? null : c3.getString(_cursorIndexOfGender3);
                        String tmpOccasion3 = c3.isNull(_cursorIndexOfOccasion3) ? null : c3.getString(_cursorIndexOfOccasion3);
                        String tmpCategory3 = c3.isNull(_cursorIndexOfCategory3) ? null : c3.getString(_cursorIndexOfCategory3);
                        String tmpNational3 = c3.isNull(_cursorIndexOfNational3) ? null : c3.getString(_cursorIndexOfNational3);
                        String tmpColors5 = c3.isNull(_cursorIndexOfColors3) ? null : c3.getString(_cursorIndexOfColors3);
                        Set tmpColors6 = stringSetConverter2.toSet(tmpColors5);
                        String tmpSeasons5 = c3.isNull(_cursorIndexOfSeasons3) ? null : c3.getString(_cursorIndexOfSeasons3);
                        Set tmpSeasons6 = stringSetConverter2.toSet(tmpSeasons5);
                        Integer _tmp_3 = c3.isNull(_cursorIndexOfIsFeature3) ? null : Integer.valueOf(c3.getInt(_cursorIndexOfIsFeature3));
                        Boolean tmpIsFeature3 = _tmp_3 != null ? Boolean.valueOf(_tmp_3.intValue() != 0) : null;
                        rows3.add(new ClotheEntity(tmpCreatedAt3, tmpUpdatedAt3, tmpIsFeature3, tmpId3, tmpUri3, tmpThumbnailUri3, tmpImageId3, tmpClothType3, tmpSourceType3, tmpGender3, tmpOccasion3, tmpCategory3, tmpNational3, tmpColors6, tmpSeasons6, tmpIsServerData3));
                    }
                    return rows3;
                } finally {
                    c3.close();
                }
            // Kind 4 is the full entity list too; it fills the first pair of locals but reads the
            // same DAO fields as the other list branches.
            case 4:
                telreVelDatabase_Impl = this.dao.database;
                stringSetConverter = this.dao.queryCache;
                Cursor c4 = DBUtil.query(telreVelDatabase_Impl, this.query, false, null);
                try {
                    int _cursorIndexOfId4 = CursorUtil.getColumnIndex(c4, "id");
                    int _cursorIndexOfUri4 = CursorUtil.getColumnIndex(c4, "uri");
                    int _cursorIndexOfThumbnailUri4 = CursorUtil.getColumnIndex(c4, "thumbnail_uri");
                    int _cursorIndexOfImageId4 = CursorUtil.getColumnIndex(c4, "image_id");
                    int _cursorIndexOfClothType4 = CursorUtil.getColumnIndex(c4, "cloth_type");
                    int _cursorIndexOfSourceType4 = CursorUtil.getColumnIndex(c4, "source_type");
                    int _cursorIndexOfIsServerData4 = CursorUtil.getColumnIndex(c4, "is_server_data");
                    int _cursorIndexOfCreatedAt4 = CursorUtil.getColumnIndex(c4, "created_at");
                    int _cursorIndexOfUpdatedAt4 = CursorUtil.getColumnIndex(c4, "updated_at");
                    int _cursorIndexOfGender4 = CursorUtil.getColumnIndex(c4, "gender");
                    int _cursorIndexOfOccasion4 = CursorUtil.getColumnIndex(c4, "occasion");
                    int _cursorIndexOfCategory4 = CursorUtil.getColumnIndex(c4, "category");
                    int _cursorIndexOfNational4 = CursorUtil.getColumnIndex(c4, "national");
                    int _cursorIndexOfColors4 = CursorUtil.getColumnIndex(c4, "colors");
                    int _cursorIndexOfSeasons4 = CursorUtil.getColumnIndex(c4, "seasons");
                    int _cursorIndexOfIsFeature4 = CursorUtil.getColumnIndex(c4, "is_feature");
                    ArrayList rows4 = new ArrayList(c4.getCount());
                    while (c4.moveToNext()) {
                        String tmpId4 = c4.getString(_cursorIndexOfId4);
                        String tmpUri4 = c4.getString(_cursorIndexOfUri4);
                        String tmpThumbnailUri4 = c4.getString(_cursorIndexOfThumbnailUri4);
                        String tmpImageId4 = c4.getString(_cursorIndexOfImageId4);
                        String tmpClothType4 = c4.getString(_cursorIndexOfClothType4);
                        String tmpSourceType4 = c4.getString(_cursorIndexOfSourceType4);
                        int _tmp4 = c4.getInt(_cursorIndexOfIsServerData4);
                        boolean tmpIsServerData4 = _tmp4 != 0;
                        long tmpCreatedAt4 = c4.getLong(_cursorIndexOfCreatedAt4);
                        long tmpUpdatedAt4 = c4.getLong(_cursorIndexOfUpdatedAt4);
                        String tmpGender4 = c4.isNull(_cursorIndexOfGender4) ? null : c4.getString(_cursorIndexOfGender4);
                        String tmpOccasion4 = c4.isNull(_cursorIndexOfOccasion4) ? null : c4.getString(_cursorIndexOfOccasion4);
                        String tmpCategory4 = c4.isNull(_cursorIndexOfCategory4) ? null : c4.getString(_cursorIndexOfCategory4);
                        String tmpNational4 = c4.isNull(_cursorIndexOfNational4) ? null : c4.getString(_cursorIndexOfNational4);
                        String tmpColors7 = c4.isNull(_cursorIndexOfColors4) ? null : c4.getString(_cursorIndexOfColors4);
                        Set tmpColors8 = stringSetConverter.toSet(tmpColors7);
                        String tmpSeasons7 = c4.isNull(_cursorIndexOfSeasons4) ? null : c4.getString(_cursorIndexOfSeasons4);
                        Set tmpSeasons8 = stringSetConverter.toSet(tmpSeasons7);
                        Integer _tmp_4 = c4.isNull(_cursorIndexOfIsFeature4) ? null : Integer.valueOf(c4.getInt(_cursorIndexOfIsFeature4));
                        Boolean tmpIsFeature4 = _tmp_4 != null ? Boolean.valueOf(_tmp_4.intValue() != 0) : null;
                        rows4.add(new ClotheEntity(tmpCreatedAt4, tmpUpdatedAt4, tmpIsFeature4, tmpId4, tmpUri4, tmpThumbnailUri4, tmpImageId4, tmpClothType4, tmpSourceType4, tmpGender4, tmpOccasion4, tmpCategory4, tmpNational4, tmpColors8, tmpSeasons8, tmpIsServerData4));
                    }
                    return rows4;
                } finally {
                    c4.close();
                }
            // Kind 5 returns column 0 of the first row as an Integer.
            case 5:
                telreVelDatabase_Impl = this.dao.database;
                Cursor c7 = DBUtil.query(telreVelDatabase_Impl, this.query, false, null);
                try {
                    // No row gives 0, so an empty result and a stored 0 reach the caller as the
                    // same value; a stored 12 comes back as 12.
                    return c7.moveToFirst() ? Integer.valueOf(c7.getInt(0)) : Integer.valueOf(0);
                } finally {
                    c7.close();
                }
            // Kind 6 is the only branch that releases its query during call(), inside queryFirst.
            case 6:
                return queryFirst();
            // Reached by kind 7 and by any other number not matched above, such as 8 or -1; it
            // builds the same entity list as kinds 0, 1, 3 and 4.
            default:
                telreVelDatabase_Impl = this.dao.database;
                stringSetConverter = this.dao.queryCache;
                Cursor c5 = DBUtil.query(telreVelDatabase_Impl, this.query, false, null);
                try {
                    int _cursorIndexOfId5 = CursorUtil.getColumnIndex(c5, "id");
                    int _cursorIndexOfUri5 = CursorUtil.getColumnIndex(c5, "uri");
                    int _cursorIndexOfThumbnailUri5 = CursorUtil.getColumnIndex(c5, "thumbnail_uri");
                    int _cursorIndexOfImageId5 = CursorUtil.getColumnIndex(c5, "image_id");
                    int _cursorIndexOfClothType5 = CursorUtil.getColumnIndex(c5, "cloth_type");
                    int _cursorIndexOfSourceType5 = CursorUtil.getColumnIndex(c5, "source_type");
                    int _cursorIndexOfIsServerData5 = CursorUtil.getColumnIndex(c5, "is_server_data");
                    int _cursorIndexOfCreatedAt5 = CursorUtil.getColumnIndex(c5, "created_at");
                    int _cursorIndexOfUpdatedAt5 = CursorUtil.getColumnIndex(c5, "updated_at");
                    int _cursorIndexOfGender5 = CursorUtil.getColumnIndex(c5, "gender");
                    int _cursorIndexOfOccasion5 = CursorUtil.getColumnIndex(c5, "occasion");
                    int _cursorIndexOfCategory5 = CursorUtil.getColumnIndex(c5, "category");
                    int _cursorIndexOfNational5 = CursorUtil.getColumnIndex(c5, "national");
                    int _cursorIndexOfColors5 = CursorUtil.getColumnIndex(c5, "colors");
                    int _cursorIndexOfSeasons5 = CursorUtil.getColumnIndex(c5, "seasons");
                    int _cursorIndexOfIsFeature5 = CursorUtil.getColumnIndex(c5, "is_feature");
                    ArrayList rows5 = new ArrayList(c5.getCount());
                    while (c5.moveToNext()) {
                        String tmpId5 = c5.getString(_cursorIndexOfId5);
                        String tmpUri5 = c5.getString(_cursorIndexOfUri5);
                        String tmpThumbnailUri5 = c5.getString(_cursorIndexOfThumbnailUri5);
                        String tmpImageId5 = c5.getString(_cursorIndexOfImageId5);
                        String tmpClothType5 = c5.getString(_cursorIndexOfClothType5);
                        String tmpSourceType5 = c5.getString(_cursorIndexOfSourceType5);
                        int _tmp5 = c5.getInt(_cursorIndexOfIsServerData5);
                        boolean tmpIsServerData5 = _tmp5 != 0;
                        long tmpCreatedAt5 = c5.getLong(_cursorIndexOfCreatedAt5);
                        long tmpUpdatedAt5 = c5.getLong(_cursorIndexOfUpdatedAt5);
                        String tmpGender5 = c5.isNull(_cursorIndexOfGender5) ? null : c5.getString(_cursorIndexOfGender5);
                        String tmpOccasion5 = c5.isNull(_cursorIndexOfOccasion5) ? null : c5.getString(_cursorIndexOfOccasion5);
                        String tmpCategory5 = c5.isNull(_cursorIndexOfCategory5) ? null : c5.getString(_cursorIndexOfCategory5);
                        String tmpNational5 = c5.isNull(_cursorIndexOfNational5) ? null : c5.getString(_cursorIndexOfNational5);
                        String tmpColors9 = c5.isNull(_cursorIndexOfColors5) ? null : c5.getString(_cursorIndexOfColors5);
                        Set tmpColors10 = stringSetConverter.toSet(tmpColors9);
                        String tmpSeasons9 = c5.isNull(_cursorIndexOfSeasons5) ? null : c5.getString(_cursorIndexOfSeasons5);
                        Set tmpSeasons10 = stringSetConverter.toSet(tmpSeasons9);
                        Integer _tmp_5 = c5.isNull(_cursorIndexOfIsFeature5) ? null : Integer.valueOf(c5.getInt(_cursorIndexOfIsFeature5));
                        Boolean tmpIsFeature5 = _tmp_5 != null ? Boolean.valueOf(_tmp_5.intValue() != 0) : null;
                        rows5.add(new ClotheEntity(tmpCreatedAt5, tmpUpdatedAt5, tmpIsFeature5, tmpId5, tmpUri5, tmpThumbnailUri5, tmpImageId5, tmpClothType5, tmpSourceType5, tmpGender5, tmpOccasion5, tmpCategory5, tmpNational5, tmpColors10, tmpSeasons10, tmpIsServerData5));
                    }
                    // As in the other list branches, the list holds one entity per row in cursor
                    // order.
                    return rows5;
                } finally {
                    c5.close();
                }
        }
    }

    // Kind 6 releases its query itself after reading
    @Override
    public void finalize() throws Throwable {
        // Runs only when the garbage collector finalizes this object, so for kinds 0 to 5 and 7
        // the query is held until then, and call() may run any number of times on those kinds
        // before that.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            case 5:
                this.query.release();
                return;
            // Kind 7 has no case of its own in call(), where it takes the default list branch, but
            // its query is released here like those of the other list kinds.
            case 7:
                this.query.release();
                return;
            default:
                // Kind 6 and any number outside 0 to 7 fall here; for them this method does not
                // release the query and only runs Object.finalize.
                super.finalize();
                return;
        }
    }
}
