// Stand-in for the Gatcha service client's BannerInfoResponse.
package org.crypticdev.gatcha_api.model;

public class BannerInfoResponse {
    public static class BannerEntry { }
}
