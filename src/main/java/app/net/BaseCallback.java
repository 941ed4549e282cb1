/*
 * Subclasses implement only onSuccess and onFailure. Subscription and completion are ignored, and
 * each instance owns a main-looper handler that every answer is posted through.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import app.model.response.ApiResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes one server call and answers on the main thread: {@link #onSuccess} with the
 * ApiResponse when its code is 0, {@link #onFailure} with the code and message of an error answer,
 * or -1 and the cause when the request failed.
 */
public abstract class BaseCallback<T> implements Observer<T> {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        // T must be an ApiResponse; every value is cast, and any other type throws here on the
        // emitting thread.
        ApiResponse<?> response = (ApiResponse<?>) data;
        handler.post(() -> {
            if (response.code == 0) {
                onSuccess(data);
            } else {
                onFailure(response.code, response.message);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a missing message into the text "null" rather than passing null on.
        handler.post(() -> onFailure(-1, String.valueOf(e.getMessage())));
    }

    @Override
    public void onComplete() {
    }
}
