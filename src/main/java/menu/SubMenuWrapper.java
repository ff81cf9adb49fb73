/*
 * Adapts a SupportSubMenu to the platform SubMenu interface by forwarding each call to the support
 * sub-menu held by the superclass as wrappedObject. The header and icon setters return this
 * wrapper rather than the support object, so chained calls stay on the SubMenu type.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

class SubMenuWrapper extends MenuWrapper implements SubMenu {

    SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
    }

    @Override
    public void clearHeader() {
        getSubMenu().clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // Returns the support sub-menu's item passed through the inherited wrapMenuItem, not the
        // support item itself.
        return wrapMenuItem(getSubMenu().getItem());
    }

    public SupportSubMenu getSubMenu() {
        // The cast relies on wrappedObject holding the SupportSubMenu given to the constructor;
        // any other type throws ClassCastException here.
        return (SupportSubMenu) wrappedObject;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        getSubMenu().setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        getSubMenu().setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        getSubMenu().setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        getSubMenu().setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        getSubMenu().setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        getSubMenu().setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        getSubMenu().setIcon(icon);
        return this;
    }
}
