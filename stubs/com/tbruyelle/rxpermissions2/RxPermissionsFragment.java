/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), which no registry serves.
 * The view-less fragment through which RxPermissions asks the system for permissions: each request
 * gets its own request code, and its result is emitted as true when all were granted.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<ObservableEmitter<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
        int requestCode = nextRequestCode;
        // Fragment request codes must fit in the low 16 bits.
        nextRequestCode = nextRequestCode % 0xFFFF + 1;
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<Boolean> emitter = pending.get(requestCode);
        if (emitter == null) {
            return;
        }
        pending.remove(requestCode);
        boolean all = grantResults.length > 0;
        for (int result : grantResults) {
            all &= result == PackageManager.PERMISSION_GRANTED;
        }
        emitter.onNext(all);
        emitter.onComplete();
    }
}
