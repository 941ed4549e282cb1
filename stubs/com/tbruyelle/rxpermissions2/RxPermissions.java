package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/**
 * Stand-in for RxPermissions (not served): asks Android for permissions on behalf of a fragment,
 * through a headless fragment, and reports one Boolean: true when all of them are granted.
 */
public class RxPermissions {
    private static final String TAG = "permissions";
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The answer to a request of the permissions. */
    public Observable<Boolean> request(String... permissions) {
        return new Request(permissions);
    }

    public class Request extends Observable<Boolean> {
        private final String[] permissions;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        @Override
        protected void subscribeActual(Observer<? super Boolean> observer) {
            // The disposable is empty, so disposing won't stop the answer from reaching the
            // observer, unlike the library.
            observer.onSubscribe(Disposables.empty());
            if (Asker.granted(fragment, permissions)) {
                observer.onNext(true);
                observer.onComplete();
                return;
            }
            Asker asker = new Asker();
            asker.observer = observer;
            fragment.getChildFragmentManager().beginTransaction().add(asker, TAG).commitNow();
            asker.requestPermissions(permissions, 1);
        }
    }

    /** The headless fragment that receives Android's answer. */
    public static class Asker extends Fragment {
        Observer<? super Boolean> observer;

        static boolean granted(Fragment fragment, String[] permissions) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (observer != null) {
                // grantResults is ignored and each permission is checked again, where the library
                // reads grantResults.
                observer.onNext(granted(this, permissions));
                observer.onComplete();
                observer = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
