package app.calculator;

/** Generated injector of the calculator sheet; the fragment component implements it. */
public interface CalculatorSheetInjector {
    void injectCalculatorSheet();
}
