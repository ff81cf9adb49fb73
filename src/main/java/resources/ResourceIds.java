/*
 * Exposes the route settings favorite check box view id as a constant.
 */
package resources;

import com.soldalix.bus.R;

public final class ResourceIds {
  public static final int resourceId = R.id.routeSettingsFavoriteCheckBox;
}
