/*
 * Joins the strings with the separator between them; an empty list gives an empty string.
 */
package util

object StringUtils {
    fun join(items: List<String>, separator: String): String = items.joinToString(separator)
}
