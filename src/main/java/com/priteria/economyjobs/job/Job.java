/*
 * Lists the jobs, each with a French display name, a § colour code, a short description and a
 * category. The event handlers name constants such as MINER when paying, and NONE stands for
 * having no job. fromString turns a constant's name, written in any case, back into the constant.
 */
package com.priteria.economyjobs.job;

/**
 * Les métiers. Chaque constante a une clé de salaire dans JobsConfig.getSalaryForJob.
 */
public enum Job {
    /**
     * Colours need not be unique: MINER, BLACKSMITH and NONE all use §7.
     */
    MINER        ("Mineur",         "§7", "Extrait les minerais",                JobCategory.EXTRACTION),
    QUARRIER     ("Carrier",        "§8", "Taille la pierre",                    JobCategory.EXTRACTION),
    EXCAVATOR    ("Terrassier",     "§6", "Creuse la terre, le sable, le gravier", JobCategory.EXTRACTION),
    LUMBERJACK   ("Bûcheron",       "§2", "Abat les arbres",                     JobCategory.EXTRACTION),
    FARMER       ("Fermier",        "§e", "Récolte les cultures mûres",          JobCategory.NATURE),
    HERBALIST    ("Herboriste",     "§a", "Cueille fleurs, champignons et baies", JobCategory.NATURE),
    BREEDER      ("Éleveur",        "§6", "Fait se reproduire les animaux",      JobCategory.NATURE),
    FISHER       ("Pêcheur",        "§b", "Pêche poissons et trésors",           JobCategory.NATURE),
    BEEKEEPER    ("Apiculteur",     "§e", "Récolte le miel des ruches",          JobCategory.NATURE),
    HUNTER       ("Chasseur",       "§c", "Chasse les monstres et les boss",     JobCategory.COMBAT),
    MERCENARY    ("Mercenaire",     "§4", "Se bat pour qui le paie",             JobCategory.COMBAT),
    EXTERMINATOR ("Exterminateur",  "§5", "Nettoie le Nether et l'End",          JobCategory.COMBAT),
    BLACKSMITH   ("Forgeron",       "§7", "Forge outils et armures, répare",     JobCategory.CRAFT),
    ENCHANTER    ("Enchanteur",     "§d", "Enchante les objets",                 JobCategory.CRAFT),
    BUILDER      ("Bâtisseur",      "§6", "Pose des blocs",                      JobCategory.CRAFT),
    COOK         ("Cuisinier",      "§e", "Cuit la nourriture au four",          JobCategory.CRAFT),
    ALCHEMIST    ("Alchimiste",     "§5", "Prépare des potions",                 JobCategory.CRAFT),
    MERCHANT     ("Marchand",       "§a", "Achète et revend",                    JobCategory.COMMERCE),
    TRANSPORTER  ("Transporteur",   "§3", "Livre les marchandises",              JobCategory.COMMERCE),
    EXPLORER     ("Explorateur",    "§2", "Parcourt le monde",                   JobCategory.KNOWLEDGE),
    LIBRARIAN    ("Bibliothécaire", "§9", "Garde le savoir",                     JobCategory.KNOWLEDGE),
    /**
     * NONE also serves as the fallback for fromString.
     */
    NONE         ("Aucun",          "§7", "Sans emploi",                         JobCategory.NONE);

    private final String displayName;
    /**
     * A raw § formatting prefix, read only by getColored.
     */
    private final String color;
    private final String description;
    private final JobCategory category;

    /**
     * Stores the four values as given, with no checks.
     */
    Job(String displayName, String color, String description, JobCategory category) {
        this.displayName = displayName;
        this.color       = color;
        this.description = description;
        this.category    = category;
    }

    /** Ajoute §r pour que la couleur ne déborde pas sur le texte suivant. */
    public String getColored()        { return color + displayName + "§r"; }
    public String getDescription()    { return description; }
    public JobCategory getCategory()  { return category; }

    /** Nom de constante, sans tenir compte de la casse. Null ou inconnu donne NONE. */
    public static Job fromString(String s) {
        // A linear scan over values(). Example: "MiNeR" gives MINER, while "Mineur", the display
        // name, gives NONE, because only constant names are matched.
        for (Job j : values()) {
            if (j.name().equalsIgnoreCase(s)) return j;
        }
        return NONE;
    }
}
