package sd;

/** Entry points of the remaining pages that have no injected members; the activity component implements it. */
public interface PageEntryPoint {
    void injectBindingAlipayActivity();

    void injectCalculatorActivity();

    void injectReportActivity();

    void injectRewardActivity();

    void injectCommentActivity();

    void injectModifyPhoneActivity();
}
