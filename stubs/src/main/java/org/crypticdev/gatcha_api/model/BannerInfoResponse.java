// Stand-in for the Gatcha service client's BannerInfoResponse (unwired: USE_GATCHA_API is false).
package org.crypticdev.gatcha_api.model;

import java.util.List;

public record BannerInfoResponse(List<BannerEntry> banners) {
    public record BannerEntry(String bannerUuid, String name) { }
}
