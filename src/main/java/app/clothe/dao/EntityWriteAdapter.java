/*
 * Room write adapter that picks one of seven SQL statements by the kind fixed at construction,
 * then binds an entity's fields to that statement's placeholders. Room's
 * EntityDeletionOrUpdateAdapter asks createQuery for the SQL. For each entity passed to its handle
 * methods it calls bind and executes the statement as an update or delete. Kinds 0, 1, 2 and 4
 * delete a clothe, input clothe, outfit or portrait row by id. Kinds 3 and 5 update an outfit or
 * portrait row, and any other kind updates a network transaction row.
 */
package app.clothe.dao;

import app.clothes.entity.ClotheEntity;
import app.clothes.entity.InputClotheEntity;
import app.clothes.entity.PortraitEntity;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;
import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait;
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The cast target in bind depends on kind, so each instance must only be handed objects of the
 * type its kind expects; any other object fails the cast with a ClassCastException.
 */
public final class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    // Selects which entity and statement this adapter handles.
    public final int kind;

    /**
     * The kind set here never changes afterwards, which keeps createQuery and bind agreeing: the
     * compiled SQL is reused across calls, so the placeholders bind fills must always be those of
     * the same query.
     */
    public EntityWriteAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // The default label sits among the cases, but Java matches by value, not position, so only
        // values outside 0 to 5, for example 6 or -1, reach the transactions update.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `clothe` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `input_clothe` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `outfit` WHERE `id` = ?";
            default:
                // Twenty-seven placeholders: 26 SET columns plus the WHERE id. OR REPLACE means a
                // uniqueness conflict caused by the new values deletes the conflicting row instead
                // of failing the statement.
                return "UPDATE OR REPLACE `transactions` SET `id` = ?,`requestDate` = ?,`responseDate` = ?,`tookMs` = ?,`protocol` = ?,`method` = ?,`url` = ?,`host` = ?,`path` = ?,`scheme` = ?,`responseTlsVersion` = ?,`responseCipherSuite` = ?,`requestPayloadSize` = ?,`requestContentType` = ?,`requestHeaders` = ?,`requestBody` = ?,`isRequestBodyPlainText` = ?,`responseCode` = ?,`responseMessage` = ?,`error` = ?,`responsePayloadSize` = ?,`responseContentType` = ?,`responseHeaders` = ?,`responseBody` = ?,`isResponseBodyPlainText` = ?,`responseImageData` = ? WHERE `id` = ?";
            case 3:
                // OR ABORT is SQLite's default conflict handling: a constraint conflict undoes
                // this statement and raises an error. Twelve placeholders: eleven SET columns, the
                // last seven holding the outfit's embedded portrait, then the WHERE id.
                return "UPDATE OR ABORT `outfit` SET `id` = ?,`result_url` = ?,`created_at` = ?,`updated_at` = ?,`portrait_id` = ?,`portrait_uri` = ?,`portrait_thumbnail_uri` = ?,`portrait_image_id` = ?,`portrait_is_server_data` = ?,`portrait_is_good` = ?,`portrait_gender` = ? WHERE `id` = ?";
            case 4:
                return "DELETE FROM `portrait` WHERE `id` = ?";
            case 5:
                // A plain UPDATE, so conflicts also abort; ten placeholders, nine SET columns plus
                // the WHERE id.
                return "UPDATE `portrait` SET `id` = ?,`uri` = ?,`thumbnail_uri` = ?,`is_good` = ?,`image_id` = ?,`is_server_data` = ?,`gender` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 4 key their rows by a string id and kind 2 by a long, so the
                // single WHERE placeholder is bound with bindString or bindLong to match.
                statement.bindString(1, ((ClotheEntity) obj).clotheId);
                return;
            case 1:
                statement.bindString(1, ((InputClotheEntity) obj).clotheId);
                return;
            case 2:
                statement.bindLong(1, ((OutfitEntity) obj).getId());
                return;
            default:
                // Absent nullable fields are bound with bindNull so the column stores SQL NULL;
                // boxed Long and Integer values are unboxed only after their null check.
                HttpTransaction httpTransaction = (HttpTransaction) obj;
                // The id is bound here in the SET list and again at placeholder 27, so the row is
                // matched by its current id and its id column is rewritten with the same value.
                statement.bindLong(1, httpTransaction.getId());
                Long requestDate = httpTransaction.getRequestDate();
                if (requestDate == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, requestDate.longValue());
                }
                Long responseDate = httpTransaction.getResponseDate();
                if (responseDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, responseDate.longValue());
                }
                Long tookMs = httpTransaction.getTookMs();
                if (tookMs == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, tookMs.longValue());
                }
                String protocol = httpTransaction.getProtocol();
                if (protocol == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, protocol);
                }
                String method = httpTransaction.getMethod();
                if (method == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, method);
                }
                String url = httpTransaction.getUrl();
                if (url == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, url);
                }
                String host = httpTransaction.getHost();
                if (host == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, host);
                }
                String path = httpTransaction.getPath();
                if (path == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, path);
                }
                String scheme = httpTransaction.getScheme();
                if (scheme == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, scheme);
                }
                String responseTlsVersion = httpTransaction.getResponseTlsVersion();
                if (responseTlsVersion == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, responseTlsVersion);
                }
                String responseCipherSuite = httpTransaction.getResponseCipherSuite();
                if (responseCipherSuite == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, responseCipherSuite);
                }
                Long requestPayloadSize = httpTransaction.getRequestPayloadSize();
                if (requestPayloadSize == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, requestPayloadSize.longValue());
                }
                String requestContentType = httpTransaction.getRequestContentType();
                if (requestContentType == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, requestContentType);
                }
                String requestHeaders = httpTransaction.getRequestHeaders();
                if (requestHeaders == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, requestHeaders);
                }
                String requestBody = httpTransaction.getRequestBody();
                if (requestBody == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, requestBody);
                }
                // The column stores whether the body is plain text, the inverse of
                // isRequestBodyEncoded: an encoded body stores 0, a non-encoded one stores 1.
                statement.bindLong(17, !httpTransaction.isRequestBodyEncoded() ? 1L : 0L);
                Integer responseCode = httpTransaction.getResponseCode();
                if (responseCode == null) {
                    statement.bindNull(18);
                } else {
                    // The Integer status code goes through bindLong, widening for example 404 to
                    // 404L.
                    statement.bindLong(18, responseCode.intValue());
                }
                String responseMessage = httpTransaction.getResponseMessage();
                if (responseMessage == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, responseMessage);
                }
                String error = httpTransaction.getError();
                if (error == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, error);
                }
                Long responsePayloadSize = httpTransaction.getResponsePayloadSize();
                if (responsePayloadSize == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, responsePayloadSize.longValue());
                }
                String responseContentType = httpTransaction.getResponseContentType();
                if (responseContentType == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, responseContentType);
                }
                String responseHeaders = httpTransaction.getResponseHeaders();
                if (responseHeaders == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, responseHeaders);
                }
                String responseBody = httpTransaction.getResponseBody();
                if (responseBody == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, responseBody);
                }
                // Same inversion as the request flag: isResponseBodyEncoded true stores 0.
                statement.bindLong(25, !httpTransaction.isResponseBodyEncoded() ? 1L : 0L);
                byte[] responseImageData = httpTransaction.getResponseImageData();
                if (responseImageData == null) {
                    statement.bindNull(26);
                } else {
                    // Image bytes are stored as a BLOB rather than text.
                    statement.bindBlob(26, responseImageData);
                }
                // The WHERE placeholder comes last, after all 26 SET values.
                statement.bindLong(27, httpTransaction.getId());
                return;
            case 3:
                OutfitEntity outfitEntity = (OutfitEntity) obj;
                statement.bindLong(1, outfitEntity.getId());
                // In this kind only gender is null-checked; the result URL, timestamps and the
                // other portrait fields are bound without a null check.
                statement.bindString(2, outfitEntity.getResultUrl());
                statement.bindLong(3, outfitEntity.getCreatedAt());
                statement.bindLong(4, outfitEntity.getUpdatedAt());
                // The embedded portrait has no table of its own in this statement; its fields are
                // flattened into the outfit row's portrait_ columns at placeholders 5 to 11.
                EmbeddedPortrait portrait = outfitEntity.getPortrait();
                statement.bindString(5, portrait.getId());
                statement.bindString(6, portrait.getUri());
                statement.bindString(7, portrait.getThumbnailUri());
                statement.bindString(8, portrait.getImageId());
                // Booleans are stored as 1 or 0; here is_server_data comes before is_good,
                // matching this SQL's column order, which is the reverse of the portrait table
                // order in kind 5.
                statement.bindLong(9, portrait.isServerData() ? 1L : 0L);
                statement.bindLong(10, portrait.isGood() ? 1L : 0L);
                if (portrait.getGender() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, portrait.getGender());
                }
                // The same id again for the WHERE clause, so this update never changes an outfit's
                // id.
                statement.bindLong(12, outfitEntity.getId());
                return;
            case 4:
                statement.bindString(1, ((PortraitEntity) obj).id);
                return;
            case 5:
                PortraitEntity portraitEntity = (PortraitEntity) obj;
                statement.bindString(1, portraitEntity.id);
                statement.bindString(2, portraitEntity.uri);
                statement.bindString(3, portraitEntity.thumbnailUri);
                // Kind 5 column order is id, uri, thumbnail_uri, is_good, image_id,
                // is_server_data, gender, created_at, updated_at, and indexes 1 to 9 follow it
                // exactly.
                statement.bindLong(4, portraitEntity.isGood ? 1L : 0L);
                String imageId = portraitEntity.imageId;
                // In this path image_id and gender may both be stored as NULL, while kind 3 checks
                // only gender.
                if (imageId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, imageId);
                }
                statement.bindLong(6, portraitEntity.isServerData ? 1L : 0L);
                String gender = portraitEntity.gender;
                if (gender == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, gender);
                }
                statement.bindLong(8, portraitEntity.createdAt);
                statement.bindLong(9, portraitEntity.updatedAt);
                // The id bound at 10 is the WHERE key, so the portrait row is found by its current
                // id.
                statement.bindString(10, portraitEntity.id);
                return;
        }
    }
}
