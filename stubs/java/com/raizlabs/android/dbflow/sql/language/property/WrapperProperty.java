// Stand-in for DBFlow's WrapperProperty (DBFlow is not on Maven Central): a column stored as T whose model type is V (an enum kept by name).
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * Conditions take the model value (V); it is bound in its stored form (an enum by its name).
 */
public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
