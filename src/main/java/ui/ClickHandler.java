package ui;

/** A target that handles a click itself (ClickDispatcher2 case 1). */
public interface ClickHandler {

    void onViewClicked();
}
