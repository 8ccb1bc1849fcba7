package com.box.wifihomelib.config.control;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.entity.BaseConfigEntity;

/**
 * Answers whether a location (ad place or feature) is switched on in the cached config.
 */
public class ControlManager {
    public static ControlManager instance;

    public static ControlManager getInstance() {
        if (instance == null) {
            synchronized (ControlManager.class) {
                if (instance == null) {
                    instance = new ControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * True when the cached config has the location and it is open; false before any config arrived.
     */
    public boolean canShow(String code) {
        // Reads the cached config, so the answer changes once requestConfig succeeds.
        BaseConfigEntity entity = BaseConfigManager.getInstance().getCacheBaseConfigEntity();
        if (entity == null || entity.getAdLocations() == null) {
            return false;
        }
        // code is a key of the config's location map; a key that is missing counts as closed.
        BaseConfigEntity.AdLocationEntity location = entity.getAdLocations().get(code);
        return location != null && location.isOpen();
    }
}
