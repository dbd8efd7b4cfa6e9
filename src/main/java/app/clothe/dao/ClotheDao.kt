package app.clothe.dao

import app.converter.StringSetConverter
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Room data access for the `clothe` table.
 */
class ClotheDao(public val __db: TelreVelDatabase_Impl) {
    /**
     * The insert and update adapters read this converter through the DAO when they bind colors and
     * seasons.
     */
    public val clotheCache: StringSetConverter = StringSetConverter(12)

    public val deleteAdapter: EntityDeleteAdapter = EntityDeleteAdapter(__db, 0)

    public val upsertAdapter: g8.a_2<Any>

    /**
     * Both adapters are built with this DAO, which selects the `clothe` statements.
     */
    init {
        this.upsertAdapter = g8.a_2(ClotheInsertAdapter(this, __db),
                ClotheUpdateAdapter(this, __db))
    }
}
