// Stand-in for the Gatcha service client's PlayerState.
package org.crypticdev.gatcha_api.model;

public class PlayerState {
}
