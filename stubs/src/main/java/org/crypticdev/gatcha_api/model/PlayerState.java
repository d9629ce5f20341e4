// Stand-in for the Gatcha service client's PlayerState (unwired: USE_GATCHA_API is false; no members are read).
package org.crypticdev.gatcha_api.model;

public final class PlayerState {
}
