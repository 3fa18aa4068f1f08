/*
 * Lazily builds a shared table that maps icon names to one-character strings and answers name
 * lookups from it. The static iconMap field starts as null, and null means the table has not been
 * built yet. getIconString checks that field: if it is still null, it calls setStampIcons to
 * create and fill the map, then looks the name up. setStampIcons can also be called on its own
 * ahead of time; any later call does nothing, so the entries are written once per class load.
 */
package com.zaldetec.scoop.util;

import java.util.HashMap;

/**
 * Holds only static members, so callers use the class name directly and never need an instance;
 * all state lives in the single iconMap field.
 */
public class ScoopIcon {
    /**
     * Starts as null, and both methods treat null as "table not built". The field is public, so
     * other code can read it directly. If other code assigns it a non-null map first,
     * setStampIcons skips building and getIconString reads that map instead.
     */
    public static HashMap<String, String> iconMap = null;
    /**
     * Fills iconMap with the fixed name-to-character entries, but only when the field is still
     * null. Repeated calls are cheap and leave the existing map unchanged, so it is harmless to
     * call this before lookups as well as from getIconString.
     */
    public static void setStampIcons() {
        // This null check makes the method idempotent. Without it, every call would replace the
        // map with a new one and redo every put below.
        if (iconMap == null) {
            // The new map is assigned to the field before the puts run, so from here on the field
            // holds this map and later calls to either method reuse it.
            iconMap = new HashMap<>();
            iconMap.put("scoop-reserved-excel", "\uf100");
            iconMap.put("date-calendar-monthly", "\uf101");
            iconMap.put("ppe-gas-mask-respirator-1", "\uf102");
            iconMap.put("structure-junction", "\uf103");
            iconMap.put("water-fluid-wave", "\uf104");
            iconMap.put("verify-check-confirm-checklist-list-tasks", "\uf105");
            iconMap.put("hvac-wind-blower-fan-d", "\uf106");
            iconMap.put("hvac-thermostat-temperature", "\uf107");
            iconMap.put("document22", "\uf108");
            iconMap.put("documents-manuals-literature-book", "\uf109");
            iconMap.put("climbing-height-worker", "\uf10a");
            iconMap.put("liquid-drops-oil-lubrication", "\uf10b");
            iconMap.put("hospital-ambulance-medical", "\uf10c");
            iconMap.put("chemistry-chemical-lab-test", "\uf10d");
            iconMap.put("date-calendar-daily", "\uf10e");
            iconMap.put("first-aid-paramedic-injury-medical-1", "\uf10f");
            iconMap.put("accident-incident-hygiene-bandaid-bandage", "\uf110");
            // Names with the "scoop-reserved-" prefix are ordinary keys mixed in with the others.
            // Nothing in this class treats the prefix specially, so a lookup must include the full
            // prefixed name.
            iconMap.put("scoop-reserved-conditions", "\uf111");
            iconMap.put("box-warehouse-shelf-storage-garage", "\uf112");
            iconMap.put("planet-world-location-distribution", "\uf113");
            iconMap.put("box-warehouse-shelf-storage", "\uf114");
            iconMap.put("box-warehouse-shelf-storage-1", "\uf115");
            iconMap.put("hvac-boiler-vessel-tank-heater", "\uf116");
            iconMap.put("oil-platform-rig-floating", "\uf117");
            iconMap.put("scoop-reserved-machines", "\uf118");
            iconMap.put("communication-customer-dialog", "\uf119");
            iconMap.put("scoop-reserved-report-templates", "\uf11a");
            iconMap.put("give-deliver-provide-hand-over-hand-off", "\uf11b");
            iconMap.put("hands", "\uf11c");
            iconMap.put("solar-sun-electricity", "\uf11d");
            iconMap.put("wind-energy-b", "\uf11e");
            iconMap.put("unhappy-surprised-satisfaction", "\uf11f");
            iconMap.put("generator-machine-controller-cabinet", "\uf120");
            iconMap.put("hvac-heater-hot-blower-fan", "\uf121");
            iconMap.put("hvac-cool-ac-a", "\uf122");
            iconMap.put("hvac-wind-blower-fan-c", "\uf123");
            iconMap.put("hvac-wind-blower-heater-fan-a", "\uf124");
            iconMap.put("hvac-heater-hot-radiator-exchanger", "\uf125");
            iconMap.put("scoop-reserved-pain-bucket", "\uf126");
            iconMap.put("scoop-reserved-qr-code", "\uf127");
            iconMap.put("hvac-pump", "\uf128");
            iconMap.put("scoop-reserved-video-camera", "\uf129");
            iconMap.put("solar-sun-b", "\uf12a");
            iconMap.put("scoop-reserved-key", "\uf12b");
            iconMap.put("hvac-cool-ac-d", "\uf12c");
            iconMap.put("solar-sun-panel-pv-module-b", "\uf12d");
            iconMap.put("hvac-cool-ac-c", "\uf12e");
            iconMap.put("hvac-cool-ac-b", "\uf12f");
            iconMap.put("solar-sun-panel-pv-module-c", "\uf130");
            iconMap.put("hvac-furnace-heater", "\uf131");
            iconMap.put("scoop-reserved-scoring", "\uf132");
            iconMap.put("scoop-reserved-field-helper", "\uf133");
            iconMap.put("scoop-reserved-in-progress", "\uf134");
            iconMap.put("exchange-swap-replace", "\uf135");
            iconMap.put("scoop-reserved-asterisk-required", "\uf136");
            iconMap.put("scoop-reserved-complete-done", "\uf137");
            iconMap.put("scoop-reserved-location-on-map", "\uf138");
            iconMap.put("quality-check-medal-badge", "\uf139");
            iconMap.put("scoop-reserved-combine-add-multiple", "\uf13a");
            iconMap.put("quality-gear-equipment-check-test", "\uf13b");
            iconMap.put("scoop-reserved-global", "\uf13c");
            iconMap.put("equipment-schedule-maintenance-regular-planned", "\uf13d");
            iconMap.put("site-visit-see-eye-look", "\uf13e");
            iconMap.put("scoop-reserved-see-look-eye", "\uf13f");
            iconMap.put("scoop-reserved-tag", "\uf140");
            iconMap.put("target", "\uf141");
            iconMap.put("scoop-reserved-object", "\uf142");
            iconMap.put("obstacle-closure-sign-construction", "\uf143");
            iconMap.put("security-patrol-shield", "\uf144");
            iconMap.put("computer-software-code-1", "\uf145");
            iconMap.put("computer-software-code-3", "\uf146");
            iconMap.put("scoop-reserved-jobs", "\uf147");
            iconMap.put("climbing-ladder", "\uf148");
            iconMap.put("safety-hazard-danger-alert-attention", "\uf149");
            iconMap.put("tire-wheel-equipment", "\uf14a");
            iconMap.put("install-fix-gear-settings-calibration-commissioning", "\uf14b");
            iconMap.put("manufacture-plant-facility-factory-1", "\uf14c");
            iconMap.put("environment-leaf-1", "\uf14d");
            iconMap.put("environment-leaf-2", "\uf14e");
            iconMap.put("ppe-hardhat-workers", "\uf14f");
            iconMap.put("scoop-reserved-dashboards", "\uf150");
            iconMap.put("equipment-gear", "\uf151");
            iconMap.put("safety-cone-danger-traffic-1", "\uf152");
            // Numbered variants such as this one and "date-calendar-monthly" are separate keys. A
            // lookup for "date-calendar-monthly-3" does not fall back to the base name; it returns
            // null because no such key was put.
            iconMap.put("date-calendar-monthly-1", "\uf153");
            iconMap.put("wrench-screwdriver-fix-repair", "\uf154");
            iconMap.put("date-calendar-monthly-2", "\uf155");
            iconMap.put("equipment-electrical-light-bulb", "\uf156");
            iconMap.put("toolbox-briefcase-1", "\uf157");
            iconMap.put("safety-hazard-fall-height-accident", "\uf158");
            iconMap.put("balance-worker-height", "\uf159");
            iconMap.put("people-manager-guide-coach-trainer-director", "\uf15a");
            iconMap.put("safety-hazard-fall-slip-height-accident-1", "\uf15b");
            iconMap.put("nuclear-hazard-danger-3", "\uf15c");
            iconMap.put("computer-software-code-2", "\uf15d");
            iconMap.put("hvac-wind-blower-ac-fan-a", "\uf15e");
            iconMap.put("verify-check-confirm-checklist-clipboard-3", "\uf15f");
            iconMap.put("bricks-structure-organization-wall", "\uf160");
            iconMap.put("solar-sun-a", "\uf161");
            iconMap.put("watch-observe-eye-supervise-2", "\uf162");
            iconMap.put("watch-observe-eye-supervise-1", "\uf163");
            iconMap.put("badge-ribbon-win-prize-1", "\uf164");
            iconMap.put("shopping-cart-retail", "\uf165");
            iconMap.put("scoop-reserved-replicate", "\uf166");
            iconMap.put("washing-cleaning-bucket", "\uf167");
            iconMap.put("scoop-reserved-apps", "\uf168");
            iconMap.put("maintenance-field-worker-repairs", "\uf169");
            iconMap.put("equipment-nut-bolt", "\uf16a");
            iconMap.put("safety-hazard-danger-explosion-hazard-danger", "\uf16b");
            iconMap.put("electrical-electrocution-electricity", "\uf16c");
            iconMap.put("building-structure-facility-factory", "\uf16d");
            iconMap.put("scoop-reserved-duplicated", "\uf16e");
            iconMap.put("safety-danger-hazard-cut-arm-fracture-accident-1", "\uf16f");
            iconMap.put("scoop-reserved-special-reports", "\uf170");
            iconMap.put("wrench-screwdriver-fix-repair-2", "\uf171");
            iconMap.put("box-warehouse-shelf-storage-2", "\uf172");
            iconMap.put("scoop-reserved-picture-quality", "\uf173");
            iconMap.put("car-search", "\uf174");
            iconMap.put("wrench-screwdriver-fix-repair-3", "\uf175");
            iconMap.put("repair-fix-wrench-gears", "\uf176");
            iconMap.put("building-structure-facility", "\uf177");
            iconMap.put("solar-sun-panel-pv-module-d", "\uf178");
            iconMap.put("plant-environment-leaf", "\uf179");
            // Short keys like this one are stored and looked up exactly as written, just like the
            // longer hyphenated names.
            iconMap.put("black", "\uf17a");
            iconMap.put("shipping-packing-packaging-box-4", "\uf17b");
            iconMap.put("construction-hammer-brick", "\uf17c");
            iconMap.put("wrench-screwdriver-fix-repair-4", "\uf17d");
            iconMap.put("safety-danger-hazard-cut-hand", "\uf17e");
            iconMap.put("cutting-scissors", "\uf17f");
            iconMap.put("csv", "\uf180");
            iconMap.put("scoop-reserved-pdf", "\uf181");
            iconMap.put("safety-danger-hazard-cut-hand-wound-accident-1", "\uf182");
            iconMap.put("safety-danger-hazard-cut-hand-wound-accident-2", "\uf183");
            iconMap.put("plant-flower-pot-landscaping", "\uf184");
            iconMap.put("scoop-reserved-support", "\uf185");
            iconMap.put("manufacture-plant-facility-factory-2", "\uf186");
            iconMap.put("wind-energy-c", "\uf187");
            iconMap.put("wheel14", "\uf188");
            iconMap.put("shipping-packing-packaging-box-2", "\uf189");
            iconMap.put("scoop-reserved-replicable", "\uf18a");
            iconMap.put("verify-check-confirm-checklist-clipboard", "\uf18b");
            iconMap.put("shopping-cart-retail-store", "\uf18c");
            iconMap.put("stopwatch-time-clock", "\uf18d");
            iconMap.put("shopping-cart-retail-store-1", "\uf18e");
            iconMap.put("badge-ribbon-win-prize-2", "\uf18f");
            iconMap.put("solar-sun-panel-pv-module-a", "\uf190");
            iconMap.put("solar-sun-electricity-house", "\uf191");
            iconMap.put("shopping-cart-retail-1", "\uf192");
            iconMap.put("hvac-wind-blower-fan-b", "\uf193");
            // A key may start with a digit; it is still just a string key, so
            // "5-stars-quality-check" must be passed exactly as written.
            iconMap.put("5-stars-quality-check", "\uf194");
            iconMap.put("hvac-wind-blower-ac-a", "\uf195");
            iconMap.put("scoop-reserved-robot", "\uf196");
            iconMap.put("scoop-reserved-condition", "\uf197");
            iconMap.put("hvac-wind-blower-fan-a", "\uf198");
            iconMap.put("scoop-reserved-project-rocket", "\uf199");
            iconMap.put("crane5", "\uf19a");
            iconMap.put("site-visit-factory-schedule-plant", "\uf19b");
            iconMap.put("teaching-training-meeting-instruction-2", "\uf19c");
            iconMap.put("teaching-training-meeting-instruction-1", "\uf19d");
            iconMap.put("ideas-exchange-knowledge-transfer-training", "\uf19e");
            iconMap.put("training-reading-instructions", "\uf19f");
            iconMap.put("package-delivery-shipping-box2", "\uf1a0");
            iconMap.put("logistics-shipping-delivery-truck-load-boxes-1", "\uf1a1");
            iconMap.put("scoops", "\uf1a2");
            iconMap.put("shipping-box-fragile", "\uf1a3");
            iconMap.put("fork-truck-forklift-2", "\uf1a4");
            iconMap.put("shipping-packing-packaging-box-1", "\uf1a5");
            iconMap.put("fork-truck-forklift-1", "\uf1a6");
            iconMap.put("logistics-shipping-delivery-truck-load-boxes-2", "\uf1a7");
            iconMap.put("equipment-transportation-trick-semi", "\uf1a8");
            iconMap.put("package-delivery-shipping-box1", "\uf1a9");
            iconMap.put("shipping-packing-packaging-box3", "\uf1aa");
            iconMap.put("shipping-scale-weight", "\uf1ab");
            iconMap.put("box-carry-workers", "\uf1ac");
            iconMap.put("logistics-shipping-delivery-truck-load-boxes-speed", "\uf1ad");
            iconMap.put("ship-shipping-sea", "\uf1ae");
            iconMap.put("box-carry-dolly-cart", "\uf1af");
            iconMap.put("scoop-reserved-inheritance", "\uf1b0");
            iconMap.put("solar-sun-battery-electricity", "\uf1b1");
            iconMap.put("energy-wind-turbine-propeller", "\uf1b2");
            iconMap.put("lifting-crane-load-hook", "\uf1b3");
            iconMap.put("construction-worker", "\uf1b4");
            iconMap.put("equipment-construction-dump-truck", "\uf1b5");
            iconMap.put("wind-energy-a", "\uf1b6");
            iconMap.put("attention-danger-worker", "\uf1b7");
            iconMap.put("equipment-cutting-rotary-saw", "\uf1b8");
            iconMap.put("nuclear-hazard-danger-2", "\uf1b9");
            iconMap.put("nuclear-hazard-danger-1", "\uf1ba");
            iconMap.put("equipment-construction-crane-lattice", "\uf1bb");
            iconMap.put("equipment-construction-excavator-loader", "\uf1bc");
            iconMap.put("equipment-construction-tower-crane", "\uf1bd");
            iconMap.put("equipment-construction-concrete-truck", "\uf1be");
            iconMap.put("robot", "\uf1bf");
            iconMap.put("equipment-construction-excavator-backhoe", "\uf1c0");
            iconMap.put("fix-cycle-workflow-maintenance", "\uf1c1");
            iconMap.put("equipment-construction-crane-boom", "\uf1c2");
            iconMap.put("grass-landscaping-plants", "\uf1c3");
            iconMap.put("flowers-landscaping-plants", "\uf1c4");
            iconMap.put("washing-cleaning-mop", "\uf1c5");
            iconMap.put("washing-cleaning-spray", "\uf1c6");
            iconMap.put("teaching-training-meeting-instruction-3", "\uf1c7");
            iconMap.put("verify-check-confirm-checklist-clipboard-1", "\uf1c8");
            iconMap.put("verify-check-confirm-checklist", "\uf1c9");
            iconMap.put("happy-satisfaction", "\uf1ca");
            iconMap.put("rescue-donut-water", "\uf1cb");
            iconMap.put("delivery-truck-distribution-shipping", "\uf1cc");
            iconMap.put("delivery-truck-distribution-shipping-1", "\uf1cd");
            iconMap.put("washing-cleaning-hand", "\uf1ce");
            iconMap.put("washing-cleaning-sweep", "\uf1cf");
            iconMap.put("cutting-saw", "\uf1d0");
            iconMap.put("equipment-compressor", "\uf1d1");
            iconMap.put("polishing-cleaning", "\uf1d2");
            iconMap.put("question-help", "\uf1d3");
            iconMap.put("barcode", "\uf1d4");
            iconMap.put("clock-time", "\uf1d5");
            iconMap.put("bug-problem-issue-deficiency", "\uf1d6");
            iconMap.put("quality-evaluation-stars", "\uf1d7");
            iconMap.put("quality-high-headquarters", "\uf1d8");
            iconMap.put("toolbox-briefcase-2", "\uf1d9");
            iconMap.put("verify-check-confirm-check", "\uf1da");
            iconMap.put("round69", "\uf1db");
            iconMap.put("security-surveillance-monitoring-camera", "\uf1dc");
            iconMap.put("safety-hazard-danger-electrocution", "\uf1dd");
            iconMap.put("safety-hazard-fall-slip-height-accident-2", "\uf1de");
            iconMap.put("ppe-gas-mask-respirator-2", "\uf1df");
            iconMap.put("equipment-construction-tanker", "\uf1e0");
            iconMap.put("wind-energy-d", "\uf1e1");
            iconMap.put("ppe-hardhat", "\uf1e2");
            iconMap.put("equipment-construction-crane-tower", "\uf1e3");
            iconMap.put("safety-danger-hazard-biological", "\uf1e4");
            iconMap.put("stars-standard-scoop", "\uf1e5");
            iconMap.put("distribution-division", "\uf1e6");
            iconMap.put("scoop-reserved-signals", "\uf1e7");
            iconMap.put("ppe-hardhat-worker", "\uf1e8");
            iconMap.put("ppe-safety-vest", "\uf1e9");
            iconMap.put("alarm-warning-siren-1", "\uf1ea");
            iconMap.put("safety-danger-transportation-stop-sign", "\uf1eb");
            iconMap.put("scoop-reserved-flashlight", "\uf1ec");
            iconMap.put("safety-cone-danger-traffic-2", "\uf1ed");
            iconMap.put("safety-sign-danger-traffic-1", "\uf1ee");
            iconMap.put("car-repair-fix", "\uf1ef");
            iconMap.put("scoop-reserved-activities", "\uf1f0");
            iconMap.put("environment-hand-leaf", "\uf1f1");
            iconMap.put("checkbox-checklist", "\uf1f2");
            iconMap.put("scoop-reserved-tasks", "\uf1f3");
            iconMap.put("fire-extinguisher", "\uf1f4");
            iconMap.put("contract-sign-certify", "\uf1f5");
            iconMap.put("delivery-truck-distribution-shipping-2", "\uf1f6");
            iconMap.put("scaffold-ladder-climbing", "\uf1f7");
            iconMap.put("fire-flame", "\uf1f8");
            iconMap.put("alarm-warning-siren-2", "\uf1f9");
            iconMap.put("plant-leaf-landscaping", "\uf1fa");
            iconMap.put("scoop-reserved-standard-reports", "\uf1fb");
            iconMap.put("customer-satisfaction-comment", "\uf1fc");
            iconMap.put("equipment-electrical-plug-electriciity", "\uf1fd");
            iconMap.put("electrical-electricity-bolt", "\uf1fe");
        }
    }

    // Builds the icon map on first use, then looks up the glyph for the name.
    public static String getIconString(String iconName) {
        // Starting from null means any path that finds no entry returns null rather than an empty
        // string.
        String iconString = null;
        // On the usual path the table already exists, so the lookup is a single HashMap get with
        // no rebuilding.
        if (iconMap != null) {
            // HashMap.get returns null when the name has no entry. That includes a null iconName,
            // because no null key is ever put in the table.
            iconString = iconMap.get(iconName);
        } else {
            // First use: this builds the table in the shared field, so later lookups take the
            // branch above.
            setStampIcons();
            // The read happens only once the field holds a map, so the get below never runs
            // against a null field.
            if (iconMap != null)
                iconString = iconMap.get(iconName);
        }
        // Returns the one-character string for a known name, or null for any name not in the
        // table. Callers that insert the result into text must handle the null case themselves.
        return iconString;
    }
}
