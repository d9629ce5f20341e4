// Stand-in for the Gatcha service client's CardTransferCostResponse (unwired: USE_GATCHA_API is false).
package org.crypticdev.gatcha_api.model;

public record CardTransferCostResponse(Integer totalCost) {
}
