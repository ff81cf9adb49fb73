package settings;

import java.util.LinkedHashMap;
import java.util.Map;

import e6.m_2;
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
        setting.a();
    }

    public void setColour(long stopId, Integer colour) {
        StopSetting setting = find(stopId);
        setting.setColour(colour);
        setting.a();
    }

    /**
     * Every stop's setting by stop id.
     */
    public Map<Long, StopSetting> getAll() {
        Map<Long, StopSetting> settings = new LinkedHashMap<>();
        for (StopSetting setting : m_2.a().a(StopSetting.class).o().k()) {
            settings.put(setting.getStopId(), setting);
        }
        return settings;
    }

    /**
     * The stop's stored row, or a new one for the stop.
     */
    private StopSetting find(long stopId) {
        StopSetting setting = m_2.a().a(StopSetting.class).o(StopSettingTable.STOP_ID.a(stopId)).l();
        return setting != null ? setting : new StopSetting(stopId, null, null);
    }
}
