// Stand-in for SmartBrainLib's SmartBrainSchedule: activities by time of day (0-23999).
package net.tslat.smartbrainlib.api.core.schedule;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.class_4168;

public class SmartBrainSchedule {
    private final TreeMap<Integer, class_4168> activities = new TreeMap<>();

    public SmartBrainSchedule activityAt(int tick, class_4168 activity) {
        this.activities.put(tick, activity);
        return this;
    }

    /** The activity of the latest entry at or before dayTime (wrapping to the day's last entry), or null if empty. */
    public class_4168 getActivityAt(long dayTime) {
        if (this.activities.isEmpty()) return null;
        Map.Entry<Integer, class_4168> e = this.activities.floorEntry((int) Math.floorMod(dayTime, 24000L));
        return (e != null ? e : this.activities.lastEntry()).getValue();
    }
}
