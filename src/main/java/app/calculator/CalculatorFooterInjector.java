package app.calculator;

/** Generated injector of the calculator footer; the fragment component implements it. */
public interface CalculatorFooterInjector {
    void injectCalculatorFooter();
}
