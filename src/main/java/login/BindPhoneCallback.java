/*
 * Callback with one method, called by BindPhoneInjector on the generated component.
 */
package login;

public interface BindPhoneCallback {
    void onBindSuccess();
}
