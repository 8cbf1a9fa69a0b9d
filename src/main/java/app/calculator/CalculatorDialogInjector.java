package app.calculator;

/** Generated injector of the calculator dialog; the fragment component implements it. */
public interface CalculatorDialogInjector {
    void injectCalculatorDialog();
}
