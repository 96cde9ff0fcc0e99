/*
 * Passes Fabric mod initialization straight to JasioneMod.init.
 */
package me.decce.jasione.fabric;

import me.decce.jasione.JasioneMod;

import net.fabricmc.api.ModInitializer;

public class FabricEntrypoint implements ModInitializer {
    @Override
    public void onInitialize() {
        JasioneMod.init();
    }
}
