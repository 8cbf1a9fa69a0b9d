package app.calculator;

/** Generated injector of the calculator view; the fragment component implements it. */
public interface CalculatorViewInjector {
    void injectCalculatorView();
}
