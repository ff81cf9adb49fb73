package mvp;

/**
 * A presenter that its view starts once the view is ready to show data.
 */
public interface BasePresenter {
    void start();
}
