/*
 * Parcelable that travels as a binder. Writing creates one ResultStub under the object lock, only
 * if none exists yet, and writes its binder. Reading keeps the received binder, passed through
 * a_2.a_3.u, as callback. Calls that arrive on the stub's s reach onResult, posted to a handler
 * when one is set.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import app.ipc.a_2;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverProxy implements Parcelable {


    /**
     * Carries one result code and bundle so that onResult can run later on the handler's thread.
     */
    class ResultTask implements Runnable {
        final Bundle resultData;
        final int resultCode;

        ResultTask(int n, Bundle bundle) {
            this.resultCode = n;
            this.resultData = bundle;
        }

        @Override
        public void run() {
            ResultReceiverProxy.this.onResult(this.resultCode, this.resultData);
        }
    }


    class ResultStub extends a_2.a_3 {
        ResultStub() {
        }

        /**
         * With a handler, the result is posted and s returns at once. Without one, onResult runs
         * on the thread that called s.
         */
        @Override
        public void s(int n, Bundle bundle) {
            Handler handler = ResultReceiverProxy.this.handler;
            if (handler != null) {
                handler.post(new ResultTask(n, bundle));
                return;
            }
            ResultReceiverProxy.this.onResult(n, bundle);
        }
    }


    protected void onResult(int resultCode, Bundle resultData) {

    }

    a_2 callback;
    final Handler handler;
    final boolean oneWay;
    public static final Creator<ResultReceiverProxy> CREATOR
            = new Creator<ResultReceiverProxy> () {
        @Override
        public ResultReceiverProxy createFromParcel (Parcel in) {
            return new ResultReceiverProxy(in);
        }

        @Override
        public ResultReceiverProxy[] newArray (int size) {
            return new ResultReceiverProxy[size];
        }
    };

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // The lock makes concurrent writes share one stub instead of each creating its own.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new ResultStub();
            }
            dest.writeStrongBinder(this.callback.asBinder());
        }
    }

    /**
     * Sets handler to null, so any ResultStub this proxy later creates calls onResult directly.
     */
    ResultReceiverProxy (Parcel in) {
        this.oneWay = false;
        this.handler = null;
        this.callback = a_2.a_3.u(in.readStrongBinder());
    }
}
