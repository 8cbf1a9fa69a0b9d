package app.calculator;

/**
 * One of the interfaces the fragment component (app.di.ServiceComponentBase) implements for the
 * calculator and goods dialogs. It declares no members.
 */
public interface CalculatorViewInjector {
}
