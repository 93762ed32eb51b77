package com.ixtalor.sdk.core.callback;

/**
 * Callback types shared by the SDK's requests and views.
 */
public interface Callback {

    /**
     * Receives one value, for example the item a user tapped.
     */
    interface Callable<T> {
        void call(T result);
    }

    /**
     * A request callback. prepare turns the raw value into the result off the main thread; then
     * either onSuccess or onError runs on the main thread.
     */
    interface PrepareCallback<P, R> {
        R prepare(P rawValue) throws Throwable;

        void onSuccess(R result);

        /**
         * isOnCallback is true when the error was thrown by onSuccess itself.
         */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
