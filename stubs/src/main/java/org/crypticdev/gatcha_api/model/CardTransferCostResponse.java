// Stand-in for the Gatcha service client's CardTransferCostResponse.
package org.crypticdev.gatcha_api.model;

public class CardTransferCostResponse {
}
