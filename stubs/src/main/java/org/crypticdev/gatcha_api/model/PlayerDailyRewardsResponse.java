// Stand-in for the Gatcha service client's PlayerDailyRewardsResponse.
package org.crypticdev.gatcha_api.model;

public class PlayerDailyRewardsResponse {
}
