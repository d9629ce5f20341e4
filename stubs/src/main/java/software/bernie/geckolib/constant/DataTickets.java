// Stand-in for GeckoLib's DataTickets.
package software.bernie.geckolib.constant;

public class DataTickets {
}
