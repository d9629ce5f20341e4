// Stand-in for the Gatcha service client's PlayerDailyRewardsResponse (unwired: USE_GATCHA_API is false).
package org.crypticdev.gatcha_api.model;

import java.util.List;

public record PlayerDailyRewardsResponse(boolean active, String rewardSetUuid, String bannerUuid, String endsAt, Long endsAtTimecode,
                                         Integer lastClaimedDay, String lastClaimedAt, List<Integer> claimedDays, Boolean canClaimToday) {
    public static PlayerDailyRewardsResponse inactive() {
        return new PlayerDailyRewardsResponse(false, null, null, null, null, null, null, List.of(), false);
    }

    public int safeLastClaimedDay() { return lastClaimedDay == null ? 0 : lastClaimedDay; }
    public boolean safeCanClaimToday() { return Boolean.TRUE.equals(canClaimToday); }
}
