/*
 * Startup hook that reloads the call-redirect rules from the config file.
 */
package me.decce.jasione;

import me.decce.jasione.service.transform.CommonTransformer;

public class JasioneMod {
    public static void init() {
        CommonTransformer.init();
    }
}
