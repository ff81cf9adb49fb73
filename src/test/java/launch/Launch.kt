/*
 * Starts the manifest's launcher activity under Robolectric with native graphics at a fixed screen
 * size, then records what it shows. The view tree is walked depth first into text, printed, and
 * written beside a PNG drawn from the decor view. Both files go to the directory given by the
 * screenshotDir system property, or target when it is unset. It asserts nothing; it fails only if
 * there is no launcher activity or the screen throws while starting.
 */
package launch

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app: the launcher activity of the manifest, built by Robolectric. Prints the view tree and
 * writes target/launch.png and target/launch-tree.txt. Not part of the default test run (the name does not
 * end in Test); run it with `mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    @Test
    fun launch() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: throw IllegalStateException("no launcher activity in the manifest")
        // asSubclass fails at once if the launcher class is not an Activity.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        // Idles the main looper so work posted during startup runs before the tree is read and
        // drawn.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val tree = StringBuilder()
        dump(root, 0, tree)
        print(tree)

        val outDir = File(System.getProperty("screenshotDir") ?: "target")
        // mkdirs creates missing parent directories and does nothing if the directory exists.
        outDir.mkdirs()
        File(outDir, "launch-tree.txt").writeText(tree.toString())
        // createBitmap throws on a zero width or height, so an unlaid-out root still yields a 1x1
        // image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 does not change the output.
        FileOutputStream(File(outDir, "launch.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Launch: ${activityClass.name} -> ${File(outDir, "launch.png")}")
    }

    /**
     * Writes one line per view: two spaces of indent per depth, class name, id name, size, a
     * visibility flag, then any non-empty text.
     */
    private fun dump(view: View, depth: Int, out: StringBuilder) {
        out.append("  ".repeat(depth)).append(view.javaClass.name)
        if (view.id != View.NO_ID) {
            // Ids with no resource entry, such as generated ones, fall back to their hex value.
            val name = try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Resources.NotFoundException) {
                "0x" + Integer.toHexString(view.id)
            }
            out.append(" #").append(name)
        }
        out.append(" ").append(view.width).append("x").append(view.height)
        // VISIBLE adds nothing; any other value is written as gone or invisible.
        if (view.visibility != View.VISIBLE) {
            out.append(if (view.visibility == View.GONE) " gone" else " invisible")
        }
        if (view is TextView && !view.text.isNullOrEmpty()) {
            out.append(" \"").append(view.text).append("\"")
        }
        out.append("\n")
        // Children are visited in index order, one level deeper, so the text reads as an indented
        // outline.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                dump(view.getChildAt(i), depth + 1, out)
            }
        }
    }
}
