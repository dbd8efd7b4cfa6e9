package app.clothe.dao;

import Z9.D_2;

import android.os.Bundle;

import java.util.concurrent.Callable;

import o3.B_2;
import o3.w_2;

/**
 * Runs a timestamp-keyed task for the owner. The owner's runtime type must match kind:
 * OutfitClotheDao for 0, o7.l_2 otherwise.
 */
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
                w_2 roomDatabase = outfitClotheDao.database;
                B_2 sharedStatement = outfitClotheDao.deleteAdapter;
                // The statement is acquired before the transaction opens. The outer finally hands
                // it back through c() even when c(), d() or o() throws.
                t3.j statement = sharedStatement.a();
                statement.p(1, this.timestamp);
                try {
                    roomDatabase.c();
                    try {
                        statement.d();
                        roomDatabase.o();
                        return D_2.a;
                    } finally {
                        roomDatabase.k();
                    }
                } finally {
                    sharedStatement.c(statement);
                }
            default:
                // The bundle carries fatal = 1 and the timestamp under fixed keys.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((o7.l_2) this.owner).k.u(bundle);
                // Returns null, not the D_2.a value that kind 0 returns.
                return null;
        }
    }
}
