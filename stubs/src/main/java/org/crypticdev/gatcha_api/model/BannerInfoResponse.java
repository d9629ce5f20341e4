// Stand-in for the Gatcha service client's BannerInfoResponse (unwired: USE_GATCHA_API is false; only its entry type is used).
package org.crypticdev.gatcha_api.model;

public final class BannerInfoResponse {
    private BannerInfoResponse() { }

    public record BannerEntry(String bannerUuid, String name) { }
}
