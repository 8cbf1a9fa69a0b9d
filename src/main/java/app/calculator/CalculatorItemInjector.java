package app.calculator;

/** Generated injector of the calculator item; the fragment component implements it. */
public interface CalculatorItemInjector {
    void injectCalculatorItem();
}
