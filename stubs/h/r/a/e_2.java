package h.r.a;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;

/**
 * Stand-in for RxPermissions (not served): asks Android for permissions on behalf of a fragment,
 * through a headless fragment, and reports one Boolean: true when all of them are granted.
 */
public class e_2 {
    private static final String TAG = "permissions";
    private final Fragment fragment;

    public e_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The answer to a request of the permissions; f(consumer) subscribes to it. */
    public Request b(String... permissions) {
        return new Request(permissions);
    }

    public class Request extends Observable<Boolean> {
        private final String[] permissions;

        Request(String[] permissions) {
            this.permissions = permissions;
        }

        public Disposable f(Consumer<? super Boolean> onNext) {
            return subscribe(onNext);
        }

        @Override
        protected void subscribeActual(Observer<? super Boolean> observer) {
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
                observer.onNext(granted(this, permissions));
                observer.onComplete();
                observer = null;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
