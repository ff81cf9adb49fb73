package app.display

import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeFormatterTest {
    @Test
    fun dueUnderAMinuteThenWholeMinutes() {
        assertEquals("Due", TimeFormatter.format(Duration.standardSeconds(-30)))
        assertEquals("Due", TimeFormatter.format(Duration.standardSeconds(59)))
        assertEquals("5 min", TimeFormatter.format(Duration.standardSeconds(5 * 60 + 59)))
    }
}
