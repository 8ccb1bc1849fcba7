/*
 * Parses a plug-in file once, in extract, into its type and a map from code id to Slot; nothing
 * changes it afterwards. Any exception gives the shared FAILED: a missing file, bad JSON, no
 * "slots" object, or a slot lacking one of its three keys. So one bad slot throws away the whole
 * file.
 */
package com.zenreren.sdk.aip.plugin;

import com.zenreren.sdk.aip.logging.AdLogger;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A plug-in session: what a plug-in file holds, {"type": n, "slots": {codeId: {"platform": id,
 * "appKey": "...", "slotId": "..."}}}. A missing or unreadable file gives a failed session.
 */
public class ExtractResult {
    public static final String TAG = "EXTRLT";
    /**
     * Has type -1 and an empty table, so getSlot on it returns null for every code id.
     */
    public static final ExtractResult FAILED = new ExtractResult(-1, new HashMap<String, Slot>(), true);

    private final int type;
    private final Map<String, Slot> slots;
    private final boolean failed;

    private ExtractResult(int type, Map<String, Slot> slots, boolean failed) {
        this.type = type;
        this.slots = slots;
        this.failed = failed;
    }

    public static ExtractResult extract(File file) {
        try {
            JSONObject plugin = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONObject table = plugin.getJSONObject("slots");
            Map<String, Slot> slots = new HashMap<>();
            for (Iterator<String> codeIds = table.keys(); codeIds.hasNext(); ) {
                String codeId = codeIds.next();
                JSONObject slot = table.getJSONObject(codeId);
                // For example, "a1": {"platform": 2, "appKey": "k", "slotId": "s"} maps a1 to a
                // Slot with platform 2, app key k and slot id s.
                slots.put(codeId, new Slot(slot.getInt("platform"), slot.getString("appKey"), slot.getString("slotId")));
            }
            // The type is read after the slots, so a file without "type" fails even when all of
            // its slots parsed.
            return new ExtractResult(plugin.getInt("type"), slots, false);
        } catch (Exception e) {
            AdLogger.logIfEnabled(TAG, "EXTR %s EXP = %s", file, e);
            return FAILED;
        }
    }

    public boolean isFailed() {
        return failed;
    }

    public int getType() {
        return type;
    }

    /**
     * The slot for the code id, null when the table has none.
     */
    public Slot getSlot(String codeId) {
        return slots.get(codeId);
    }

    public static class Slot {
        public final int platform;
        public final String appKey;
        public final String slotId;

        public Slot(int platform, String appKey, String slotId) {
            this.platform = platform;
            this.appKey = appKey;
            this.slotId = slotId;
        }
    }
}
