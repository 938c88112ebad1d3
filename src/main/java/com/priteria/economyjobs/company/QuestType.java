/*
 * Lists seven quest kinds, each with a display name, description and bracketed tag. Parsing falls
 * back to DELIVER_ITEMS.
 */
package com.priteria.economyjobs.company;

public enum QuestType {
    MINE_ITEMS   ("Miner",       "Miner des ressources",       "[Mine]"),
    FARM_ITEMS   ("Farmer",      "Recolter des cultures",      "[Farm]"),
    KILL_MOBS    ("Combattre",   "Tuer des mobs",              "[Kill]"),
    CRAFT_ITEMS  ("Crafter",     "Fabriquer des objets",       "[Craft]"),
    DELIVER_ITEMS("Livraison",   "Apporter des objets au patron","[Livr]"),
    FISH_ITEMS   ("Pecher",      "Attraper des poissons",      "[Peche]"),
    CHOP_LOGS    ("Couper",      "Couper des arbres",          "[Coupe]");

    public final String displayName;
    public final String description;
    public final String icon;

    QuestType(String displayName, String description, String icon) {
        this.displayName = displayName;
        this.description = description;
        this.icon        = icon;
    }

    public static QuestType fromString(String s) {
        // Unlike CompanyRank.fromString, this match is case-sensitive. "MINE_ITEMS" gives
        // MINE_ITEMS, but "mine_items", null or unknown text throw inside valueOf and fall back to
        // DELIVER_ITEMS.
        try { return valueOf(s); } catch (Exception e) { return DELIVER_ITEMS; }
    }
}
