package settings;

import java.util.LinkedHashMap;
import java.util.Map;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import storage.StopSetting;
import storage.StopSettingTable;

/**
 * The colour and the name the user gave a stop, one StopSetting row per stop.
 */
public final class StopSettingRepository {

    public StopSettingRepository() {
    }

    public void setFavouriteName(long stopId, String name) {
        StopSetting setting = find(stopId);
        setting.setName(name);
        setting.save();
    }

    public void setColour(long stopId, Integer colour) {
        StopSetting setting = find(stopId);
        setting.setColour(colour);
        setting.save();
    }

    /**
     * Every stop's setting by stop id.
     */
    public Map<Long, StopSetting> getAll() {
        Map<Long, StopSetting> settings = new LinkedHashMap<>();
        for (StopSetting setting : SQLite.select().from(StopSetting.class).where().queryList()) {
            settings.put(setting.getStopId(), setting);
        }
        return settings;
    }

    /**
     * The stop's stored row, or a new one for the stop.
     */
    private StopSetting find(long stopId) {
        StopSetting setting = SQLite.select().from(StopSetting.class).where(StopSettingTable.STOP_ID.eq(stopId)).querySingle();
        return setting != null ? setting : new StopSetting(stopId, null, null);
    }
}
