// Stand-in for DBFlow's IProperty (DBFlow is not on Maven Central): a column of a table.
package f6;

public interface a_2 {
}
