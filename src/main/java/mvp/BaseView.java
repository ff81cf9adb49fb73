package mvp;

/**
 * A view driven by a presenter of type P. The presenter, or whoever builds it, attaches itself.
 */
public interface BaseView<P> {
    void attachPresenter(P presenter);
}
