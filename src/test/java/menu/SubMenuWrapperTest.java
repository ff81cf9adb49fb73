/*
 * Wraps an appcompat submenu in SubMenuWrapper and checks that the wrapper delegates to it. The
 * wrapper hands out MenuItemWrapperICS items and returns the same wrapper object for the same
 * underlying item. It passes titles through, keeps header setters chainable on itself, and
 * forwards add, size and removeItem to the wrapped submenu. The test uses a nested subclass so
 * that appcompat's SubMenuBuilder can be passed as a SupportSubMenu.
 */
package menu;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.internal.view.SupportSubMenu;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubMenuWrapperTest {

    /** appcompat's submenu, as the SupportSubMenu it already is in all but name. */
    static class SupportSubMenuBuilder extends SubMenuBuilder implements SupportSubMenu {
        SupportSubMenuBuilder(Context context, MenuBuilder parent, MenuItemImpl item) {
            super(context, parent, item);
        }
    }

    @Test
    public void wrapsTheSupportSubMenuAndItsItems() {
        Application context = ApplicationProvider.getApplicationContext();
        MenuBuilder menu = new MenuBuilder(context);
        // "Sort" is added to the parent menu and becomes the item this submenu hangs from.
        SupportSubMenu subMenu = new SupportSubMenuBuilder(context, menu, (MenuItemImpl) menu.add("Sort"));
        // Id 7 is what findItem and removeItem use below.
        subMenu.add(0, 7, 0, "By name");
        SubMenuWrapper wrapper = new SubMenuWrapper(context, subMenu);

        MenuItem item = wrapper.getItem(0);
        assertTrue(item instanceof MenuItemWrapperICS);
        // assertSame shows that the wrapper reuses the item wrapper it created, instead of
        // building a new one on each lookup.
        assertSame(item, wrapper.findItem(7));
        assertEquals("By name", item.getTitle());
        // The no-argument getItem returns the parent item, "Sort", not an entry of the submenu.
        assertEquals("Sort", wrapper.getItem().getTitle());
        // The setter returns the wrapper, not the inner submenu, so chained calls stay wrapped.
        assertSame(wrapper, wrapper.setHeaderTitle("Order"));
        assertTrue(wrapper.add("By number") instanceof MenuItemWrapperICS);
        // The count includes "By name" and "By number".
        assertEquals(2, wrapper.size());
        wrapper.removeItem(7);
        // The removal through the wrapper reaches the wrapped submenu itself.
        assertEquals(1, subMenu.size());
    }
}
