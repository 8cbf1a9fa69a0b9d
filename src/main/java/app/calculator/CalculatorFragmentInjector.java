package app.calculator;

/** Generated injector of the calculator fragment; the fragment component implements it. */
public interface CalculatorFragmentInjector {
    void injectCalculatorFragment();
}
