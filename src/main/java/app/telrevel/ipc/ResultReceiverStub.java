/*
 * Binder endpoint that turns an incoming transaction into a call on a ResultReceiver. The
 * constructor registers this object under ResultReceiverCallback.DESCRIPTOR. onTransact answers
 * the descriptor query and hands codes other than 1 to Binder. For code 1 it reads an int and an
 * optional Bundle and passes both to receiver.a.
 */
package app.telrevel.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements ResultReceiverCallback {
    public static final int TRANSACTION_RESULT = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        super();
        this.receiver = receiver;
        attachInterface(this, ResultReceiverCallback.DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        String descriptor = ResultReceiverCallback.DESCRIPTOR;
        // Codes 1 through 16777215 are the Binder range for user calls, so only these must carry
        // the interface token. The descriptor query lies outside that range and skips the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // Interface descriptor query.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        int readInt = data.readInt();
        Parcelable.Creator creator = Bundle.CREATOR;
        // The Bundle is preceded by an int flag: 0 means null, and any other value means a Bundle
        // follows. The sender must write the result int first, then this flag.
        Bundle bundle = (Bundle) (data.readInt() != 0 ? creator.createFromParcel(data) : null);
        ResultReceiver receiver = this.receiver;
        // Throws NullPointerException here if receiver is null, before receiver.a is called.
        receiver.getClass();
        receiver.a(readInt, bundle);
        return true;
    }
}
