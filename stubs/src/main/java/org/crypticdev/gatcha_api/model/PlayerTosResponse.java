// Stand-in for the Gatcha service client's PlayerTosResponse.
package org.crypticdev.gatcha_api.model;

public class PlayerTosResponse {
}
