package app.map;

import mvp.BasePresenter;

/**
 * What a map screen's fragment tells its presenter: start once the map is ready, subscribe while
 * the screen is resumed, unsubscribe when it pauses, and fit the shown shape to the view.
 */
public interface MapListener extends BasePresenter {
    default void subscribe() {
    }

    default void unsubscribe() {
    }

    default void fitShapeToView() {
    }
}
