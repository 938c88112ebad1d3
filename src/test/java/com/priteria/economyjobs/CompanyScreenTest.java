/*
 * Drives the company screen through Console as an owner and an invited member, clicking labels
 * found in the printed screen text and typing into its fields. Each test checks the other player's
 * screen after a change, and the state behind that change in CompanyData and BankData. The last
 * test closes the console, edits the saved companies file, and starts a new console on the same
 * directory to see what the load keeps.
 */
package com.priteria.economyjobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priteria.economyjobs.company.Company;
import com.priteria.economyjobs.company.CompanyQuest;
import com.priteria.economyjobs.company.CompanyRank;
import com.priteria.economyjobs.company.QuestType;
import com.priteria.economyjobs.data.CompanyData;
import com.priteria.economyjobs.network.ModNetwork;
import com.priteria.economyjobs.network.PacketCompanyFinance;
import com.priteria.economymod.data.BankData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Two members of one company, each with the company screen open. */
class CompanyScreenTest {

    @TempDir Path dir;

    /**
     * The company is created before the invite, and the invite comes before the member opens the
     * screen, so both screens show the same company. The company is fetched back by name, so each
     * test uses a name of its own.
     */
    private static Company open(Console c, String owner, String member, String name) {
        c.run("join " + owner, "join " + member, owner + " /company create " + name,
              owner + " /company invite " + name + " " + member,
              owner + " /company open " + name, member + " /company open " + name);
        return CompanyData.getCompanyByName(name);
    }

    @Test
    void overviewButtonsChangeTheCompany() throws Exception {
        try (Console c = new Console(dir)) {
            Company co = open(c, "Ann", "Bea", "Eta");
            c.click("Ann", "▶ Ouvrir le recrutement");
            assertTrue(c.run("Bea screen").contains("Recrutement : Ouvert"));
            // The first field showing 5 is the tax field. 75 is typed, but Apply stores 60, which
            // is the rate Bea's Finances tab then shows.
            c.fill("Ann", "5", 0, "75");
            c.click("Ann", "Appliquer");
            assertEquals(60, CompanyData.getCompanyByName("Eta").taxRate);
            c.click("Bea", "Finances");
            assertTrue(c.run("Bea screen").contains("Taxe : 60%"));
            assertTrue(co.open);
        }
    }

    @Test
    void membersTabSetsSalaryRankAndKicks() throws Exception {
        try (Console c = new Console(dir)) {
            Company co = open(c, "Cal", "Dee", "Theta");
            UUID dee = Player.m_36198_("Dee");
            c.click("Cal", "Membres");
            c.click("Dee", "Membres");
            // The second field showing 0 and the second ✔ are the ones in Dee's row, as the 900
            // found on Dee below bears out.
            c.fill("Cal", "0", 1, "900");
            c.click("Cal", "✔", 1);
            c.click("Cal", "▲ Mgr");
            assertEquals(900, co.getMember(dee).salary);
            assertEquals(CompanyRank.MANAGER, co.getMember(dee).rank);
            String screen = c.run("Dee screen");
            assertTrue(screen.contains("Manager Dee (moi)") && screen.contains("Salaire : 900 ¢"), screen);

            // The left end of the Kick label belongs to Kick, not to the salary ✔ beside it.
            String[] kick = c.run("Cal screen").lines().filter(l -> l.endsWith("Kick")).findFirst().get().trim().split("[, ]+");
            // kick[0] and kick[1] are the x and y that the Kick line starts with. y gets the same
            // +4 that Console.click adds, and x gets no shift.
            c.run("Cal click " + kick[0] + " " + (Integer.parseInt(kick[1]) + 4));
            assertFalse(co.isMember(dee));
        }
    }

    @Test
    void financesMoveMoneyWithinBalancesAndRights() throws Exception {
        try (Console c = new Console(dir)) {
            Company co = open(c, "Eli", "Fay", "Iota");
            c.run("money Eli 5000", "money Fay 100");
            c.click("Eli", "Finances");
            c.click("Fay", "Finances");
            c.fill("Eli", "0", 0, "1000");
            // Moves 1000 from Eli to the company: Eli has 5000 - 1000 = 4000 and the company has
            // 1000.
            assertTrue(c.click("Eli", "Déposer").contains("Depot de 1000 ¢ effectue."));
            c.fill("Fay", "0", 0, "500");
            assertTrue(c.click("Fay", "Déposer").contains("[Fay] Solde insuffisant."));
            // The second field showing 0 is the withdraw amount. Withdrawing 400 leaves 1000 - 400
            // = 600 in the company, and Eli ends at 4000 + 400 = 4400.
            c.fill("Eli", "0", 1, "400");
            c.click("Eli", "Retirer");
            assertEquals(600, BankData.getBalance(co.bankUUID));
            assertEquals(4400, Console.balance("Eli"));
            assertEquals(100, Console.balance("Fay"));
            String fay = c.run("Fay screen");
            assertTrue(fay.contains("Solde entreprise : 600 ¢") && fay.contains("Retrait : Réservé au patron."), fay);

            // A plain member has no withdraw button; a message sent anyway is refused.
            Minecraft.forPlayer(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11255_("Fay"));
            // After the Minecraft.forPlayer call, the packet is answered as Fay's: the refusal
            // comes tagged [Fay] and the company keeps its 600.
            ModNetwork.CHANNEL.sendToServer(new PacketCompanyFinance("WITHDRAW", co.companyId.toString(), 100));
            assertTrue(c.run("tick 1").contains("[Fay] Seul le patron peut retirer des fonds."));
            assertEquals(600, BankData.getBalance(co.bankUUID));
        }
    }

    @Test
    void questsAreCreatedDeliveredAndCancelled() throws Exception {
        try (Console c = new Console(dir)) {
            Company co = open(c, "Gil", "Hana", "Kappa");
            c.click("Gil", "Quêtes");
            c.click("Hana", "Quêtes");
            c.click("Gil", "Livraison");
            c.click("Gil", "N'importe quel item");
            c.click("Gil", "Diamant");
            c.click("Gil", "> Lancer");
            CompanyQuest q = co.getActiveQuest();
            assertEquals(QuestType.DELIVER_ITEMS, q.type);
            assertEquals("DIAMOND", q.target);
            assertTrue(c.run("Hana screen").contains("[Livraison] Diamant ×300"));

            assertTrue(c.click("Hana", "> Livrer").contains("[Hana] Vous n'avez pas cet objet."));
            c.run("Hana give diamond 5");
            // The quantity field showing 1 is set to 3, so Gil gets 3 of Hana's 5 diamonds and 2
            // stay with her.
            c.fill("Hana", "1", 0, "3");
            String out = c.click("Hana", "> Livrer");
            assertTrue(out.contains("[Gil] [Kappa] Hana vous a livre 3x diamond"), out);
            assertTrue(c.run("Gil inventory").contains("3x diamond"));
            assertTrue(c.run("Hana inventory").contains("2x diamond"));
            assertEquals(3, q.getGlobalProgress());
            // 3 delivered against a goal of 300 is 1%.
            assertTrue(c.run("Hana screen").contains("3/300 (1%)"));

            c.click("Gil", "[X] Annuler");
            assertFalse(q.active);
            assertTrue(c.run("Hana screen").contains("Aucune quete active."));
        }
    }

    @Test
    void itemsForAnOfflineOwnerAndTheCompanyOutliveARestart() throws Exception {
        try (Console c = new Console(dir)) {
            Company co = open(c, "Ike", "Jil", "Lambda");
            co.quests.add(new CompanyQuest(QuestType.DELIVER_ITEMS, "IRON_INGOT", "Fer", 300, 1, 0));
            c.click("Ike", "Membres");
            c.click("Ike", "▲ Mgr");
        }
        // A company or quest entry the load cannot read is skipped, and what follows it still loads.
        Path file = dir.resolve("world/economyjobs_companies.json");
        // Inserts an empty "?" company ahead of the first entry and an empty {} ahead of the first
        // quest. quests.get(0) below is the iron quest only if the bad quest was dropped and the
        // rest kept.
        Files.writeString(file, Files.readString(file).replaceFirst("\\{", "{\"?\": {},").replace("\"quests\": [", "\"quests\": [{},"));
        try (Console c = new Console(dir)) {
            // Ike stays offline while Jil delivers 7 iron ingots.
            c.run("join Jil", "Jil give iron_ingot 7", "Jil /company open Lambda");
            c.click("Jil", "Quêtes");
            c.fill("Jil", "1", 0, "7");
            c.click("Jil", "> Livrer");
            Company co = CompanyData.getCompanyByName("Lambda");
            // The ingots wait on the quest under minecraft:iron_ingot until the owner joins.
            assertEquals(7, co.quests.get(0).pendingItems.get("minecraft:iron_ingot"));
            assertEquals(CompanyRank.MANAGER, co.getMember(Player.m_36198_("Jil")).rank);

            String login = c.run("join Ike");
            assertTrue(login.contains("Items livrés en votre absence :") && login.contains("7x iron_ingot"), login);
            assertTrue(c.run("Ike inventory").contains("7x iron_ingot"));
        }
    }
}
