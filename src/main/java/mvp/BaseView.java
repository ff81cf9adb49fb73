package mvp;

public interface BaseView<P> {
    void setPresenter(P presenter);
}
