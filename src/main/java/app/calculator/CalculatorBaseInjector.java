package app.calculator;

/** Generated injector of the calculator base dialog; the fragment component implements it. */
public interface CalculatorBaseInjector {
    void injectCalculatorBase();
}
