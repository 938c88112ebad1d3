package com.priteria.economyjobs.job;

/**
 * Catégories de métiers, dans l'ordre des onglets de l'écran Métiers. Les noms affichés tiennent
 * dans un onglet de 47 px.
 */
public enum JobCategory {
    NONE        ("Aucune",  "§7"),
    EXTRACTION  ("Extract", "§8"),
    NATURE      ("Nature",  "§a"),
    COMBAT      ("Combat",  "§c"),
    CRAFT       ("Artisan", "§6"),
    COMMERCE    ("Negoce",  "§e"),
    KNOWLEDGE   ("Savoir",  "§b");

    private final String displayName;
    private final String color;

    JobCategory(String displayName, String color) {
        this.displayName = displayName;
        this.color       = color;
    }

    public String getDisplayName() { return displayName; }
    public String getColored()     { return color + displayName + "§r"; }
}
