package app.clothe.dao

import app.adapter.DaoSharedStatement
import app.converter.StringSetConverter
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Room data access for the `input_clothe` table.
 */
class InputClotheDao(public val __db: TelreVelDatabase_Impl) {
    /**
     * The adapters and callable case 4 use this converter for the colors and seasons columns.
     */
    public val clotheCache: StringSetConverter = StringSetConverter(12)

    public val outfitDeleteAdapter: DaoSharedStatement

    public val upsertAdapter: g8.a_2<Any>

    init {
        EntityDeleteAdapter(__db, 1)
        // Callable case 2 binds one String at position 1 of this shared statement.
        this.outfitDeleteAdapter = DaoSharedStatement(__db, 11)
        // Passing this DAO selects the `input_clothe` statements in both adapters.
        this.upsertAdapter = g8.a_2(ClotheInsertAdapter(this, __db),
                ClotheUpdateAdapter(this, __db))
    }
}
