// Stand-in for DBFlow's SQLite query entry point (DBFlow is not on Maven Central): starts SELECT queries.
package e6;

public final class m_2 {

    private m_2() {
    }

    /**
     * select(): SELECT * (whole rows, loaded into models).
     */
    public static Select a() {
        return new Select(false);
    }

    /**
     * selectCountOf(): SELECT COUNT(*).
     */
    public static Select b() {
        return new Select(true);
    }
}
