package menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

/**
 * Forwards every Menu call to the wrapped SupportMenu. Items and submenus are handed out wrapped,
 * one wrapper per support item, so repeated lookups return the same object.
 */
class MenuWrapper implements Menu {

    final Context context;

    final SupportMenu wrappedObject;

    private final SimpleArrayMap<SupportMenuItem, MenuItem> menuItems = new SimpleArrayMap<>();

    private final SimpleArrayMap<SupportSubMenu, SubMenu> subMenus = new SimpleArrayMap<>();

    MenuWrapper(Context context, SupportMenu menu) {
        this.context = context;
        this.wrappedObject = menu;
    }

    MenuItem wrapMenuItem(MenuItem item) {
        if (!(item instanceof SupportMenuItem)) {
            return item;
        }
        SupportMenuItem supportItem = (SupportMenuItem) item;
        MenuItem wrapped = menuItems.get(supportItem);
        if (wrapped == null) {
            wrapped = new MenuItemWrapperICS(context, supportItem);
            menuItems.put(supportItem, wrapped);
        }
        return wrapped;
    }

    SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SupportSubMenu)) {
            return subMenu;
        }
        SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
        SubMenu wrapped = subMenus.get(supportSubMenu);
        if (wrapped == null) {
            wrapped = new SubMenuWrapper(context, supportSubMenu);
            subMenus.put(supportSubMenu, wrapped);
        }
        return wrapped;
    }

    // Drops the wrappers of removed items; a negative id or group matches nothing.
    private void forgetItems(int itemId, int groupId) {
        for (int i = menuItems.size() - 1; i >= 0; i--) {
            SupportMenuItem item = menuItems.keyAt(i);
            if (item.getItemId() == itemId || item.getGroupId() == groupId) {
                menuItems.removeAt(i);
            }
        }
    }

    @Override
    public MenuItem add(CharSequence title) {
        return wrapMenuItem(wrappedObject.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return wrapMenuItem(wrappedObject.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return wrapMenuItem(wrappedObject.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return wrapMenuItem(wrappedObject.add(groupId, itemId, order, titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return wrapSubMenu(wrappedObject.addSubMenu(title));
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return wrapSubMenu(wrappedObject.addSubMenu(titleRes));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return wrapSubMenu(wrappedObject.addSubMenu(groupId, itemId, order, title));
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return wrapSubMenu(wrappedObject.addSubMenu(groupId, itemId, order, titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller,
                                Intent[] specifics, Intent intent, int flags,
                                MenuItem[] outSpecificItems) {
        MenuItem[] items = outSpecificItems != null ? new MenuItem[outSpecificItems.length] : null;
        int count = wrappedObject.addIntentOptions(groupId, itemId, order, caller, specifics, intent,
                flags, items);
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                outSpecificItems[i] = wrapMenuItem(items[i]);
            }
        }
        return count;
    }

    @Override
    public void removeItem(int id) {
        forgetItems(id, -1);
        wrappedObject.removeItem(id);
    }

    @Override
    public void removeGroup(int groupId) {
        forgetItems(-1, groupId);
        wrappedObject.removeGroup(groupId);
    }

    @Override
    public void clear() {
        menuItems.clear();
        subMenus.clear();
        wrappedObject.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        wrappedObject.setGroupCheckable(group, checkable, exclusive);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        wrappedObject.setGroupVisible(group, visible);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        wrappedObject.setGroupEnabled(group, enabled);
    }

    @Override
    public boolean hasVisibleItems() {
        return wrappedObject.hasVisibleItems();
    }

    @Override
    public MenuItem findItem(int id) {
        return wrapMenuItem(wrappedObject.findItem(id));
    }

    @Override
    public int size() {
        return wrappedObject.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return wrapMenuItem(wrappedObject.getItem(index));
    }

    @Override
    public void close() {
        wrappedObject.close();
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return wrappedObject.performShortcut(keyCode, event, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return wrappedObject.isShortcutKey(keyCode, event);
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return wrappedObject.performIdentifierAction(id, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        wrappedObject.setQwertyMode(isQwerty);
    }
}
