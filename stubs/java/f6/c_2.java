// Stand-in for DBFlow's WrapperProperty (DBFlow is not on Maven Central): a column stored as T whose model type is V (an enum kept by name).
package f6;

/**
 * Conditions take the model value (V); it is bound in its stored form (an enum by its name).
 */
public class c_2<T, V> extends b_2<V> {

    public c_2(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
