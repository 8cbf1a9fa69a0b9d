package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The open one-key login page's UI side: the listener that receives each login result. */
public final class LoginUi {
    /** Receives the result code and its message. */
    public final Function2<Integer, String, Unit> loginListener;

    public LoginUi(Function2<Integer, String, Unit> loginListener) {
        this.loginListener = loginListener;
    }
}
