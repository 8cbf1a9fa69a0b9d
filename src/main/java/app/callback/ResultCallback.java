/*
 * Receives one of three outcomes: completion with a response, cancellation, or error.
 */
package app.callback;

public interface ResultCallback {
    void onComplete(Object response);

    void onCancel();

    void onError(ErrorInfo result);
}
