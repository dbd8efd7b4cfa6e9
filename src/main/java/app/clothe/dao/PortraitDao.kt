package app.clothe.dao

import app.adapter.DaoInsertAdapter
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Room data access for the `portrait` table.
 */
class PortraitDao(public val __db: TelreVelDatabase_Impl) {
    /**
     * Callable case 7 deletes portraits by building its own IN list and does not use this adapter.
     */
    public val deleteAdapter: EntityDeleteAdapter = EntityDeleteAdapter(__db, 4)

    public val upsertAdapter: g8.a_2<Any>

    init {
        this.upsertAdapter = g8.a_2(DaoInsertAdapter(__db, 9),
                EntityDeleteAdapter(__db, 5))
    }
}
