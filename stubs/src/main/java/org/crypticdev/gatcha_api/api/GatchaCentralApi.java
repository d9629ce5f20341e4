// Stand-in for the Gatcha service client's GatchaCentralApi.
package org.crypticdev.gatcha_api.api;

public class GatchaCentralApi {
}
