/*
 * Reports the current loader target, always returning the fixed string "fabric".
 */
package architectury_inject_beyond_gacha_c_common_a0b62acfbea64a2b813a3de8d47105d6_e4c0437580e8b250aacec6607fd482ee756df1d063a9229ea1f02b6ac1768239beyond_gacha_ccommon121120260616devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "fabric";
    }

}
