// Stand-in for the Gatcha service client's GatchaCentralApi (unwired: USE_GATCHA_API is false).
package org.crypticdev.gatcha_api.api;

import org.crypticdev.gatcha_api.model.CardTransferCostResponse;

public final class GatchaCentralApi {
    private GatchaCentralApi() { }

    /** Total cost the response carries; 0 for a missing response or cost. */
    public static int getTransferTotalCost(CardTransferCostResponse response) {
        return response == null || response.totalCost() == null ? 0 : response.totalCost();
    }
}
