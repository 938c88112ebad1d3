// Stand-in for the economy mod's BankData, not its code: balances kept in memory.
package com.priteria.economymod.data;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BankData {

    private static final Map<UUID, Long> balances = new ConcurrentHashMap<>();

    public static long getBalance(UUID id) { return balances.getOrDefault(id, 0L); }

    public static void credit(UUID id, long amount) { balances.merge(id, amount, Long::sum); }

    /** False, with no change, when the balance is lower than the amount. */
    public static synchronized boolean debit(UUID id, long amount) {
        if (getBalance(id) < amount) return false;
        balances.merge(id, -amount, Long::sum);
        return true;
    }
}
