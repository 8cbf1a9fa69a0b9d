package app.calculator;

/** Generated injector of BookOrderDialog; the fragment component implements it. */
public interface BookOrderInjector {
    void injectBookOrderDialog(BookOrderDialog fragment);
}
