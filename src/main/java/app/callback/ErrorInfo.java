/*
 * Immutable error value holding a code, a message and a detail; toString joins all three as
 * labelled pairs and prints null for any missing text.
 */
package app.callback;

public final class ErrorInfo {
    public final String errorMsg;
    public final int errorCode;

    public final String errorDetail;

    public ErrorInfo(int code, String errorMessage, String errorDetail) {
        this.errorMsg = errorMessage;
        this.errorCode = code;
        this.errorDetail = errorDetail;
    }

    @Override
    public final String toString() {
        return "errorCode: " + this.errorCode + ", errorMsg: " + this.errorMsg + ", errorDetail: " + this.errorDetail;
    }

}
