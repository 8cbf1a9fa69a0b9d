/*
 * Callback that ignores every result: cancel, error and completion do nothing.
 */
package app.callback;

public class EmptyCallback implements ResultCallback {

    @Override
    public void onCancel() {}

    @Override
    public void onError(ErrorInfo errorInfo) {}

    @Override
    public void onComplete(Object response) {}

}
