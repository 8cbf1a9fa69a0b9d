package app.calculator;

/** Generated injector of the calculator screen's host; the fragment component implements it. */
public interface CalculatorActivityInjector {
    void injectCalculatorActivity();
}
