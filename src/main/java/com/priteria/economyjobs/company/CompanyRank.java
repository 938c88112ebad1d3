/*
 * Defines three ranks with levels 3 to 1. Permissions follow from thresholds on the level: OWNER
 * and MANAGER can manage members, and only OWNER meets level 3 for finances and dissolving.
 * fromString matches names case-insensitively.
 */
package com.priteria.economyjobs.company;

public enum CompanyRank {
    OWNER    ("Patron",    "§6", 3),
    MANAGER  ("Manager",   "§e", 2),   // gère les membres
    EMPLOYEE ("Employe",   "§f", 1);   // membre de base

    private final String displayName;
    private final String color;
    private final int    level;

    CompanyRank(String displayName, String color, int level) {
        this.displayName = displayName;
        this.color       = color;
        this.level       = level;
    }

    public String getDisplayName() { return displayName; }
    public String getColor()       { return color; }
    /**
     * The trailing §r resets chat formatting after the name.
     */
    public String getColored()     { return color + displayName + "§r"; }
    public int    getLevel()       { return level; }

    /** Peut gérer les membres */
    public boolean canManageMembers() { return level >= 2; }

    /** Peut gérer les finances */
    public boolean canManageFinances() { return level >= 3; }

    /** Peut dissoudre l'entreprise */
    public boolean canDissolve() { return level >= 3; }

    public static CompanyRank fromString(String s) {
        if (s == null) return EMPLOYEE;
        for (CompanyRank r : values()) {
            if (r.name().equalsIgnoreCase(s)) return r;
        }
        // Null or unknown text falls back to the lowest rank: "manager" gives MANAGER, while
        // "boss" gives EMPLOYEE.
        return EMPLOYEE;
    }
}
