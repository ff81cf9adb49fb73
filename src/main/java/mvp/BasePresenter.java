package mvp;

public interface BasePresenter {
    /**
     * Shows the presenter's first state on its view.
     */
    void start();
}
