/*
 * Exercises three Android library classes under Robolectric. The @Config runs them with a plain
 * Application instead of the app's own class. An ExtendableSavedState is written to a Parcel and
 * read back. PackageHelper is asked about this app's package and uid. A ColorPickerView is built
 * in RGB mode and driven through one channel's SeekBar. The tests share only the context field.
 */
package lib;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.customview.view.AbsSavedState;
import androidx.test.core.app.ApplicationProvider;
import app.colormode.ColorMode;
import app.colorpicker.ChannelView;
import app.colorpicker.ColorPickerView;
import app.packages.InstantAppDetector;
import app.packages.PackageHelper;
import app.packages.PackageHelperProvider;
import app.picker.IndicatorMode;
import app.picker.R;
import app.savedstate.ExtendableSavedState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first commit's Android library parts, through their own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidPartsTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    @Test
    public void extendableSavedStateRoundTripsThroughAParcel() {
        // EMPTY_STATE as the super state means the parcel carries only the base marker and the
        // states map.
        ExtendableSavedState state = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle bundle = new Bundle();
        bundle.putInt("stop", 42);
        // The states map holds one Bundle per key. The round trip must keep the key and the
        // Bundle's contents.
        state.states.put("sheet", bundle);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start. Without this, reading would begin at the end of what
        // was just written.
        parcel.setDataPosition(0);
        // The ClassLoaderCreator overload is used so that the test's class loader is available
        // when the nested Bundles are unparcelled.
        ExtendableSavedState read = ((android.os.Parcelable.ClassLoaderCreator<ExtendableSavedState>)
                ExtendableSavedState.CREATOR).createFromParcel(parcel, getClass().getClassLoader());
        // The parcel is recycled only after the read, because createFromParcel consumes it.
        parcel.recycle();
        assertEquals(1, read.states.size());
        assertEquals(42, read.states.get("sheet").getInt("stop"));
    }

    @Test
    public void packageHelperChecksThisApp() throws Exception {
        // getInstance called twice with the same context must return one shared instance, as the
        // next line asserts.
        PackageHelper helper = PackageHelperProvider.getInstance(context);
        assertSame(helper, PackageHelperProvider.getInstance(context));
        String name = context.getPackageName();
        // The helper's package lookup must report the name it was asked for.
        assertEquals(name, helper.getPackageInfo2(name, 0).packageName);
        // The current process's uid owns this package, so the check is true. For any other package
        // name it is false.
        assertTrue(helper.isPackageOfUid(Process.myUid(), name));
        assertFalse(helper.isPackageOfUid(Process.myUid(), "org.example.other"));
        // The Robolectric process runs as an ordinary install, so both instant-app checks are
        // false.
        assertFalse(helper.isCallerInstantApp());
        assertFalse(InstantAppDetector.isInstantApp2(context));
    }

    @Test
    public void colorPickerBuildsChannelViewsAndEvaluatesTheColour() {
        // The start colour is rgb(10, 20, 30). RGB mode yields three channel views, red first.
        ColorPickerView picker = new ColorPickerView(Color.rgb(10, 20, 30), ColorMode.RGB,
                IndicatorMode.DECIMAL, context);
        ViewGroup container = picker.findViewById(R.id.channel_container);
        assertEquals(3, container.getChildCount());
        ChannelView red = (ChannelView) container.getChildAt(0);
        // DECIMAL mode shows the red channel as the plain number 10.
        assertEquals("10", ((TextView) red.findViewById(R.id.channel_value)).getText().toString());
        ((SeekBar) red.findViewById(R.id.channel_seekbar)).setProgress(200);
        // Moving the red SeekBar to 200 recomputes the colour at once from all channels, giving
        // rgb(200, 20, 30).
        assertEquals(Color.rgb(200, 20, 30), picker.getCurrentColor());
        // The header's ColorDrawable is repainted with the same current colour.
        assertEquals(picker.getCurrentColor(),
                ((ColorDrawable) picker.findViewById(R.id.color_header).getBackground()).getColor());
    }
}
